package app.work

/**
 * Stands for one start of a piece of work: the token a start hands out is the one that stops that
 * same run (see WorkLauncher.stopWork). Tokens are told apart by identity.
 */
class StartStopToken
