package bytepacket

import java.nio.ByteOrder

/**
 * Any order other than BIG_ENDIAN maps to little endian.
 */
fun ByteOrder.resolve(): bytepacket.PacketByteOrder = when (this) {
    ByteOrder.BIG_ENDIAN -> bytepacket.PacketByteOrder.BIG_ENDIAN
    else -> bytepacket.PacketByteOrder.LITTLE_ENDIAN
}

/**
 * Same result as resolve().
 */
fun ByteOrder.map(): bytepacket.PacketByteOrder = resolve()
