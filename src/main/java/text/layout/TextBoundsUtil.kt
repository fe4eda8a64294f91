package text.layout

import android.graphics.Paint
import android.graphics.Rect
import android.os.Build
import android.text.Spanned
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import kotlin.math.max
import kotlin.math.min

/**
 * Appends other to the right of this rect: its width is added to right, and the vertical range
 * becomes the union of both. other.left is ignored. For example, (0, -10, 20, 3) merged with a
 * 15-wide rect spanning -12..2 gives (0, -12, 35, 3).
 */
internal fun Rect.mergeBounds(other: Rect) {
    right += other.width()
    top = min(top, other.top)
    bottom = max(bottom, other.bottom)
}

/**
 * Paint.getTextBounds has a CharSequence overload only from API 29, so older versions measure a
 * String copy of the text.
 */
internal fun Paint.measureTextBounds(text: CharSequence, start: Int, end: Int, out: Rect) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        TextMeasureApi29.measureTextBounds(
            paint = this,
            text = text,
            start = start,
            end = end,
            out = out,
        )
    } else {
        getTextBounds(text.toString(), start, end, out)
    }
}

/**
 * Measures the bounding box of the specified text, applying the metric affecting spans it contains.
 *
 * @param text The text to be measured.
 * @param start The index of the first character in [text] to measure.
 * @param end The index of the last character in [text] to measure. The text is measured up
 * to, but not including, the character at this index.
 */
internal fun TextPaint.measureSpannedText(
    text: CharSequence,
    start: Int,
    end: Int,
): Rect {
    // Fast path: with no metric-affecting span in the range, the text is measured with this paint
    // alone.
    if (text !is Spanned || !text.containsSpan(MetricAffectingSpan::class.java, start, end)) {
        return getCharSequenceBounds(text, start, end)
    }

    // Starts empty at the origin, so the result's left is always 0 and its top and bottom always
    // include 0.
    val bounds = Rect()
    val spanBounds = Rect()
    // A scratch paint is reset from this paint for each run, so one run's span changes never leak
    // into the next.
    val paint = TextPaint()

    var spanStart = start
    while (spanStart < end) {
        // This is the end of the current run, where the set of metric-affecting spans changes. It
        // is capped at end, so each pass advances and the loop terminates.
        val neededMetricAffectingSpanTransition = text.nextSpanTransition(
            spanStart,
            end,
            MetricAffectingSpan::class.java,
        )
        val metricAffectingSpans = text.getSpans(
            spanStart,
            neededMetricAffectingSpanTransition,
            MetricAffectingSpan::class.java,
        )

        paint.set(this)
        for (metricAffectingSpan in metricAffectingSpans) {
            // Zero-length spans at the run boundary can be returned but cover no characters, so
            // they must not change the run's paint.
            if (text.getSpanStart(metricAffectingSpan) != text.getSpanEnd(metricAffectingSpan)) {
                metricAffectingSpan.updateMeasureState(paint)
            }
        }

        paint.measureTextBounds(
            text = text,
            start = spanStart,
            end = neededMetricAffectingSpanTransition,
            out = spanBounds,
        )

        // Runs are laid side by side in text order.
        bounds.mergeBounds(spanBounds)

        spanStart = neededMetricAffectingSpanTransition
    }

    return bounds
}

/**
 * Measures the bounding box of the specified text.
 *
 * @param text The text to be measured.
 * @param start The index of the first character in [text] to measure.
 * @param end The index of the last character in [text] to measure. The text is measured up
 * to, but not including, the character at this index.
 */
internal fun Paint.getCharSequenceBounds(
    text: CharSequence,
    start: Int,
    end: Int,
) = Rect().also { bounds ->
    measureTextBounds(
        text = text,
        start = start,
        end = end,
        out = bounds,
    )
}
