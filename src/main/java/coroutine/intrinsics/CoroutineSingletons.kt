/*
 * Fixed enum markers; COROUTINE_SUSPENDED is what suspending code returns when it suspends.
 */
package coroutine.intrinsics

public enum class CoroutineSingletons { COROUTINE_SUSPENDED, UNDECIDED, RESUMED }
