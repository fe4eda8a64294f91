/*
 * Holds emit as a plain function taking collector, value and continuation.
 */
package br

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

object EmitHelper {
    val emitter = FlowCollector<Any?>::emit as Function3<FlowCollector<Any?>, Any?, Continuation<Unit>, Any?>
}
