/*
 * Shows a list of kids for a quiz, with a search field, school-year tabs and an add button, and
 * lets the user pick one to continue. The binding is inflated in onCreateView, then onViewCreated
 * wires the listeners before starting two collectors on the view model. The selection collector
 * mirrors each filter into the search field and tabs and requests a kids load, while the kids
 * collector rebuilds the list on each success. Search text and tab changes call updateSelection,
 * feeding the selection flow this fragment collects. Picking a kid either shows the account dialog
 * or, after a chime, may navigate to digital activities.
 */
package br.org.ralretec.edu.presentation.ui.quiz.fragments

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import presentation.quiz.QuizChildSelectionFragmentArgs
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.domain.enums.EnumDomain
import br.org.ralretec.edu.presentation.ui.MainActivity
import com.google.android.material.tabs.TabLayout
import app.presentation.viewmodel.Result
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.ui.binding.ScreenListBinding
import account.dialog.AccountRequiredDialog
import app.analytics.hideKeyboardFromFragment
import app.analytics.isVisibleFlag
import app.analytics.launchOnViewLifecycle
import app.analytics.navigateSafely
import app.analytics.playChimeSound
import app.analytics.setCursorPositionSafe
import app.analytics.setOnTextChanged
import app.util.setVisible
import app.kids.KidsAdapter
import app.kids.StateFilterKidUI
import kotlinx.coroutines.flow.collectLatest
import app.kids.KidEntry
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.support.AnalyticsFragment
import tracking.ActivityTracker
import presentation.viewmodel.quiz.QuizKidSelectViewModel

/**
 * Implements KidClickListener so the fragment itself is passed to each KidsAdapter built in
 * showKids.
 */
class QuizChildSelectionFragment : AnalyticsFragment(), KidsAdapter.KidClickListener {

    override val screenName = "quiz_child_selection"

