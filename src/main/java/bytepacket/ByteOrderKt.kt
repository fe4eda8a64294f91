/*
 * Maps java.nio byte orders to ktor's; anything other than BIG_ENDIAN becomes LITTLE_ENDIAN, and
 * map() simply calls resolve().
 */
package bytepacket

import java.nio.ByteOrder

fun ByteOrder.resolve(): io.ktor.utils.io.core.ByteOrder = when (this) {
    ByteOrder.BIG_ENDIAN -> io.ktor.utils.io.core.ByteOrder.BIG_ENDIAN
    else -> io.ktor.utils.io.core.ByteOrder.LITTLE_ENDIAN
}

fun ByteOrder.map(): io.ktor.utils.io.core.ByteOrder = resolve()
