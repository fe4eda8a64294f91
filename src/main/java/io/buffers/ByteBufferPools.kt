/*
 * A single pool instance shared across the module for borrowing and recycling buffers.
 */
package io.buffers

import io.ktor.utils.io.pool.ObjectPool
import java.nio.ByteBuffer

internal val bufferPool: ObjectPool<ByteBuffer> = ByteBufferPool()
