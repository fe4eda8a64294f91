/*
 * Text watcher that passes only the edited text from afterTextChanged to a given lambda.
 */
package app.analytics

import android.text.Editable

class TextChangedWatcher(val listener: (s: Editable) -> Unit) : SimpleTextWatcher {


    override fun afterTextChanged(s: Editable) {
        listener(s)
    }
}
