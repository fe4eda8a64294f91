package app.util

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.NavHostFragment
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import app.support.Logger2
import br.org.ralretec.edu.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.tapadoo.alerter.Alerter
import io.sentry.Sentry
import io.sentry.event.EventBuilder
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt
import uk.co.samuelwall.materialtaptargetprompt.extras.backgrounds.FullscreenPromptBackground
import app.data.util.ConnectivityCheck

/**
 * Inicia um CountDownTimer com callbacks de atualização e finalização.
 * Retorna a instância iniciada para permitir armazenar em variável e cancelar futuramente.
 */
fun startCountDownTimer(
    millisInFuture: Long,
    countDownInterval: Long,
    onUpdate: () -> Unit = NoOpAction,
    onFinish: () -> Unit
): CountDownTimer {
    // The timer is started before it is returned, so the caller only keeps the reference in order
    // to cancel it.
    return object : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            onFinish()
        }

        /**
         * millisUntilFinished is dropped, so onUpdate never learns the remaining time; callers
         * must track it themselves.
         */
        override fun onTick(millisUntilFinished: Long) {
            onUpdate()
        }
    }.apply { start() }
}

/**
 * Constrói o prompt com os recursos informados; retorna null sem activity.
 */
fun buildBanner(
    titleRes: Int,
    messageRes: Int,
    actionRes: Int,
    activity: Activity?,
    callback: MaterialTapTargetPrompt.PromptStateChangeListener? = null
): MaterialTapTargetPrompt? {
    // Without an activity there is nothing to build the prompt from, so null is returned instead.
    if (activity == null) return null
    return MaterialTapTargetPrompt.Builder(activity)
        .setBackgroundColour(activity.resources.getColor(R.color.colorPrimaryDark))
        .setTarget(titleRes)
        .setPrimaryText(messageRes)
        .setSecondaryText(actionRes)
        .setCaptureTouchEventOutsidePrompt(true)
        .setCaptureTouchEventOnFocal(true)
        .setPromptBackground(FullscreenPromptBackground())
        .setPromptStateChangeListener(callback)
        .setAnimationInterpolator(LinearOutSlowInInterpolator())
        .create()
}

/**
 * Encontra o NavController do fragmento se adicionado, senão retorna null.
 */
fun Fragment.findNavControllerOrNull(): NavController? = if (isAdded) NavHostFragment.findNavController(this) else null

/**
 * Registra a mensagem no logger com a tag do fragmento e, se houver, a exceção.
 */
fun Fragment.logFragmentMessage(message: String, level: Int = 3, exception: Exception? = null) {
    // The tag is the runtime class's simple name, so subclasses log under their own name.
    val logger = Logger2.forTag(this::class.java.simpleName)
    logger.log(message, level)
    exception?.let { logger.logException(it) }
}

fun logAnalyticsEvent(eventName: String, method: String, bundle: Bundle, context: Context) {
    val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    // This writes "method" into the caller's own bundle, replacing any value already under that
    // key.
    bundle.putString("method", method)
    firebaseAnalytics.logEvent(eventName, bundle)
}

/**
 * Loga um evento através do Firebase Analytics com o método informado.
 */
fun logEvent(event: AnalyticsEvent, method: String, bundle: Bundle, context: Context) {
    logAnalyticsEvent(event.event, method, bundle, context)
    // Every event goes to Firebase first and then to the event reporter.
    reportEventToSentry(event, method)
}

/**
 * Loga um evento através do Firebase Analytics com o método informado, utilizando o bundle padrão e o contexto da activity
 */
fun Activity.logActivityEvent(event: AnalyticsEvent, method: String) {
    logActivityEventWithBundle(event, method, Bundle())
}

/**
 * Loga um evento através do Firebase Analytics com o método e bundle informados, utilizando o contexto da activity
 */
fun Activity.logActivityEventWithBundle(event: AnalyticsEvent, method: String, bundle: Bundle) {
    logEvent(event, method, bundle, this)
}

/**
 * Loga um evento através do Firebase Analytics com o método e opções informados, utilizando o contexto da activity
 */
fun Activity.logActivityEventWithOptions(event: AnalyticsEvent, method: String, options: Map<String, Any>) {
    val bundle = Bundle().apply {
        options.forEach {
            var value = it.value.toString()
            // Values longer than 100 characters keep only indices 0..99; e.g. a 150-character
            // value is cut to its first 100.
            if (value.length > 100) {
                value = value.slice(0..99)
            }
            putString(it.key, value)
        }
    }
    logActivityEventWithBundle(event, method, bundle)
}

/**
 * Loga um evento através do Firebase Analytics com o método e o bundle informados, utilizando o contexto do fragmento
 */
fun Fragment.logFragmentEventWithBundle(event: AnalyticsEvent, method: String, bundle: Bundle = Bundle()) {
    // requireContext throws if the fragment is not attached, so call this only while it is added.
    logEvent(event, method, bundle, requireContext())
}

/**
 * Loga um evento através do Firebase Analytics com o método e opções informados, utilizando o contexto do fragmento
 */
fun Fragment.logFragmentEventWithOptions(event: AnalyticsEvent, method: String, options: Map<String, Any>) {
    val bundle = Bundle().apply {
        options.forEach {
            putString(it.key, it.value.toString())
        }
    }
    logFragmentEventWithBundle(event, method, bundle)
}

/**
 * Navega para o destino apenas se houver ação para ele e ele não for o destino atual.
 */
fun NavController.navigateIfNotCurrent(
    @IdRes destinationId: Int,
    args: Bundle? = null,
    navOptions: NavOptions? = null,
    extras: Navigator.Extras? = null
) {
    // The action is looked up on the current destination first, then among the graph's actions
    // with the same id.
    val navAction = currentDestination?.getAction(destinationId) ?: graph.getAction(destinationId)
    // Nothing happens when no action exists or when it leads to the screen already shown, which
    // keeps repeated taps from opening the same destination twice.
    if (navAction != null && currentDestination?.id != navAction.destinationId) {
        navigate(destinationId, args, navOptions, extras)
    }
}

/**
 * Envia o erro para o Sentry, se não for nulo.
 */
fun reportError(e: Throwable?) {
    // A null error is ignored.
    e?.let {
        Sentry.capture(e)
    }
}

/**
 * Envia um evento para o Sentry, se disponível.
 */
fun reportEventToSentry(event: AnalyticsEvent, method: String) {
    Sentry.getStoredClient()?.sendEvent(
        EventBuilder().withMessage("Method: $method").withLogger(event.event).build()
    )
}

/**
 * Verifica a conexão com a Internet e exibe um aviso caso esteja indisponível.
 */
fun Fragment.ensureConnection(): Boolean {
    // The warning is shown only when offline; the result is returned either way so callers can
    // stop their work.
    val available: Boolean = ConnectivityCheck.isConnected(requireContext())
    if (!available) {
        Alerter.create(requireActivity())
            .setTitle(R.string.connection_error)
            .setBackgroundColorRes(R.color.error)
            .setDuration(5000)
            .enableSwipeToDismiss()
            .setText(R.string.no_connection)
            .show()
    }
    return available
}

/**
 * This is a shared empty default, so callers that only need onFinish can leave out onUpdate.
 */
private object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
