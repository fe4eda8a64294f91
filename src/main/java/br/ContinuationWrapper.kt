/*
 * Wraps a continuation with a replacement context; resumes pass straight to the delegate.
 */
package br

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

internal class ContinuationWrapper<T>(
    private val delegate: Continuation<T>,
    override val context: CoroutineContext
) : Continuation<T>, CoroutineStackFrame {
    /**
     * The delegate becomes the caller frame only if it is a stack frame; otherwise null.
     */
    override val callerFrame: CoroutineStackFrame?
        get() = delegate as? CoroutineStackFrame

    override fun getStackTraceElement(): StackTraceElement? = null

    override fun resumeWith(result: Result<T>) = delegate.resumeWith(result)
}
