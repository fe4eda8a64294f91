package input

/**
 * Receives the keys typed on the app's on-screen keyboards. Backspace arrives as a single space.
 */
fun interface KeyTypedListener {
    fun onKeyTyped(key: String)
}
