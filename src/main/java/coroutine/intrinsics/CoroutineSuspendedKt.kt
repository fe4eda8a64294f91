/*
 * Returns the same enum constant on every read, typed as Any.
 */
package coroutine.intrinsics

public val COROUTINE_SUSPENDED: Any get() = CoroutineSingletons.COROUTINE_SUSPENDED
