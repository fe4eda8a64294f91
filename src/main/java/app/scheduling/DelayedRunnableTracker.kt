/*
 * Arms a timed stop per token: schedule records a runnable and hands it to the scheduler, which
 * after delayMillis (90 minutes by default) asks the launcher to stop that token's work, unless
 * cancel first removes and unschedules it.
 */
package app.scheduling

import androidx.work.RunnableScheduler
import app.work.StartStopToken
import app.work.WorkLauncher

import java.util.concurrent.TimeUnit

class DelayedRunnableTracker(
    private val runnableScheduler: RunnableScheduler,
    private val launcher: WorkLauncher,
    private val delayMillis: Long = TimeUnit.MINUTES.toMillis(90)
) {
    private val lock = Any()
    private val pendingRunnables = mutableMapOf<StartStopToken, Runnable>()

    fun schedule(token: StartStopToken) {
        val runnable = Runnable { stopWork(token) }
        synchronized(lock) { pendingRunnables.put(token, runnable) }
        runnableScheduler.scheduleWithDelay(delayMillis, runnable)
    }

    fun cancel(token: StartStopToken) {
        // A token with no stored runnable, never scheduled or already cancelled, returns before
        // the scheduler is called.
        val runnable = synchronized(lock) {
            pendingRunnables.remove(token)
        } ?: return

        runnableScheduler.cancel(runnable)
    }

    private fun stopWork(token: StartStopToken) {
        launcher.stopWork(token, 3)
    }
}
