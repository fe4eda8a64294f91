/*
 * Lists kids, lets the user narrow the list, and starts a test flow for the kid they pick. Each
 * filter control calls KidsViewModel.updateFilter. The collected filter state is then written back
 * into the widgets and used to refetch kids, whose list replaces the adapter. Picking a kid sets
 * off a chain of flows in GarrenorViewModel. kidFlow asks for risks and whether a quiz is pending.
 * quizDoneFlow then opens the results screen or a warning dialog, and starting from that dialog
 * feeds volunteerFlow, which routes to the volunteer dialog or the test.
 */
package br.org.ralretec.edu.presentation.ui.ciscodyslexia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import account.dialog.AccountRequiredDialog
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.presentation.ui.kids.KidAdapter
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.ui.binding.ListFormBinding
import app.garrenor.ui.DismissDialogFragment
import app.garrenor.ui.GarrenorViewModel
import garrenor.fragment.WarningGarrenorTestFragment
import app.util.getAppContext
import app.analytics.hideKeyboardFromFragment
import app.analytics.isVisibleFlag
import app.analytics.launchOnViewLifecycle
import app.analytics.navigateSafely
import app.util.setTextChangeListener
import app.analytics.setCursorPositionSafe
import app.util.setVisible
import app.util.showToast
import app.util.stopCurrentSound
import app.kids.KidEntry
import app.kids.KidsViewModel
import app.kids.StateFilterKidUI
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import settings.SettingViewModel
import app.presentation.viewmodel.Result

class GarrenorKidSelectionFragment : Fragment(), KidAdapter.OnKidClickListener {

    private var _binding: ListFormBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private val kidsViewModel by activityViewModel<KidsViewModel>()
    private val settingViewModel by activityViewModel<SettingViewModel>()
    private val garrenorViewModel by activityViewModel<GarrenorViewModel>()

    /**
     * Replaced with a new instance on every kids emission rather than updated in place.
     */
    private var adapter: KidAdapter? = null
    /**
     * Kept so that a later quizDoneFlow emission can dismiss the dialog already on screen before
     * showing a new one.
     */
    private var startTestDialog: WarningGarrenorTestFragment? = null

    private fun setupListeners() {
        setupToolbar()
        setupSearchField()
        setupTabs()
        setupCheckBox()
        setupFab()
    }

    private fun setupObservers() {
        collectUserResult()
        collectKids()
        collectKidFilter()

        launchOnViewLifecycle {
            // collectLatest cancels the handling of an older result when a newer one arrives.
            garrenorViewModel.kidFlow.collectLatest { result ->
                when (result) {
                    is Result.Success -> {
                        val kid = result.data
                        // Risks are requested only once a user is loaded, but the pending-quiz
                        // check runs for every successfully loaded kid.
                        settingViewModel.user?.let { user ->
                            garrenorViewModel.getRisks(kid.schoolYear, user.userType)
                        }
                        garrenorViewModel.checkKidNotDoneQuizYet(kid.id)
                    }

                    is Result.Loading, null -> {}

                    is Result.Failure -> result.throwable.printStackTrace()
                }
            }
        }

        launchOnViewLifecycle {
            garrenorViewModel.quizDoneFlow.collectLatest { result ->
                when (result) {
                    is Result.Success -> {
                        // Non-null data means the kid already has a finished quiz, so the results
                        // screen opens with that kid's id. Null data falls through to the warning
                        // dialog.
                        result.data?.let {
                            findNavController().navigate(
                                R.id.action_garrenorKidSelectionFragment_to_resultFragment,
                                Bundle().apply {
                                    putBoolean("hasResults", true)
                                    putString("kidId", it.kidId)
                                }
                            )
                        } ?: run {
                            // Dismissing first stops repeated null emissions from stacking dialogs
                            // over each other.
                            startTestDialog?.dismiss()

                            startTestDialog = WarningGarrenorTestFragment(
                                startAction = { garrenorViewModel.checkVolunteer() },
                                cancelAction = { garrenorViewModel.clearVolunteerAndQuestion() }
                            )

                            startTestDialog?.show(parentFragmentManager, null)
                        }
                    }

                    else -> {}
                }
            }
        }

        launchOnViewLifecycle {
            garrenorViewModel.volunteerFlow.collectLatest { result ->
                when (result) {
                    is Result.Success -> {
                        // The volunteer dialog is shown only when remote config holds a key named
                        // exactly cisco_research and no volunteer is stored. In every other case,
                        // such as a stored volunteer or a missing key, the test opens directly.
                        if (FirebaseRemoteConfig.getInstance().getKeysByPrefix("cisco_research").contains("cisco_research") && result.data == null) {
                            findNavController().navigate(R.id.action_garrenorKidSelectionFragment_to_ciscoVolunteerDialogFragment)
                        } else {
                            findNavController().navigate(R.id.action_garrenorKidSelectionFragment_to_garrenorTestFragment)
                        }
                    }

                    else -> {}
                }
            }
        }

        // Runs after the collectors are launched, on each view creation, so results and a reset
        // score reach the collectors above.
        garrenorViewModel.fetchOptions()
        garrenorViewModel.resetScore()
    }


