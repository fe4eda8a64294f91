package app.work

/**
 * Stands for one start of the work [workSpecId]: the token a start hands out is the one that
 * stops that same run (see WorkLauncher.stopWork).
 */
class StartStopToken(val workSpecId: String)
