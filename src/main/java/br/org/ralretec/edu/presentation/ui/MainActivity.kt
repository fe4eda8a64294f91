/*
 * Hosts the app's navigation graph: it ties a bubble bottom bar to four tab destinations and
 * routes deep links and notification extras to screens. onCreate builds the network monitor, the
 * navigation listener and the rating prompt, then launches coroutines that collect user, privacy,
 * terms and quiz-sync state from the Koin view models. A successful user result sets up messaging,
 * crash reporting and analytics, and starts the privacy and terms checks against dates read from
 * Remote Config. In-app updates go through Play's AppUpdateManager with request code 100, whose
 * result comes back in onActivityResult, and a DataStore timestamp limits how often flexible
 * prompts appear.
 */
package br.org.ralretec.edu.presentation.ui

import android.Manifest
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import app.update.AppUpdatesViewModel
import br.org.ralretec.edu.App
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.User
import br.org.ralretec.edu.data.model.UserScore
import br.org.ralretec.edu.domain.enums.EnumDomain
import br.org.ralretec.edu.domain.notifications.MissingDAsAlarmUtils
import br.org.ralretec.edu.presentation.ui.splashscreen.SplashScreenActivity
import br.org.ralretec.edu.presentation.ui.unavailable.UnavailableActivity
import br.org.ralretec.edu.presentation.util.Logger
import app.support.NetworkMonitor
import br.org.ralretec.edu.presentation.util.NotificationService
import br.org.ralretec.edu.presentation.util.OnBackPressed
import app.support.SupportManager
import com.gauravk.bubblenavigation.BubbleToggleView
import com.gauravk.bubblenavigation.listener.BubbleNavigationChangeListener
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.ui.binding.ActivityMainBinding
import app.util.AnalyticsEvent
import app.util.handleDeepLink
import app.analytics.runSilently
import app.analytics.hasKey
import app.util.logActivityEvent
import app.util.logActivityEventWithOptions
import app.util.navigateIfNotCurrent
import app.util.playTabSound
import app.analytics.setAnalyticsEnabled
import app.analytics.setCrashReportingEnabled
import app.util.setVisible
import kids.KidsViewModel
import androidx.lifecycle.asFlow
import com.codemybrainsout.ratingdialog.RatingDialog
import com.tapadoo.alerter.Alerter
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import permissions.askPermission
import app.prefs.PreferenceStore
import app.privacy.PrivacyPolicyDialog
import app.presentation.viewmodel.Result
import resource.Resource
import app.remote.FirebaseFunctions.Companion.logScore
import app.remote.FirebaseFunctions.Companion.logScores
import settings.SettingViewModel
import app.resid.dataStore
import app.dialog.TermsDialogFragment
import br.org.ralretec.edu.presentation.ui.unavailable.AvailabilityStatus
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

class MainActivity : AppCompatActivity() {

