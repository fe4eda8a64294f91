package app.util

import android.text.Editable

// Passes the text to the listener after every change.
class TextChangedWatcher(
    private val listener: (Editable) -> Unit
) : SimpleTextWatcher {
    /**
     * Receives the whole current text after each edit, not just the changed part.
     */
    override fun afterTextChanged(textInput: Editable) { listener(textInput) }
}
