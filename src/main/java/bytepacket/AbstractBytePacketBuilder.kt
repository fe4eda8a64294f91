/*
 * Builds packet bytes in a chain of ChunkBuffers borrowed from pool, writing first into head and
 * borrowing a new chunk when it has too little room. appendBuffer prepares each new chunk with the
 * write limit and the current byteOrder, then passes it to the subclass through appendChunk.
 * position counts written bytes through advance until a char-sequence write calls markEnd, after
 * which it stays -1.
 */
package bytepacket

import errors.FailureCapture
import pool.ObjectPool

public abstract class AbstractBytePacketBuilder constructor(
    public val pool: ObjectPool<ChunkBuffer>
) : Appendable, Output {
    public var head: ChunkBuffer = ChunkBuffer.Empty

    internal var position: Int = 0

    public var byteOrder: PacketByteOrder = PacketByteOrder.BIG_ENDIAN

    /**
     * Fills head if it has room, then borrows chunks until the whole range is written; returns the
     * index reached. An empty range returns start without calling markEnd.
     */
    private fun writeCharSequence(chars: CharSequence, start: Int, end: Int): Int {
        if (start >= end) return start
        var current = head
        var offset = start
        if (current.canWrite()) offset = current.writeCharSequence(chars, offset, end)
        while (offset < end) {
            current = appendBuffer()
            offset = current.writeCharSequence(chars, offset, end)
        }
        markEnd()
        return offset
    }
    internal fun markEnd() {
        position = -1
    }
    internal fun advance(n: Int) {
        if (position != -1) position += n
    }
    /**
     * Reserves 3 bytes, the most one UTF-8 char needs here. For example 'é' (0xE9) takes the
     * 2-byte branch: 0xE9 shr 6 = 3, which becomes 0xC3, and 0xE9 and 0x3f = 0x29, which becomes
     * 0xA9. Code 0 also takes that branch and is written as 0xC0 0x80.
     */
    override fun append(c: Char): AbstractBytePacketBuilder {
        var current = head
        val remaining = current.availableWrite()
        if (remaining < 3) current = appendBuffer()
        val size = if (0x1 <= c.code && 0x7f >= c.code) {
            current.writeByte(c.code.toByte())
            1
        } else if (0x800 <= c.code) {
            current.writeByte((c.code shr 12 and 0xf or 0xe0).toByte())
            current.writeByte((c.code shr 6 and 0x3f or 0x80).toByte())
            current.writeByte((c.code and 0x3f or 0x80).toByte())
            3
        } else {
            current.writeByte((c.code shr 6 and 0x1f or 0xc0).toByte())
            current.writeByte((c.code and 0x3f or 0x80).toByte())
            2
        }
        advance(size)
        return this
    }
    /**
     * Copies n bytes from src in pieces of min(free space, bytes left), borrowing a chunk each
     * time the current one fills. Example: 10 bytes free in head and n = 25 puts 10 bytes there
     * and 15 in new chunks.
     */
    override fun writeFully(src: ChunkBuffer, n: Int) {
        if (n < 0) NegativeLength(n).raise()
        if (n > src.readRemaining) NotEnoughBytes(n).raise()
        var size = minOf(src.readRemaining, n)
        // A zero-length copy returns before any chunk is borrowed.
        if (size == 0) return
        var current = head
        if (!current.canWrite()) {
            current = appendBuffer()
        }
        var remaining = size
        do {
            val capacity = minOf(current.availableWrite(), remaining)
            current.writeFully(src, capacity)
            remaining -= capacity
            if (remaining == 0) break
            current = appendBuffer()
        } while (true)
        size = n
        advance(size)
    }

    override fun append(csq: CharSequence?): AbstractBytePacketBuilder {
        // A null sequence writes the four characters of "null".
        if (csq == null) writeCharSequence("null", 0, 4)
        else writeCharSequence(csq, 0, csq.length)
        return this
    }
    override fun append(csq: CharSequence?, start: Int, end: Int): AbstractBytePacketBuilder {
        // With null, start and end index into "null" itself.
        if (csq == null) append("null", start, end)
        else writeCharSequence(csq, start, end)
        return this
    }

    public abstract fun appendChunk(chunk: ChunkBuffer)

    internal fun appendBuffer(): ChunkBuffer {
        val buffer = pool.borrow()
        buffer.resetForWrite(ChunkBuffer.WriteLimit)
        buffer.byteOrder = byteOrder
        appendChunk(buffer)
        return buffer
    }

    /**
     * Returns head when n bytes fit; otherwise it returns a freshly appended chunk.
     */
    internal fun prepareWrite(n: Int): ChunkBuffer {
        return if (head.availableWrite() >= n) head else appendBuffer()
    }

    private class NegativeLength(
        private val length: Int
    ) : FailureCapture() {
        override fun raise(): Nothing =
            throw IllegalArgumentException("length shouldn't be negative: $length")
    }

    private class NotEnoughBytes(
        private val length: Int
    ) : FailureCapture() {
        override fun raise(): Nothing =
            throw IllegalArgumentException("Not enough bytes available in src buffer to read $length bytes")
    }
}
