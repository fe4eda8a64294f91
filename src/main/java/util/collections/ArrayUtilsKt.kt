package util.collections

val EMPTY_INTS: IntArray = IntArray(0)

val EMPTY_LONGS: LongArray = LongArray(0)

internal val EMPTY_OBJECTS: Array<Any?> = arrayOfNulls<Any?>(0)

/**
 * Only the first size elements are searched, and they must be sorted ascending.
 */
fun binarySearchInts(array: IntArray, size: Int, value: Int): Int {
  var lo = 0
  var hi = size - 1
  while (lo <= hi) {
    // The unsigned shift keeps the midpoint correct even when lo + hi overflows Int.
    val mid = (lo + hi).ushr(1)
    val midVal = array[mid]
    if (midVal < value) {
      lo = mid + 1
    } else if (midVal > value) {
      hi = mid - 1
    } else {
      return mid // value found
    }
  }
  // Returns -(insertion point) - 1, so a miss is always negative; e.g. insertion point 3 gives -4.
  return lo.inv() // value not present
}

fun binarySearchLongs(array: LongArray, size: Int, value: Long): Int {
  var lo = 0
  var hi = size - 1
  while (lo <= hi) {
    val mid = (lo + hi).ushr(1)
    val midVal = array[mid]
    if (midVal < value) {
      lo = mid + 1
    } else if (midVal > value) {
      hi = mid - 1
    } else {
      return mid // value found
    }
  }
  return lo.inv() // value not present
}

fun objectEquals(a: Any?, b: Any?): Boolean {
  return a == b
}

internal fun computeArraySize(requestedSize: Int): Int {
  // Rounds up to the smallest power of two (from 16 upwards) minus 12 bytes
  for (i in 4..31) {
    // For example, 20 bytes gives 32 - 12 = 20, while 21 bytes jumps to 64 - 12 = 52.
    val targetSize = (1 shl i) - 12
    if (requestedSize <= targetSize) {
      return targetSize
    }
  }

  // Give up, just return what they asked for
  return requestedSize
}

internal fun computeIntArraySize(requestedSize: Int): Int {
  val numBytes = 4 * requestedSize
  // For example, 6 ints are 24 bytes, which rounds to 52 bytes, giving 13 slots.
  return computeArraySize(numBytes) / 4
}

internal fun computeLongArraySize(requestedSize: Int): Int {
  val numBytes = 8 * requestedSize
  return computeArraySize(numBytes) / 8
}
