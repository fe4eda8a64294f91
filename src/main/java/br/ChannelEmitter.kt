package br

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that sends each element into a channel.
 */
internal class ChannelEmitter<T>(private val sender: SendChannel<T>) : FlowCollector<T> {
    /**
     * Suspends while the channel cannot accept the value, so a slow receiver holds back the flow.
     */
    override suspend fun emit(value: T) {
        sender.send(value)
    }
}
