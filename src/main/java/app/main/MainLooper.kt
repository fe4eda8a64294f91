package app.main

import android.os.Looper

/**
 * Looper principal do aplicativo e a thread em que ele roda.
 */
object MainLooper {
    /**
     * Resolved once when the object is first used; the !! throws if there is no main looper.
     */
    @JvmStatic
    val mainLooper: Looper = Looper.getMainLooper()!!

    @JvmStatic
    val mainThread: Thread = mainLooper.thread
}