    private fun collectUserResult() =
        launchOnViewLifecycle {
            settingViewModel.userState.collectLatest {
                when (it) {
                    is Result.Success -> {
                        requireContext().showToast("User loaded")
                    }

                    is Result.Loading, null -> {}

                    is Result.Failure -> {
                        it.throwable.printStackTrace()
                    }
                }
            }
        }


    private fun collectKidFilter() = launchOnViewLifecycle {
        kidsViewModel.filterStateFlow.collectLatest { filter ->
            applyFilter(filter)
            // Every filter change triggers a fresh fetch with all four criteria, and the result
            // arrives through kidsStateFlow.
            kidsViewModel.getKids(
                filter.name,
                filter.schoolYear,
                filter.showOnlySharedKids,
                filter.domain
            )
        }
    }

    private fun collectKids() = launchOnViewLifecycle {
        kidsViewModel.kidsStateFlow.collectLatest {
            when (it) {
                is Result.Success -> {
                    showKids(it.data)
                    // Records the size of the list as shown, which is the filtered count, not
                    // necessarily all kids.
                    FirebaseAnalytics.getInstance(requireContext())
                        .setUserProperty("ChildrenCount", it.data.size.toString())
                }

                is Result.Loading, null -> {}

                is Result.Failure -> {
                    it.throwable.printStackTrace()
                }
            }
        }
    }

    /**
     * Picks ic_search when the field or search panel is active and ic_search_grey otherwise. The
     * same helper serves the input's trailing icon and the toolbar item.
     */
    private fun searchIcon(hasFocus: Boolean) = if (hasFocus) ResourcesCompat.getDrawable(
        requireContext().resources, R.drawable.ic_search, requireActivity().theme
    ) else ResourcesCompat.getDrawable(
        requireContext().resources, R.drawable.ic_search_grey, requireActivity().theme
    )

    private fun openKidForm() {
        findNavController().navigateSafely(
            R.id.action_kidSelectionFragment_to_kidFormFragment, Bundle().apply {
                putBoolean("isOrganization", settingViewModel.user?.organization ?: false)
                // kidId is put explicitly as null for the form.
                putString("kidId", null)
            }
        )
    }

    private fun selectTab(position: Int) {
        // Tabs are offset by one from school years. schoolYear 2 selects tab 3, and schoolYear -1
        // selects tab 0. Selecting a tab that is already selected calls onTabReselected, which
        // does nothing here.
        binding.tabs.getTabAt(position + 1)?.select()
    }

    private fun setupFab() {
        binding.fab.setOnClickListener {
            hideKeyboardFromFragment()
            openKidForm()
        }
    }

    private fun setupCheckBox() {
        // Reads isChecked from the view instead of the callback argument; both hold the same
        // value.
        binding.checkBox.setOnCheckedChangeListener { _, _ ->
            kidsViewModel.updateFilter(showOnlySharedKids = binding.checkBox.isChecked)
        }
    }

