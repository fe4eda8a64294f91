/*
 * Helpers for activities and fragments, mostly around analytics, navigation and Play services.
 * Every analytics call ends in logEvent and then logAnalyticsEvent, which writes the method name
 * into the bundle and sends the event to Firebase Analytics. The activity and fragment variants
 * differ in how they build that bundle: empty, given by the caller, or built from an options map.
 * The other helpers stand alone: a started countdown timer, a tap-target prompt, navigation that
 * skips unknown or repeated actions, URL opening, Play services checks, lifecycle-bound coroutines
 * and tagged logging.
 */
package app.analytics

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.Intent.ACTION_VIEW
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.NavHostFragment
import app.util.AnalyticsEvent
import br.org.ralretec.edu.R
import br.org.ralretec.edu.presentation.util.Logger
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.firebase.analytics.FirebaseAnalytics
import com.tapadoo.alerter.Alerter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt
import uk.co.samuelwall.materialtaptargetprompt.extras.backgrounds.FullscreenPromptBackground

/**
 * Creates the timer and starts it at once, then returns it so the caller can cancel it; onUpdate
 * runs on every tick and onFinish runs once at the end.
 */
inline fun startCountdownTimer(
    millisInFuture: Long, countDownInterval: Long,
    crossinline onUpdate: () -> Unit = {},
    crossinline onFinish: () -> Unit
) = object : CountDownTimer(millisInFuture, countDownInterval) {

    // The remaining time is dropped, so onUpdate cannot tell how far the countdown has got.
    override fun onTick(millisUntilFinished: Long) = onUpdate()

    override fun onFinish() = onFinish.invoke()

}.start()

// Builds the prompt with the library's builder; returns null when there is no activity
fun buildAlert(
        titleRes: Int,
        messageRes: Int,
        buttonRes: Int,
        activity: Activity?,
        onClick: MaterialTapTargetPrompt.PromptStateChangeListener? = null
) =
        activity?.let {
            MaterialTapTargetPrompt.Builder(it)
                .setBackgroundColour(it.resources.getColor(2131099784))
                .setTarget(titleRes)
                .setPrimaryText(messageRes)
                .setSecondaryText(buttonRes)
                .setCaptureTouchEventOutsidePrompt(true)
                .setCaptureTouchEventOnFocal(true)
                .setPromptBackground(FullscreenPromptBackground())
                .setPromptStateChangeListener(onClick)
                .setAnimationInterpolator(LinearOutSlowInInterpolator())
                .create()
        }

/**
 * Returns null instead of looking up a controller when the fragment is not added to an activity,
 * so callers must handle a null result.
 */
fun Fragment.findNavController() = if (isAdded) NavHostFragment.findNavController(this) else null

fun logAnalyticsEvent(
    event: String, method: String,
    bundle: Bundle, context: Context
) = FirebaseAnalytics
    .getInstance(context)
    .let { analytics ->
        bundle.also {
            // The method name is written into the caller's own Bundle under
            // FirebaseAnalytics.Param.METHOD, so that bundle is changed and any METHOD entry
            // already in it is overwritten.
            it.putString(FirebaseAnalytics.Param.METHOD, method)
        }.let {
            analytics.logEvent(event, bundle)
        }
    }

fun Fragment.launchOnLifecycleOwnerScope(
        block: suspend CoroutineScope.() -> Unit
) {
    // viewLifecycleOwner is read here, so this must be called while the fragment has a view.
    viewLifecycleOwner.lifecycleScope.launch {
        // repeatOnLifecycle runs block each time the view reaches STARTED and cancels it when the
        // view drops below, so block may run several times.
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            this.block()
        }
    }
}

fun logEvent(event: AnalyticsEvent, method: String, bundle: Bundle, context: Context) = logAnalyticsEvent(
        event.event,
        method,
        bundle,
        context
)

/**
 * Uses the fragment's simple class name as the tag and logs the exception, if there is one, after
 * the message.
 */
