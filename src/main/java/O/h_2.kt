package O

/**
 * A set that is never changed in place: adding or removing an element gives a set with the change
 * and leaves this one as it was (R.b_2 keeps its elements in insertion order).
 */
interface h_2<E> : Set<E> {
    /** This set with [element] in it; this same set if it already holds it. */
    fun add(element: E): h_2<E>

    /** This set without [element]; this same set if it doesn't hold it. */
    fun remove(element: E): h_2<E>
}
