package app.text

import android.widget.TextView
import androidx.core.widget.TextViewCompat

/** Text sizing shared by the option lists. */
object TextSizeUtils {
    /**
     * Auto-sizes the text uniformly over the given preset sizes, in unit (a TypedValue.COMPLEX_UNIT_*
     * value); a single size pins the text to it.
     */
    fun setUniformSizes(textView: TextView, sizes: IntArray, unit: Int) {
        TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(textView, sizes, unit)
    }
}