fun Fragment.logError(message: String, level: Int = Log.DEBUG, e: Exception? = null) {
    Logger.run {
        forTag(this@logError.javaClass.simpleName).run {
            log(message, level)
            e?.let { logError(it) }
        }
    }
}

fun Activity.logActivityEvent(
    event: AnalyticsEvent,
    method: String
) = logActivityEventWithBundle(event, method, Bundle())

fun Activity.logActivityEventWithBundle(
    event: AnalyticsEvent, method: String,
    bundle: Bundle
) = logEvent(event, method, bundle, this)

/**
 * Each value is turned into a string and cut to 100 characters: a 150-character value keeps
 * indices 0..99. The fragment variant below does not cut.
 */
fun Activity.logActivityEventWithOptions(
    event: AnalyticsEvent, method: String,
    options: Map<String, Any>
) = Bundle().apply {
    options.forEach {
        putString(it.key, it.value.toString().let {
            if (it.length > 100)
                it.slice(0..99)
            else it
        })
    }
}.let { logActivityEventWithBundle(event, method, it) }

fun Fragment.logFragmentEvent(
    event: AnalyticsEvent,
    method: String,
    bundle: Bundle = Bundle()
) = logEvent(event, method, bundle, requireContext())

fun Fragment.logFragmentEventWithOptions(
    event: AnalyticsEvent, method: String,
    options: Map<String, Any>
) = Bundle().apply {
    options.forEach {
        putString(it.key, it.value.toString())
    }
}.let { logFragmentEvent(event, method, it) }

// Navigates only when the action is known and does not lead to the current destination
fun NavController.navigateSafely(
    @IdRes resId: Int,
    args: Bundle? = null,
    navOptions: NavOptions? = null,
    navigatorExtras: Navigator.Extras? = null
) {
    // The second lookup runs only when the first gives null, including when currentDestination is null.
    val action = currentDestination?.getAction(resId) ?: graph.getAction(resId)
    // Navigates only when the action resolves and leads somewhere other than the current
    // destination, so a repeated call made after arriving does nothing.
    if (action != null && currentDestination?.id != action.destinationId) {
        navigate(resId, args, navOptions, navigatorExtras)
    }
}

/**
 * When no installed activity can handle the view intent, nothing happens and no error is raised.
 */
fun Context.openUrl(url: String) {
    Intent(ACTION_VIEW, Uri.parse(url))
        .takeIf { it.resolveActivity(packageManager) != null }
        ?.let { startActivity(it) }
}

/**
 * Only prints the stack trace; a null throwable is ignored.
 */
fun logThrowable(e: Throwable?) {
    e?.printStackTrace()
}

/**
 * Returns true when Play services are available. Otherwise it shows a banner for 5000 ms that can
 * be swiped away and returns false. It needs an attached fragment, because of requireContext and
 * requireActivity.
 */
fun Fragment.checkPlayServices() = GoogleApiAvailabilityLight.getInstance().let { api ->
    (api.isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS).also {
        if (!it) {
            Alerter
                .create(requireActivity())
                .setTitle(R.string.text_nonGoogleDevices)
                .setBackgroundColorRes(R.color.colorPrimary)
                .setDuration(5000)
                .enableSwipeToDismiss()
                .setText(R.string.button_understand)
                .show()
        }
    }
}

/**
 * Asks the user to fix Google Play services when the problem can be solved on the device.
 */
fun Activity.resolvePlayServices() {
    val api = GoogleApiAvailabilityLight.getInstance()
    val status = api.isGooglePlayServicesAvailable(this)
    if (status != ConnectionResult.SUCCESS && api.isUserResolvableError(status)) {
        // The resolution PendingIntent is sent directly, with the request code below; when none is
        // returned, nothing happens.
        api.getErrorResolutionPendingIntent(this, status, PLAY_SERVICES_RESOLUTION_REQUEST)?.send()
    }
}

private const val PLAY_SERVICES_RESOLUTION_REQUEST = 9000
