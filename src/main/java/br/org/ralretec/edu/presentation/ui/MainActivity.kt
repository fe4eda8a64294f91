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
import br.org.ralretec.edu.data.model.User
import br.org.ralretec.edu.data.model.UserScore
import br.org.ralretec.edu.domain.enums.EnumDomain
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
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.ui.binding.BottomNavBinding
import app.analytics.AnalyticsEvent
import extensions.handleDeepLink
import extensions.handleDefaultBack
import extensions.hasKey
import extensions.logActivityEvent
import extensions.logActivityEventWithOptions
import extensions.makeVisible
import extensions.navigateWithSafeArgs
import extensions.playSound
import extensions.setAnalyticsEnabled
import extensions.setCrashReportingEnabled
import extensions.showIf
import extensions.visibleIf
import app.kids.KidsViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import permissions.askPermission
import preferences.AppPreferences
import app.privacy.PrivacyPolicyDialog
import result.Resource
import score.ScoreService
import settings.SettingViewModel
import storage.settingsStore
import app.dialog.TermsDialogFragment
import unavailable.UnavailableStatus
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

class MainActivity : AppCompatActivity() {

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

         // Code 100 is the request code passed to both startImmediate and startFlexible in
         // initInAppUpdates, so both update flows return here. The two must stay equal.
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
                    // Cancelling a required update sends the user to UnavailableActivity, and
                    // finishAffinity clears this task so the app cannot be used without updating.
                    if (updateViewModel.isUpdateRequired()) {
                        startActivity(
                            Intent(this, UnavailableActivity::class.java).apply {
                                putExtra(
                                    "status",
                                    UnavailableStatus.UPDATE_REQUIRED
                                )
                            }
                        )
                        finishAffinity()
                    } else {
                        // The timestamp is saved only when an optional update is declined. This
                        // starts the 10-day wait that initInAppUpdates checks before prompting
                        // again.
                        lifecycleScope.launch { saveFlexibleUpdateTimestamp() }
                    }
                }
                else -> Unit
            }
        }
    }

    companion object

    private val binding by lazy {
        BottomNavBinding.inflate(layoutInflater)
    }
    private val quizViewModel: KidsViewModel by viewModel()
    private val userViewModel: SettingViewModel by viewModel()
    private val navOptions = NavOptions.Builder()
        .b(R.anim.nav_default_enter_anim)
        .build()
    private val remoteConfig = FirebaseRemoteConfig.getInstance()
    private val minVersion = remoteConfig.getLong("min_version")
    /**
     * Read once when the activity is built, from whatever remote config values are active at that
     * moment. It is true when min_version is 129 or higher.
     */
    private var forceUpdate = 129L <= minVersion
    private val updateViewModel: AppUpdatesViewModel by viewModel()
    private lateinit var appUpdateManager: AppUpdateManager
    private val supportManager by lazy { SupportManager.create(this) }
    private var networkCallback: NetworkMonitor? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Must run before collectNetworkState. That method does nothing while networkCallback is
        // still null, and onResume dereferences it with !!.
        initNetworkMonitor()
        collectNetworkState()
        setupNavigationAndRating()
        setupFlows()
        registerBackPressedCallback()
        FirebaseInstanceId.getInstance().n()?.let {
            NotificationService.registerToken(it, this)
        }
        // A string "uri" extra wins; intent.data is used only when there are no extras or the
        // "uri" extra is missing or not a String, because the outer let then yields null and the
        // elvis runs.
        this.intent.extras?.let { _ ->
            (intent.extras?.get("uri") as? String)?.let { deepLink ->
                handleDeepLink(Uri.parse(deepLink))
            }
        } ?: this.intent.data?.let { handleDeepLink(it) }

        handleNotificationIntent()
        initInAppUpdates()
        FirebaseAnalytics.getInstance(this)
            .logEvent(FirebaseAnalytics.Event.LOGIN, bundleOf(FirebaseAnalytics.Param.METHOD to "${localClassName}.onCreate()"))
        requestNotificationPermission()
        userViewModel.fetchUser()
    }

    override fun onPause() {
        super.onPause()
        // Unregistered on pause and registered again in onResume, so the monitor only listens
        // while the activity is in the foreground.
        networkCallback?.unregister()
    }

    override fun onResume() {
        super.onResume()
        userViewModel.refresh()
        (application as App).apply {
            // The usage timer is started only if none is running, so resuming again does not add a
            // second timer or award USED_20MIN twice.
            if (!App.isUsageTimerRunning()) {
                startUsageTimer { ScoreService.addScore(this, UserScore.USED_20MIN) }
            }
            (AppPreferences(this)
                .get("pendingScore", List::class.java) as? List<*>)
                ?.let { ScoreService.sendPendingScores(this, it) }
        }
        collectInAppUpdates()
        networkCallback!!.register()
    }

    private fun setupNavigationAndRating() {
        // The order must match the items in the bottom bar, because the listener and the
        // destination sync both map positions to ids by index.
        val bottomFragments = arrayOf(R.id.quizFragment, R.id.basicKidsFragment, R.id.helpFragment, R.id.settingFragment)
        val itemListener = BubbleNavigationChangeListener { view, num ->
            if (bottomFragments.contains(view.id)) playSound()
            Navigation.findNavController(this, R.id.navHostFragmentContainerView)
                .navigate(bottomFragments[num], null, navOptions)
        }

        Navigation.findNavController(this, R.id.navHostFragmentContainerView)
            .addOnDestinationChangedListener { _, destination, _ ->
                binding.navigationView.showIf(bottomFragments.contains(destination.id))
                // The listener is detached while the highlighted item is synced to the
                // destination, so that selecting the item here does not run itemListener and
                // navigate to the same screen again. It is reattached straight after.
                binding.navigationView.setNavigationChangeListener(null)
                binding.navigationView.setCurrentActiveItem(bottomFragments.indexOf(destination.id))
                binding.navigationView.setNavigationChangeListener(itemListener)
            }

        // Stays 0 until the user picks a value in the dialog. A dismiss with 0 is logged as "NaN",
        // which marks the dialog as closed without a rating.
        var rating = 0
        T5.f_2.c_2(this)
            .M(4.5f)
            .L(15)
            .N(getString(R.string.rate_title))
            .J(getString(R.string.rate_message))
            .F(getString(R.string.rate_dismiss))
            .D(getString(R.string.rate_title_submit))
            .B(getString(R.string.rate_content))
            .A(getString(R.string.rate_button_action))
            .C(getString(R.string.rate_submit_message))
            .K(R.color.rating_color)
            .G {
                sendSuggestion(it, rating)
            }
            .I { dialog, value, _ ->
                    logActivityEventWithOptions(
                        AnalyticsEvent.RATING,
                        "RatingDialog",
                        mapOf("rating" to value)
                    )
                rating = value.toInt()
                dialog.dismiss()
            }
            .H { value, _ ->
                    logActivityEventWithOptions(
                        AnalyticsEvent.RATING,
                        "RatingDialog",
                        mapOf("rating" to value)
                    )
                rating = value.toInt()
            }.z().apply {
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

    private fun setupFlows() {
        collectUserResult()
        collectPrivacyPolicyFlow()
        collectTermsOfUseFlow()
        syncAndCollectQuizzes()
    }

    private fun collectPrivacyPolicyFlow() {
        lifecycleScope.b {
            userViewModel.privacyPolicyResult().collectLatest {
                when (it) {
                    is Resource.Success -> userViewModel.onPrivacyPolicyUpdated()
                    is Resource.Failure -> {
                        tb.f_2.g(this@MainActivity)
                            .r(R.string.privacy_policy_error_title)
                            .p(R.string.privacy_policy_error_message)
                            .j(R.color.error_color)
                            .l(15000L)
                            .i()
                            .t()
                        // A failed update also marks the error in the view model after the message
                        // is shown. The same applies to terms of use below.
                        userViewModel.setUpdateError(true)
                    }
                    else -> Unit
                }
            }
        }
    }

    private fun collectTermsOfUseFlow() {
        lifecycleScope.b {
            userViewModel.termsOfUseResult().collectLatest {
                when (it) {
                    is Resource.Success -> userViewModel.onTermsOfUseUpdated()
                    is Resource.Failure -> {
                        tb.f_2.g(this@MainActivity)
                            .r(R.string.terms_of_use_error_title)
                            .p(R.string.terms_of_use_error_message)
                            .j(R.color.error_color)
                            .l(15000L)
                            .i()
                            .t()
                        userViewModel.setUpdateError(true)
                    }
                    else -> Unit
                }
            }
        }
    }

    private fun registerBackPressedCallback() {
        onBackPressedDispatcher.addCallback(this, false) {
            val currentFragment = supportFragmentManager.primaryNavigationFragment
                ?.childFragmentManager?.fragments
            val destinationID = Navigation.findNavController(this@MainActivity, R.id.navHostFragmentContainerView).currentDestination?.id
            // The last child fragment of the nav host gets the back press first when it implements
            // OnBackPressed. After that comes the destination-specific handling.
            if(currentFragment?.lastOrNull() is OnBackPressed){
                (currentFragment?.lastOrNull() as OnBackPressed).onBackPressed()
            } else if (destinationID==R.id.planDetailsFragment||destinationID==R.id.paymentSuccessFragment||destinationID==R.id.selectPlanFragment) {
                // Back navigation is ignored on these screens
            } else if (destinationID == R.id.quizFragment) {
                // Back on the quiz tab closes the whole task instead of popping the stack.
                finishAffinity()
            } else {
                handleDefaultBack {
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        }
    }

    private fun collectInAppUpdates() {
        lifecycleScope.d {
            updateViewModel.updateDownloaded().collect { isDownloaded ->
                if (isDownloaded) {
                    tb.f_2.g(this@MainActivity)
                        .r(R.string.update_downloaded_title)
                        .p(R.string.update_downloaded_message)
                        .l(15000L)
                        .j(R.color.tb_positive_color)
                        .f(getString(R.string.update_restart)) {
                            updateViewModel.completeUpdate(appUpdateManager)
                        }
                        .t()
                }
            }
        }
    }

    private fun initInAppUpdates() {
        appUpdateManager = AppUpdateManagerFactory.create(this@MainActivity)
        lifecycleScope.launch {
            // The flexible update prompt is offered at most once every 10 days
            val lastShowTimestamp = readFlexibleUpdateTimestamp()
            var req = true
            if (readFlexibleUpdateTimestamp() != null) {
                // req is false only when a prompt was declined less than 10 days ago. Declined at
                // day 0 means false on day 9 and true again from day 10. With no stored timestamp,
                // req stays true.
                if (System.currentTimeMillis() - lastShowTimestamp!! < TimeUnit.DAYS.toMillis(10)) {
                    req = false
                }
            }
            updateViewModel.checkForUpdates(
                appUpdateManager,
                forceUpdate,
                req,
                { it.startImmediate(this@MainActivity, 100) },
                { it.startFlexible(this@MainActivity, 100) }
            )
        }
    }

    private suspend fun readFlexibleUpdateTimestamp(): Long? {
        // This key name must match the one in saveFlexibleUpdateTimestamp, or the 10-day wait
        // never takes effect.
        val lastShowDateKey = longPreferencesKey("last_show_flexible_request")
        val preferencesFlow = settingsStore.data
        return preferencesFlow.first()[lastShowDateKey]
    }

    private suspend fun saveFlexibleUpdateTimestamp() {
        val dataStoreKey = longPreferencesKey("last_show_flexible_request")
        settingsStore.edit { settings ->
            settings[dataStoreKey] = System.currentTimeMillis()
        }
    }

    private fun sendSuggestion(comment: String, rating: Int) {
        supportManager.createRequest(
            comment,
            "Sugestão",
            listOf("sugestao", "android", rating.toString(), "v129", "os_${Build.VERSION.SDK_INT}"),
            {
                tb.f_2.g(this)
                    .r(R.string.sent)
                    .j(R.color.tb_positive_color)
                    .l(5000)
                    .i()
                    .p(R.string.lb_continue)
                    .t()
            }
        )
    }

    private fun collectNetworkState() {
        networkCallback?.let { monitor ->
            lifecycleScope.launch {
                lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // collectLatest within repeatOnLifecycle(STARTED) stops the banner updates
                    // while the activity is stopped and restarts collection when it starts again.
                    monitor.connectionState().collectLatest { isConnected ->
                        binding.noNetworkBanner.visibleIf(!isConnected)
                    }
                }
            }
        }
    }

    private fun initNetworkMonitor() {
        val connectivityManager = getSystemService(ConnectivityManager::class.java)
        networkCallback = NetworkMonitor(connectivityManager)
    }

    private fun handleAuthError(throwable: Throwable) {
        f9.g_2.a().c(throwable)
        if (throwable is FirebaseAuthException) {
            // ERROR_INVALID_USER_TOKEN is deliberately ignored. Three other codes send the user to
            // login, with the code passed as "arg_error". Any other code, or an exception that is
            // not a FirebaseAuthException, causes no navigation.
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
        lifecycleScope.b {
            userViewModel.userResult().collectLatest { userResult ->
                when (userResult) {
                    is Resource.Success -> {
                        val user = userResult.data
                        FirebaseMessaging.getInstance().G(user.userType.toString())
                        applyUserIdentity(user)
                        quizViewModel.setUserId(user.id)
                        // Analytics and crash reporting follow the user's own choices each time a
                        // user result arrives.
                        setAnalyticsEnabled(user.analytics)
                        setCrashReportingEnabled(user.crashlytics)
                        user.privacyAcceptedAt?.let { verifyPrivacyPolicy(it) }
                        user.termsAcceptedAt?.let { verifyTermsOfUse(it) }
                        f9.g_2.a().e("isAnonymous", user.isAnonymous)
                    }
                    is Resource.Failure -> {
                        userResult.throwable.printStackTrace()
                        handleAuthError(userResult.throwable)
                    }
                    else -> Unit
                }
            }
        }
    }

    private fun applyUserIdentity(user: User) {
        // The user id is passed only when the user allowed crash reporting. Support identity is
        // set either way.
        if (user.crashlytics)
            f9.g_2.a().f(user.id)
        supportManager.setIdentity(user.name, user.email)
    }

    private fun syncAndCollectQuizzes() {
        // The sync is started before collecting. No state from quizzesResult is acted on here.
        quizViewModel.syncQuizzes()
        lifecycleScope.b {
            quizViewModel.quizzesResult().collectLatest {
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
        // Notification data may be nested under "options" or sit directly in the extras. Nothing
        // happens without a "screen" key, and unknown screen values are ignored.
        val bundle = intent.extras?.getBundle("options") ?: intent.extras
        bundle?.let {
            if (!it.hasKey("screen")) return
            Logger.create("Notify").log("Screen = '${it["screen"]}'")
            binding.navigationView.makeVisible()
            when(it["screen"]) {
                "quiz" -> {
                    // The quiz tab is opened first, so quizzesFragment sits above it on the back
                    // stack. The same bundle then gets the PORTUGUESE domain added before the
                    // second navigation.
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
                    navigateToDestination(R.id.basicKidsFragment, it, binding.navKids)
                    if (it.hasKey("kidId")) {
                        Navigation.findNavController(this, R.id.navHostFragmentContainerView)
                            .navigateWithSafeArgs(R.id.action_to_kidDetails, it)
                    } else if (it["action"] == "add_student") {
                        val navController = Navigation.findNavController(this, R.id.navHostFragmentContainerView)
                        val bundle = Bundle().apply {
                            // Falls back to false when there is no current user yet.
                            this.putBoolean("isOrganization", userViewModel.currentUser()?.organization ?: false)
                        }
                        navController.navigateWithSafeArgs(R.id.kidsFragment, bundle)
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
            // Only the nested "options" bundle is removed. Extras read directly from the intent
            // are left in place.
            intent.removeExtra("options")
        }
    }

    private suspend fun verifyPrivacyPolicy(savedDate: Date) {
        lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            val dateString = FirebaseRemoteConfig.getInstance().getString("privacy_policy_date")
            val sdf = SimpleDateFormat("dd/MM/yyyy")
            val vigencyDate = sdf.parse(dateString)

            // The dialog appears when the acceptance date is before the date set in remote config.
            // The block runs again on every RESUMED, so the shown flag set below keeps it from
            // opening more than once.
            if (!userViewModel.isPrivacyDialogShown() && savedDate < vigencyDate) {
                PrivacyPolicyDialog(
                    { userViewModel.acceptPrivacyPolicy() },
                    {
                        userViewModel.declinePrivacyPolicy {
                            startActivity(Intent(this@MainActivity, SplashScreenActivity::class.java))
                            finishAffinity()
                        }
                    },
                ).apply {
                    U0(false)
                    show(supportFragmentManager, "privacyDialog")
                    userViewModel.setPrivacyDialogShown(true)
                }
            }
        }
    }

    private suspend fun verifyTermsOfUse(savedDate: Date) {
        lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            val dateString = FirebaseRemoteConfig.getInstance().getString("terms_of_use_date")
            val sdf = SimpleDateFormat("dd/MM/yyyy")
            val vigencyDate = sdf.parse(dateString)

            // Same rule as the privacy policy: an acceptance date before the remote
            // "terms_of_use_date" shows the dialog once, guarded by the terms flag.
            if (!userViewModel.isTermsDialogShown() && savedDate < vigencyDate) {
                TermsDialogFragment.newInstance {
                    userViewModel.acceptTermsOfUse()
                }.apply {
                    U0(false)
                    show(supportFragmentManager, "termsOfUseDialog")
                    userViewModel.setTermsDialogShown(true)
                }
            }
        }
    }

    private fun navigateToDestination(
        id: Int,
        args: Bundle? = null,
        bubbleNav: BubbleToggleView? = null,

    ) {
        // bubbleNav is given only for the bottom tab destinations. Other screens navigate without
        // changing the bar.
        Navigation.findNavController(this, R.id.navHostFragmentContainerView)
            .navigate(id, args, navOptions)
        bubbleNav?.i()
    }

    private fun requestNotificationPermission() {
        askPermission(Manifest.permission.POST_NOTIFICATIONS)
    }

    override fun onSupportNavigateUp() =
        Navigation.findNavController(this, R.id.navHostFragmentContainerView).U()

    private fun clickBottomNavItem(position: Int) {
        binding.navigationView.getChildAt(position).performClick()
    }
}