    /**
     * Handles the result of the Play update flows that initInAppUpdates starts with request code
     * 100, for both immediate and flexible updates. Accepting is only logged. Cancelling while
     * updateViewModel.updateStarted is true sends the user to UnavailableActivity with
     * UPDATE_REQUIRED. Cancelling otherwise records the time, so the flexible prompt is held back
     * for ten days.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

         if (requestCode == 100) {
            when (resultCode) {
                RESULT_OK -> {
                    logActivityEvent(
                        AnalyticsEvent.IN_APP_UPDATE_ACCEPTED,
                        "${MainActivity::class.java.name}.onActivityResult()"
                    )
                }
                RESULT_CANCELED -> {
                    logActivityEvent(
                        AnalyticsEvent.IN_APP_UPDATE_REJECTED,
                        "${MainActivity::class.java.name}.onActivityResult()"
                    )
                    if (updateViewModel.updateStarted) {
                        startActivity(
                            Intent(this, UnavailableActivity::class.java).apply {
                                putExtra(
                                    "status",
                                    AvailabilityStatus.UPDATE_REQUIRED
                                )
                            }
                        )
                        // finishAffinity closes this activity and the ones below it in the task,
                        // so back cannot return to the app from the unavailable screen.
                        finishAffinity()
                    } else {
                        // DataStore writes suspend, so the timestamp is saved from the lifecycle
                        // scope, and the write is cancelled if the activity is destroyed first.
                        lifecycleScope.launch { saveFlexibleUpdateTimestamp() }
                    }
                }
                else -> Unit
            }
        }
    }

    companion object {}

    /**
     * Inflated lazily because layoutInflater is only usable once the activity is attached;
     * setContentView in onCreate is its first access.
     */
    private val binding by lazy {
        ActivityMainBinding.inflate(layoutInflater)
    }
    private val quizViewModel: KidsViewModel by viewModel()
    private val userViewModel: SettingViewModel by viewModel()
    /**
     * Shared by tab switches and navigateToDestination, so those navigations use the same enter
     * animation.
     */
    private val navOptions = NavOptions.Builder()
        .setEnterAnim(R.anim.nav_default_enter_anim)
        .build()
    private val remoteConfig = FirebaseRemoteConfig.getInstance()
    /**
     * Read when the activity is constructed, so it takes whatever value Remote Config has active
     * at that moment.
     */
    private val minVersion = remoteConfig.getLong("min_version")
    /**
     * True when the remote min_version is 129 or more: 130 gives true and 128 gives false. It is
     * passed to updateViewModel.init as the force flag.
     */
    private var forceUpdate = 129L <= minVersion
    private val updateViewModel: AppUpdatesViewModel by viewModel()
    /**
     * Assigned in initInAppUpdates during onCreate; the restart button in collectInAppUpdates
     * reads it, so that collector relies on onCreate having run first.
     */
    private lateinit var appUpdateManager: AppUpdateManager
    private val supportManager by lazy { SupportManager.getInstance(this) }
    /**
     * Stays null until initNetworkMonitor runs, and collectNetworkState does nothing if it is
     * called earlier, which is why onCreate builds the monitor first.
     */
    private var networkCallback: NetworkMonitor? = null
    /**
     * Holds the update-state collector so that each resume can cancel the previous one before
     * starting another, keeping at most one alive.
     */
    private var inAppUpdatesJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initNetworkMonitor()
        collectNetworkState()
        setupNavigationAndRating()
        setupFlows()
        registerBackPressedCallback()
        FirebaseMessaging.getInstance().token.addOnSuccessListener {
            NotificationService.saveToken(it, this)
        }
        // A 'uri' string extra is tried first. When there are no extras or they hold no such
        // string, the inner let yields null and the Elvis branch falls back to the intent's data
        // URI.
        this.intent.extras?.let { _ ->
            (intent.extras?.get("uri") as? String)?.let { deepLink ->
                handleDeepLink(Uri.parse(deepLink))
            }
        } ?: this.intent.data?.let { handleDeepLink(it) }

