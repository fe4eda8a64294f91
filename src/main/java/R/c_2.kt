package R

import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

// Walks the chain of links starting at the element a.
open class c_2<E>(
    @JvmField var a: Any?,
    @JvmField val b: Map<E, a_2>
) : Iterator<E> {
    @JvmField
    var c = 0

    private fun d() {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
    }

    /**
     * Iteration ends by count, not by the link, so exactly size elements are returned.
     */
    override fun hasNext(): Boolean = c < b.size

    @Suppress("UNCHECKED_CAST")
    override fun next(): E {
        d()
        val current = a
        c++
        val links = b[current as E]
            ?: throw ConcurrentModificationException("Hash code of an element ($current) has changed after it was added to the persistent set.")
        // After the last element this holds the end marker, which is never read because the count
        // stops first.
        a = links.next
        return current as E
    }
}