    private fun setupSearchField() {
        binding.input.setOnFocusChangeListener { _, hasFocus ->
            val drawable = searchIcon(hasFocus)
            binding.input.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        }
        // A tap on the trailing icon clears the search text
        binding.input.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // compoundDrawables[2] is the right-hand drawable, so a release at or beyond width
                // minus icon width counts as an icon tap. For example, with width 400 and a
                // 48-wide icon, any x at or above 352 counts. It applies only while the field is
                // focused. Returning true consumes the touch.
                if (event.x >= (binding.input.width - binding.input.compoundDrawables[2].bounds.width()) && binding.input.hasFocus()) {
                    binding.input.text?.clear()
                    binding.input.clearFocus()
                    hideKeyboardFromFragment()
                    return@setOnTouchListener true
                }
            }
            false
        }
        binding.input.setTextChangeListener {
            // Each text change pushes the whole current text as the name filter.
            kidsViewModel.updateFilter(binding.input.text.toString())
        }
    }

    private fun setupTabs() {
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Inverse of selectTab: tab 0 sends schoolYear -1, and tab 3 sends schoolYear 2.
                kidsViewModel.updateFilter(schoolYear = binding.tabs.selectedTabPosition - 1)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
        binding.toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.item_filter -> {
                    binding.inputLayout.apply {
                        // Toggles the search panel; when it is hidden, the keyboard is closed
                        // first.
                        if (isVisibleFlag()) {
                            hideKeyboardFromFragment()
                            binding.inputLayout.setVisible(false)
                        } else {
                            setVisible(true)
                        }
                    }
                    // Read after the toggle, so the icon reflects the new visibility.
                    item.icon = searchIcon(binding.inputLayout.isVisibleFlag())
                    true
                }

                else -> false
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = ListFormBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both are dropped so that nothing keeps the destroyed view hierarchy reachable.
        adapter = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are installed before the observers start, so the first filter applied back to
        // the widgets already passes through those listeners.
        setupListeners()
        setupObservers()
    }

    private fun showKids(kids: List<KidEntry>) {
        // KidAdapter receives this fragment as its click listener, which routes taps to
        // onKidSelected.
        adapter = KidAdapter(requireContext(), kids, this)
        binding.recycler.adapter = adapter
        // The empty-state view is visible only when the received list has no entries.
        binding.emptyKids.root.setVisible(kids.isEmpty())
    }

    private fun applyFilter(filter: StateFilterKidUI) {
        // A non-default filter forces the search panel open, but a default filter never hides it.
        if (!filter.isDefault) {
            binding.inputLayout.visibility = android.view.View.VISIBLE
        }
        // Assumes the toolbar menu has at least one item, and updates the first one's icon.
        val menuItem = binding.toolbar.menu.getItem(0)
        menuItem.icon = searchIcon(binding.inputLayout.isVisible)
        binding.input.setText(filter.name)
        // Places the cursor after the restored text, so typing continues at the end.
        binding.input.setCursorPositionSafe(filter.name.length)
        selectTab(filter.schoolYear)
        // CompoundButton fires its change listener only when the checked state actually changes.
        binding.checkBox.isChecked = filter.showOnlySharedKids
    }

    override fun onKidSelected(kid: Kid, isConnected: Boolean) {
        // Without a connection, an account dialog is shown and nothing else happens; sound keeps
        // playing and no kid is loaded.
        if (!isConnected) {
            AccountRequiredDialog.show(
                childFragmentManager,
                message = getString(R.string.is_not_connected)
            )
            return
        }
        stopCurrentSound()

        // School years above 3 get a dismiss dialog instead of the test chain. For example, year 4
        // shows the dialog, while year 3 calls getKid, which emits on kidFlow.
        if (kid.schoolYear > 3) {
            val dialog = DismissDialogFragment()
            dialog.show(parentFragmentManager, null)
        } else {
            garrenorViewModel.getKid(kid.id)
        }
    }

    companion object
}
