/*
 * Derives a variant of a typeface with the requested weight and italic setting.
 */
package app.font

import android.graphics.Typeface

object TypefaceStyler {
    fun applyStyle(typeface: Typeface, weight: Int, italic: Boolean): Typeface {
        return Typeface.create(typeface, weight, italic)
    }
}
