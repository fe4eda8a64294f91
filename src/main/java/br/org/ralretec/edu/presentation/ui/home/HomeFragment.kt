/*
 * Shows the home screen and routes the user from it to the app's other screens. After the view is
 * created, it logs the screen event, starts collecting the signed-in user and asks Play for an
 * in-app review. Each user emission rebinds the whole screen: remote-config flags toggle sections,
 * click listeners capture that user, and the classroom section follows a separate flow. A null
 * user waits for logout, then restarts at the splash activity. An optional four-step tap-target
 * tour is built on demand and is dismissed in onPause, and every binding access is valid only
 * between onCreateView and onDestroyView.
 */
package br.org.ralretec.edu.presentation.ui.home

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.emoji2.text.EmojiCompat
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.support.AnalyticsFragment
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.User
import br.org.ralretec.edu.data.model.UserScore
import br.org.ralretec.edu.domain.enums.EnumDomain
import br.org.ralretec.edu.presentation.ui.MainActivity
import br.org.ralretec.edu.presentation.ui.splashscreen.SplashScreenActivity
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.tapadoo.alerter.Alerter
import app.ui.binding.FragmentHomeBinding
import account.dialog.AccountRequiredDialog
import app.util.AnalyticsEvent
import app.analytics.appContext
import app.analytics.buildAlert
import app.analytics.checkPlayServices
import app.analytics.launchOnViewLifecycle
import app.analytics.logFragmentEvent
import app.util.navigateIfNotCurrent
import app.analytics.openUrl
import app.analytics.playChimeSound
import app.analytics.resolvePlayServices
import app.util.setVisible
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.collectLatest
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.prefs.PreferenceStore
import app.remote.FirebaseFunctions.Companion.logScore
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetSequence
import viewmodel.HomeViewModel

class HomeFragment : AnalyticsFragment() {

    private val viewModel: HomeViewModel by viewModel()

    override val screenName = "home_screen"

    /**
     * Backing field for binding, set in onCreateView and cleared in onDestroyView. Reading binding
     * while it is null throws, so delayed callbacks check _binding or this.view first.
     */
    private var _binding: FragmentHomeBinding? = null
    /**
     * Read from the stored "tour" preference in bindUser and only consulted there.
     */
    private var tourShown = false
    /**
     * While this is non-null, setupFlows returns early, so only one sequence exists at a time.
     * onPause dismisses it and sets it back to null so it can be built again.
     */
    private var tourGuide: MaterialTapTargetSequence? = null
    /**
     * Holds the job of the latest classroom collector so the next handleProAccount call can cancel
     * it.
     */
    private var proAccountJob: Job? = null
    private val binding: FragmentHomeBinding
        get() = _binding!!

