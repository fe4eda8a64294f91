/*
 * Builds a StaticLayout from StaticLayoutParams. It obtains a builder for the text range, paint
 * and width, applies the common options, and then adds options from newer APIs through helper
 * objects behind SDK checks: justification from 26, fallback line spacing from 28 and line-break
 * style from 33. isUsingFallbackLineSpacing asks the layout itself only on API 33 and up.
 */
package text.layout

import android.os.Build
import android.text.StaticLayout

internal class StaticLayoutBuilderImpl : StaticLayoutFactory {
    override fun create(params: StaticLayoutParams): StaticLayout {
        val builder = StaticLayout.Builder.obtain(
            params.text,
            params.start,
            params.end,
            params.paint,
            params.width,
        )
        builder.setTextDirection(params.textDirection)
        builder.setAlignment(params.alignment)
        builder.setMaxLines(params.maxLines)
        builder.setEllipsize(params.ellipsize)
        builder.setEllipsizedWidth(params.ellipsizedWidth)
        // The framework takes the added spacing first and the multiplier second.
        builder.setLineSpacing(params.lineSpacingAdd, params.lineSpacingMult)
        builder.setIncludePad(params.includePad)
        builder.setBreakStrategy(params.breakStrategy)
        builder.setHyphenationFrequency(params.hyphenationFrequency)
        builder.setIndents(params.leftIndents, params.rightIndents)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            JustificationModeHelper.applyJustificationMode(builder, params.justificationMode)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            LineSpacingFallbackHelper.applyFallbackLineSpacing(
                builder,
                params.useLineSpacingFromFallbacks,
            )
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            StaticLayoutApi33.applyLineBreakConfig(
                builder,
                params.lineBreakStyle,
                params.lineBreakWordStyle,
            )
        }

        return builder.build()
    }

    /**
     * On API 28 to 32 the caller's default is returned unchanged; from 33 on, the layout is asked
     * directly.
     */
    override fun isUsingFallbackLineSpacing(layout: StaticLayout, default: Boolean): Boolean {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                StaticLayoutApi33.isFallbackLineSpacing(layout)
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
                default
            }

            else -> {
                // Fallback line spacing is only applied from API 28 on.
                false
            }
        }
    }
}
