package S

/**
 * The end of a chain of R.a_2 links: stands where an element has no neighbour on that side.
 */
object c_2 {
    @JvmField
    val a = Any()
}