    private val kidsViewModel: QuizKidSelectViewModel by viewModel<QuizKidSelectViewModel>()
    /**
     * Holds the navigation arguments; only domain is read from them, through enumDomain.
     */
    private val selectionViewModel: QuizChildSelectionFragmentArgs by navArgs()
    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! below relies on
     * running inside that window.
     */
    private var binding: ScreenListBinding? = null
    private var adapter: KidsAdapter? = null
    /**
     * Used only by navigateToKidPicker; navigateToCallaVel navigates without options.
     */
    private val navOptions: NavOptions = NavOptions.Builder().setEnterAnim(R.anim.nav_default_pop_enter_anim).build()
    private val enumDomain: EnumDomain by lazy { selectionViewModel.domain }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ScreenListBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is destroyed while the fragment instance may
        // live on.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached before collectors start, so a selectTab driven by a filter fires
        // onTabSelected and calls updateSelection with the same school year.
        setupViews()
        startCollectors()
    }

    private fun setupViews() {
        setupToolbar()
        setupSearchField()
        setupTabs()
        setupAddButton()
    }

    private fun startCollectors() {
        collectKids()
        collectKidFilter()
    }

    private fun collectKidFilter() {
        launchOnViewLifecycle() {
            // collectLatest cancels the block for an older selection when a newer one arrives;
            // each selection refreshes the filter UI, then loads kids by its name, schoolYear,
            // showOnlySharedKids and domain.
            kidsViewModel.selection.collectLatest() {
                showFilter(it)
                kidsViewModel.loadKids(it.name, it.schoolYear, it.showOnlySharedKids, it.domain)
            }
        }
    }

    private fun collectKids() {
        launchOnViewLifecycle() {
            kidsViewModel.kids.collectLatest {
                when (it) {
                    is Result.Success -> showKids(it.data)
                    else -> {}
                }
            }
        }
    }

    private fun setupAddButton() {
        binding!!.addButton.setOnClickListener {
            (activity as? MainActivity)?.playChimeSound() {
                // If the view is gone by the time the callback runs, no keyboard or navigation
                // work is done.
                if (view == null) return@playChimeSound
                hideKeyboardFromFragment()
                navigateToKidPicker()
            }
        }
    }

    private fun setupSearchField() {
        binding!!.searchInput.apply {
            setOnFocusChangeListener { _, hasFocus ->
                val drawable = drawableFor(hasFocus)
                binding!!.searchInput.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
            }

            // A tap on the end drawable of the focused field clears the search
            setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP
                    && event.x >= (binding!!.searchInput.width - binding!!.searchInput.compoundDrawables[2].bounds.width())
                    && binding!!.searchInput.hasFocus()
                ) {
                    binding!!.searchInput.text?.clear()
                    binding!!.searchInput.clearFocus()
                    hideKeyboardFromFragment()
                    // Returning true consumes the touch so the field does not handle it further.
                    return@setOnTouchListener true
                }
                false
            }
        }

        binding!!.searchInput.setOnTextChanged() {
            // Every text change pushes the current name into the selection, which reloads kids
            // through collectKidFilter.
            kidsViewModel.updateSelection(name = binding!!.searchInput.text.toString())
        }
    }

    private fun setupTabs() {
        binding!!.tabLayout.apply {
            addOnTabSelectedListener(tabListener())
        }
    }

    private fun navigateToKidPicker() {
        val bundle = Bundle().apply {
            // kidId is put explicitly as null for the picker.
            putString("kidId", null)
        }
        findNavController().navigateSafely(R.id.nav_kid_selection, bundle, navOptions)
    }

    override fun onKidSelected(kid: Kid, selected: Boolean) {
        // An unselected kid only shows the account-required dialog and stops there.
        if (!selected) {
            AccountRequiredDialog.show(
                childFragmentManager,
                message = getString(R.string.quiz_account_required),
            )
            return
        }

        requireContext().playChimeSound() {
            if (view == null) return@playChimeSound
            navigateToCallaVel(kid.id)
        }
    }

    fun navigateToCallaVel(kidId: String?) {
        // The tracker starts before the remote config check, so it runs even when navigation is
        // skipped below.
        ActivityTracker.start()
        val registration = FirebaseRemoteConfig.getInstance()
        val hasIxbeVik = registration.getBoolean("digital_activity")

        // For the Portuguese domain, navigation happens only when the digital_activity flag is
        // true; other domains always proceed.
        if (enumDomain == EnumDomain.PORTUGUESE && !hasIxbeVik) {
            return
        }

        val bundle = Bundle().apply {
            putString("kidId", kidId)
            putBoolean("callaVel",true)
        }
        findNavController().navigateSafely(R.id.nav_digital_activities, bundle)
    }

    private fun showKids(list: List<KidEntry>) {
        // A fresh adapter is created on each emission instead of updating the existing one.
        adapter = KidsAdapter(requireContext(), list, this)
        binding!!.recyclerList.adapter = adapter
        // The searchBinding root is shown only when the list is empty.
        binding!!.searchBinding.root.setVisible(list.isEmpty())
    }

    private fun showFilter(filter: StateFilterKidUI) {
        val binding = binding!!
        val isFilterDefault = filter.isDefault

        // A non-default filter forces the search layout open; a default one leaves its visibility
        // unchanged.
        if (!isFilterDefault) {
            binding.searchLayout.visibility = View.VISIBLE
        }

        val menuItem = binding.toolbar.menu.getItem(0)
        menuItem.icon = drawableFor(binding.searchLayout.visibility == View.VISIBLE)
        binding.searchInput.setText(filter.name)
        // Puts the cursor after the name, so a name of "Ana" puts it at position 3.
        binding.searchInput.setCursorPositionSafe(filter.name.length)
        selectTab(filter.schoolYear)
    }

    // Tab positions are offset by one from school years
    private fun selectTab(position: Int) {
        // School year 0 selects tab 1 and -1 selects tab 0; an out-of-range index gives null and
        // nothing is selected.
        val selectTab = binding!!.tabLayout.getTabAt(position + 1)
        selectTab?.select()
    }

    private fun setupToolbar() {
        binding!!.toolbar.setOnMenuItemClickListener { menuItem ->
            if (menuItem.itemId == R.id.filterMenu) {
                val group = binding!!.searchLayout
                // Toggles the search layout, hiding the keyboard only when it closes, then updates
                // the menu icon to match.
                if (group.isVisibleFlag()) {
                    hideKeyboardFromFragment()
                    group.setVisible(false)
                } else {
                    group.setVisible(true)
                }
                menuItem.icon = drawableFor(group.isVisibleFlag())
                return@setOnMenuItemClickListener true
            }
            false
        }
    }

    private fun drawableFor(isFocused: Boolean): Drawable? {
        return when {
            isFocused -> ResourcesCompat.getDrawable(
                requireContext().resources,
                R.drawable.ic_search_grey,
                requireActivity().theme
            )

            else -> ResourcesCompat.getDrawable(
                requireContext().resources,
                R.drawable.ic_search_black,
                requireActivity().theme
            )
        }
    }

    private fun tabListener() =
        object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Inverse of selectTab: tab 0 sets schoolYear -1 and tab 1 sets schoolYear 0.
                kidsViewModel.updateSelection(schoolYear = binding!!.tabLayout.selectedTabPosition - 1)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        }
}
