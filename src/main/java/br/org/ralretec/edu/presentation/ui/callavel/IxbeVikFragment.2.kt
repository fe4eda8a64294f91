package br.org.ralretec.edu.presentation.ui.callavel

import Ga.j_2
import ageverification.AgeVerificationDialog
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
import app.analytics.AnalyticsEvent
import app.analytics.appContext
import app.analytics.cancelPopup
import app.analytics.isCurrentUserAnonymous
import app.analytics.launchWithLifecycle
import app.analytics.loadImage
import app.analytics.logFragmentEventWithOptions
import app.analytics.playChimeSound
import app.analytics.playUri
import app.analytics.safeNavigate
import app.analytics.setInteractionEnabled
import app.analytics.visible
import app.ixbevik.IxbeVikFragmentArgs
import app.ixbevik.IxbeVikViewModel
import app.ixbevik.DownloadConfirmDialog
import app.ixbevik.InfoDialog
import app.ixbevik.limit.DAReachLimitDialog
import app.ixbevik.ui.BaseDAViewHolder
import app.ixbevik.ui.IxbeVikAdapter
import app.ixbevik.ui.PlaceholderAdapter
import app.download.BundleDownloadResult
import app.download.ConnectionChecker
import app.support.AnalyticsFragment
import app.motion.MotionClickController
import app.support.MotionClickResponse
import app.support.Refreshable
import app.preferences.AppPreferences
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
import dialogs.FeedbackUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import m7.T_2
import org.koin.androidx.viewmodel.ext.android.viewModel
import settings.SettingViewModel
import tb.f_2
import ui.kids.requestmaterial.RequestMaterialDialog

