/*
 * Iterates a linked persistent set in insertion order by looking up each element's link record and
 * following its next link.
 */
package R

import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

// Walks the chain of links starting at nextElement.
open class c_2<E>(
    @JvmField var nextElement: Any?,
    @JvmField val map: Map<E, a_2>
) : Iterator<E> {
    @JvmField
    var index = 0

    private fun checkHasNext() {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
    }

    /**
     * The walk stops after map.size elements, counted by index rather than by reaching an end
     * marker.
     */
    override fun hasNext(): Boolean = index < map.size

    @Suppress("UNCHECKED_CAST")
    override fun next(): E {
        checkHasNext()
        val current = nextElement
        index++
        val links = map[current as E]
            ?: throw ConcurrentModificationException("Hash code of an element ($current) has changed after it was added to the persistent set.")
        nextElement = links.next
        return current as E
    }
}
