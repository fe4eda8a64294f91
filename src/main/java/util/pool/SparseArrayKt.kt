/*
 * Iterates a LongSparseArray's keys in index order by calling keyAt with a counter that is checked
 * against size.
 */
package util.pool

import android.util.LongSparseArray

/**
 * key iterator for long sparse array
 */
fun <T> LongSparseArray<T>.keyIterator(): LongIterator = object : LongIterator() {
    private var i = 0
    override fun nextLong(): Long = this@keyIterator.keyAt(i++)
    override fun hasNext(): Boolean = i < this@keyIterator.size()
}
