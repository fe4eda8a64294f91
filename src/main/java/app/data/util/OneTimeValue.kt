/*
 * Holds a value that take hands out once and then returns null for, while get always returns it
 * and setConsumed sets or clears the flag.
 */
package app.data.util

open class OneTimeValue<T>(private val value: T) {
    private var consumed = false

    fun take(): T? {
        if (consumed) return null
        consumed = true
        return value
    }

    fun get(): T = value

    fun setConsumed(consumed: Boolean){
        this.consumed = consumed
    }

}
