/*
 * Decides where a launch goes: it cancels the notification that opened it, passes any deep link
 * on, fetches remote config, and asks the AuthViewModel for the current user only when that config
 * reports the app available. Two coroutines collect the view model's user and email-verification
 * flows. A signed-in, non-anonymous user triggers the verification check, and its result picks the
 * main or email-verification screen. Each path that starts another activity also calls
 * finishAffinity, so the splash does not stay in the back stack.
 */
package br.org.ralretec.edu.presentation.ui.splashscreen

import app.analytics.handleDeepLink
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import presentation.ui.auth.AuthViewModel
import app.presentation.viewmodel.Result
import br.org.ralretec.edu.presentation.ui.unavailable.AvailabilityStatus
import br.org.ralretec.edu.R
import br.org.ralretec.edu.presentation.ui.MainActivity
import br.org.ralretec.edu.presentation.ui.auth.LoginActivity
import br.org.ralretec.edu.presentation.ui.auth.emailverification.EmailVerificationActivity
import br.org.ralretec.edu.presentation.ui.unavailable.UnavailableActivity
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.prefs.PreferenceStore

class SplashScreenActivity : AppCompatActivity() {

    /**
     * Shared by both collectors: getCurrentUser feeds the user flow and checkEmailVerification
     * feeds the verification flow.
     */
    private val viewModel: AuthViewModel by viewModel()
    private val navigator by lazy { PreferenceStore(this) }

    fun fetchRemoteConfig() {
        FirebaseRemoteConfig.getInstance().let { remoteConfig ->
            remoteConfig.setConfigSettingsAsync(
                FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0).setFetchTimeoutInSeconds(10).build()
            )
            // The complete listener fires on success and on failure alike, so
            // onRemoteConfigComplete reads whichever values are currently active.
            remoteConfig.fetchAndActivate().addOnCompleteListener { task -> onRemoteConfigComplete(remoteConfig, this, task) }
                .addOnFailureListener { e -> onRemoteConfigFailure(this, e) }
        }
    }

    private fun collectUserResult() {
        lifecycleScope.launch {
            viewModel.currentUserStateFlow.collectLatest { result ->
                when (result) {
                    is Result.Success -> {
                        // With no signed-in user the app goes straight to login; otherwise the
                        // anonymous flag is recorded as a Crashlytics custom key before branching.
                        if (result.data == null) startLogin()
                        else {
                            FirebaseCrashlytics.getInstance().setCustomKey("isAnonymous", result.data.isAnonymous)

                            val isAnonymous = result.data.isAnonymous

                            // Anonymous users skip email verification; others wait for
                            // checkEmailVerification to emit on the flow collected in
                            // collectEmailVerification.
                            if(isAnonymous) { openMain(); finishAffinity() }
                            else viewModel.checkEmailVerification()
                        }
                    }
                    is Result.Failure -> result.throwable.printStackTrace().apply { startLogin() }
                    else -> Unit
                }
            }
        }
    }

    fun collectEmailVerification() {
        lifecycleScope.launch {
            viewModel.emailVerificationStateFlow.collectLatest { result ->
                when (result) {
                    is Result.Success -> {
                        if (result.data) openMain()
                        else openEmailVerification()
                    }
                    is Result.Failure -> result.throwable.printStackTrace().apply { startLogin() }
                    else -> Unit
                }

                // Any non-null result closes the task stack; a Failure falls back to login; a null
                // emission leaves the splash open.
                if (result != null) finishAffinity()
            }
        }
    }

    private fun startLogin() {
        val intent = Intent(this, LoginActivity::class.java)
        // Forwards the launching intent's code extra, using an empty string when it is absent or
        // not a String.
        intent.putExtra("code", this.intent?.extras?.get("code") as? String ?: "")
        startActivity(intent)
        finishAffinity()
    }

    private fun openMain() {
        // The whole incoming extras bundle travels under options, or an empty Bundle when there
        // are none; callers finish the splash themselves.
        val options = intent.extras ?: Bundle()
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("options", options)
        startActivity(intent)
    }

    private fun openEmailVerification() {
        val intent = Intent(this, EmailVerificationActivity::class.java)
        // Unlike startLogin, a missing code is passed on as null here rather than as an empty
        // string.
        intent.putExtra("code", codeExtra())
        startActivity(intent)
    }

    private fun codeExtra(): String? = intent.extras?.get("code") as? String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splashscreen)

        val uri = intent.extras?.get("uri") as? String

        // With no cancel extra this cancels notification id 0.
        val cancel = intent.getIntExtra("cancel", 0)
        (getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.cancel(cancel)

        // The uri extra takes precedence over the intent's data URI; with neither, no deep link is
        // handled.
        when {
            uri != null -> handleDeepLink(Uri.parse(uri))
            intent.data != null -> handleDeepLink(intent.data!!)
        }

        // This only starts the fetch; its listener runs later on the main thread, after both
        // collectors below have been launched.
        fetchRemoteConfig()
        collectUserResult()
        collectEmailVerification()
    }

    // Sends the user to the unavailable screen on maintenance or when an update is required; otherwise loads the current user
    private fun onRemoteConfigComplete(
        remoteConfig: FirebaseRemoteConfig, activity: SplashScreenActivity, task: Task<*>
    ) {
        val maintenance: Boolean = remoteConfig.getBoolean("maintenance")

        // Maintenance wins over the version check; for example, min_version 130 gives
        // UPDATE_REQUIRED, while 129 or lower gives AVAILABLE.
        val availabilityStatus: AvailabilityStatus = when {
            maintenance -> AvailabilityStatus.UNDER_MAINTENANCE
            129L < remoteConfig.getLong("min_version") -> AvailabilityStatus.UPDATE_REQUIRED
            else -> AvailabilityStatus.AVAILABLE
        }

        if (availabilityStatus != AvailabilityStatus.AVAILABLE) {
            activity.startActivity(Intent(activity, UnavailableActivity::class.java).apply {
                putExtra("status", availabilityStatus)
            })
            activity.finishAffinity()
        } else {
            // Only the available path starts the user lookup that drives both collectors.
            activity.viewModel.getCurrentUser()
        }
    }

    private fun onRemoteConfigFailure(activity: SplashScreenActivity, e: Exception) {
        // The complete listener starts the user lookup, also on a failed fetch.
        e.printStackTrace()
    }
}
