package text.layout

import android.text.Layout
import android.text.TextDirectionHeuristic
import android.text.TextPaint
import android.text.TextUtils

/**
 * Everything a [StaticLayoutFactory] needs to lay out [text] from [start] to [end] in [width]
 * pixels; each value goes to the StaticLayout.Builder setter of the same name.
 */
internal class StaticLayoutParams(
    val text: CharSequence,
    val start: Int,
    val end: Int,
    val paint: TextPaint,
    val width: Int,
    val textDirection: TextDirectionHeuristic,
    val alignment: Layout.Alignment,
    val maxLines: Int,
    val ellipsize: TextUtils.TruncateAt?,
    val ellipsizedWidth: Int,
    val lineSpacingMult: Float,
    val lineSpacingAdd: Float,
    val justificationMode: Int,
    val includePad: Boolean,
    val useLineSpacingFromFallbacks: Boolean,
    val breakStrategy: Int,
    val lineBreakStyle: Int,
    val lineBreakWordStyle: Int,
    val hyphenationFrequency: Int,
    val leftIndents: IntArray?,
    val rightIndents: IntArray?,
)
