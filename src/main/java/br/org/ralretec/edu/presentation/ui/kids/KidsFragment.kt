/*
 * Shows a searchable, filterable list of kids and lets the user open a kid's detail screen or
 * start adding a new one. The filter state lives in an activity-scoped view model. Search text,
 * school-year tabs and the shared-only checkbox all push changes into it through updateFilter.
 * Each emitted filter is first written back into the views and then used to request kids, and each
 * successful result replaces the list adapter. Views are wired in onViewCreated before the flows
 * are collected, and everything that touches the binding must run between onCreateView and
 * onDestroyView.
 */
package br.org.ralretec.edu.presentation.ui.kids

import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.util.AnalyticsEvent
import app.analytics.playChimeSound
import app.analytics.hideKeyboardFromFragment
import app.analytics.launchOnViewLifecycle
import app.analytics.logFragmentEvent
import app.analytics.navigateSafely
import app.analytics.setOnTextChanged
import app.analytics.setCursorPositionSafe
import app.analytics.isVisibleFlag
import app.analytics.setVisible
import app.kids.KidsFragmentArgs
import app.kids.KidsViewModel
import app.kids.StateFilterKidUI
import app.kids.KidEntry
import app.presentation.viewmodel.Result
import settings.SettingViewModel
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt
import app.ui.binding.ToolbarContentBinding
import account.dialog.AccountRequiredDialog
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.presentation.ui.MainActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.core.content.res.ResourcesCompat
import app.support.AnalyticsFragment

/**
 * A simple [Fragment] subclass.
 */

class KidsFragment : AnalyticsFragment(), KidAdapter.OnKidClickListener {

    override val screenName: String
        get() = "kids_list"

    /**
     * Both view models are scoped to the activity, so the filter and user state outlive this
     * fragment's view and are restored into the new views when it is shown again.
     */
    private val kidsViewModel by viewModel<KidsViewModel>(ownerProducer = { requireActivity() })
    private val userViewModel by viewModel<SettingViewModel>(ownerProducer = { requireActivity() })
    private val filterViewModel by navArgs<KidsFragmentArgs>()

    private var kidsAdapter: KidAdapter? = null
    private var tutorialSequence: MaterialTapTargetPrompt? = null
    /**
     * Read once in onCreate and cleared after the prompt is shown, so the prompt appears at most
     * once per fragment instance even if the view is recreated.
     */
    private var showTutorial = false