class IxbeVikFragment :
    AnalyticsFragment(),
    Refreshable,
    ActivitiesOnboardingDialog.OnInitExploration {
    override val screenName = "digital_activity_list"
    lateinit var audioPlayer: ExoPlayer
    private lateinit var motionAdapter: IxbeVikAdapter
    private var totalScrollY = 0f
    private val localeHelper = StrokeManager()
    val viewModel: IxbeVikViewModel by viewModel()
    private val subscriptionManager: SettingViewModel by viewModel()
    private val kidId: String? by lazy { fragmentViewModel.kidId }
    private val domain: EnumDomain by lazy { fragmentViewModel.domain }
    val fragmentViewModel: IxbeVikFragmentArgs by navArgs()
    private val tutorialOverlay = FeedbackUtils()
    /**
     * A value of -1 turns the daily limit off in checkDailyLimit.
     */
    private var bundlesPerDay = j_2.n().p("da_bundles_per_day").toInt()
    private val motionClickController = MotionClickController()

    /**
     * Inflated once per fragment instance and returned by every onCreateView.
     */
    val binding: MotionRocketScreenBinding by lazy {
        MotionRocketScreenBinding.inflate(layoutInflater)
    }

    /**
     * Only RESULT_OK is handled. A true "res_aptitude_result" resets the rocket and reloads bundle
     * state, and anything else shows an 8-second message.
     */
    private val aptitudeLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val hasResult =
                    result.data?.getBooleanExtra("res_aptitude_result", false) == true
                if (hasResult) {
                    resetRocket()
                } else {
                    f_2.g(requireActivity()).r(2131951708).j(2131099904).l(8000L).i().t()
                }
            }
        }

    /**
     * A review request and rocket reset happen only when isCurrentUserAnonymous is true and kidId
     * is present. Otherwise the screen navigates up.
     */
    private val quizLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                if (isCurrentUserAnonymous.not()) {
                    f_2.g(requireActivity()).r(2131952352).j(2131099904).l(5000L).i().t()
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
        // Runs before any view exists. Without a kidId the back stack is popped, including the
        // destination passed.
        loadKid()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = binding.root

    override fun onPause() {
        super.onPause()
        viewModel.clearCount()
        // The player's lifetime depends on T_2.a. At 23 or below it is built in onResume and
        // released here. Above 23 it is built in onStart and faded out in onStop.
        if (T_2.a <= 23) {
            audioPlayer.release()
        }
    }

    override fun onResume() {
        super.onResume()
        if (T_2.a <= 23) {
            initAudioPlayer()
        }
        // Results stored under the kid id are processed on every resume.
        viewModel.sharedPreference.getString(kidId!!)?.let {
            viewModel.processResults(kidId!!, it)
        }
        localeHelper.setLanguage("en")
        localeHelper.downloadModel()
        // The player must already exist at this point, because it was built either just above or
        // earlier in onStart.
        audioPlayer.volume = 0.5f
    }

    override fun onStart() {
        super.onStart()
        if (T_2.a > 23) {
            initAudioPlayer()
        }
    }

    override fun onStop() {
        if (T_2.a > 23) {
            fadeAudio()
        }
        super.onStop()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The tutorial shows whenever this preference is false or absent.
        if (AppPreferences(requireContext()).getBoolean("onboarding_digital_activities", false).not()) {
            tutorialOverlay.showSafely(parentFragmentManager, "digital")
        }
        collectFlows()
    }

    fun loadKid() {
        if (kidId == null) {
            findNavController().popBackStack(2131363213, true)
        } else {
            viewModel.getKid(kidId!!)
            viewModel.getNewBundleState(kidId!!, domain)
        }
    }

    fun collectFlows() {
        collectKid()
        collectPlanets()
        collectProcessResult()
        collectBundleCheck()
        collectSelectedDaHandler()
        collectDownloadsAllDAs()
    }

    fun collectDownloadsAllDAs() {
        launchWithLifecycle {
            // collectLatest cancels handling of an older value when a newer one arrives. The same
            // applies to the collectors below.
            viewModel.daListFlow.collectLatest { count ->
                showDownloadAllResult(count)
            }
        }
    }

    fun collectBundleCheck() {
        launchWithLifecycle {
            viewModel.bundleState.collectLatest { result ->
                checkBundleEvent(result)
            }
        }
    }

    fun collectSelectedDaHandler() {
        launchWithLifecycle {
            viewModel.selected.collectLatest { bundle ->
                if (bundle != null) {
                    checkDailyLimit(bundle.id, bundle.level, kidId, bundle.stars, bundle.title)
                }
            }
        }
    }

    fun collectProcessResult() {
        launchWithLifecycle {
            viewModel.countState.collectLatest { status ->
                showQuizStatus(status)
            }
        }
    }

    private fun collectKid() {
        launchWithLifecycle {
            viewModel.kid.collectLatest { kid ->
                bindKid(kid)
            }
        }
    }

    fun collectPlanets() {
        // Planets are collected from the created state on. A null list shows placeholders instead
        // of bundles.
        lifecycleScope.launchWhenCreated {
            viewModel.planet.collectLatest { planets ->
                if (planets == null) {
                    showEmptyState()
                } else {
                    showBundles(planets)
                }
            }
        }
    }

    /**
     * Status 0 drops the selection and the rocket's exploring flag. 1 and 2 report progress and
     * lock the list. 4 and 5 unlock it, store the bundle and select it. 6 only unlocks and
     * refreshes. Any other status is ignored.
     */
    fun checkBundleEvent(result: BundleDownloadResult) {
        when (result.status) {
            0 -> {
                f_2.g(requireActivity()).r(2131952149).j(2131099783).l(5000L).i().t()
                viewModel.clearCount()
                motionClickController.reset()
                binding.rocketView.isExploringPlanet = false
            }

            1, 2 -> {
                result.bundle?.let { bundle ->
                    motionAdapter.setDownloading(bundle.id, true)
                    // A missing progress value is shown as 0.
                    motionAdapter.updateProgress(bundle.id, result.progress ?: 0)
                    binding.recyclerView.setInteractionEnabled(false)
                }
            }

            4, 5 -> {
                result.bundle?.let { bundle ->
                    binding.recyclerView.setInteractionEnabled(true)
                    motionAdapter.refreshBundle(bundle.id)
                    motionAdapter.setDownloading(bundle.id, false)
                    viewModel.setSelectedBundleId(bundle.id)
                    viewModel.saveDownloadedBundle(kidId!!, bundle.id)
                    viewModel.onBundleDownloaded(bundle)
                }
            }

            6 -> {
                result.bundle?.let { bundle ->
                    binding.recyclerView.setInteractionEnabled(true)
                    motionAdapter.refreshBundle(bundle.id)
                }
            }
        }
    }

    fun fadeAudio() {
        // Lowers the volume in 0.02 steps until it is 0.05 or less. From 0.5 that takes 23 steps
        // and ends near 0.04, and only then is the player released.
        CoroutineScope(Dispatchers.Main).launch {
            while (audioPlayer.volume > 0.05) {
                audioPlayer.volume -= 0.02f
            }
            audioPlayer.release()
        }
    }

    fun setupScrollListener() {
        // showBundles runs on every planet emission, so old listeners are removed first to keep dy
        // from being applied twice.
        binding.recyclerView.clearOnScrollListeners()
        binding.recyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int,
                ) {
                    super.onScrolled(recyclerView, dx, dy)
                    // The rocket, its base and the land move against each scroll step so they stay
                    // pinned to the list content. The running sum lets resetRocket undo the shift.
                    binding.rocketView.y -= dy
                    binding.rocketBase.y -= dy
                    binding.land.y -= dy
                    totalScrollY += dy
                }
            },
        )
    }

    fun scrollToFirstSuggestedDa() {
        lifecycleScope.launchWhenResumed {
            // Waits before scrolling. An index of -1 falls back to the first item.
            delay(750)
            val nextActivityIndex = viewModel.findNextActivityIndex()
            binding.recyclerView.smoothScrollToPosition(if (nextActivityIndex == -1) 0 else nextActivityIndex)
        }
    }

    fun flyToNextPlanet() {
        lifecycleScope.launchWhenCreated {
            // Scrolls to the next position, then waits 200 ms for its view holder to bind. If it
            // is still unbound, the safe cast gives null and no click happens.
            binding.recyclerView.smoothScrollToPosition(binding.rocketView.currentAttachedPosition + 1)
            delay(200)
            (
                binding.recyclerView
                    .findViewHolderForAdapterPosition(binding.rocketView.currentAttachedPosition + 1) as? BaseDAViewHolder
            )?.itemView?.findViewById<ImageView>(R.id.downloadIcon)?.performClick()
        }
    }

    fun showDownloadAll(daList: List<DABundle>) {
        // The download-all button appears only when isAnonymous() is true.
        if (subscriptionManager.isAnonymous()) {
            binding.imageDownloadAll.isVisible = true
            binding.imageDownloadAll.setOnClickListener {
                f_2.g(requireActivity())
                    .s(getString(2131952154))
                    .q(getString(2131951678))
                    .j(2131099783)
                    .g(true)
                    .f(getString(2131951776)) {
                        f_2.j()
                    }.f(getString(2131951911)) {
                        // Both buttons dismiss the alert, and only this one starts the download.
                        f_2.j()
                        viewModel.downloadAllDAs(daList)
                    }.t()
            }
        }
    }

    fun requestReview() {
        with(ReviewManagerFactory.create(requireActivity())) {
            requestReviewFlow().addOnCompleteListener {
                // A failed review request is only printed and never shown to the user.
                if (it.isSuccessful) {
                    launchReviewFlow(requireActivity(), it.result)
                } else {
                    it.exception?.printStackTrace()
                }
            }
        }
    }

    private fun openQuiz() {
        if (isCurrentUserAnonymous) {
            quizLauncher.launch(
                Intent(requireContext(), QuizActivity::class.java).apply {
                    putExtra("kidId", kidId)
                    putExtra("domainCode", EnumDomain.PORTUGUESE)
                },
            )
        } else {
            f_2.g(requireActivity()).r(2131952352).j(2131099904).l(5000L).i().t()
        }
    }

    fun openAptitude() {
        if (isCurrentUserAnonymous) {
            Intent()
            aptitudeLauncher.launch(
                Intent(requireActivity(), AptitudeActivity::class.java).apply {
                    putExtra("arg_key_kid_id", kidId)
                    putExtra("arg_key_domain", EnumDomain.PORTUGUESE)
                },
            )
        } else {
            f_2.g(requireActivity()).r(2131952352).j(2131099904).l(5000L).i().t()
        }
    }

    fun openDigitalQuiz(
        daId: String,
        level: Int,
        kidId: String?,
        title: String,
        stars: Int,
    ) {
        // With no context attached, nothing is started or logged.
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
                logFragmentEventWithOptions(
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
        // The limit applies only when it is not disabled, isAnonymous() is false and bundlesPerDay
        // is not -1. With bundlesPerDay = 3: a count of 2 opens directly, 3 shows the limit dialog
        // with a callback that still opens, and 4 or more shows the dialog without one.
        if (!viewModel.isDailyLimitDisabled() && !subscriptionManager.isAnonymous() && bundlesPerDay != -1) {
            if (viewModel.dailyCount() < bundlesPerDay) {
                openDigitalQuiz(daId, level, kidId, title, stars)
            } else if (viewModel.dailyCount() == bundlesPerDay) {
                val parentFragmentManager = parentFragmentManager
                DAReachLimitDialog(true) {
                    openDigitalQuiz(daId, level, kidId, title, stars)
                }.showDialog(context, parentFragmentManager, "DAReachLimitDialog")
            } else if (viewModel.dailyCount() > bundlesPerDay) {
                val parentFragmentManager = parentFragmentManager
                DAReachLimitDialog(false).showDialog(context, parentFragmentManager, "DAReachLimitDialog")
            }
        } else {
            openDigitalQuiz(daId, level, kidId, title, stars)
        }
        // The selection is cleared after every attempt, whatever the outcome.
        viewModel.setSelectedBundleId(null)
    }

    fun setupStoriesButton() {
        binding.storiesButton.setOnClickListener {
            logFragmentEventWithOptions(
                AnalyticsEvent.STORIES_VIDEOS_FROM,
                "${this@IxbeVikFragment.javaClass.name}.stories_videos()",
                bundleOf(
                    "screen" to IxbeVikFragment::class.java.name,
                    "user_id" to FirebaseAuth.getInstance().currentUser?.uid,
                ),
            )
            requireContext().playChimeSound {
                findNavController().safeNavigate(R.id.action_global_stories_library)
            }
        }
    }

    fun setupPrintButton() {
        binding.imagePrint.setOnClickListener {
            // The local copy shadows the property, and a click without a kid is ignored.
            val kidId = kidId ?: return@setOnClickListener
            RequestMaterialDialog.newInstance(kidId) {
                resetRocket()
            }.show(parentFragmentManager, null)
        }
    }

    fun showPendingDialog() {
        // If onboarding is done, the list scrolls right away. Otherwise the dialog is shown and,
        // through onInitQuery, triggers the same scroll.
        if (viewModel.isOnboardingDone()) {
            scrollToFirstSuggestedDa()
            return
        }
        ActivitiesOnboardingDialog().showSafely(childFragmentManager, null)
    }

    private fun checkAgeDialog() {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // The check is on by default when the preference is absent. The flag picks the dialog
            // type, and neither can be cancelled.
            if (AppPreferences(requireContext()).getBoolean("age_verification", true)) {
                val dialog: DialogFragment =
                    if (j_2.n().k("age_verification_numbers_probability")) {
                        AgeVerificationDialog()
                    } else {
                        AgeVerificationFragment()
                    }
                dialog.isCancelable = false
                dialog.show(parentFragmentManager, null)
            }
        }
    }

    fun showBundles(bundles: List<DisplayableDAItem>) {
        showRocket()
        val context = requireContext()

        // A new adapter is built on each emission. motionAdapter is lateinit, so a bundle event
        // arriving before the first showBundles would throw.
        motionAdapter =
            IxbeVikAdapter(context, bundles, binding.rocketView) { item, pos ->
                handlePlanetActionSafe(item, pos)
            }
        with(binding.recyclerView) {
            this.adapter = motionAdapter
            setHasFixedSize(false)
            itemAnimator = null
        }
        setupScrollListener()
        // While the tutorial overlay is showing, onboarding waits until it is dismissed.
        if (tutorialOverlay.isVisible) {
            tutorialOverlay.setOnDismissAction {
                showPendingDialog()
            }
        } else {
            showPendingDialog()
        }
        showDownloadAll(bundles.filterIsInstance<DABundle>())
    }

    fun showRocket() {
        binding.rocketBase.isVisible = true
        binding.rocketView.isVisible = true
        binding.land.isVisible = true
    }

    /**
     * Handles an action sent by the motion adapter: 0 flies the rocket to the planet, 1 flies to the
     * next planet, 2 opens the item, 3 shows the help dialog and 4 opens the help page.
     */
    fun handlePlanetActionSafe(
        response: MotionClickResponse?,
        action: Int,
    ) {
        // Every adapter action is ignored while a bundle is downloading.
        if (viewModel.downloadingBundle != null) {
            return
        }
        when (action) {
            0 -> {
                if (response != null) {
                    // A planet whose progress is exactly 1.0 cannot be flown to again.
                    if (response.planet.progress == 1.0f) {
                        return
                    }
                    // The list stays locked while the rocket moves and is unlocked only in the
                    // completion callback, before scrolling and handling the tap.
                    binding.recyclerView.setInteractionEnabled(false)
                    binding.rocketView.moveTo(response.anchorView, response.adapterPosition) {
                        binding.recyclerView.setInteractionEnabled(true)
                        binding.recyclerView.smoothScrollToPosition(response.adapterPosition)
                        onPlanetTapped(response)
                    }
                }
            }

            1 -> flyToNextPlanet()

            2 -> {
                if (response != null) {
                    // Opening an item offline is blocked only when isAnonymous() is false.
                    if (!ConnectionChecker.isNetworkAvailable(appContext()) && !subscriptionManager.isAnonymous()) {
                        f_2.g(requireActivity()).r(2131952352).j(2131099904).l(5000L).i().t()
                    } else {
                        when (val item = response.daItem) {
                            is DABundle -> viewModel.handleSelectedDa(item)
                            is DAAptitude -> {
                                if (!item.hasDoneAptitude) {
                                    openAptitude()
                                }
                            }
                            is DAPortugueseQuiz -> {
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
        motionClickController.onClick(response.planet) {
            // Planet taps go through motionClickController and always need a network connection.
            if (!ConnectionChecker.isNetworkAvailable(appContext())) {
                f_2.g(requireActivity()).r(2131952352).j(2131099904).l(5000L).i().t()
                return@onClick
            }
            when (val item = response.daItem) {
                is DABundle -> {
                    // A bundle that needs a download asks for confirmation when offline mode is
                    // not enabled, and cancelling resets the click controller. A bundle that needs
                    // no download does nothing here.
                    if (item.needDownload && !ConnectionChecker.isOfflineEnabled(appContext())) {
                        val dialog = DownloadConfirmDialog()
                        dialog.setData(
                            item,
                            { viewModel.handleSelectedDa(response.daItem as DABundle) },
                            { motionClickController.reset() },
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
        // Fifteen placeholder items stand in for the empty list.
        binding.recyclerView.adapter = PlaceholderAdapter(15)
    }

    fun showQuizStatus(status: QuizStatus) {
        binding.imagePrint.isVisible = status.hasDoneQuiz && status.allIdealAxis.not()
    }

    fun showQuizBlocked(status: QuizStatus) {
        (activity as? MainActivity)?.cancelPopup()
        val alert = f_2.g(requireActivity()).r(2131952454)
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
            .q(message)
            .j(2131099904)
            .l(6000L)
            .f(getString(2131952687)) {
                val context = context
                if (context != null) {
                    f_2.j()
                    val bundle = Bundle()
                    bundle.putString("article", context.getString(2131951710))
                    findNavController().safeNavigate(2131361909, bundle)
                }
            }.i()
            .t()
    }

    fun showDownloadAllResult(count: Int) {
        val alert = f_2.g(requireActivity()).j(2131100634).l(5000L)
        val message =
            if (count == 0) {
                getString(2131951679)
            } else {
                getString(2131951680, count)
            }
        alert.q(message).t()
    }

    override fun onInitQuery() {
        scrollToFirstSuggestedDa()
    }

    fun initAudioPlayer() {
        audioPlayer =
            ExoPlayer.Builder(requireContext()).build()
        val uri = RawResourceDataSource.buildRawResourceUri(2131886095)
        // Loops the raw resource forever at half volume.
        audioPlayer.repeatMode = Player.REPEAT_MODE_ALL
        audioPlayer.volume = 0.5F
        audioPlayer.playUri(requireContext(), uri)
    }

    fun bindKid(kid: Kid) {
        val imageRecourse =
            (kid.avatar ?: "ic_avatar9").run {
                resources.getIdentifier(this, "drawable", requireContext().packageName)
            }
        binding.imageKid.loadImage(
            imageRecourse,
            ResourcesCompat.getDrawable(resources, 2131231871, null),
            circle = true,
        )
        binding.kidName.text = kid.name
        binding.debugMode.visible = false
        binding.debugMode.setOnClickListener {
            findNavController().safeNavigate(
                R.id.action_global_main_action_sheet,
                Bundle().apply { putString("kidId", kid.id) },
            )
        }

        binding.helpButton.setOnClickListener {
            // The help button runs refresh, which schedules the age check and then pops this
            // screen.
            refresh()
        }

        setupStoriesButton()
        setupPrintButton()
    }

    override fun refresh() {
        checkAgeDialog()
        findNavController().popBackStack()
    }

    fun resetRocket() {
        // Without a kid nothing is reset, and the scroll offset stays in place.
        val kidId = kidId ?: return
        binding.rocketView.reset()
        binding.land.isVisible = false
        binding.rocketBase.isVisible = false
        // Adds back the offset that the scroll listener subtracted, then zeroes it. After
        // scrolling 300 px down, land.y is 300 lower than at rest, and adding 300 restores it. The
        // rocket itself is restored by reset() instead.
        binding.land.y = binding.land.y + totalScrollY
        binding.rocketBase.y = binding.rocketBase.y + totalScrollY
        totalScrollY = 0f
        viewModel.getNewBundleState(kidId, domain)
    }
}
