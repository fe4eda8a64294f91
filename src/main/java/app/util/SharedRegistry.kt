/*
 * Top-level helper that returns whatever Registry.Companion.create produces, on each call.
 */
package app.util

fun getRegistry(): Registry{
    return Registry.Companion.create()
}
