/*
 * Wraps text input listeners as Kotlin lambdas. EditText edits are reported after each change
 * through SimpleTextWatcher, and SearchView reports every query change.
 */
package app.analytics

import android.text.Editable
import android.widget.EditText
import androidx.appcompat.widget.SearchView

fun EditText.setOnTextChanged(listener: (Editable) -> Unit) = addTextChangedListener(object : SimpleTextWatcher {
    override fun afterTextChanged(s: Editable?) {
        s?.let(listener)
    }
})

fun SearchView.setOnQueryChanged(listener: (String) -> Unit) = setOnQueryTextListener(
    object : SearchView.OnQueryTextListener {

        // Returning true marks each query change as handled by this listener.
        override fun onQueryTextChange(newText: String): Boolean = listener(newText).let { true }

        override fun onQueryTextSubmit(query: String?): Boolean {
            return true // Not interested in this action
        }
    }
)