    private var binding: ToolbarContentBinding? = null
    /**
     * Throws if called while binding is null, either before onCreateView or after onDestroyView.
     */
    private fun getBinding(): ToolbarContentBinding = binding!!

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showTutorial = filterViewModel.tour
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ToolbarContentBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Also released in onDestroyView, so the binding does not outlive its view.
        binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState);
        setupViews()
        collectFlows()
        if (showTutorial) {
            showTutorialSequence()
        }
        logFragmentEvent(AnalyticsEvent.SCREEN_KIDS, KidsFragment::class.java.name + ".onActivityCreated()")
    }

    private fun setupViews() {
        setupToolbar()
        setupSearch()
        setupTabs()
        setupCheckBox()
        setupAddButton()
    }

    private fun collectFlows() {
        collectKids()
        collectUserResult()
        collectKidFilter()
    }

    /**
     * collectLatest cancels an unfinished block when a newer filter arrives. The views are updated
     * before the matching getKids request is made.
     */
    private fun collectKidFilter() {
        launchOnViewLifecycle {
            kidsViewModel.filterStateFlow.collectLatest { uiState ->
                applyFilterState(uiState)
                kidsViewModel.getKids(
                    uiState.name,
                    uiState.schoolYear,
                    uiState.showOnlySharedKids,
                    domain = uiState.domain
                )
            }
        }
    }

    /**
     * Only Success and Failure are handled; any other Result state is ignored and leaves the
     * current list on screen.
     */
    private fun collectKids() {
        launchOnViewLifecycle {
            kidsViewModel.kidsStateFlow.collectLatest { result ->
                when (result) {
                    is Result.Success -> {
                        showKidsList(result.data)
                        // The count is sent as a string, for example "3" for three kids.
                        FirebaseAnalytics.getInstance(requireContext()).setUserProperty("ChildrenCount", "${result.data.size}")
                    }
                    is Result.Failure -> result.throwable.printStackTrace()
                    else -> {
                    }
                }
            }
        }
    }

    private fun collectUserResult() {
        launchOnViewLifecycle {
            userViewModel.userState.collectLatest { result ->
                when (result) {
                    is Result.Success -> this@KidsFragment.logFragmentEvent(AnalyticsEvent.SCREEN_KIDS, "user loaded")
                    is Result.Failure -> result.throwable.printStackTrace()
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * The dark icon marks an active search, either a focused field or a visible search bar;
     * otherwise the light variant is used.
     */
    private fun getSearchIcon(isVisible: Boolean): Drawable? {
        return if (isVisible) {
            ResourcesCompat.getDrawable(requireContext().resources, R.drawable.ic_search_black_24dp, requireActivity().theme)
        } else {
            ResourcesCompat.getDrawable(requireContext().resources, R.drawable.ic_search_black_light_24dp, requireActivity().theme)
        }
    }

    /**
     * isOrganization falls back to false when no user is loaded yet or its flag is null. kidId is
     * null because this screen creates a new kid.
     */
    private fun navigateToNewKid() {
        val navController = findNavController()
        val args = Bundle().apply {
            putBoolean("isOrganization", userViewModel.user?.organization ?: false)
            putString("kidId", null)
        }
        navController.navigateSafely(R.id.navigateToNewKid, args)
    }

    /**
     * Tab positions are one ahead of schoolYear, matching onTabSelected's minus one. For example,
     * schoolYear 2 selects tab 3, and selecting tab 0 gives schoolYear -1. An index with no tab
     * yields null and nothing is selected.
     */
    private fun selectTab(tab: Int) {
        getBinding().tabs.getTabAt(tab + 1)?.select()
    }

    private fun setupAddButton() {
        getBinding().fab.setOnClickListener(this::onAddClick)
    }

    /**
     * The add action only happens inside MainActivity. Navigation waits until the chime has
     * finished playing.
     */
    private fun onAddClick(view: View) {
        val activity = activity
        if (activity is MainActivity) {
            activity.playChimeSound(MediaPlayer.OnCompletionListener(this::onPlayerReady))
        }
    }

    /**
     * The sound completes asynchronously, so the view may already be destroyed. In that case
     * navigation is skipped.
     */
    private fun onPlayerReady(player: MediaPlayer?) {
        if (view == null) return
        navigateToNewKid()
    }

    private fun setupCheckBox() {
        getBinding().checkBox.setOnCheckedChangeListener(this::onCheckChanged)
    }

    /**
     * TabLayout and CompoundButton notify only on a real change, so restoring the same value from
     * applyFilterState does not call updateFilter again.
     */
    private fun onCheckChanged(buttonView: CompoundButton, isChecked: Boolean) {
        kidsViewModel.updateFilter(showOnlySharedKids = getBinding().checkBox.isChecked)
    }


    private fun setupSearch() {
        getBinding().input.setOnFocusChangeListener { _, hasFocus ->
            val searchIcon = getSearchIcon(hasFocus)
            getBinding().input.setCompoundDrawablesWithIntrinsicBounds(null, null, searchIcon, null)
        }
        getBinding().input.setOnTouchListener(this::onSearchTouch)
        // Every text edit pushes the full current text as the new name filter.
        getBinding().input.setOnTextChanged {
            kidsViewModel.updateFilter(name = getBinding().input.text.toString())
        }
    }

    private fun onSearchTouch(view: View, event: MotionEvent): Boolean {
        val editText = getBinding().input
        // Only a lift inside the trailing drawable's width at the right edge counts. For example,
        // with width = 1000 and a 48 px icon, x ≥ 952 hits the icon. The event is consumed only
        // when it cleared a focused field. Otherwise it passes through so normal editing still
        // works.
        if (event.action == MotionEvent.ACTION_UP) if (event.x >= editText.width - editText.compoundDrawables[2].bounds.width()) {
            if (editText.hasFocus()) {
                editText.text?.clear()
                editText.clearFocus()
                hideKeyboardFromFragment()
                return true
            }
        }
        return false
    }

    private fun setupTabs() {
        getBinding().tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                // Reading selectedTabPosition gives the same position as the tab argument.
                kidsViewModel.updateFilter(schoolYear = getBinding().tabs.selectedTabPosition - 1)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }


    private fun setupToolbar() {
        val toolbar = getBinding().toolbar
        // Only the search item is consumed. Hiding the search bar also hides the keyboard, and the
        // item icon is then refreshed from the bar's new visibility.
        toolbar.setOnMenuItemClickListener { item: MenuItem ->
            if (item.itemId == R.id.action_search) {
                if (getBinding().wrapper.isVisibleFlag()) {
                    hideKeyboardFromFragment()
                    getBinding().wrapper.setVisible(false)
                } else {
                    getBinding().wrapper.setVisible(true)
                }
                item.icon = getSearchIcon(getBinding().wrapper.isVisibleFlag())
                return@setOnMenuItemClickListener true
            }
            return@setOnMenuItemClickListener false
        }
    }

    /**
     * The prompt targets the add button and dismisses itself when tapped.
     */
    private fun showTutorialSequence() {
        tutorialSequence = MaterialTapTargetPrompt.Builder(requireActivity())
                .setTarget(getBinding().fab)
                .setBackgroundColour(resources.getColor(R.color.colorPrimary, requireActivity().theme))
                .setPrimaryText(resources.getString(R.string.title))
                .setSecondaryText(resources.getString(R.string.description))
                .setAutoDismiss(true)
                .setPromptStateChangeListener { _, _ -> }
                .create()
        tutorialSequence?.show()

        showTutorial = false
    }

    /**
     * A new adapter is built for every result instead of updating the old one. The empty-state
     * content is visible only when the list is empty.
     */
    private fun showKidsList(kids: List<KidEntry>) {
        kidsAdapter = KidAdapter(requireContext(), kids, this)
        getBinding().recycler.adapter = kidsAdapter
        getBinding().content.root.setVisible(kids.isEmpty())
    }

    /**
     * Inactive kids open the account-required dialog and are not navigated to. Active kids open
     * the detail screen with a slide-up enter animation, keyed by kid id.
     */
    override fun onKidSelected(kid: Kid, active: Boolean) {
        if (!active) {
            AccountRequiredDialog.show(childFragmentManager,
                message = getString(R.string.account_provisory_message))
            return
        }
        val navAnimation = NavOptions.Builder()
            .setEnterAnim(R.anim.slide_up)
            .build()
        val navController = findNavController()
        navController.navigateSafely(R.id.navigateToKidDetail, Bundle().apply { putString("kidId", kid.id) },
            navAnimation)
    }

    /**
     * A non-default filter forces the search bar open so the active filter stays visible. A
     * default filter never hides it. The cursor is placed at the end of the restored name, for
     * example position 4 for "Anna".
     */
    private fun applyFilterState(uiState: StateFilterKidUI) {
        val isDefault = uiState.isDefault
        if (!isDefault) {
            getBinding().wrapper.visibility = View.VISIBLE
        }

        // Assumes the search action is the toolbar menu's first item, index 0.
        getBinding().toolbar.menu.getItem(0).icon = getSearchIcon(getBinding().wrapper.visibility == View.VISIBLE)
        getBinding().input.setText(uiState.name)
        getBinding().input.setCursorPositionSafe(uiState.name.length)
        selectTab(uiState.schoolYear)
        getBinding().checkBox.isChecked = uiState.showOnlySharedKids
    }

}
