/*
 * Holds an insertion-ordered persistent set: add and remove never mutate, they return a new b_2
 * over an updated map, and c_2 iterates by following next links.
 */
package R

import O.h_2
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentHashMapOf

// Elements are chained through the links stored in hashMap, from firstElement to lastElement.
class b_2<E>(
    @JvmField val firstElement: Any?,
    @JvmField val lastElement: Any?,
    @JvmField val hashMap: PersistentMap<E, R.a_2>
) : AbstractSet<E>(), h_2<E> {

    override val size: Int
        get() = hashMap.size

    override fun contains(element: E): Boolean = hashMap.containsKey(element)

    override fun iterator(): Iterator<E> = c_2(firstElement, hashMap)

    @Suppress("UNCHECKED_CAST")
    override fun add(element: E): h_2<E> {
        // A duplicate returns this unchanged, so an element keeps its first insertion position.
        if (hashMap.containsKey(element)) {
            return this
        }
        if (isEmpty()) {
            val map = hashMap.put(element, R.a_2())
            return b_2(element, element, map)
        }
        val last = lastElement as E
        val lastLinks = hashMap[last]!!
        // Appending C to A,B rewrites B's record with next=C and stores C with previous=B;
        // lastElement becomes C.
        val map = hashMap.put(last, lastLinks.withNext(element)).put(element, R.a_2(last))
        return b_2(firstElement, element, map)
    }

    @Suppress("UNCHECKED_CAST")
    override fun remove(element: E): h_2<E> {
        val links = hashMap[element] ?: return this
        var map = hashMap.remove(element)
        // Each surviving neighbor is relinked around the removed element: removing B from A,B,C
        // gives A next=C and C previous=A.
        if (links.hasPrevious) {
            val previousLinks = map[links.previous as E]!!
            map = map.put(links.previous as E, previousLinks.withNext(links.next))
        }
        if (links.hasNext) {
            val nextLinks = map[links.next as E]!!
            map = map.put(links.next as E, nextLinks.withPrevious(links.previous))
        }
        // With no predecessor the element was first, so its successor becomes first; the last end
        // is updated symmetrically.
        val first = if (!links.hasPrevious) links.next else firstElement
        val last = if (!links.hasNext) links.previous else lastElement
        return b_2(first, last, map)
    }

    companion object a_2 {
        private val EMPTY = b_2<Nothing>(S.c_2.a, S.c_2.a, persistentHashMapOf())

        @Suppress("UNCHECKED_CAST")
        fun <E> emptyOf(): h_2<E> = EMPTY as h_2<E>
    }
}
