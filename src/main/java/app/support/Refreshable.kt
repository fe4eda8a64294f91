/*
 * Single-method contract letting callers ask any implementer to refresh without knowing its type.
 */
package app.support

interface Refreshable {
    fun refresh()
}
