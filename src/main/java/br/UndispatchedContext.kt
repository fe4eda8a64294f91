package br

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * How many ThreadContextElements [context] holds; 0 lets withContextUndispatched skip them.
 */
internal fun threadContextElements(context: CoroutineContext): Any =
    context.fold(0) { count, element -> if (element is ThreadContextElement<*>) count + 1 else count }

/**
 * Runs [block] with [value] in [newContext] on the caller's thread, without dispatching: the
 * thread-context elements of [newContext] are installed while it runs and the caller's are put
 * back when it returns or suspends. [countOrElement] is threadContextElements(newContext).
 */
internal suspend fun <T, V> withContextUndispatched(
    newContext: CoroutineContext,
    value: V,
    countOrElement: Any = threadContextElements(newContext),
    block: suspend (V) -> T,
): T = suspendCoroutineUninterceptedOrReturn { caller ->
    val oldStates = updateThreadContext(newContext, countOrElement)
    try {
        block.startCoroutineUninterceptedOrReturn(value, ContinuationWrapper(caller, newContext))
    } finally {
        restoreThreadContext(newContext, oldStates)
    }
}

@Suppress("UNCHECKED_CAST")
private fun updateThreadContext(
    context: CoroutineContext,
    countOrElement: Any,
): List<Pair<ThreadContextElement<Any?>, Any?>> {
    if (countOrElement == 0) return emptyList()
    return context.fold(emptyList()) { states, element ->
        if (element is ThreadContextElement<*>) {
            val threadElement = element as ThreadContextElement<Any?>
            states + (threadElement to threadElement.updateThreadContext(context))
        } else {
            states
        }
    }
}

/**
 * Puts back the states updateThreadContext replaced, last installed first.
 */
private fun restoreThreadContext(
    context: CoroutineContext,
    oldStates: List<Pair<ThreadContextElement<Any?>, Any?>>,
) {
    for ((element, oldState) in oldStates.asReversed()) {
        element.restoreThreadContext(context, oldState)
    }
}
