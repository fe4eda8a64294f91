/*
 * Shows one kid's profile as a header over a tab pager, driven by two Koin view models and the
 * navigation arguments. After the view is created, observers run as a chain: a successful user
 * result may open the age check and then requests the kid, and each successful kid result fills
 * the header, rebuilds the pager and selects the starting tab. For a kid owned by someone else, a
 * banner shows the owner and its button opens a Compose confirm dialog for leaving the share.
 * Lifecycle callbacks time each visible period for analytics, set the secure window flag while
 * started, check for new awards on every resume, and release the tab mediator, tab listener and
 * tutorial.
 */
package br.org.ralretec.edu.presentation.ui.kids.detail

import account.dialog.AccountRequiredDialog
import ageverification.AgeVerificationDialog
import ageverification.AgeVerificationFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.Toast
import androidx.compose.ui.res.stringResource
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.support.AnalyticsFragment
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.Award
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.MelvaTraWith
import br.org.ralretec.edu.presentation.ui.MainActivity
import br.org.ralretec.edu.presentation.ui.awards.AwardDialogFragment
import br.org.ralretec.edu.presentation.ui.awards.AwardListFragment
import app.classroom.ClassroomListOnKidDetailFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.melvatra.ui.showConfirmDialog
import app.ui.binding.TabbedPagerBinding
import app.history.portuguese.PortugueseHistoryFragment
import java.util.Date
import kids.KidDetailViewModel
import kids.KidsDetailsFragmentArgs
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.prefs.PreferenceStore
import app.presentation.viewmodel.Result
import viewmodel.MelvaTraRemoveUserViewModel
import resource.Resource
import androidx.lifecycle.asFlow
import app.presentation.sybeza.SocioKidSelectFragment
import app.util.AnalyticsEvent
import app.util.buildBanner
import app.analytics.launchOnViewLifecycle
import app.analytics.loadImage
import app.analytics.logFragmentEvent
import app.util.logFragmentEventWithBundle
import app.analytics.navigateSafely
import utils.notifyTabChanged
import utils.setScreenTitle
import app.analytics.setVisible
import app.util.fromHtml
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetSequence
import uk.co.samuelwall.materialtaptargetprompt.extras.backgrounds.FullscreenPromptBackground
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator

/**
 * Fields below outlive a single view, so the flags for the age dialog, first bind and share
 * collector persist when the view is recreated; only the binding-related fields are cleared in
 * onDestroyView.
 */
class KidsDetailsFragment : AnalyticsFragment() {

    override var screenName = "kid_details"

    /**
     * Supplies the user, kid, owner and award flows and their requests; sharingViewModel only
     * handles leaving a shared kid.
     */
    val userViewModel by viewModel<KidDetailViewModel>()
    val sharingViewModel by viewModel<MelvaTraRemoveUserViewModel>()

    /**
     * Holds the navigation arguments: kidId, ageVerification and callaVel are read from it.
     */
    val kidViewModel: KidsDetailsFragmentArgs by navArgs()
    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: TabbedPagerBinding? = null

    /**
     * Reset on every onResume so onPause measures only the latest visible period.
     */
    private var visibleSince: Date = Date()
    private var remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
    /**
     * Once true, maybeShowAgeVerification does nothing. It is set when the dialog is shown and on
     * every pause, so the check appears at most once per fragment instance and never after the
     * screen has been paused.
     */
    private var ageDialogShown: Boolean = false
    private var tutorial: MaterialTapTargetSequence? = null
    private val navOptions = NavOptions.Builder()
        .setEnterAnim(R.anim.nav_default_enter_anim)
        .build()
    /**
     * Makes only the first bind pass the callaVel argument to the history page; later rebinds pass
     * false.
     */
    private var initialized = false
    /**
     * Guards collectRemoveSharedKid so one confirm dialog per view starts a single collector.
     */
    private var removeSharedKidCollected = false
    /**
     * Kept so a rebind or onDestroyView can detach the previous mediator before a new one is
     * attached.
     */
    private var tabMediator: TabLayoutMediator? = null
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

    val binding get() = _binding!!

