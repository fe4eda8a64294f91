/*
 * A TextPaint that remembers the last shadow and decoration it applied, so each setter changes the
 * underlying paint only when the requested value differs; density is fixed at construction.
 */
package app.font

import android.text.TextPaint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.style.TextDecoration

class StyledTextPaint(flags: Int, density: Float) : TextPaint(flags) {
    @JvmField
    var decoration = TextDecoration.None
    @JvmField
    var shadow = Shadow.None

    init {
        this.density = density
    }

    fun applyColor(c: Color) {
        // An unspecified color leaves the current paint color as it is.
        if (c != Color.Unspecified) {
            val color = c.toArgb()
            if (this.color != color)
                this.color = color
        }
    }

    fun setShadow(value: Shadow?) {
        // Null maps to Shadow.None, which clears the shadow layer instead of setting one.
        val value = value ?: Shadow.None
        if (shadow != value) {
            shadow = value
            if (shadow == Shadow.None) clearShadowLayer() else
                setShadowLayer(
                    shadow.blurRadius,
                    shadow.offset.x,
                    shadow.offset.y,
                    shadow.color.toArgb()
                )
        }
    }

    fun setDecoration(value: TextDecoration?) {
        val value = value ?: TextDecoration.None
        if (decoration != value) {
            decoration = value
            // A decoration can combine flags, so underline and strike-through are each derived
            // separately by containment.
            isUnderlineText = decoration.contains(TextDecoration.Underline)
            isStrikeThruText = decoration.contains(TextDecoration.LineThrough)
        }
    }
}