        // Notification extras are routed after any deep link has been handled.
        handleNotificationIntent()
        initInAppUpdates()
        MissingDAsAlarmUtils(this).init()
        FirebaseAnalytics.getInstance(this)
            .logEvent(FirebaseAnalytics.Event.LOGIN, bundleOf(FirebaseAnalytics.Param.METHOD to "${localClassName}.onCreate()"))
        requestNotificationPermission()
        userViewModel.getCurrentUser(true)
    }

    override fun onPause() {
        super.onPause()
        // Paired with startMonitoring in onResume, so the monitor runs only between resume and
        // pause.
        networkCallback?.stopMonitoring()
    }

    override fun onResume() {
        super.onResume()
        userViewModel.getCurrentUser(false)
        (application as App).apply {
            // The inactivity timer starts only when App reports no active session, and its
            // callback logs the USED_20MIN score.
            if (!App.sessionActive) {
                startInactivityTimer { logScore(UserScore.USED_20MIN) }
            }
            (PreferenceStore(this)
                .getObject("pendingScore", List::class.java) as? List<String>)
                ?.let { logScores(it) }
        }
        // Restarted on each resume; collectInAppUpdates cancels the previous job first.
        collectInAppUpdates()
        networkCallback!!.startMonitoring()
    }

    private fun setupNavigationAndRating() {
        // The bubble bar's item index maps into this array: index 0 is quizFragment and index 3 is
        // settingFragment.
        val bottomFragments = arrayOf(R.id.quizFragment, R.id.basicKidsFragment, R.id.helpFragment, R.id.settingFragment)
        // Plays the tab sound only when view.id is one of these destination ids, then navigates by
        // position; tapping position 2, for example, opens helpFragment.
        val itemListener = BubbleNavigationChangeListener { view, num ->
            if (bottomFragments.contains(view.id)) playTabSound()
            Navigation.findNavController(this, R.id.navHostFragmentContainerView)
                .navigate(bottomFragments[num], null, navOptions)
        }

        // Keeps the bar in step with navigation from any source. The bar is hidden on non-tab
        // screens, and the change listener is detached while the active item is set, so the
        // programmatic selection does not fire another navigate.
        Navigation.findNavController(this, R.id.navHostFragmentContainerView)
            .addOnDestinationChangedListener { _, destination, _ ->
                // A tab that is a nested graph (the kids tab, basicKidsFragment) is shown by its start destination.
                val tabId = destination.parent?.takeIf { it.startDestination == destination.id && it.id in bottomFragments }?.id ?: destination.id
                binding.navigationView.setVisible(bottomFragments.contains(tabId))
                binding.navigationView.setNavigationChangeListener(null)
                // indexOf returns -1 for a non-tab destination, which is the case where the bar
                // was just hidden.
                binding.navigationView.setCurrentActiveItem(bottomFragments.indexOf(tabId))
                binding.navigationView.setNavigationChangeListener(itemListener)
            }

        // Shared by the dialog callbacks. It holds the last chosen star value, which is sent with
        // a suggestion, and a value still 0 when the dialog is dismissed is logged as 'NaN'.
        var rating = 0
        // With a threshold of 4.5, a rating of 5 clears it and closes the dialog. A rating of 4 or
        // less opens the feedback form, whose text goes to sendSuggestion. The session value 15 is
        // handed to the library's own counter.
        RatingDialog.Builder(this)
            .threshold(4.5f)
            .session(15)
            .title(getString(R.string.rate_title))
            .positiveButtonText(getString(R.string.rate_message))
            .negativeButtonText(getString(R.string.rate_dismiss))
            .formTitle(getString(R.string.rate_title_submit))
            .formHint(getString(R.string.rate_content))
            .formCancelText(getString(R.string.rate_button_action))
            .formSubmitText(getString(R.string.rate_submit_message))
            .ratingBarColor(R.color.rating_color)
            .onRatingBarFormSumbit {
                sendSuggestion(it, rating)
            }
            .onThresholdCleared { dialog, value, _ ->
                    logActivityEventWithOptions(
                        AnalyticsEvent.RATING,
                        "RatingDialog",
                        mapOf("rating" to value)
                    )
                rating = value.toInt()
                dialog.dismiss()
            }
            .onRatingChanged { value, _ ->
                    logActivityEventWithOptions(
                        AnalyticsEvent.RATING,
                        "RatingDialog",
                        mapOf("rating" to value)
                    )
                // toInt drops the fraction, so 3.5 stars is stored as 3 and becomes the rating tag
                // in sendSuggestion.
                rating = value.toInt()
            }.build().apply {
            setOnDismissListener {
                if (rating == 0) {
                    logActivityEventWithOptions(
                        AnalyticsEvent.RATING,
                        "RatingDialog",
                        mapOf("rating" to "NaN")
                    )
                }
            }
        }.show()
    }

    /**
     * Each collector is launched in lifecycleScope, so it lives until the activity is destroyed;
     * the last call also starts the quiz sync.
     */
    private fun setupFlows() {
        collectUserResult()
        collectPrivacyPolicyFlow()
        collectTermsOfUseFlow()
        syncAndCollectQuizzes()
    }

    private fun collectPrivacyPolicyFlow() {
        lifecycleScope.launch {
            userViewModel.privacyPolicyState.collectLatest {
                // Success clears the state in the view model. Failure shows a 15-second
                // swipe-dismissable error banner and sets updateError on the view model.
                when (it) {
                    is Result.Success -> userViewModel.clearPrivacyPolicyState()
                    is Result.Failure -> {
                        Alerter.create(this@MainActivity)
                            .setTitle(R.string.privacy_policy_error_title)
                            .setText(R.string.privacy_policy_error_message)
                            .setBackgroundColorRes(R.color.error_color)
                            .setDuration(15000L)
                            .enableSwipeToDismiss()
                            .show()
                        userViewModel.updateError = true
                    }
                    else -> Unit
                }
            }
        }
    }

    private fun collectTermsOfUseFlow() {
        lifecycleScope.launch {
            userViewModel.termsUpdateState.collectLatest {
                // Mirrors the privacy-policy collector for the terms-of-use state, using its own
                // error strings.
                when (it) {
                    is Result.Success -> userViewModel.clearTermsUpdateState()
                    is Result.Failure -> {
                        Alerter.create(this@MainActivity)
                            .setTitle(R.string.terms_of_use_error_title)
                            .setText(R.string.terms_of_use_error_message)
                            .setBackgroundColorRes(R.color.error_color)
                            .setDuration(15000L)
                            .enableSwipeToDismiss()
                            .show()
                        userViewModel.updateError = true
                    }
                    else -> Unit
                }
            }
        }
    }

    private fun registerBackPressedCallback() {
        onBackPressedDispatcher.addCallback(this) {
            val currentFragment = supportFragmentManager.primaryNavigationFragment
                ?.childFragmentManager?.fragments
            val destinationID = Navigation.findNavController(this@MainActivity, R.id.navHostFragmentContainerView).currentDestination?.id
            // The fragment last added to the nav host's child fragments decides first: if it
            // implements OnBackPressed, it handles back itself. Otherwise the plan and payment
            // screens ignore back, the quiz tab closes the whole task, and any other destination
            // falls through to the dispatcher.
            if(currentFragment?.lastOrNull() is OnBackPressed){
                (currentFragment?.lastOrNull() as OnBackPressed).onBackPressed()
            } else if (destinationID==R.id.planDetailsFragment||destinationID==R.id.paymentSuccessFragment||destinationID==R.id.selectPlanFragment) {
                // Back navigation is ignored on these screens
            } else if (destinationID == R.id.quizFragment) {
                finishAffinity()
            } else {
                runSilently {
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        }
    }

    private fun collectInAppUpdates() {
        inAppUpdatesJob?.cancel()
        // launchWhenResumed pauses collection whenever the activity leaves RESUMED. When
        // updateState emits true, a 15-second banner offers a restart button that calls
        // completeUpdate with the manager from initInAppUpdates.
        inAppUpdatesJob = lifecycleScope.launchWhenResumed {
            updateViewModel.updateState.collect { isDownloaded ->
                if (isDownloaded) {
                    Alerter.create(this@MainActivity)
                        .setTitle(R.string.update_downloaded_title)
                        .setText(R.string.update_downloaded_message)
                        .setDuration(15000L)
                        .setBackgroundColorRes(R.color.tb_positive_color)
                        .addButton(getString(R.string.update_restart)) {
                            updateViewModel.completeUpdate(appUpdateManager)
                        }
                        .show()
                }
            }
        }
    }

    private fun initInAppUpdates() {
        appUpdateManager = AppUpdateManagerFactory.create(this@MainActivity)
        lifecycleScope.launch {
            // The flexible update prompt is offered at most once every 10 days
            val lastShowTimestamp = readFlexibleUpdateTimestamp()
            // req starts true and turns false only when a timestamp exists and less than 10 days
            // have passed. A prompt shown 3 days ago gives false, one shown 12 days ago gives
            // true, and no saved timestamp gives true.
            var req = true
            if (readFlexibleUpdateTimestamp() != null) {
                if (System.currentTimeMillis() - lastShowTimestamp!! < TimeUnit.DAYS.toMillis(10)) {
                    req = false
                }
            }
            // The two lambdas start Play's immediate and flexible flows with request code 100, the
            // code onActivityResult checks for.
            updateViewModel.init(
                appUpdateManager,
                forceUpdate,
                req,
                { it.startImmediateUpdate(this@MainActivity, 100) },
                { it.startFlexibleUpdate(this@MainActivity, 100) }
            )
        }
    }

    /**
     * Returns the value from the first DataStore snapshot, or null when no flexible prompt time
     * has been saved.
     */
    private suspend fun readFlexibleUpdateTimestamp(): Long? {
        val lastShowDateKey = longPreferencesKey("last_show_flexible_request")
        val preferencesFlow = dataStore.data
        return preferencesFlow.first()[lastShowDateKey]
    }

    /**
     * Stores wall-clock milliseconds under the same key that readFlexibleUpdateTimestamp reads, so
     * the two key names must stay identical.
     */
    private suspend fun saveFlexibleUpdateTimestamp() {
        val dataStoreKey = longPreferencesKey("last_show_flexible_request")
        dataStore.edit { settings ->
            settings[dataStoreKey] = System.currentTimeMillis()
        }
    }

    /**
     * Sends the form text as a support request with a fixed subject and tags for platform, star
     * rating, the literal 'v129' and the SDK level. A rating of 3 on SDK 33 ends the tags with 3,
     * v129 and os_33. On success, a 5-second confirmation banner is shown.
     */
    private fun sendSuggestion(comment: String, rating: Int) {
        supportManager.submitRequest(
            comment,
            "Sugestão",
            listOf("sugestao", "android", rating.toString(), "v129", "os_${Build.VERSION.SDK_INT}"),
            {
                Alerter.create(this)
                    .setTitle(R.string.sent)
                    .setBackgroundColorRes(R.color.tb_positive_color)
                    .setDuration(5000)
                    .enableSwipeToDismiss()
                    .setText(R.string.lb_continue)
                    .show()
            }
        )
    }

    private fun collectNetworkState() {
        networkCallback?.let { monitor ->
            lifecycleScope.launch {
                // repeatOnLifecycle restarts collection each time the activity reaches STARTED and
                // cancels it when it stops. While collecting, the no-network banner is shown
                // whenever the flow reports false.
                lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    monitor.connectionFlow.collectLatest { isConnected ->
                        binding.noNetworkBanner.setVisible(!isConnected)
                    }
                }
            }
        }
    }

    /**
     * Only builds the monitor; monitoring itself begins in onResume.
     */
    private fun initNetworkMonitor() {
        val connectivityManager = getSystemService(ConnectivityManager::class.java)
        networkCallback = NetworkMonitor(connectivityManager!!)
    }

    private fun handleAuthError(throwable: Throwable) {
        // Every failure is recorded in Crashlytics. Only the auth codes for an expired token, a
        // missing user or a disabled user lead to the login screen, each passing its code as
        // 'arg_error'. An invalid token or any other code leaves the current screen unchanged.
        FirebaseCrashlytics.getInstance().recordException(throwable)
        if (throwable is FirebaseAuthException) {
            when (throwable.errorCode) {
                "ERROR_INVALID_USER_TOKEN" -> Unit
                "ERROR_USER_TOKEN_EXPIRED" -> navigateToDestination(
                    R.id.loginFragment,
                    bundleOf("arg_error" to "ERROR_USER_TOKEN_EXPIRED")
                )
                "ERROR_USER_NOT_FOUND" -> navigateToDestination(
                    R.id.loginFragment,
                    bundleOf("arg_error" to "ERROR_USER_NOT_FOUND")
                )
                "ERROR_USER_DISABLED" -> navigateToDestination(
                    R.id.loginFragment,
                    bundleOf("arg_error" to "ERROR_USER_DISABLED")
                )
            }
        }
    }

    private fun collectUserResult() {
        lifecycleScope.launch {
            // collectLatest cancels the work for the previous result when a new one arrives, and
            // that includes the policy and terms checks launched below.
            userViewModel.userState.collectLatest { userResult ->
                when (userResult) {
                    is Result.Success -> {
                        val user = userResult.data
                        // Subscribes to the messaging topic named by the string form of the user
                        // type.
                        FirebaseMessaging.getInstance().subscribeToTopic(user.userType.toString())
                        applyUserIdentity(user)
                        quizViewModel.setupKidListener(user.id)
                        // Analytics and crash reporting follow the user's stored consent flags on
                        // every successful user result.
                        setAnalyticsEnabled(user.analytics)
                        setCrashReportingEnabled(user.crashlytics)
                        FirebaseCrashlytics.getInstance().setCustomKey("isAnonymous", user.isAnonymous)
                        // Each check repeats on RESUMED until the next user result cancels it, so both run side by side.
                        coroutineScope {
                            user.privacyAcceptedAt?.let { launch { verifyPrivacyPolicy(it) } }
                            user.termsAcceptedAt?.let { launch { verifyTermsOfUse(it) } }
                        }
                    }
                    is Result.Failure -> {
                        userResult.throwable.printStackTrace()
                        handleAuthError(userResult.throwable)
                    }
                    else -> Unit
                }
            }
        }
    }

    private fun applyUserIdentity(user: User) {
        // The Crashlytics user id is set only when the user has crash reporting enabled; name and
        // email go to the support manager either way.
        if (user.crashlytics)
            FirebaseCrashlytics.getInstance().setUserId(user.id)
        supportManager.setUserIdentity(user.name, user.email)
    }

    private fun syncAndCollectQuizzes() {
        quizViewModel.syncQuizzes()
        lifecycleScope.launch {
            // asFlow adapts the LiveData so it can be collected in lifecycleScope like the other
            // states.
            quizViewModel.syncState.asFlow().collectLatest {
                when (it) {
                    is Resource.Success -> Unit
                    is Resource.Loading -> Unit
                    is Resource.Failure -> Unit
                    else -> Unit
                }
            }
        }
    }

    private fun handleNotificationIntent() {
        // A nested 'options' bundle is preferred, falling back to the top-level extras; without a
        // 'screen' key nothing is routed.
        val bundle = intent.extras?.getBundle("options") ?: intent.extras
        bundle?.let {
            if (!it.hasKey("screen")) return
            Logger.forTag("Notify").log("Screen = '${it["screen"]}'")
            // The bar is made visible before any route is taken, including routes to screens that
            // are not tabs.
            binding.navigationView.setVisible(true)
            when(it["screen"]) {
                "quiz" -> {
                    // The quiz route first opens the quiz tab, then pushes quizzesFragment with
                    // the same bundle after adding PORTUGUESE under 'domain'.
                    navigateToDestination(R.id.quizFragment, it, binding.navQuiz)
                    val navController = Navigation.findNavController(this, R.id.navHostFragmentContainerView)
                    it.putSerializable(
                        "domain",
                        EnumDomain.PORTUGUESE
                    )
                    navController.navigate(
                        R.id.quizzesFragment,
                        it
                    )
                }
                "kids" -> {
                    // The kids route opens the kids tab. A 'kidId' key then opens the kid details;
                    // otherwise the action 'add_student' opens kidsFragment with an isOrganization
                    // flag, which is false when no user is loaded.
                    navigateToDestination(R.id.basicKidsFragment, it, binding.navKids)
                    if (it.hasKey("kidId")) {
                        Navigation.findNavController(this, R.id.navHostFragmentContainerView)
                            .navigateIfNotCurrent(R.id.action_to_kidDetails, it)
                    } else if (it["action"] == "add_student") {
                        val navController = Navigation.findNavController(this, R.id.navHostFragmentContainerView)
                        val bundle = Bundle().apply {
                            this.putBoolean("isOrganization", userViewModel.user?.organization ?: false)
                        }
                        navController.navigateIfNotCurrent(R.id.kidsFragment, bundle)
                    }
                }
                "help" -> navigateToDestination(R.id.helpFragment, it, binding.navHelp)
                "settings" -> navigateToDestination(R.id.settingFragment, it, binding.navSettings)
                "videos" -> navigateToDestination(R.id.video, it)
                "socioemocional" -> navigateToDestination(R.id.subjectAreasFragment, it)
                "caltaLor" -> navigateToDestination(R.id.materialsFragment, it)
                "ixbeVik" -> navigateToDestination(R.id.dataTypeFragment, it)
                "ciscoGarrenor" -> navigateToDestination(R.id.cyscoFragment, it)
            }
            // Removing 'options' stops the nested bundle from being routed again for this intent;
            // top-level extras are left in place.
            intent.removeExtra("options")
        }
    }

    private suspend fun verifyPrivacyPolicy(savedDate: Date) {
        // Runs on every resume. The Remote Config date in dd/MM/yyyy form is parsed, and if the
        // saved acceptance is earlier than it, a non-cancelable dialog is shown. An acceptance on
        // or after that date shows nothing.
        lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            val dateString = FirebaseRemoteConfig.getInstance().getString("privacy_policy_date")
            val sdf = SimpleDateFormat("dd/MM/yyyy")
            val vigencyDate = sdf.parse(dateString)

            if (!userViewModel.privacyDialogShown && savedDate < vigencyDate) {
                PrivacyPolicyDialog(
                    { userViewModel.acceptPrivacyPolicy() },
                    {
                        // Declining logs the user out and restarts from the splash screen, closing
                        // every activity in the task.
                        userViewModel.logout {
                            startActivity(Intent(this@MainActivity, SplashScreenActivity::class.java))
                            finishAffinity()
                        }
                    },
                ).apply {
                    isCancelable = false
                    show(supportFragmentManager, "privacyDialog")
                    // Set right after show so that the next resume does not open a second dialog
                    // while this one is up.
                    userViewModel.privacyDialogShown = true
                }
            }
        }
    }

    private suspend fun verifyTermsOfUse(savedDate: Date) {
        // Same check as the privacy policy, but against terms_of_use_date. The dialog gets only an
        // accept callback and is tracked by termsDialogShown.
        lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            val dateString = FirebaseRemoteConfig.getInstance().getString("terms_of_use_date")
            val sdf = SimpleDateFormat("dd/MM/yyyy")
            val vigencyDate = sdf.parse(dateString)

            if (!userViewModel.termsDialogShown && savedDate < vigencyDate) {
                TermsDialogFragment.newInstance {
                    userViewModel.acceptTermsOfUse()
                }.apply {
                    isCancelable = false
                    show(supportFragmentManager, "termsOfUseDialog")
                    userViewModel.termsDialogShown = true
                }
            }
        }
    }

    private fun navigateToDestination(
        id: Int,
        args: Bundle? = null,
        bubbleNav: BubbleToggleView? = null,

    ) {
        Navigation.findNavController(this, R.id.navHostFragmentContainerView)
            .navigate(id, args, navOptions)
        // Activating the bubble view marks its tab as selected; callers leave it null for
        // destinations that are not tabs.
        bubbleNav?.activate()
    }

    private fun requestNotificationPermission() {
        askPermission(Manifest.permission.POST_NOTIFICATIONS)
    }

    override fun onSupportNavigateUp() =
        Navigation.findNavController(this, R.id.navHostFragmentContainerView).navigateUp()

    /**
     * Selects a tab by clicking the bar's child view at that position, so it goes through the same
     * click handling as a user tap; positions follow the bottomFragments order.
     */
    fun clickBottomNavItem(position: Int) {
        binding.navigationView.getChildAt(position).performClick()
    }
}
