/*
 * Sets up process-wide services when the app starts and keeps a one-minute inactivity timer in
 * shared companion state. onCreate runs in a fixed order: Firebase, the Koin container, Remote
 * Config settings and defaults with a background fetch, the App Check provider, then emoji
 * support. startInactivityTimer writes sessionActive and timer. Its own callbacks read them back
 * to end the session when the process leaves the foreground or the minute runs out.
 */
package br.org.ralretec.edu

import android.app.ActivityManager
import android.app.Application
import android.os.CountDownTimer
import androidx.emoji2.bundled.BundledEmojiCompatConfig
import androidx.emoji2.text.EmojiCompat
import app.analytics.startCountdownTimer
import app.di.appModule
import app.di2.getModules as assembleModules
import app.di2.modules as di
import br.org.ralretec.edu.presentation.util.Logger
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // Runs before the Remote Config and App Check calls below, which get their instances from
        // the default Firebase app this creates.
        initFirebase()
        startKoin {
            androidContext(this@App)
            // All module lists are merged into one list. appModule is wrapped in listOf so it
            // can be added to the other lists.
            modules(di + assembleModules() + listOf(appModule))
        }
        setRemoteConfigDefaults()
        initRemoteServices()
        // The bundled config ships its emoji font inside the app. With replaceAll false,
        // EmojiCompat replaces only the emoji it judges the system cannot draw.
        EmojiCompat.init(BundledEmojiCompatConfig(this).setReplaceAll(false).setUseEmojiAsDefaultStyle(false))
    }

    private fun initFirebase() {
        FirebaseApp.initializeApp(this)
    }

    private fun initRemoteServices() {
        FirebaseAppCheck.getInstance().installAppCheckProviderFactory(PlayIntegrityAppCheckProviderFactory.getInstance())
    }

    private fun setRemoteConfigDefaults() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // MIN_FETCH_INTERVAL_SECONDS is 3600, one hour. It is passed to the builder together with
        // 10.
        val configSettings = FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(MIN_FETCH_INTERVAL_SECONDS).setFetchTimeoutInSeconds(10L).build()
        // The 10 is the fetch timeout in seconds. With the one-hour interval, a fetch made within
        // an hour of the last one is served from cache. None of these async calls is awaited.
        remoteConfig.setConfigSettingsAsync(configSettings)
        val remoteConfigDefaults = HashMap<String, Any>()

        remoteConfigDefaults["send_answers"] = false
        remoteConfigDefaults["home_review_button"] = false
        remoteConfigDefaults["whatsappEnable"] = false
        remoteConfigDefaults["telegramEnable"] = false
        remoteConfigDefaults["privacy_policy_date"] = getString(
            R.string.privacy_policy_date)
        remoteConfigDefaults["terms_of_use_date"] = getString(
            R.string.terms_of_service)
        remoteConfigDefaults["use_terms"] = getString(
            R.string.use_terms)
        remoteConfigDefaults["privacy_terms"] = getString(
            R.string.privacy_terms)
        remoteConfigDefaults["quiz_blocking_time"] = 30
        remoteConfigDefaults["min_material_year"] = 1
        remoteConfigDefaults["maintenance"] = false
        remoteConfigDefaults["da_infantil_available"] = false
        remoteConfigDefaults["shards"] = 5
        remoteConfigDefaults["professional_terms"] =
            "Escola,Clinica,Especialista,Psicopedagogo,Psicologo,Professor,Aula"
        remoteConfigDefaults["wait_time_email_verification"] = 4
        remoteConfigDefaults["digital_activity"] = false
        remoteConfigDefaults["new_add_aluno"] = false
        remoteConfigDefaults["video_list_query_amount"] = 4
        remoteConfigDefaults["add_material_query_amount"] = 4
        remoteConfigDefaults["age_verification_numbers"] = 5
        remoteConfigDefaults["age_verification_numbers_probability"] =
            true
        remoteConfigDefaults["video_tags"] =
            "consciencia fonologica,escuta de sons,som de letra,sistema de escrita alfabetica,escrita alfabetica"

        remoteConfigDefaults["da_help"] = false
        remoteConfigDefaults["da_bundles_per_day"] = 1
        remoteConfigDefaults["show_talk_to_us"] = true
        remoteConfigDefaults["cisco_research"] = false
        remoteConfigDefaults["cisco_show_thanks_screen_counter"] = 100
        remoteConfigDefaults["cisco_module_enabled"] = false
        remoteConfigDefaults["coupon_module_enabled"] = false
        remoteConfigDefaults["azure_speech_key"] = ""
        remoteConfigDefaults["min_version"] = 78
        remoteConfigDefaults["block_anonymous_kid"] = true
        remoteConfigDefaults["praca_dislexia_card_enabled"] = false

        remoteConfig.setDefaultsAsync(remoteConfigDefaults)

        // Fetches and, on success, activates remote values in the background. onCreate does not
        // wait, so early reads may still see the defaults above.
        remoteConfig.fetchAndActivate().addOnCompleteListener { task -> logFetchResult(task) }
    }

    /**
     * Sets the flag and stores the new timer in the companion field, replacing whatever it held.
     * 60000L * 1 is 60000 ms, one minute, with updates every 1000 ms.
     */
    fun startInactivityTimer(onFinish: () -> Unit) {
        sessionActive = true
        val activityManager =
            this.getSystemService(ACTIVITY_SERVICE) as ActivityManager

        // The lambdas cancel whatever timer the companion field holds when they run. onFinish
        // clears sessionActive before calling the caller's callback, so that callback already sees
        // the session as ended.
        timer = startCountdownTimer(
            millisInFuture = 60000L * 1, countDownInterval = 1000,
            onUpdate = {
                // Ends the session as soon as the app is no longer in the foreground
                try {
                    // Any exception from this lookup lands in the catch and ends the session the
                    // same way. One example is first finding no process with this package's name.
                    activityManager.runningAppProcesses.first {
                        it.processName == this.packageName
                    }.let {
                        if (it.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                            sessionActive = false
                            timer.cancel()
                        }
                    }
                } catch (exception: Exception) {
                    sessionActive = false
                    timer.cancel()
                }
            },
            onFinish = {
                sessionActive = false
                onFinish()
            }
        )
    }

    /**
     * Only logs. The task's Boolean result is not read, and on failure the defaults or earlier
     * activated values stay in use.
     */
    private fun logFetchResult(task: Task<Boolean>) {
        if (task.isSuccessful) {
            Logger.forTag("RemoteConfig").log("Fetch and activate succeeded", 4)
        } else {
            Logger.forTag("RemoteConfig").log("Fetch failed", 4)
        }
    }

    companion object {
        private const val MIN_FETCH_INTERVAL_SECONDS = 3600L
        /**
         * Process-wide flag. It is true from startInactivityTimer until the timer finishes, the
         * app leaves the foreground, or the lookup fails.
         */
        var sessionActive = false
        /**
         * Starts as a zero-length timer with an empty onFinish, so the field holds a timer before
         * startInactivityTimer first runs.
         */
        var timer: CountDownTimer = startCountdownTimer(0L, 0L, onFinish = {})
    }

}
