/*
 * Shows a child's digital activities as a scrolling trail of planets with a rocket, plays looping
 * background music, and starts downloads, quizzes and aptitude activities from taps. onCreate asks
 * the view model for the kid and the planet list, and onViewCreated starts six collectors; each
 * one watches one view-model flow and hands values to a private suspend handler that updates the
 * binding or opens a dialog. Adapter taps go to handlePlanetActionSafe, which moves the rocket,
 * passes a bundle to the view model, or launches the quiz and aptitude activities. Their results
 * come back through two activity-result launchers that reload the list through resetRocket. The
 * audio player is created and released at lifecycle points chosen by SDK level.
 */
package br.org.ralretec.edu.presentation.ui.callavel

import ageverification.AgeVerificationDialog
import app.analytics.cancelPopup
import app.analytics.launchOnViewLifecycle
import app.analytics.setTouchEnabled
import app.analytics.startCountdownTimer
import app.data.util.ConnectivityCheck
import app.dialog.InfoDialog
import app.prefs.PreferenceStore
import app.presentation.viewmodel.Result
import app.util.AnalyticsEvent
import app.util.getAppContext
import app.util.logFragmentEventWithBundle
import app.util.navigateIfNotCurrent
import com.google.android.exoplayer2.util.Util
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.tapadoo.alerter.Alerter
import dialogs.ActivitiesOnboardingDialog
import ageverification.AgeVerificationFragment
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.analytics.appContext
import app.analytics.loadImage
import app.analytics.playChimeSound
import app.analytics.playUri
import app.ixbevik.IxbeVikFragmentArgs
import app.ixbevik.IxbeVikViewModel
import app.ixbevik.ConfirmDialogFragment
import app.ixbevik.limit.DAReachLimitDialog
import app.ixbevik.ui.BaseDAViewHolder
import app.ixbevik.ui.IxbeVikAdapter
import ui.planets.LoadingAdapter
import app.download.BundleDownloadResult
import app.support.AnalyticsFragment
import app.motion.MotionClickController
import app.support.MotionClickResponse
import app.support.Refreshable
import app.ui.binding.MotionRocketScreenBinding
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.QuizStatus
import br.org.ralretec.edu.data.model.digital_activity.DAAptitude
import br.org.ralretec.edu.data.model.digital_activity.DABundle
import br.org.ralretec.edu.data.model.digital_activity.DAPortugueseQuiz
import br.org.ralretec.edu.data.model.digital_activity.DisplayableDAItem
import br.org.ralretec.edu.domain.enums.EnumDomain
import br.org.ralretec.edu.presentation.ui.MainActivity
import br.org.ralretec.edu.presentation.ui.aptitude.AptitudeActivity
import br.org.ralretec.edu.presentation.ui.callavel.quiz.DigitalQuizActivity
import br.org.ralretec.edu.presentation.ui.drawletters.StrokeManager
import br.org.ralretec.edu.presentation.ui.quiz.QuizActivity
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import settings.SettingViewModel
import ui.kids.requestmaterial.RequestMaterialDialog
import android.widget.Toast
import br.org.ralretec.edu.data.util.NotEnoughStorageException
import dialogs.FeedbackDialog

/**
 * Depends on the navigation arguments kidId and domain. Many members use kidId!!, so those paths
 * assume a kid id, and loadKid pops the screen off the back stack when there is none.
 */
