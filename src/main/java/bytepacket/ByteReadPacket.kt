/*
 * Wraps a chain of chunks as a readable packet whose release() returns null and whose close() does
 * nothing.
 */
package bytepacket

import pool.DefaultPool
import pool.ObjectPool

public class ByteReadPacket(
  head: ChunkBuffer,
  remaining: Long,
  pool: ObjectPool<ChunkBuffer>
) : ByteReadPacketBase(head, remaining, pool), Input {
  init {
    completeSetup()
  }

  /**
   * Takes the byte count from totalRemaining(head) rather than from a caller.
   */
  public constructor(head: ChunkBuffer, pool: ObjectPool<ChunkBuffer>) : this(head, totalRemaining(head), pool)

  final override fun release(): Nothing? = null

  override fun close() {}

  public companion object {
    /**
     * Each read builds a new packet whose pool hands out the shared empty chunk.
     */
    public val Empty: ByteReadPacket
      get() = ByteReadPacket(ChunkBuffer.Empty, object : DefaultPool<ChunkBuffer>() {
        // Always hands out the shared empty chunk
        override fun borrow(): ChunkBuffer = ChunkBuffer.Empty
      })
  }
}
