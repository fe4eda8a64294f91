package text.layout

import android.graphics.text.LineBreakConfig
import android.os.Build
import android.text.StaticLayout
import androidx.annotation.RequiresApi

/**
 * Keeps the API 33 line-break config setter and fallback line-spacing getter behind a version
 * check in callers.
 */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
internal object StaticLayoutApi33 {
    @JvmStatic
    fun applyLineBreakConfig(
        builder: StaticLayout.Builder,
        lineBreakStyle: Int,
        lineBreakWordStyle: Int,
    ) {
        val config = LineBreakConfig.Builder()
            .setLineBreakStyle(lineBreakStyle)
            .setLineBreakWordStyle(lineBreakWordStyle)
            .build()
        builder.setLineBreakConfig(config)
    }

    @JvmStatic
    fun isFallbackLineSpacing(layout: StaticLayout): Boolean = layout.isFallbackLineSpacingEnabled
}