    /**
     * Shared by most navigations here so each destination enters with the same animation.
     */
    private val navOptions: NavOptions = NavOptions.Builder()
        .setEnterAnim(R.anim.animation)
        .build()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentHomeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so the destroyed view hierarchy is not kept alive by the
        // fragment.
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Removes any visible tour prompt when the screen stops being in the foreground; clearing
        // the field lets the tour button build a fresh sequence later.
        tourGuide?.dismiss()
        tourGuide = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        logFragmentEvent(
            AnalyticsEvent.SCREEN_HOME,
            HomeFragment::class.java.name + ".onActivityCreated()",
        )
        collectUserData()
        requestInAppReview()
    }

    private fun collectUserData() {
       launchOnViewLifecycle {
            // collectLatest cancels the previous block when a new user arrives, which also stops a
            // nested logout collection that is still running.
            viewModel.userFlow().collectLatest { user ->
                if (user == null) {
                    if (activity != null) {
                        // Runs only while attached to an activity; every logout emission opens the
                        // splash screen and finishes all activities in the task.
                        viewModel.logoutFlow().collectLatest {
                            startActivity(
                                Intent(requireContext(), SplashScreenActivity::class.java)
                            )
                            requireActivity().finishAffinity()
                        }
                    }
                } else {
                    binding.accountRequiredBanner.setVisible(user.isAnonymous)

                    // Encodes the account for analytics: anonymous gives -1, an organization
                    // account gives 1, any other signed-in account gives 0.
                    val accountType = if (user.isAnonymous) {
                        -1
                    } else {
                        if (user.organization) 1 else 0
                    }

                    // Size is reported only for organization accounts. An organization user with
                    // size 25 sends "1" and "25"; an anonymous user sends "-1" and "-1" even if
                    // its organization flag is true.
                    val organizationSize = if (accountType == 1) {
                        user.organizationSize
                    } else {
                        -1
                    }

                    // Listeners are reattached on every emission so each one captures the newest
                    // user; handleProAccount then restarts the classroom collector.
                    bindUser(user)
                    handleProAccount(user.organization)

                    FirebaseAnalytics.getInstance(requireContext()).apply {
                        setUserProperty("AccountType", accountType.toString())
                        setUserProperty("OrganizationSize", organizationSize.toString())
                    }
                }
            }
        }
    }

    /**
     * Fills the live card from a remote-config JSON string. Invalid JSON, a missing "active" key
     * or any other exception hides the whole card. For example,
     * {"active":true,"avatar":"default","text":"Hi"} shows the fixed default emoji and the title
     * "Hi". It hides the description and the action button, and it leaves the card without a click
     * listener.
     */
    private fun bindLiveCard(value: String) {
        try {
            val json = JSONObject(value)
            if (json.getBoolean("active")) {
                val avatar = json.getNullableString("avatar").orEmpty()
                val text = json.getNullableString("text").orEmpty()
                val desc = json.getNullableString("desc").orEmpty()
                val link = json.getNullableString("action").orEmpty()

                val emoji = when (avatar) {
                    "default" -> "📽"
                    else -> avatar
                }
                if (emoji.isBlank()) {
                    binding.liveCard.tvEmoji.setVisible(false)
                } else {
                    // maxEmojiCount of 1 lets EmojiCompat replace at most one emoji in the avatar
                    // text; if EmojiCompat is not initialised, get() throws and the catch hides
                    // the card.
                    binding.liveCard.tvEmoji.text = EmojiCompat.get().process(emoji, 0, emoji.length, 1)
                }
                binding.liveCard.tvTitle.text = text
                // Marks the title as selected, which a TextView needs for marquee scrolling when
                // its layout uses marquee ellipsizing.
                binding.liveCard.tvTitle.isSelected = true

                if (desc.isBlank()) {
                    binding.liveCard.tvDescription.setVisible(false)
                } else {
                    binding.liveCard.tvDescription.text = desc
                }
                if (link.isBlank()) {
                    binding.liveCard.btAction.setVisible(false)
                } else {
                    binding.liveCard.root.setOnClickListener { v ->
                        onLiveCardAction(link, v)
                    }
                }
            } else {
                binding.liveCard.root.setVisible(false)
            }
        } catch (e: Exception) {
            binding.liveCard.root.setVisible(false)
        }
    }

    /**
     * isNull is true both for a missing key and for JSON null, so callers get "" after orEmpty.
     * getString turns non-string values such as numbers into text.
     */
    private fun JSONObject.getNullableString(
        name: String,
    ): String? = if (isNull(name)) {
        null
    } else {
        getString(name)
    }

    /**
     * Keeps one live collector of the classroom flag. The header follows the flag alone, while the
     * classroom layout needs the flag and an organization (pro) account together.
     */
    private fun handleProAccount(
        proAccount: Boolean,
    ) {
        launchOnViewLifecycle {
            proAccountJob?.cancel()
            // Records this coroutine's own job, so the cancel above stops this collector when the
            // next user emission arrives.
            proAccountJob = currentCoroutineContext()[Job]
            viewModel.classroomEnabledFlow().collect { isEnabled ->
                binding.headerBinding.root.visibility = if (isEnabled) View.VISIBLE else View.GONE
                binding.homeClassroomLayout.setVisible(isEnabled && proAccount)
            }
        }
    }

    private fun bindUser(
        user: User,
    ) {
        // A single remote-config flag controls both the review row and the help row.
        val reviewEnabled = FirebaseRemoteConfig.getInstance().getBoolean("home_review_button")
        binding.homeReviewLayout.setVisible(reviewEnabled)
        binding.homeHelpLayout.setVisible(reviewEnabled)

        val liveCard = FirebaseRemoteConfig.getInstance().getString("live_card")
        bindLiveCard(liveCard)

        // Every listener below is replaced on each bindUser call; the user-dependent ones use the
        // user passed to this call.
        binding.footerBinding.root.setOnClickListener { v ->
            onAccountButtonClick(v)
        }

        binding.filterBinding.root.setOnClickListener { v ->
            onCoursesClick(v)
        }

        binding.startGuide.setOnClickListener { v ->
            onClassroomClick(v)
        }

        binding.fifthIcon.setOnClickListener { v ->
            onUserDetailsClick(user, v)
        }

        binding.twelfthRow.setOnClickListener { v ->
            onAccountCardClick(user, v)
        }

        binding.thirdRow.setOnClickListener { v ->
            onTourButtonClick(v)
        }

        binding.firstRow.setOnClickListener { v ->
            onHomeFeedClick(v)
        }

        binding.homeHelpLayout.setOnClickListener { v ->
            onHelpClick(v)
        }

        binding.homeReviewLayout.setOnClickListener { v ->
            onReviewLayoutClick(v)
        }

        binding.eleventhRow.setOnClickListener { v ->
            onShareClick(v)
        }
        binding.secondRow.setOnClickListener { v ->
            onProfileCardClick(user, v)
        }

        binding.accountRequiredBanner.setOnClickListener { v ->
            onSettingsClick(v)
        }

        binding.bottomBinding.root.setOnClickListener { v ->
            onProfileClick(user, v)
        }

        // The flag makes the views exclusive: either the courses card shows, or the bottom and
        // filter rows show, never both sets.
        val isCisco = FirebaseRemoteConfig.getInstance().getBoolean("cisco_module_enabled")
        binding.coursesCard.root.setVisible(!isCisco)
        binding.bottomBinding.root.setVisible(isCisco)
        binding.filterBinding.root.setVisible(isCisco)


        binding.coursesCard.root.setOnClickListener { v ->
            onCourseClick(v)
        }

        binding.sixthBinding.root.setOnClickListener { v ->
            onHelpLinkClick(v)
        }

        // The help-link row appears only for organization accounts.
        binding.sixthBinding.root.setVisible(user.organization)

        // A stored true means the tour is pending. It is reset to false before the tour is built,
        // so a later user emission does not start the tour again.
        tourShown = PreferenceStore(requireContext()).getBoolean("tour")
        if (tourShown) {
            PreferenceStore(requireContext()).putBoolean("tour", false)
            setupFlows()
        }
    }

    /**
     * Builds the tour prompts in display order: the profile icon, the start guide, the third row
     * and the twelfth row. Finishing the whole sequence navigates to the classroom. The first
     * three prompts get callbacks that take the prompt and an index; the last gets none.
     */
    private fun setupFlows() {
        if (tourGuide != null) {
            return
        }

        tourGuide = MaterialTapTargetSequence()
            .addPrompt(
                buildAlert(
                    titleRes = R.id.fifth_icon,
                    messageRes = R.string.tour_profile,
                    buttonRes = R.string.tour_profile_desc,
                    activity = activity,
                    onClick = ::onTourStepShown,
                ),
            )
        tourGuide?.addPrompt(
            buildAlert(
                titleRes = R.id.start_guide,
                messageRes = R.string.tour_play,
                buttonRes = R.string.tour_play_desc,
                activity = activity,
                onClick = ::scrollToTourTarget,
            ),
        )
        tourGuide?.addPrompt(
            buildAlert(
                titleRes = R.id.third_row,
                messageRes = R.string.tour_tour_button,
                buttonRes = R.string.tour_tour_button_desc,
                activity = activity,
                onClick = ::scrollToTourItem,
            ),
        )?.addPrompt(
            buildAlert(
                titleRes = R.id.twelfth_row,
                messageRes = R.string.tour_final,
                buttonRes = R.string.tour_final_desc,
                activity = activity,
            ),
        )

        // Navigation happens only when the sequence completes, not when it is dismissed in
        // onPause.
        tourGuide?.setSequenceCompleteListener { startTourNavigation() }
        tourGuide?.dismiss()
        tourGuide?.show()
    }

    /**
     * The "tour" argument tells the classroom destination it was opened from the tour.
     */
    private fun startTourNavigation() = with(findNavController()) {
        navigate(
            R.id.action_home_to_classroom_fragment,
            Bundle().apply {
                putBoolean("tour", true)
            },
            navOptions,
        )
    }

    /**
     * If the view is already gone, the prompt is finished and nothing else runs. Otherwise the
     * filter row gets focus only for index 7 or 8. In every case the scroll view then moves to the
     * footer's top and focuses it, so index 0 still scrolls.
     */
    private fun onTourStepShown(prompt: MaterialTapTargetPrompt, index: Int) {
        if (_binding == null) {
            prompt.finish()
            return
        }

        if (index == 7 || index == 8) {
            binding.filterBinding.root.requestFocus()
        }

        val finalFocusView = binding.footerBinding.root
        binding.scrollView.scrollTo(0, finalFocusView.top)
        finalFocusView.requestFocus()
    }

    /**
     * Acts only for index 7 or 8: it pages the scroll view down once and focuses the third row;
     * any other index does nothing.
     */
    private fun scrollToTourTarget(prompt: MaterialTapTargetPrompt, index: Int) {
        if (index == 7 || index == 8) {
            val boundsView = binding.thirdRow
            binding.scrollView.pageScroll(View.FOCUS_DOWN)
            boundsView.requestFocus()
        }
    }

    /**
     * Same rule as scrollToTourTarget, but it focuses the eleventh row.
     */
    private fun scrollToTourItem(prompt: MaterialTapTargetPrompt, index: Int) {
        if (index == 7 || index == 8) {
            val boundsView = binding.eleventhRow
            binding.scrollView.pageScroll(View.FOCUS_DOWN)
            boundsView.requestFocus()
        }
    }

    private fun onTourButtonClick(view: View) {
        setupFlows()
    }

    private fun onHomeFeedClick(view: View) {
        findNavController().navigate(
            R.id.action_home_to_feed_fragment,
            null,
            navOptions,
        )
    }

    /**
     * A successful request yields the ReviewInfo needed to launch the review flow. Play may still
     * show no dialog, and a failed request only prints its stack trace.
     */
    private fun onReviewFlowComplete(
        manager: ReviewManager,
        activity: FragmentActivity,
        task: Task<ReviewInfo>,
    ) {
        if (task.isSuccessful) {
            val reviewInfo = task.result
            manager.launchReviewFlow(activity, reviewInfo)
        } else {
            task.exception?.printStackTrace()
        }
    }

    private fun onHelpClick(view: View) {
        findNavController().navigate(
            R.id.action_home_to_help_fragment,
            null,
            navOptions,
        )
    }

    /**
     * Skipped when not attached; the completion listener runs later with the activity captured
     * here.
     */
    private fun requestInAppReview() {
        activity?.let { activity ->
            val manager = ReviewManagerFactory.create(activity)
            manager.requestReviewFlow().addOnCompleteListener { request ->
                onReviewFlowComplete(manager, activity, request)
            }
        }
    }

    /**
     * Builds the share text from remote config, turning literal backslash-n pairs into line
     * breaks; an empty value falls back to the built-in text. A package name "a.b.dev" becomes
     * "a.b", so the store link is ".../details?id=a.b&referrer=..." with URL-encoded UTM
     * parameters. The app-name subject loses any "Test-" prefix, and the event and score are
     * logged before the chooser opens.
     */
    private fun onShareClick(view: View) {
        val message = FirebaseRemoteConfig.getInstance().getString("share_message")
            .replace("\\n", "\n")
        val sendIntent = Intent().apply {
            type = "text/plain"
            action = Intent.ACTION_SEND
            val packageName = requireContext().packageName
                .removeSuffix(".dev")
            val body = message.takeIf { it.isNotEmpty() }
                ?: "Olá! Estou usando o EduEdu e gostaria de compartilhar com você. Baixa lá e vamos usar."
            putExtra(
                Intent.EXTRA_TEXT,
                buildString {
                    append(body)
                    append("\n\n")
                    append("https://play.google.com/store/apps/details?id=")
                    append(packageName)
                    append("&referrer=")
                    append("utm_source%3DInAppShare%26utm_medium%3DShare")
                }
            )
            val subject = getString(R.string.app_name)
            putExtra(Intent.EXTRA_SUBJECT, subject.removePrefix("Test-"))
        }
        logFragmentEvent(AnalyticsEvent.SHARE, HomeFragment::class.java.name + ".setupViews()")
        logScore(UserScore.SHARED_APP)
        startActivity(Intent.createChooser(sendIntent, getString(R.string.share)))
    }

    private fun onProfileCardClick(
        user: User,
        view: View,
    ) {
        // Anonymous users get the account-required dialog; others reach reports only when Play
        // services are available.
        if (user.isAnonymous) {
            AccountRequiredDialog.show(
                parentFragmentManager,
                true,
            )
        } else {
            if (checkPlayServices()) {
                findNavController().navigate(
                    R.id.action_home_to_reports_fragment,
                    null,
                    navOptions,
                )
            } else {
                // Without Play services, an error banner shows for five seconds and the activity
                // tries to resolve Play services if it is a MainActivity.
                Alerter.create(requireActivity())
                    .setIcon(R.drawable.ic_google)
                    .setTitle(R.string.error_play_services)
                    .setBackgroundColorRes(R.color.red)
                    .setDuration(5000)
                    .enableSwipeToDismiss()
                    .setText(R.string.retry)
                    .show()
                (activity as? MainActivity)?.resolvePlayServices()
            }
        }
    }

    private fun onLiveCardAction(
        link: String,
        view: View,
    ) {
        // Triggers any click listener on the action button; no listener is set on it in this
        // class.
        binding.liveCard.btAction.performClick()
        logFragmentEvent(
            AnalyticsEvent.INFOBAR_CLICK,
            "${this}.configLiveCard.onClick()",
            bundleOf("action" to link),
        )
        try {
            val uri = Uri.parse(link)
            // App links open directly; anything else is handed to a browser
            if (Regex("eduedu://.*").matches(link)) {
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            } else {
                // Other links are sent as a browsable text/html view; a parse error or a missing
                // handler only prints its stack trace.
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setDataAndType(uri, "text/html")
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onReviewLayoutClick(view: View) {
        logFragmentEvent(AnalyticsEvent.REVIEW, "home_review_layout.onClick()")
        openPlayStore()
    }

    private fun onHelpLinkClick(view: View) {
        requireContext().openUrl(
            "https://courses.example/course/view.php?id=10"
        )
    }

    /**
     * The navigation waits for the chime callback and is skipped if the view has been destroyed by
     * then.
     */
    private fun onCourseClick(view: View) {
        requireContext().playChimeSound { mp ->
            if (this.view == null) return@playChimeSound
            findNavController().navigateIfNotCurrent(R.id.action_home_to_courses_fragment)
        }
    }

    /**
     * Same behavior as onCourseClick, used by the filter row.
     */
    private fun onCoursesClick(view: View) {
        requireContext().playChimeSound { mp ->
            if (this.view == null) return@playChimeSound
            findNavController().navigateIfNotCurrent(R.id.action_home_to_courses_fragment)
        }
    }

    /**
     * Navigation runs only when Play services are available and the host is a MainActivity. After
     * the chime, it opens domain selection with the Portuguese domain preselected.
     */
    private fun onAccountButtonClick(view: View) {
        if (checkPlayServices()) {
            val activity = activity as? MainActivity

            if (activity != null) {
                activity.playChimeSound { mp -> 
                    if (this.view == null) return@playChimeSound
                    findNavController().navigate(
                        R.id.action_home_to_domainSelectionFragment,
                        Bundle().apply {
                            putSerializable("domain", EnumDomain.PORTUGUESE)
                        },
                        navOptions,
                    )
                }
            }
        } else {
            Alerter.create(requireActivity())
                .setIcon(R.drawable.ic_google)
                .setTitle(R.string.error_play_services)
                .setBackgroundColorRes(R.color.red)
                .setDuration(5000)
                .enableSwipeToDismiss()
                .setText(R.string.retry)
                .show()
            (activity as? MainActivity)?.resolvePlayServices()
        }
    }

    private fun onClassroomClick(view: View) {
        findNavController().navigate(
            R.id.action_home_to_classroom_fragment,
            null,
            navOptions,
        )
    }

    /**
     * Anonymous users get the account-required dialog; others hear the chime and then go to the
     * profile if the view still exists.
     */
    private fun onProfileClick(user: User, view: View) {
        if (user.isAnonymous) {
            AccountRequiredDialog.show(
                parentFragmentManager,
                true,
            )
        } else {
            appContext.playChimeSound { mp ->
                if (this.view == null) return@playChimeSound
                findNavController().navigateIfNotCurrent(R.id.action_home_to_profile_fragment)
            }
        }
    }

    /**
     * Passes the user's id under the key "userID" with no anonymity check, unlike the other user
     * rows.
     */
    private fun onUserDetailsClick(user: User, view: View) {
        findNavController().navigate(
            R.id.action_home_to_dashboardFragment,
            bundleOf("userID" to user.id),
            navOptions,
        )
    }

    /**
     * Same gate as the profile card: anonymous users get the dialog, and others need Play services
     * to open the account screen.
     */
    private fun onAccountCardClick(user: User, view: View) {
        if (user.isAnonymous) {
            AccountRequiredDialog.show(
                parentFragmentManager,
                true,
            )
        } else {
            if (checkPlayServices()) {
                findNavController().navigate(
                    R.id.account_fragment, null, navOptions,
                )
            } else {
                Alerter.create(requireActivity())
                    .setIcon(R.drawable.ic_google)
                    .setTitle(R.string.error_play_services)
                    .setBackgroundColorRes(R.color.red)
                    .setDuration(5000)
                    .enableSwipeToDismiss()
                    .setText(R.string.retry)
                    .show()
                (activity as? MainActivity)?.resolvePlayServices()
            }
        }
    }

    private fun onSettingsClick(view: View) {
        findNavController().navigate(R.id.action_home_to_settings_fragment)
    }

    /**
     * Only ActivityNotFoundException is caught, so a device with nothing to open the store URL
     * just prints the error.
     */
    private fun openPlayStore() {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=org.example.app")
                )
            )
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
