/*
 * Shows a kid picker that can be searched by name and filtered by school-year tabs, then navigates
 * onward once a kid is chosen. Search text and tab changes go to the view model through
 * setProfile. Each emission of the filter state brings the search field, toolbar icon and tab back
 * in line with that state and asks for the matching kids. Each successful kid list rebuilds the
 * adapter, and each new successful single-kid result opens the option screen. A tap by an
 * unauthenticated user opens an account dialog instead of loading the kid, and the floating button
 * plays a chime before going to the recorded-options screen.
 */
package br.org.ralretec.edu.presentation.ui.sybeza

import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.util.AnalyticsEvent
import app.analytics.hideKeyboardFromFragment
import app.analytics.isVisibleFlag
import app.analytics.launchOnViewLifecycle
import app.analytics.logFragmentEvent
import app.analytics.navigateSafely
import app.analytics.playChimeSound
import app.analytics.setCursorPositionSafe
import app.analytics.setOnTextChanged
import app.util.setVisible
import app.kids.KidsAdapter
import app.kids.StateFilterKidUI
import app.presentation.sybeza.SocioKidSelectViewModel
import app.presentation.viewmodel.Result
import app.support.AnalyticsFragment
import app.ui.binding.ToolbarTabsBinding
import account.dialog.AccountRequiredDialog
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.presentation.ui.MainActivity
import com.google.android.material.tabs.TabLayout
import app.kids.KidEntry
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class SybezaKidSelectionFragment : AnalyticsFragment(), KidsAdapter.KidClickListener {

    override val screenName = "sybeza_kid_selection"

    private var _binding: ToolbarTabsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    private val viewModel by viewModel<SocioKidSelectViewModel>()
    private val navOptions = NavOptions.Builder()
        .setEnterAnim(R.anim.nav_default_enter_anim)
        .build()

    var adapter: KidsAdapter? = null

    /**
     * Last kid result that led to navigation, compared by identity, so the same result object
     * delivered again (for example when collection restarts on a recreated view) does not navigate
     * a second time.
     */
    private var handledKidResult: Any? = null

    /**
     * Sends the class name as the screen and the view model's selectedKidId under user_id.
     */
    fun logScreenEvent() {
        val className = SybezaKidSelectionFragment::class.java.name
        logFragmentEvent(
            AnalyticsEvent.ANONYMOUS_USER_SELECTION_KID,
            className,
            bundleOf("screen" to className, "user_id" to viewModel.selectedKidId)
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ToolbarTabsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
        loadData()

        // A kidId argument loads that kid at once, and collectKid navigates when the load
        // succeeds.
        arguments?.getString("kidId")?.let {
            viewModel.loadKid(it)
        }
    }

    private fun setupUi() {
        setupToolbar()
        setupSearchField()
        setupTabs()
        setupClickListeners()
    }

    private fun loadData() {
        collectKids()
        collectKid()
        collectKidFilter()
    }

    private fun setupClickListeners() {
        binding.fab.setOnClickListener {
            onButtonClick(this@SybezaKidSelectionFragment, it)
        }
    }

    private fun setupSearchField() {
        binding.searchInput.setOnFocusChangeListener { _, hasFocus ->
            val drawable = getSearchIcon(hasFocus)
            binding.searchInput.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        }
        // A tap on the end icon of the focused field clears the search.
        binding.searchInput.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // Index 2 of compoundDrawables is the end drawable, so the tap counts only when it
                // lands within the icon's width from the right edge; with a 400 px field and a 48
                // px icon, x must be at least 352.
                if (event.x >= binding.searchInput.getWidth() - binding.searchInput.compoundDrawables[2].bounds.width()) {
                    // The close icon is shown only while the field has focus, so an unfocused tap
                    // on the search icon falls through.
                    if (binding.searchInput.hasFocus()) {
                        binding.searchInput.text?.clear()
                        binding.searchInput.clearFocus()
                        hideKeyboardFromFragment()
                        return@setOnTouchListener true
                    }
                }
            }
            // Returning false keeps normal touch handling, such as focusing and placing the
            // cursor.
            false
        }
        binding.searchInput.setOnTextChanged {
            viewModel.setProfile(binding.searchInput.text.toString())
        }
    }

    private fun setupTabs() {
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tab positions map to schoolYear shifted down by one: tab 0 gives -1 and tab 3
                // gives 2. selectTab applies the reverse shift.
                viewModel.setProfile(schoolYear = binding.tabs.selectedTabPosition - 1)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    private fun setupToolbar() {
        binding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.menuItemSearch -> {
                    val container = binding.inputLayout
                    if (container.isVisibleFlag()) {
                        hideKeyboardFromFragment()
                        container.setVisible(false)
                    } else {
                        container.setVisible(true)
                    }
                    // The icon follows the container: close while it is visible, search while it
                    // is hidden.
                    it.icon = getSearchIcon(container.isVisibleFlag())
                    true
                }
                else -> false
            }
        }
    }

    private fun showKids(kids: List<KidEntry>) {
        // A new adapter is built for every emitted list instead of updating the old one.
        adapter = KidsAdapter(requireContext(), kids, this)
        binding.list.adapter = adapter

        // The placeholder shows only for an empty list and is hidden again when kids arrive.
        binding.dataHolder.root.setVisible(kids.isEmpty())
    }

    private fun collectKidFilter() {
        launchOnViewLifecycle {
            viewModel.profileStateFlow.collectLatest {
                // Controls are synced before the kids request, which uses the name, schoolYear,
                // showOnlySharedKids and domain of the same emission.
                applyFilterState(it)
                viewModel.loadKids(
                    it.name,
                    it.schoolYear,
                    it.showOnlySharedKids,
                    it.domain
                )
            }
        }
    }

    private fun applyFilterState(filterState: StateFilterKidUI) {
        binding.apply {
            // A non-default filter forces the search field to show so restored text is visible,
            // and a default filter leaves visibility as it is.
            if (!filterState.isDefault) {
                inputLayout.visibility = View.VISIBLE
            }
            // Menu item 0 is treated as the search item.
            toolbar.menu.getItem(0).icon = getSearchIcon(inputLayout.visibility == View.VISIBLE)
            searchInput.setText(filterState.name)
            // Puts the cursor after the restored text.
            searchInput.setCursorPositionSafe(filterState.name.length)
            selectTab(filterState.schoolYear)
        }
    }

    private fun collectKids() {
        launchOnViewLifecycle {
            viewModel.kidsStateFlow
                .collect {
                    // Results that are not a success are ignored, so the list on screen stays as
                    // it was.
                    if (it is Result.Success) {
                        showKids(it.data)
                    }
                }
        }
    }

    private fun collectKid() {
        launchOnViewLifecycle {
            viewModel.kidStateFlow
                .collect {
                    // Every new successful kid result navigates once, whether it came from the
                    // argument or from a tap.
                    if (it is Result.Success && it !== handledKidResult) {
                        handledKidResult = it
                        findNavController().navigateSafely(
                            R.id.sybezaOptionSelectionFragment,
                            bundleOf(
                                "kidId" to it.data.id
                            )
                        )
                    }
                }
        }
    }

    /**
     * Returns the close icon when the flag is true and the search icon otherwise; the drawable may
     * be null.
     */
    private fun getSearchIcon(hasFocus: Boolean): Drawable? {
        return ResourcesCompat.getDrawable(
            requireContext().resources,
            if (hasFocus) R.drawable.ic_baseline_close_black_24 else R.drawable.ic_baseline_search_24,
            requireActivity().theme
        )
    }

    private fun onButtonClick(owner: SybezaKidSelectionFragment, v: View) {
        (owner.activity as? MainActivity)?.playChimeSound(::onPlayerReady)
    }

    private fun onPlayerReady(player: MediaPlayer) {
        // The chime callback can arrive after the view is gone, and then the keyboard and
        // navigation steps are skipped.
        if (view == null) return
        hideKeyboardFromFragment()
        navigateToNextScreen()
    }

    private fun navigateToNextScreen() {
        // Passes a null kidId and uses the enter animation from navOptions.
        findNavController().navigateSafely(
            R.id.sybezaRecordedOptionsFragment,
            bundleOf("kidId" to null),
            navOptions
        )
    }

    private fun selectTab(index: Int) {
        // Adds one back to the school year to find the tab position; an index with no tab selects
        // nothing.
        binding.tabs.getTabAt(index + 1)?.select()
    }

    override fun onKidSelected(kid: Kid, isAuthenticated: Boolean) {
        // Unauthenticated taps log the event and show the account dialog without loading the kid.
        if (!isAuthenticated) {
            logScreenEvent()
            AccountRequiredDialog
                .show(
                    childFragmentManager,
                    message = getString(R.string.account_required_reason_kid)
                )
        } else {
            // Navigation does not happen here; it follows in collectKid when kidStateFlow emits a
            // success.
            viewModel.loadKid(kid.id)
        }
    }
}