    private val kidId by lazy { kidViewModel.kidId }
    /**
     * Evaluated once, on first access, and needs an attached context. Both the stored preference
     * (true when unset) and the navigation flag must be true.
     */
    val ageVerificationRequired by lazy {
        val prefs = PreferenceStore(requireContext())
        prefs.getBoolean("age_verification",true) && kidViewModel.ageVerification
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TabbedPagerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detached before the binding is dropped so the mediator stops syncing the old TabLayout
        // and ViewPager2.
        tabMediator?.detach()
        tabMediator = null
        tabSelectedListener = null
        // Cleared so confirming in the next view starts a fresh collector for the removal result.
        removeSharedKidCollected = false
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        ageDialogShown = true
        // Whole seconds on screen; e.g. resumed at 10_000 ms and paused at 100_500 ms gives 90_500
        // / 1000 = 90.
        val duration: Long = (Date().time - visibleSince.time) / 1000
        logFragmentEventWithBundle(
            AnalyticsEvent.SCREEN_KID_DETAIL,
            KidsDetailsFragment::class.java.name + ".onPause()",
            bundleOf("duration" to duration)
        )
    }

    override fun onResume() {
        super.onResume()
        visibleSince = Date()
        // Runs on every resume, so each return to the screen checks for awards again.
        observeNewAwards()
    }

