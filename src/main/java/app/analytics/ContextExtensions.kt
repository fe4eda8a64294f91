/*
 * Context extension helpers that turn Firebase analytics and Crashlytics collection on or off,
 * look up a drawable by resource name, fetch the storage stats service, show a toast and run a
 * short vibration. Each call stands alone and shares no state with the others.
 */
package app.analytics

import android.app.usage.StorageStatsManager
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import T8.getAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase

fun Context.setAnalyticsEnabled(enabled: Boolean) {
    val analytics = Firebase.getAnalytics()
    analytics.setAnalyticsCollectionEnabled(enabled)
}

fun Context.setCrashReportingEnabled(enabled: Boolean) {
    val errorReporter = FirebaseCrashlytics.getInstance()
    errorReporter.setCrashlyticsCollectionEnabled(enabled)
}

fun Context.getDrawableByName(name: String): Drawable {
    // getIdentifier returns 0 for an unknown name, and getDrawable then throws
    // Resources.NotFoundException.
    val imageResource = resources.getIdentifier(name, "drawable", this.packageName)
    return resources.getDrawable(imageResource)
}

fun Context.getStorageStatsManager(): StorageStatsManager {
    return getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager
}

fun Context.showToast(message: CharSequence, duration: Int = android.widget.Toast.LENGTH_SHORT) {
    android.widget.Toast.makeText(this, message, duration).show()
}

fun Context.vibrate(duration: Long = 75L) {
    val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    // Stops any running vibration first, so repeated calls do not stack.
    vibrator.cancel()
    // VibrationEffect exists from API 26; older devices take the plain duration in milliseconds.
    if (Build.VERSION.SDK_INT >= 26) {
        vibrator.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
        vibrator.vibrate(duration)
    }
}
