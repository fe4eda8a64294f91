/*
 * A font provider that can also load a Typeface for a weight and italic value.
 */
package app.font

import android.graphics.Typeface
import base.FontFile
import base.FontProvider

interface TypefaceLoader : FontProvider {
    fun loadTypeface(font: FontFile, weight: Int, italic: Int): Typeface
}
