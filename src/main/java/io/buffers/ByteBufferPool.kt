/*
 * Keeps up to 2048 recycled heap buffers of 4098 bytes; clear resets position and limit before
 * reuse, leaving the bytes intact.
 */
package io.buffers

import io.ktor.utils.io.pool.DefaultPool
import java.nio.ByteBuffer

internal class ByteBufferPool : DefaultPool<ByteBuffer>(2048) {
    override fun clearInstance(instance: ByteBuffer) = instance.apply {
        (this as java.nio.Buffer).clear()
    }

    override fun produceInstance(): ByteBuffer = ByteBuffer.allocate(1024 * 4 + 2)
}
