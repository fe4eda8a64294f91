package R

/**
 * One element's links in R.b_2's chain: the element before it and the one after it, or the end
 * marker S.c_2.a where there is none. Links never change; with* gives new ones.
 */
class a_2(
    @JvmField val previous: Any?,
    @JvmField val next: Any?
) {
    /** No neighbours: the only element. */
    constructor() : this(S.c_2.a, S.c_2.a)

    /** Linked back to [previous], with nothing after it yet: a new last element. */
    constructor(previous: Any?) : this(previous, S.c_2.a)

    val hasNext: Boolean
        get() = next !== S.c_2.a

    val hasPrevious: Boolean
        get() = previous !== S.c_2.a

    fun withNext(newNext: Any?): a_2 = a_2(previous, newNext)

    fun withPrevious(newPrevious: Any?): a_2 = a_2(newPrevious, next)
}
