package app.analytics

import android.text.TextWatcher

/**
 * A TextWatcher whose before-change and on-change methods do nothing, so implementers need only
 * afterTextChanged.
 */
interface SimpleTextWatcher : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