class IxbeVikFragment :
    AnalyticsFragment(),
    Refreshable,
    InitExplorationDialog.OnInitExploration {
    override val screenName = "digital_activity_list"
    /**
     * Assigned only in initAudioPlayer. Reading it before onStart (SDK above 23) or onResume (23
     * or below) throws UninitializedPropertyAccessException.
     */
    lateinit var audioPlayer: ExoPlayer
    /**
     * Replaced with a new adapter each time showBundles runs. checkBundleEvent uses it directly,
     * while motionAdapterOf checks isInitialized first.
     */
    private lateinit var motionAdapter: IxbeVikAdapter
    /**
     * Holds the sum of every dy seen by the scroll listener, so resetRocket can move the two
     * images back. Example: after scrolls of 120 and 80 it holds 200, and resetRocket adds 200 to
     * each image's y before zeroing it.
     */
    private var totalScrollY = 0f
    private val localeHelper = StrokeManager()
    val viewModel: IxbeVikViewModel by viewModel()
    private val subscriptionManager: SettingViewModel by viewModel()
    /**
     * Read from the navigation arguments on first access and cached from then on, as is domain.
     */
    private val kidId: String? by lazy { fragmentViewModel.kidId }
    private val domain: EnumDomain by lazy { fragmentViewModel.domain }
    val fragmentViewModel: IxbeVikFragmentArgs by navArgs()
    private val tutorialOverlay = ActivitiesOnboardingDialog()
    /**
     * Read once when the fragment is constructed and truncated from Long to Int. A value of -1
     * turns off the daily limit in checkDailyLimit.
     */
    private var bundlesPerDay = FirebaseRemoteConfig.getInstance().getLong("da_bundles_per_day").toInt()
    /**
     * Reset when a download-in-progress status or a selection failure arrives, so that a new
     * planet tap is accepted.
     */
    val motionClickController = MotionClickController()

    /**
     * Inflated once and kept for the fragment's lifetime, so every onCreateView returns this same
     * root view.
     */
    val binding: MotionRocketScreenBinding by lazy {
        MotionRocketScreenBinding.inflate(layoutInflater)
    }

    /**
     * Registered while the fragment is being constructed, because the Activity Result API requires
     * registration before the fragment is created.
     */
    private val aptitudeLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The comparison with true also covers a result with no data Intent, which counts
                // as no result.
                val hasResult =
                    result.data?.getBooleanExtra("res_aptitude_result", false) == true
                // A finished aptitude reloads the trail. An unfinished one only shows an 8-second
                // warning, and the list stays as it is.
                if (hasResult) {
                    resetRocket()
                } else {
                    Alerter.create(requireActivity()).setTitle(R.string.da_aptitude_incomplete).setBackgroundColorRes(R.color.alert_warning).setDuration(8000L).enableSwipeToDismiss().show()
                }
            }
        }

    /**
     * A review request and rocket reset happen only when ConnectivityCheck.isConnected(requireContext()) is true and kidId
     * is present. Otherwise the screen navigates up.
     */
    private val quizLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                if (ConnectivityCheck.isConnected(requireContext()).not()) {
                    Alerter.create(requireActivity()).setTitle(R.string.da_no_connection).setBackgroundColorRes(R.color.alert_warning).setDuration(5000L).enableSwipeToDismiss().show()
                    findNavController().navigateUp()
                    return@registerForActivityResult
                }
                if (kidId == null) {
                    findNavController().navigateUp()
                    return@registerForActivityResult
                }
                requestReview()
                resetRocket()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The kid and planet requests start before the view exists; their results are read by the
        // collectors started in onViewCreated.
        loadKid()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = binding.root

    override fun onPause() {
        super.onPause()
        // Clears any pending download-all count each time the screen is paused.
        viewModel.clearCount()
        // The player's lifetime depends on Util.SDK_INT. At 23 or below it is built in onResume and
        // released here. Above 23 it is built in onStart and faded out in onStop.
        if (Util.SDK_INT <= 23) {
            audioPlayer.release()
        }
    }

    override fun onResume() {
        super.onResume()
        if (Util.SDK_INT <= 23) {
            initAudioPlayer()
        }
        // kidId!! throws if there is no kid id; loadKid is expected to have left the screen in
        // that case. A string stored under the kid's id, if present, is passed to processResults.
        viewModel.sharedPreference.getString(kidId!!)?.let {
            viewModel.processResults(kidId!!, it)
        }
        localeHelper.setLanguage("en")
        localeHelper.downloadModel()
        // Sets the volume back to 0.5 on every resume, including after BundleCheckCollector has
        // lowered it before starting an activity.
        audioPlayer.volume = 0.5f
    }

    override fun onStart() {
        super.onStart()
        if (Util.SDK_INT > 23) {
            initAudioPlayer()
        }
    }

    override fun onStop() {
        if (Util.SDK_INT > 23) {
            // fadeAudio releases the player only after its fade, on a coroutine that keeps running
            // after this method returns.
            fadeAudio()
        }
        super.onStop()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Shows the onboarding overlay when the stored flag is false or missing. showBundles waits
        // for this overlay to be dismissed before showing the pending dialog.
        if (PreferenceStore(requireContext()).getBoolean("onboarding_digital_activities", false).not()) {
            tutorialOverlay.showForType(parentFragmentManager, "digital")
        }
        // The collectors are started here because collectPlanets uses viewLifecycleOwner, which is
        // available only once the view exists.
        collectFlows()
    }

    fun loadKid() {
        if (kidId == null) {
            // Removes this destination along with everything above it, so no screen is left
            // showing an unknown kid.
            findNavController().popBackStack(R.id.ixbeVikFragment, true)
        } else {
            viewModel.getKid(kidId!!)
            viewModel.loadPlanets(kidId!!, domain)
        }
    }

    /**
     * Each collector launches its own coroutine, so the call order does not decide the order in
     * which their values are handled.
     */
    fun collectFlows() {
        collectKid()
        collectPlanets()
        collectProcessResult()
        collectBundleCheck()
        collectSelectedDaHandler()
        collectDownloadsAllDAs()
    }

    fun collectDownloadsAllDAs() {
        launchOnViewLifecycle {
            // collectLatest cancels a handler that is still suspended when a newer value arrives.
            // Null values are skipped, and DownloadsCollector clears the count once it has handled
            // it.
            viewModel.countFlow.collectLatest { count ->
                if (count != null) {
                    DownloadsCollector(this@IxbeVikFragment, count)
                }
            }
        }
    }

    fun collectBundleCheck() {
        launchOnViewLifecycle {
            // Non-null results are passed to BundleCheckCollector, which decides between
            // handleSelectedDa and checkDailyLimit.
            viewModel.newBundleFlow.collectLatest { result ->
                if (result != null) {
                    BundleCheckCollector(this@IxbeVikFragment, result)
                }
            }
        }
    }

    fun collectSelectedDaHandler() {
        launchOnViewLifecycle {
            // Download progress results for the selected bundle go to SelectedDaCollector.
            // handlePlanetActionSafe also reads this flow's current value to ignore taps.
            viewModel.planetFlow.collectLatest { result ->
                if (result != null) {
                    SelectedDaCollector(this@IxbeVikFragment, result)
                }
            }
        }
    }

    fun collectProcessResult() {
        launchOnViewLifecycle {
            // A finished bundle goes to ProcessResultCollector, which logs it and opens the
            // feedback dialog.
            viewModel.bundleFlow.collectLatest { status ->
                if (status != null) {
                    ProcessResultCollector(this@IxbeVikFragment, status)
                }
            }
        }
    }

    private fun collectKid() {
        launchOnViewLifecycle {
            // Null values are skipped here; a successful load whose kid is null is handled inside
            // KidCollector.
            viewModel.kidFlow.collectLatest { kid ->
                if (kid != null) {
                    KidCollector(this@IxbeVikFragment, kid)
                }
            }
        }
    }

    fun collectPlanets() {
        // Unlike the other collectors, this one treats null as a signal: it shows the loading
        // placeholder instead of skipping the value.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.daListFlow.collectLatest { planets ->
                if (planets == null) {
                    showEmptyState()
                } else {
                    PlanetsCollector(this@IxbeVikFragment, planets)
                }
            }
        }
    }

    fun checkBundleEvent(result: BundleDownloadResult) {
        // Each status code leads to one branch. Any other status, such as 3, changes nothing.
        when (result.status) {
            // A download already in progress: the user is told, and the click controller and the
            // rocket's exploring flag are reset so that another tap works.
            0 -> {
                Alerter.create(requireActivity()).setTitle(R.string.da_download_in_progress).setBackgroundColorRes(R.color.da_alert_info).setDuration(5000L).enableSwipeToDismiss().show()
                viewModel.clearCount()
                motionClickController.reset()
                binding.rocketView.isExploringPlanet = false
            }

            // Marks the bundle as downloading and shows its progress, using 0 when progress is
            // null. List touch is turned off until a 4, 5 or 6 status turns it back on.
            1, 2 -> {
                result.da?.let { bundle ->
                    motionAdapter.setBundleDownloading(bundle.id, true)
                    motionAdapter.setBundleProgress(bundle.id, result.progress ?: 0)
                    binding.recyclerView.setTouchEnabled(false)
                }
            }

            // Download finished: the bundle is stored as currentBundle and checked, and the result
            // of checkBundle is handled by BundleCheckCollector through newBundleFlow.
            4, 5 -> {
                result.da?.let { bundle ->
                    binding.recyclerView.setTouchEnabled(true)
                    motionAdapter.markBundleDownloaded(bundle.id)
                    motionAdapter.setBundleDownloading(bundle.id, false)
                    viewModel.currentBundle = bundle
                    viewModel.hasAlreadyDoneBundleId(kidId!!, bundle.id)
                    viewModel.checkBundle(bundle)
                }
            }

            // Marks the bundle downloaded and turns touch back on, without checking or opening it.
            6 -> {
                result.da?.let { bundle ->
                    binding.recyclerView.setTouchEnabled(true)
                    motionAdapter.markBundleDownloaded(bundle.id)
                }
            }
        }
    }

    fun fadeAudio() {
        // The player is copied to a local first, so a player created later in onStart is not the
        // one released. The coroutine runs on a scope not tied to the fragment's lifecycle. From
        // 0.5, steps of 0.02 every 100 ms take about 23 steps, roughly 2.3 seconds, before the
        // release.
        val player = audioPlayer
        CoroutineScope(Dispatchers.Main).launch {
            while (player.volume > 0.05) {
                player.volume -= 0.02f
                delay(100)
            }
            player.release()
        }
    }

    fun setupScrollListener() {
        // Clearing first keeps repeated showBundles calls from stacking listeners that would move
        // the rocket more than once per scroll.
        binding.recyclerView.clearOnScrollListeners()
        binding.recyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int,
                ) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Moves the rocket and both images against the scroll so they travel with the
                    // list content. Example: dy of 40 lowers each y by 40 and adds 40 to
                    // totalScrollY.
                    binding.rocketView.y -= dy
                    binding.secondImage.y -= dy
                    binding.thirdImage.y -= dy
                    totalScrollY += dy
                }
            },
        )
    }

    fun scrollToFirstSuggestedDa() {
        // Waits 750 ms after the fragment is resumed before scrolling. When findNextActivityIndex
        // returns -1, the list scrolls to the first position.
        lifecycleScope.launchWhenResumed {
            delay(750)
            val nextActivityIndex = viewModel.findNextActivityIndex()
            binding.recyclerView.smoothScrollToPosition(if (nextActivityIndex == -1) 0 else nextActivityIndex)
        }
    }

    fun flyToNextPlanet() {
        lifecycleScope.launchWhenCreated {
            // Scrolls to the item after the rocket's current position. Example: the rocket at 3
            // scrolls to 4.
            binding.recyclerView.smoothScrollToPosition(binding.rocketView.currentAttachedPosition + 1)
            // The 200 ms pause gives the scrolled-to item time to be laid out. If its view holder
            // is still missing or is not a BaseDAViewHolder, the safe calls make the click a
            // no-op.
            delay(200)
            (
                binding.recyclerView
                    .findViewHolderForAdapterPosition(binding.rocketView.currentAttachedPosition + 1) as? BaseDAViewHolder
            )?.itemView?.findViewById<ImageView>(R.id.downloadIcon)?.performClick()
        }
    }

    fun showDownloadAll(daList: List<DABundle>) {
        // The download-all button is shown and wired only for anonymous users. Otherwise its
        // visibility is not changed here.
        if (subscriptionManager.anonymous) {
            binding.compatButton.isVisible = true
            binding.compatButton.setOnClickListener {
                // The alert stays open until one of its two buttons is pressed. Only the confirm
                // button starts downloadAllDAs, with the bundles given to this method.
                Alerter.create(requireActivity())
                    .setTitle(getString(R.string.da_download_all_title))
                    .setText(getString(R.string.da_download_all_message))
                    .setBackgroundColorRes(R.color.da_alert_info)
                    .enableInfiniteDuration(true)
                    .addButton(getString(R.string.da_download_all_cancel)) {
                        Alerter.hide()
                    }.addButton(getString(R.string.da_download_all_confirm)) {
                        Alerter.hide()
                        viewModel.downloadAllDAs(daList)
                    }.show()
            }
        }
    }

    fun requestReview() {
        // Uses the Play In-App Review API. requestReviewFlow returns a task whose ReviewInfo is
        // passed to launchReviewFlow; on failure the exception is only printed.
        with(ReviewManagerFactory.create(requireActivity())) {
            requestReviewFlow().addOnCompleteListener {
                if (it.isSuccessful) {
                    launchReviewFlow(requireActivity(), it.result)
                } else {
                    it.exception?.printStackTrace()
                }
            }
        }
    }

    private fun openQuiz() {
        // The quiz opens only with a connection. Its result comes back through quizLauncher, which
        // checks the connection again.
        if (ConnectivityCheck.isConnected(requireContext())) {
            quizLauncher.launch(
                Intent(requireContext(), QuizActivity::class.java).apply {
                    putExtra("kidId", kidId)
                    putExtra("domainCode", EnumDomain.PORTUGUESE)
                },
            )
        } else {
            Alerter.create(requireActivity()).setTitle(R.string.da_no_connection).setBackgroundColorRes(R.color.alert_warning).setDuration(5000L).enableSwipeToDismiss().show()
        }
    }

    fun openAptitude() {
        // Starts AptitudeActivity with the kid id and the Portuguese domain. The activity's result
        // comes back through aptitudeLauncher.
        if (ConnectivityCheck.isConnected(requireContext())) {
            Intent()
            aptitudeLauncher.launch(
                Intent(requireActivity(), AptitudeActivity::class.java).apply {
                    putExtra("arg_key_kid_id", kidId)
                    putExtra("arg_key_domain", EnumDomain.PORTUGUESE)
                },
            )
        } else {
            Alerter.create(requireActivity()).setTitle(R.string.da_no_connection).setBackgroundColorRes(R.color.alert_warning).setDuration(5000L).enableSwipeToDismiss().show()
        }
    }

    fun openDigitalQuiz(
        daId: String,
        level: Int,
        kidId: String?,
        title: String,
        stars: Int,
    ) {
        // A detached fragment has no context, so nothing is started. The activity is started
        // without a result launcher, so nothing here reacts when it closes.
        if (context != null) {
            startActivity(
                Intent(activity, DigitalQuizActivity::class.java).apply {
                    putExtra("ixbeVikId", daId)
                    putExtra("level", level)
                    putExtra("kidId", kidId)
                },
            )
            // A stars value of -1 skips the analytics event
            if (stars != -1) {
                // The method label includes this fragment's toString.
                logFragmentEventWithBundle(
                    AnalyticsEvent.DIGITAL_ACTIVITY_START,
                    "${this}.manageClickAdapter()",
                    bundleOf(
                        "domain" to domain.code,
                        "planetId" to daId,
                        "title" to title,
                        "stars" to stars,
                    ),
                )
            }
        }
    }

    /**
     * Opens the digital activity unless the daily limit of bundles was reached.
     */
    fun checkDailyLimit(
        daId: String,
        level: Int,
        kidId: String?,
        stars: Int,
        title: String,
    ) {
        // The limit applies only when downloadAllowed is false, the user is not anonymous and
        // bundlesPerDay is not -1; otherwise the activity opens right away. Example with
        // bundlesPerDay 3: a count of 2 opens it, 3 shows DAReachLimitDialog(true) whose callback
        // opens it, and 4 shows DAReachLimitDialog(false) with no callback.
        if (!viewModel.downloadAllowed && !subscriptionManager.anonymous && bundlesPerDay != -1) {
            if (viewModel.newBundlesToday < bundlesPerDay) {
                openDigitalQuiz(daId, level, kidId, title, stars)
            } else if (viewModel.newBundlesToday == bundlesPerDay) {
                val parentFragmentManager = parentFragmentManager
                DAReachLimitDialog(true) {
                    openDigitalQuiz(daId, level, kidId, title, stars)
                }.showDialog(context, parentFragmentManager, "DAReachLimitDialog")
            } else if (viewModel.newBundlesToday > bundlesPerDay) {
                val parentFragmentManager = parentFragmentManager
                DAReachLimitDialog(false).showDialog(context, parentFragmentManager, "DAReachLimitDialog")
            }
        } else {
            openDigitalQuiz(daId, level, kidId, title, stars)
        }
        // currentBundle is cleared on every path, even when a limit dialog is still waiting for
        // the user.
        viewModel.currentBundle = null
    }

    fun setupStoriesButton() {
        binding.secondButton.setOnClickListener {
            logFragmentEventWithBundle(
                AnalyticsEvent.STORIES_VIDEOS_FROM,
                "${this@IxbeVikFragment.javaClass.name}.stories_videos()",
                bundleOf(
                    "screen" to IxbeVikFragment::class.java.name,
                    "user_id" to FirebaseAuth.getInstance().currentUser?.uid,
                ),
            )
            // The navigation runs in the sound's callback, after this click handler has returned.
            // The view check skips it if the fragment's view is gone by then.
            requireContext().playChimeSound {
                if (view == null) return@playChimeSound
                findNavController().navigateIfNotCurrent(R.id.action_global_stories_library)
            }
        }
    }

    fun setupPrintButton() {
        binding.fourthImage.setOnClickListener {
            // A missing kid id makes the button do nothing. The dialog's callback reloads the
            // trail through resetRocket.
            val kidId = kidId ?: return@setOnClickListener
            RequestMaterialDialog.newInstance(kidId) {
                resetRocket()
            }.show(parentFragmentManager, null)
        }
    }

    fun showPendingDialog() {
        // A child with progress is taken to the suggested activity. Only a child with none sees
        // InitExplorationDialog, which is shown in the child fragment manager.
        if (viewModel.hasAnyProgress()) {
            scrollToFirstSuggestedDa()
            return
        }
        InitExplorationDialog().showDialog(childFragmentManager, null)
    }

    private fun checkAgeDialog() {
        // Runs once the view lifecycle is started. The stored flag defaults to true, so the dialog
        // appears unless the flag was saved as false, and a remote config boolean picks which of
        // the two dialogs to show.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            if (PreferenceStore(requireContext()).getBoolean("age_verification", true)) {
                val dialog: DialogFragment =
                    if (FirebaseRemoteConfig.getInstance().getBoolean("age_verification_numbers_probability")) {
                        AgeVerificationDialog()
                    } else {
                        AgeVerificationFragment()
                    }
                // Not cancelable, so back presses and outside taps do not close it.
                dialog.isCancelable = false
                dialog.show(parentFragmentManager, null)
            }
        }
    }

    /**
     * Called with each successful planet list. It rebuilds the adapter, the scroll listener and
     * the pending-dialog logic every time.
     */
    fun showBundles(bundles: List<DisplayableDAItem>) {
        showRocket()
        val context = requireContext()

        motionAdapter =
            IxbeVikAdapter(context, bundles, binding.rocketView) { item, pos ->
                handlePlanetActionSafe(item, pos)
            }
        with(binding.recyclerView) {
            this.adapter = motionAdapter
            setHasFixedSize(false)
            // With a null item animator, progress and star updates redraw items without change
            // animations.
            itemAnimator = null
        }
        setupScrollListener()
        // While the onboarding overlay is visible, the pending dialog waits for the overlay to be
        // dismissed, so the two never show at once.
        if (tutorialOverlay.isVisible) {
            tutorialOverlay.setOnDismissListener {
                showPendingDialog()
            }
        } else {
            showPendingDialog()
        }
        showDownloadAll(bundles.filterIsInstance<DABundle>())
    }

    /**
     * Makes the rocket and images visible again after resetRocket has hidden them.
     */
    fun showRocket() {
        binding.secondImage.isVisible = true
        binding.rocketView.isVisible = true
        binding.thirdImage.isVisible = true
    }

    /**
     * Handles an action sent by the motion adapter: 0 flies the rocket to the planet, 1 flies to the
     * next planet, 2 opens the item, 3 shows the help dialog and 4 opens the help page.
     */
    fun handlePlanetActionSafe(
        response: MotionClickResponse?,
        action: Int,
    ) {
        // Taps are ignored while planetFlow holds a Success whose status is 1 or 2, the same
        // statuses checkBundleEvent treats as a running download.
        if ((viewModel.planetFlow.value as? Result.Success)?.data?.status in listOf(1, 2)) {
            return
        }
        when (action) {
            0 -> {
                if (response != null) {
                    // A motion layout already at progress 1.0 is at its end state, so the tap is
                    // dropped.
                    if (response.currentMotionLayout.progress == 1.0f) {
                        return
                    }
                    // Touch stays off while the rocket moves. The move callback turns it back on,
                    // scrolls to the tapped item and then runs onPlanetTapped.
                    binding.recyclerView.setTouchEnabled(false)
                    binding.rocketView.moveTo(response.clickedView, response.adapterPosition) {
                        binding.recyclerView.setTouchEnabled(true)
                        binding.recyclerView.smoothScrollToPosition(response.adapterPosition)
                        onPlanetTapped(response)
                    }
                }
            }

            1 -> flyToNextPlanet()

            2 -> {
                if (response != null) {
                    // Going offline blocks only signed-in users; anonymous users go on to the
                    // item.
                    if (!ConnectivityCheck.isConnected(appContext) && !subscriptionManager.anonymous) {
                        Alerter.create(requireActivity()).setTitle(R.string.da_no_connection).setBackgroundColorRes(R.color.alert_warning).setDuration(5000L).enableSwipeToDismiss().show()
                    } else {
                        when (val item = response.daBundle) {
                            is DABundle -> viewModel.handleSelectedDa(item)
                            is DAAptitude -> {
                                // An aptitude already done does nothing when tapped.
                                if (!item.hasDoneAptitude) {
                                    openAptitude()
                                }
                            }
                            is DAPortugueseQuiz -> {
                                // A blocked quiz shows the reason from its QuizStatus instead of
                                // opening.
                                if (!item.quizStatus.isQuizBlocked) {
                                    openQuiz()
                                } else {
                                    showQuizBlocked(item.quizStatus)
                                }
                            }
                        }
                    }
                }
            }

            3 -> InfoDialog().show(parentFragmentManager, null)

            4 -> {
                val uri = Uri.parse("eduedu://help/360040844432")
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
        }
    }

    fun onPlanetTapped(response: MotionClickResponse) {
        // The item logic runs inside motionClickController.onClick, which receives the tapped
        // item's motion layout. The controller is reset elsewhere after downloads and failures.
        motionClickController.onClick(response.currentMotionLayout) {
            if (!ConnectivityCheck.isConnected(appContext)) {
                Alerter.create(requireActivity()).setTitle(R.string.da_no_connection).setBackgroundColorRes(R.color.alert_warning).setDuration(5000L).enableSwipeToDismiss().show()
                return@onClick
            }
            // Bundles that need no download, aptitude items and quiz items cause no action here.
            when (val item = response.daBundle) {
                is DABundle -> {
                    if (item.needDownload && !ConnectivityCheck.isConnected(appContext)) {
                        val dialog = ConfirmDialogFragment()
                        dialog.configure(
                            item,
                            PlanetDownloadListener(this, response),
                            PlanetDownloadCancelListener(this),
                        )
                        dialog.show(parentFragmentManager, null)
                    } else if (item.needDownload) {
                        viewModel.handleSelectedDa(item)
                    }
                }

                is DAAptitude -> {}

                is DAPortugueseQuiz -> {}
            }
        }
    }

    fun showEmptyState() {
        // Swaps in a LoadingAdapter while there is no planet list.
        binding.recyclerView.adapter = LoadingAdapter(15)
    }

    fun showQuizStatus(status: QuizStatus) {
        // The print button is shown only when the quiz is done and allIdealAxis is false.
        binding.fourthImage.isVisible = status.hasDoneQuiz && status.allIdealAxis.not()
    }

    fun showQuizBlocked(status: QuizStatus) {
        (activity as? MainActivity)?.cancelPopup()
        val alert = Alerter.create(requireActivity()).setTitle(R.string.da_quiz_blocked_title)
        // A positive day count uses the plural form with the count as both quantity and format
        // argument; for example 3 gives getQuantityString(id, 3, 3). Zero or fewer days uses the
        // plain string.
        val message =
            if (status.daysToUnblockQuiz > 0) {
                resources.getQuantityString(
                    status.messageCauseId,
                    status.daysToUnblockQuiz,
                    status.daysToUnblockQuiz,
                )
            } else {
                getString(status.messageCauseId)
            }
        alert
            .setText(message)
            .setBackgroundColorRes(R.color.alert_warning)
            .setDuration(6000L)
            .addButton(getString(R.string.da_quiz_blocked_more)) {
                val context = context
                // The button may be pressed after the fragment has detached; with no context it
                // does nothing.
                if (context != null) {
                    Alerter.hide()
                    val bundle = Bundle()
                    bundle.putString("article", context.getString(R.string.da_quiz_blocked_article))
                    findNavController().navigateIfNotCurrent(2131361909, bundle)
                }
            }.enableSwipeToDismiss()
            .show()
    }

    fun showDownloadAllResult(count: Int) {
        val alert = Alerter.create(requireActivity()).setBackgroundColorRes(R.color.success).setDuration(5000L)
        val message =
            if (count == 0) {
                getString(R.string.da_download_all_none)
            } else {
                getString(R.string.da_download_all_done, count)
            }
        alert.setText(message).show()
    }

    override fun onFirstDisplay() {
        // Scrolls to the suggested activity the first time the base class reports this screen as
        // displayed.
        scrollToFirstSuggestedDa()
    }

    fun initAudioPlayer() {
        // Each call builds a new player and overwrites the field, so the previous one must already
        // be released by onPause or fadeAudio.
        audioPlayer =
            ExoPlayer.Builder(requireContext()).build()
        val uri = RawResourceDataSource.buildRawResourceUri(R.raw.da_trail_music)
        // The trail music repeats without end at half volume until the player is released.
        audioPlayer.repeatMode = Player.REPEAT_MODE_ALL
        audioPlayer.volume = 0.5F
        audioPlayer.playUri(requireContext(), uri)
    }

    fun bindKid(kid: Kid) {
        val imageRecourse =
            (kid.avatar ?: "ic_avatar9").run {
                resources.getIdentifier(this, "drawable", requireContext().packageName)
            }
        binding.firstImage.loadImage(
            imageRecourse,
            ResourcesCompat.getDrawable(resources, R.drawable.da_avatar_placeholder, null),
        )
        binding.titleText.text = kid.name
        // The button is hidden but still gets a listener that opens the action sheet for this kid.
        binding.thirdButton.isVisible = false
        binding.thirdButton.setOnClickListener {
            findNavController().navigateIfNotCurrent(
                R.id.action_global_main_action_sheet,
                Bundle().apply { putString("kidId", kid.id) },
            )
        }

        binding.firstButton.setOnClickListener {
            refresh()
        }

        // Both buttons are wired only after a kid has loaded, since they depend on the kid's data.
        setupStoriesButton()
        setupPrintButton()
    }

    override fun refresh() {
        // The age dialog is scheduled on the view lifecycle, and then this screen is popped from
        // the back stack.
        checkAgeDialog()
        findNavController().popBackStack()
    }

    fun resetRocket() {
        // Without a kid id nothing is reset.
        val kidId = kidId ?: return
        binding.rocketView.reset()
        binding.thirdImage.isVisible = false
        binding.secondImage.isVisible = false
        // Adds the tracked scroll back to each image's y to undo the scroll listener's offsets.
        // Example: totalScrollY of 200 moves each image down by 200, then the total goes back to
        // 0.
        binding.thirdImage.y = binding.thirdImage.y + totalScrollY
        binding.secondImage.y = binding.secondImage.y + totalScrollY
        totalScrollY = 0f
        // Reloading produces a new list. PlanetsCollector passes it to showBundles, which calls
        // showRocket to make the hidden images visible again.
        viewModel.loadPlanets(kidId, domain)
    }

    /**
     * Every caller passes this fragment as box.
     */
    private suspend fun PlanetsCollector(box: IxbeVikFragment, value: Result<List<DisplayableDAItem>>) {
        if (value is Result.Success) {
            box.showBundles(value.data)
            val quizStatus =
                value.data.firstOrNull { it is DAPortugueseQuiz }
            if (quizStatus is DAPortugueseQuiz) {
                box.showQuizStatus(quizStatus.quizStatus)
            }
            box.binding.group.visibility = View.GONE
        } else if (value is Result.Failure) {
            box.binding.group.visibility = View.VISIBLE
            box.binding.recyclerView.adapter = null
            box.binding.fourthButton.setOnClickListener { box.reloadPlanets(box, it) }
        } else {
            box.showEmptyState()
            box.binding.group.visibility = View.GONE
        }
    }

    private suspend fun KidCollector(box: IxbeVikFragment, value: Result<Kid?>) {
        if (value is Result.Success) {
            // A successful load with no kid is treated as a sync failure. The screen is left and
            // the return keeps null out of bindKid.
            if (value.data == null) {
                Alerter.create(box.requireActivity())
                    .setText(R.string.google_sync_fatal_error)
                    .setBackgroundColorRes(R.color.red)
                    .setDuration(5000)
                    .show()
                box.findNavController().navigateUp()
                return
            }
            box.bindKid(value.data)
        } else if (value is Result.Failure) {
            Toast.makeText(
                box.context ?: getAppContext(), R.string.error_fatal_try_restart, Toast.LENGTH_SHORT,
            ).show()
            box.findNavController().navigateUp()
        }
    }

    private fun motionAdapterOf(box: IxbeVikFragment): IxbeVikAdapter? =
        if (box::motionAdapter.isInitialized) box.motionAdapter else null

    private fun reloadPlanets(box: IxbeVikFragment, it: View) {
        // kidId!! throws if there is no kid id.
        box.viewModel.loadPlanets(box.kidId!!, box.domain)
    }

    private suspend fun BundleCheckCollector(box: IxbeVikFragment, result: Result<Pair<DABundle, Boolean>>) {
        if (result is Result.Success) {
            val (bundle, available) = result.data
            // An available bundle goes back to handleSelectedDa. An unavailable one is opened
            // through checkDailyLimit after a short fade.
            if (available) {
                box.viewModel.handleSelectedDa(bundle)
            } else {
                // Fades the audio out before the activity is started.
                startCountdownTimer(
                    millisInFuture = 500,
                    countDownInterval = 100,
                    onUpdate = { box.audioPlayer.volume -= .15f / 2 },
                    onFinish = { box.checkDailyLimit(bundle.id, bundle.level, box.kidId!!, bundle.stars, bundle.title) }
                )
            }
        } else if (result is Result.Failure) {
            result.throwable.printStackTrace()
        }
    }

    private suspend fun SelectedDaCollector(box: IxbeVikFragment, result: Result<BundleDownloadResult>) {
        // Both outcomes end with clearBundle.
        if (result is Result.Success) {
            box.checkBundleEvent(result.data)
        } else if (result is Result.Failure) {
            // A storage shortage gets its own message; every other error shows the restart
            // message.
            val message = when (result.throwable) {
                is NotEnoughStorageException -> R.string.digital_activity_not_enough_storage_error
                else -> R.string.error_fatal_try_restart
            }
            Alerter.create(box.requireActivity())
                .setText(message)
                .setBackgroundColorRes(R.color.red)
                .setDuration(5000)
                .show()
            // Resets the click controller and the exploring flag so the user can tap a planet
            // again.
            box.motionClickController.reset()
            box.binding.rocketView.isExploringPlanet = false
        }
        box.viewModel.clearBundle()
    }

    private suspend fun DownloadsCollector(box: IxbeVikFragment, result: Result<Int>) {
        if (result is Result.Success) {
            // Success shows how many bundles were downloaded; failure shows the sync error
            // message. Either way the count is cleared afterwards.
            box.showDownloadAllResult(result.data)
        } else if (result is Result.Failure) {
            Alerter.create(box.requireActivity())
                .setText(R.string.google_sync_fatal_error)
                .setBackgroundColorRes(R.color.red)
                .setDuration(5000)
                .show()
        }
        box.viewModel.clearCount()
    }

    private suspend fun ProcessResultCollector(box: IxbeVikFragment, result: Result<DABundle>) {
        if (result is Result.Success) {
            val dabBundle = result.data
            // Logs the finished activity, with stars sent as a string.
            box.logFragmentEventWithBundle(
                event = AnalyticsEvent.DIGITAL_ACTIVITY_FINISH,
                method = "$box.processDAResults()",
                bundleOf(
                    "planetId" to dabBundle.id,
                    "title" to dabBundle.title,
                    "stars" to dabBundle.stars.toString(),
                    "duration" to dabBundle.duration,
                ),
            )
            val fragmentManager = box.parentFragmentManager
            // The three actions keep their own reference to dabBundle, so they still work after
            // clearBundle and resetVM below run, which happens right after show and before the
            // user picks an action.
            val feedbackDialog =
                FeedbackDialog(
                    stars = dabBundle.stars,
                    planetName = dabBundle.title,
                    tryAgainAction = {
                        box.checkDailyLimit(dabBundle.id, dabBundle.level, box.kidId!!, dabBundle.stars, dabBundle.title)
                    },
                    nextAction = {
                        val adapterCount = motionAdapterOf(box)?.itemCount != 0
                        if (motionAdapterOf(box) == null || !adapterCount) {
                            box.resetRocket()
                        } else {
                            // Otherwise the next planet is requested, the finished bundle's stars
                            // are updated in the list, and the rocket flies to the next item and
                            // clicks its download icon.
                            box.viewModel.getNextPlanet(dabBundle)
                            motionAdapterOf(box)!!.updateBundleStars(dabBundle)
                            box.flyToNextPlanet()
                        }
                    },
                    exitAction = { box.findNavController().navigateUp() }
                )
            feedbackDialog.show(fragmentManager, "DAFeedback")
        } else if (result is Result.Failure) {
            result.throwable.printStackTrace()
        }
        // Runs after any result, including a failure.
        box.viewModel.clearBundle()
        box.viewModel.resetVM()
    }
}
