/*
 * Gives TextWatcher empty defaults for two callbacks, so implementers only need to write
 * afterTextChanged.
 */
package app.util

import android.text.TextWatcher

/**
 * TextWatcher simplificado.
 */
interface SimpleTextWatcher : TextWatcher {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
}
