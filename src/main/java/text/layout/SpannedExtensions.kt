package text.layout

import android.text.Spanned

/**
 * Whether a span of [type] covers at least one character from [start] to [end] (exclusive); spans
 * that only touch the range or are empty don't count.
 */
internal fun Spanned.containsSpan(type: Class<*>, start: Int, end: Int): Boolean =
    getSpans(start, end, type).any {
        getSpanStart(it) < end && getSpanEnd(it) > start && getSpanStart(it) < getSpanEnd(it)
    }
