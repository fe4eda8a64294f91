/*
 * Adds no members; subclasses bind a chunk pool and must implement appendChunk.
 */
package bytepacket

import pool.ObjectPool

public abstract class BytePacketBuilder(
  pool: ObjectPool<ChunkBuffer>
) : AbstractBytePacketBuilder(pool)
