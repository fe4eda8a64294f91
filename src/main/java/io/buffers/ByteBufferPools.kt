package io.buffers

import or.d_2
import java.nio.ByteBuffer

/**
 * Single pool instance shared by everything in this module.
 */
internal val bufferPool: d_2<ByteBuffer> = ByteBufferPool()
