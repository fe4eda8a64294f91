/*
 * Context extensions that resolve a drawable by resource name, fetch system services, set up the
 * Zendesk support SDK from string resources, show a toast and fire a short vibration. They share
 * no state, and each reads what it needs from the receiving Context.
 */
package app.util

import android.app.usage.StorageStatsManager
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.widget.Toast
import br.org.ralretec.edu.R
import zendesk.core.Zendesk
import zendesk.support.Support

/**
 * getIdentifier returns 0 when no drawable has that name, and getDrawable(0) then throws
 * Resources.NotFoundException.
 */
inline fun Context.getDrawableByName(name: String): Drawable =
    resources.getDrawable(resources.getIdentifier(name, "drawable", packageName))

fun Context.getStorageStatsManager() =
    getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager

fun Context.initZendesk() {
    com.zendesk.logger.Logger.setLoggable(true)
    Zendesk.INSTANCE.init(
        this@initZendesk, getString(R.string.zendesk_url),
        getString(R.string.zendesk_applicationId), getString(R.string.zendesk_oauth)
    )
    // Must run after Zendesk.INSTANCE.init, because Support is built on the initialised Zendesk
    // instance.
    Support.INSTANCE.init(Zendesk.INSTANCE)
}

fun Context.showToast(msg: CharSequence, length: Int = Toast.LENGTH_SHORT) =
    Toast.makeText(this, msg, length).show()

/**
 * Cancelling first stops any running vibration; API 26 and up uses a one-shot VibrationEffect at
 * default amplitude, while older devices use the millisecond overload.
 */
fun Context.vibrate(timeMs: Long = 75) = (getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
    .apply { cancel() }
    .run { if (Build.VERSION.SDK_INT >= 26) vibrate(VibrationEffect.createOneShot(timeMs, VibrationEffect.DEFAULT_AMPLITUDE)) else vibrate(timeMs) }
