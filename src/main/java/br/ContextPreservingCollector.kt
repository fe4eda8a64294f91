/*
 * Wraps a collector so each value is forwarded through withContextUndispatched, together with the
 * stored context and a thread state computed once at construction.
 */
package br

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext

internal class ContextPreservingCollector<T>(
        collector: FlowCollector<T>,
        private val context: CoroutineContext
) : FlowCollector<T>{
    private val threadState = threadContextElements(context)
    private val collectBlock: suspend (T) -> Unit = { value -> collector.emit(value) }
    override suspend fun emit(value: T) = withContextUndispatched(context, value, threadState, collectBlock)
}
