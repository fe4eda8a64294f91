// The continuation base classes used here are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package coroutine.intrinsics

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

// Creates a coroutine from the suspending lambda without intercepting it; lambdas that are not
// compiled continuations get wrapped, in a restricted continuation when the context is empty.
public fun <R, T> (suspend R.() -> T).createCoroutine(
    receiver: R,
    completion: Continuation<T>
): Continuation<Unit> {
    // A debug probe may wrap the completion, so every branch below completes through the returned
    // value rather than the original one.
    val probedCompletion = probeCoroutineCreated(completion)
    // A compiled suspend lambda is already a continuation class; its create builds a fresh
    // instance bound to this receiver and completion.
    return if (this is BaseContinuationImpl) {
        create(receiver, probedCompletion)
    } else {
        val context = probedCompletion.context
        // An empty context gets the restricted base, which holds no context of its own; any other
        // context goes to ContinuationImpl so intercepted() can find an interceptor there.
        if (context === EmptyCoroutineContext) {
            object : RestrictedContinuationImpl(probedCompletion as Continuation<Any?>) {
                /**
                 * State 0 starts the lambda, 1 means it suspended and this resume carries its
                 * final result, 2 rejects any further resume.
                 */
                private var state = 0

                override fun invokeSuspend(result: Result<Any?>): Any? =
                    when (state) {
                        // Invoking with this as the continuation returns either the lambda's value
                        // or COROUTINE_SUSPENDED; the base class then completes or waits.
                        0 -> {
                            state = 1
                            // A failure passed to the very first resume is rethrown here, before
                            // the lambda runs.
                            result.getOrThrow()
                            (this@createCoroutine as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
                        }
                        1 -> {
                            state = 2
                            result.getOrThrow()
                        }
                        else -> throw IllegalStateException("This coroutine had already completed")
                    }
            }
        } else {
            // Same three-state machine as above, but created with the completion's context.
            object : ContinuationImpl(probedCompletion as Continuation<Any?>, context) {
                private var state = 0

                override fun invokeSuspend(result: Result<Any?>): Any? =
                    when (state) {
                        0 -> {
                            state = 1
                            result.getOrThrow()
                            (this@createCoroutine as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
                        }
                        1 -> {
                            state = 2
                            result.getOrThrow()
                        }
                        else -> throw IllegalStateException("This coroutine had already completed")
                    }
            }
        }
    }
}

/**
 * Only ContinuationImpl can look up an interceptor; any other continuation is returned unchanged.
 */
public fun <T> Continuation<T>.intercepted(): Continuation<T> =
    (this as? ContinuationImpl)?.intercepted() ?: this
