package br.org.ralretec.edu.host

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The host's part of a start, as Android would do it: launches SplashScreenActivity as the
 * launcher does, runs the main looper while the app's background work finishes, and starts each
 * activity the app asks for, until none is asked for any more.
 */
object AppHost {

    fun start(intent: Intent = launcherIntent(), settleMillis: Long = 3000): Activity {
        var activity: Activity = launch(intent)
        while (true) {
            val next = settle(settleMillis) ?: return activity
            activity = launch(next)
        }
    }

    fun launcherIntent(): Intent =
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(RuntimeEnvironment.getApplication(), LAUNCHER)

    /** The launcher activity the manifest declares. */
    const val LAUNCHER = "br.org.ralretec.edu.presentation.ui.splashscreen.SplashScreenActivity"

    /** Runs the main looper until an activity is started or nothing happens for settleMillis. */
    fun settle(settleMillis: Long = 3000): Intent? {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val deadline = System.currentTimeMillis() + settleMillis
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // an intent for another app (no component of ours, e.g. the store) is the host's to handle
            app.nextStartedActivity?.let { if (it.component != null) return it }
            Thread.sleep(20)
        }
        return null
    }

    @Suppress("UNCHECKED_CAST")
    fun launch(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The texts a person sees on the activity's screen, in layout order. */
    fun texts(activity: Activity): List<String> {
        val found = mutableListOf<String>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) found += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return found
    }

    fun screenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