    override fun onStart() {
        super.onStart()
        // While set, Android blocks screenshots and hides the window content on non-secure
        // displays; onStop clears it.
        requireActivity().window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun onStop() {
        super.onStop()
        // Dropping tabStart keeps selectInitialTab from forcing the same tab again when the kid is
        // rebound later.
        arguments?.remove("tabStart")
        kidViewModel.toBundle().remove("tabStart")
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        // Dismissed and released so the prompts do not remain over another screen.
        tutorial?.dismiss()
        tutorial?.finish()
        tutorial = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners go on before the observers, which may bind data right away.
        setupClickListeners()
        startObservers()
        logFragmentEvent(AnalyticsEvent.SCREEN_KID_DETAIL, KidsDetailsFragment::class.java.name + ".onViewCreated()")
    }

    fun maybeShowAgeVerification() {
        if (ageVerificationRequired && !ageDialogShown) {
            // A remote config boolean chooses between the two dialog implementations; both are
            // made non-cancelable so they must be completed.
            val dialog = if(remoteConfig.getBoolean("age_verification_numbers_probability")) {
                AgeVerificationFragment()
            } else {
                AgeVerificationDialog()
            }
            dialog.isCancelable = false
            // Flag set before show so a second user emission cannot open another dialog.
            ageDialogShown = true
            dialog.show(
                parentFragmentManager,
                null
            )
        }
    }

    private fun startObservers() {
        collectKid()
        collectUserResult()
        collectKidOwnerInfo()
    }

    /**
     * Each Success emission rebinds the whole screen, including a new pager adapter.
     */
    private fun collectKid() {
        launchOnViewLifecycle {
            userViewModel.kidStateFlow.collectLatest { result ->
                when {
                    result is Result.Success -> {
                        val kid = result.data
                        if (kid == null) {
                            // A Success with no kid means the kid is not available, so the screen
                            // closes.
                            findNavController().navigateUp()
                        } else {
                            bindKidDetails(kid)
                            // Owner details are requested only when the kid belongs to another
                            // user; collectKidOwnerInfo renders sharedWithStateFlow.
                            if (kid.userId != userViewModel.user?.id) {
                                userViewModel.getKidOwnerInfo(kidId)
                            }
                            setScreenTitle(this@KidsDetailsFragment, kid.name)
                        }
                    }
                    result is Result.Failure -> {
                        result.throwable.printStackTrace()

                        Toast.makeText(requireContext(), getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show()
                        // On failure the screen goes to the home destination instead of staying
                        // empty.
                        findNavController().navigate(R.id.navigation_home)
                    }
                }
            }
        }
    }

    private fun onShareClick() {
        val user = userViewModel.user
        // Anonymous users must create an account before sharing; a null user falls through to the
        // share path.
        if (user != null && user.isAnonymous) {
            AccountRequiredDialog.show(parentFragmentManager)
        } else {
            // Nothing happens until the kid has been loaded into the view model.
            userViewModel.kid?.let { kid ->
                findNavController().navigateSafely(
                    R.id.nav_share_kid,
                    Bundle().apply {
                        putString("kidId", kid.id)
                        putString("kidName", kid.name)
                        putInt("kidSchoolYear", kid.schoolYear)
                        putString("kidAvatar", kid.avatar)
                    },
                    navOptions = navOptions
                )
            }
        }
    }

    private fun onEditClick() {
        findNavController().navigateSafely(
            R.id.nav_edit_kid,
            Bundle().apply {
                // Edit destination is told this is a kid's edit, not an organization's.
                putBoolean("isOrganization", false)
                putString("kidId", kidId)
            },
            navOptions = navOptions,
        )
    }

    /**
     * Entry point of the loading chain: no user yet leads to a user request, and a loaded user
     * leads to the age check and the kid request.
     */
    private fun collectUserResult() {
        launchOnViewLifecycle {
            userViewModel.userStateFlow.collectLatest { result ->
                when {
                    result is Result.Failure -> {
                        result.throwable.printStackTrace()

                        Toast.makeText(requireContext(), getString(R.string.snackbar_unexpected_error), Toast.LENGTH_LONG).show()
                    }
                    result is Result.Loading -> {
                    }
                    result is Result.Success -> {
                        // Age check runs before the kid request, and may run on every Success, but
                        // ageDialogShown limits it to one showing.
                        maybeShowAgeVerification()
                        userViewModel.getKid(kidId)
                    }
                    // A null value means no user request has happened yet; the request makes the
                    // flow emit again and reach the branches above.
                    result == null -> userViewModel.getCurrentUser(false)
                }
            }
        }
    }

    fun collectKidOwnerInfo() {
        launchOnViewLifecycle {
            userViewModel.sharedWithStateFlow.collectLatest { melvaTraWith ->
                if (melvaTraWith.isNotEmpty()) {
                    melvaTraWith.first().apply {
                        binding.body.setVisible(true)
                        binding.body.text = getString(R.string.kid_shared_by_name_in_study_list, this.ownerName)
                        binding.actionPositive.setOnClickListener {
                            // Passes this entry, the receiver of apply, to the dialog.
                            displayRemoveShareDialog(this)
                        }
                    }
                }
            }
        }
    }

    fun collectRemoveSharedKid() {
        launchOnViewLifecycle {
            // LiveData turned into a flow so it can be collected within the view lifecycle.
            sharingViewModel.sharingResult.asFlow().collectLatest { result ->
                when {
                    result is Resource.Failure -> {
                        Toast.makeText(requireContext(), getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show()
                    }
                    result is Resource.Success -> {
                        // Once the share is removed the user can no longer see this kid, so the
                        // screen is popped.
                        findNavController().popBackStack()
                    }
                }
            }
        }
    }

    fun displayRemoveShareDialog(melvaTraWith: MelvaTraWith) {
        // Stores the share entry for the later removeSharing call.
        sharingViewModel.setSharedWith(melvaTraWith)

        // setContent replaces any earlier dialog content. The dialog is drawn only while
        // sharingInProgressState is true; dismissing or cancelling resets the sharing state.
        binding.composeView.setContent {
            if (sharingViewModel.sharingInProgressState.value) {
                showConfirmDialog(
                    onDismissRequest = { sharingViewModel.resetSharing() },
                    imageRes = R.drawable.baseline_heart_broken_24,
                    dialogText = stringResource(R.string.kid_unshared_confirmation, melvaTraWith.ownerName!!).fromHtml().toString(),
                    affirmativeText = stringResource(R.string.action_confirm),
                    affirmativeAction = {
                        if (!removeSharedKidCollected) {
                            // Collector starts on the first confirm only, before the removal
                            // request, so the result is observed.
                            removeSharedKidCollected = true
                            collectRemoveSharedKid()
                        }
                        sharingViewModel.removeSharing()
                    },
                    negativeText = stringResource(R.string.action_cancel),
                    negativeAction = { sharingViewModel.resetSharing() }
                )
            }
        }
    }

    fun observeNewAwards() {
        launchOnViewLifecycle {
            userViewModel.checkForNewAwards(kidId).collectLatest { awards ->
                if (awards.isNotEmpty()) {
                    bindKidDetailsAwards(awards)
                }
            }
        }
    }

    private fun setupClickListeners() {
        binding.title.isSelected = true
        binding.actionNegative.setOnClickListener { onEditClick() }
        binding.actionNeutral.setOnClickListener { onShareClick() }
    }

    private fun onTutorialFirstStep(tutorial: MaterialTapTargetPrompt, step: Int) {
        // Runs for each state reported by the banner prompt; only values 7 and 8 return to tab 0.
        if (step == 7 || step == 8) {
            binding.tabLayout.getTabAt(0)?.select()
        }
    }

    private fun onTutorialAwardsStep(tutorial: MaterialTapTargetPrompt, step: Int) {
        // Listener of the first prompt; on 7 or 8 it moves to tab 2, ahead of the awards prompt.
        if (step == 7 || step == 8) {
            binding.tabLayout.getTabAt(2)?.select()
        }
    }

    private fun onTutorialClassroomStep(tutorial: MaterialTapTargetPrompt, step: Int) {
        // Listener of the second prompt; on 7 or 8 it moves to tab 3, which exists only with a
        // classroom tab, so getTabAt returns null and nothing happens otherwise.
        if (step == 7 || step == 8) {
            binding.tabLayout.getTabAt(3)?.select()
        }
    }

    /**
     * Read from the fragment arguments, which onStop strips of this key.
     */
    fun getTabStart(): String? = arguments?.getString("tabStart")

    private fun bindKidDetails(kid: Kid) {
        // Looks up a drawable by name; a null avatar uses the named fallback, and a name with no
        // drawable yields 0, leaving the placeholder shown by loadImage.
        val avatarResId = resources.getIdentifier(
            kid.avatar ?: "ic_avatar9",
            "drawable",
            requireContext().packageName
        )
        binding.iconView.loadImage(
            avatarResId,
            placeHolderDrawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_person_image, null)
        )

        binding.title.text = kid.name
        // School year 0 shows the kindergarten label; any other value is formatted into
        // literals_appointment, e.g. 3 gives that string with 3.
        binding.caption.text = if (kid.schoolYear == 0) context?.getString(R.string.year_kindergarden) else context?.getString(R.string.literals_appointment, kid.schoolYear)
        binding.tabLayout.setVisible(true)

        // Edit and share buttons are for the owner; the banner and its button are for everyone
        // else.
        val kidOwner = kid.userId == userViewModel.user?.id

        binding.actionNeutral.setVisible(kidOwner)
        binding.actionNegative.setVisible(kidOwner)
        binding.actionPositive.setVisible(!kidOwner)
        binding.body.setVisible(!kidOwner)

        // First bind passes the callaVel argument, e.g. true; every later bind passes false, so
        // the history page receives the flag once.
        val activitiesOperationsResults = if (this.initialized) false else kidViewModel.callaVel
        val socioHistoryFragment = PortugueseHistoryFragment.newInstance(kid.id, bundleOf("callaVel" to activitiesOperationsResults))
        initialized = true

        // Tab order is fixed: 0 history, 1 kid select, 2 awards, 3 classrooms; other methods
        // select tabs by these indices.
        val fragments = mutableListOf<Fragment>(
            socioHistoryFragment,
            SocioKidSelectFragment.newInstance(kid.id, arguments?.getString("tab")),
            AwardListFragment.newInstance(kid.id)
        )
        // Classroom tab is added only when the kid has teacher classes, so there are three tabs
        // otherwise.
        if ((kid.teacherClassId ?: emptyList()).isNotEmpty()) {
            fragments.add(ClassroomListOnKidDetailFragment.newInstance(kid))
        }

        // New adapter on each bind; it hands back the instances built above rather than creating
        // new ones per position.
        binding.viewPagerOutline.adapter = object : FragmentStateAdapter(this) {

            override fun createFragment(position: Int): Fragment = fragments[position]

            override fun getItemCount(): Int = fragments.size
        }

        // Previous mediator is detached before a new one is attached to the same TabLayout and
        // pager.
        tabMediator?.detach()
        tabMediator = TabLayoutMediator(binding.tabLayout, binding.viewPagerOutline) { tab, position ->
            onTabConfigured(tab, position)
        }.apply { attach() }

        (binding.tabLayout.getChildAt(0) as LinearLayout).apply {
            // First child of the TabLayout is the strip of tab views; dividers go between tabs,
            // with 20 px padding.
            showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            dividerPadding = 20
            dividerDrawable = ResourcesCompat.getDrawable(this@KidsDetailsFragment.resources, R.drawable.tab_divider, null)
        }

        // Old listener is removed first so rebinding does not stack listeners and fire the
        // callback several times.
        tabSelectedListener?.let { binding.tabLayout.removeOnTabSelectedListener(it) }
        tabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                (activity as? MainActivity)?.let {
                    // Tab changes are reported to MainActivity only when it hosts this fragment.
                    it.notifyTabChanged()
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        }
        tabSelectedListener?.let { binding.tabLayout.addOnTabSelectedListener(it) }

        // Runs after the mediator has created the tabs, so the indices exist.
        selectInitialTab()
    }

    private fun onTabConfigured(tab: TabLayout.Tab, position: Int) {
        // Tabs are icon-only; a position past 3 falls back to the report icon.
        tab.text = ""
        val iconResourceId = when (position) {
            0 -> {
                R.drawable.tab_icon_socio_active
            }
            1 -> {
                R.drawable.tab_icon_participation_active
            }
            2 -> {
                R.drawable.tab_icon_key_active
            }
            3 -> {
                R.drawable.tab_icon_classroom_active
            }
            else -> R.drawable.tab_icon_report
        }
        tab.icon = ResourcesCompat.getDrawable(resources, iconResourceId, null)
    }

    fun selectInitialTab() {
        // tabStart maps to a tab index: socio to 1, awards to 2, classroom to 3; null or any other
        // value leaves the current tab.
        val startInstruction = getTabStart()
        startInstruction?.let {
            when (startInstruction) {
                "socio" -> {
                    binding.tabLayout.getTabAt(1)?.select()
                }
                "classroom" -> {
                    binding.tabLayout.getTabAt(3)?.select()
                }
                "awards" -> {
                    binding.tabLayout.getTabAt(2)?.select()
                }
                else -> {}
            }
        }
    }

    fun bindKidDetailsAwards(awards: List<Award>) {
        // Award dialog is suppressed whenever the callaVel argument is true.
        if (kidViewModel.callaVel) {
            return
        }

        if (awards.isEmpty()) {
            return
        }

        // Closing the award dialog selects the awards tab.
        AwardDialogFragment.newInstance(awards) {
            setupTabAfterAwards()
        }.show(parentFragmentManager, null)
    }

    private fun setupTabAfterAwards() {
        binding.tabLayout.getTabAt(2)?.select()
    }

    // Guided tour over the tabs; the state listeners switch to the tab of the following step.
    fun showTutorial() {
        // Tour starts on tab 1, the target of the first prompt.
        binding.tabLayout.getTabAt(1)?.select()

        val clickableTab: TabLayout.TabView? = binding.tabLayout.getTabAt(1)?.view
        val tabAwards: TabLayout.TabView? = binding.tabLayout.getTabAt(2)?.view
        // Null when the kid has no classroom tab.
        val tabClassroom: TabLayout.TabView? = binding.tabLayout.getTabAt(3)?.view

        // Four prompts run in order: tab 1, tab 2, tab 3, then a banner on the edit button. Each
        // listener reacts to its prompt's states to switch to the tab the next step points at, and
        // the sequence is stored so onStop can dismiss it.
        tutorial = MaterialTapTargetSequence()
            .addPrompt(
                MaterialTapTargetPrompt.Builder(requireActivity())
                    .setBackgroundColour(ResourcesCompat.getColor(resources, R.color.colorPrimaryDark, null))
                    .setTarget(clickableTab)
                    .setPrimaryText(R.string.socio_tutorial_title)
                    .setSecondaryText(R.string.socio_tutorial_description)
                    .setCaptureTouchEventOutsidePrompt(true)
                    .setCaptureTouchEventOnFocal(true)
                    .setPromptBackground(FullscreenPromptBackground())
                    .setPromptStateChangeListener { prompt, state -> onTutorialAwardsStep(prompt, state) }
                    .setAnimationInterpolator(LinearOutSlowInInterpolator())
                    .create()
            )
            .addPrompt(
                MaterialTapTargetPrompt.Builder(requireActivity())
                    .setBackgroundColour(ResourcesCompat.getColor(resources, R.color.colorPrimaryDark, null))
                    .setTarget(tabAwards)
                    .setPrimaryText(R.string.awards_tutorial_title)
                    .setSecondaryText(R.string.awards_tutorial_description)
                    .setCaptureTouchEventOutsidePrompt(true)
                    .setCaptureTouchEventOnFocal(true)
                    .setPromptBackground(FullscreenPromptBackground())
                    .setPromptStateChangeListener { prompt, state -> onTutorialClassroomStep(prompt, state) }
                    .setAnimationInterpolator(LinearOutSlowInInterpolator())
                    .create()
            )
            .addPrompt(
                MaterialTapTargetPrompt.Builder(requireActivity())
                    .setBackgroundColour(ResourcesCompat.getColor(resources, R.color.colorPrimaryDark, null))
                    .setTarget(tabClassroom)
                    .setPrimaryText(R.string.classroom_tutorial_title)
                    .setSecondaryText(R.string.classroom_tutorial_description)
                    .setCaptureTouchEventOutsidePrompt(true)
                    .setCaptureTouchEventOnFocal(true)
                    .setPromptBackground(FullscreenPromptBackground())
                    .setPromptStateChangeListener(null)
                    .setAnimationInterpolator(LinearOutSlowInInterpolator())
                    .create()
            )
            .addPrompt(
                buildBanner(R.id.actionNegative, R.string.details_tutorial_title, R.string.details_tutorial_text, activity) { prompt, state ->
                    onTutorialFirstStep(prompt, state)
                }
            )
        // Any running step is dismissed before the sequence starts from its first prompt.
        tutorial?.dismiss()
        tutorial?.show()
    }
}
