package text.layout

import android.graphics.Paint
import android.graphics.Rect
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * Keeps the API 29 CharSequence overload of Paint.getTextBounds behind a version check in callers.
 */
@RequiresApi(Build.VERSION_CODES.Q)
internal object TextMeasureApi29 {
    @JvmStatic
    fun measureTextBounds(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        out: Rect,
    ) {
        paint.getTextBounds(text, start, end, out)
    }
}
