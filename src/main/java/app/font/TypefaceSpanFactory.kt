/*
 * Wraps a Typeface in a TypefaceSpan for styled text.
 */
package app.font

import android.graphics.Typeface
import android.text.style.TypefaceSpan

object TypefaceSpanFactory {
    fun createSpan(typeface: Typeface) = TypefaceSpan(typeface)
}
