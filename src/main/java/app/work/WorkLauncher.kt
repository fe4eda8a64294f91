package app.work

/**
 * Stops work that was started under a [StartStopToken].
 */
interface WorkLauncher {
    /**
     * Stops the run [token] stands for; [reason] says why, as WorkManager's stop reasons do (3: it
     * ran past its time limit).
     */
    fun stopWork(token: StartStopToken, reason: Int)
}
