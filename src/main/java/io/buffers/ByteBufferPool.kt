package io.buffers

import or.b_2
import java.nio.ByteBuffer

internal class ByteBufferPool : b_2<ByteBuffer>(2048) {
    /**
     * Resets position to 0 and limit to capacity; old bytes stay in place.
     */
    override fun d(instance: ByteBuffer) = instance.apply {
        (this as java.nio.Buffer).clear()
    }

    /**
     * 1024 * 4 + 2 = 4098-byte heap buffer.
     */
    override fun j(): ByteBuffer = ByteBuffer.allocate(1024 * 4 + 2)
}
