/*
 * Adapts TextWatcher to one callback that receives the text after each edit; null or empty text is
 * skipped, so clearing a field never calls function.
 */
package settings

import android.text.Editable
import android.text.TextWatcher

class FunctionTextWatcher(val function: (String) -> Unit) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        if (s != null && s.isNotEmpty()) {
            function(s.toString())
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // no-op
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // no-op
    }
}
