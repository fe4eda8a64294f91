/*
 * Calls setUseLineSpacingFromFallbacks from an object limited to API 28; StaticLayoutBuilderImpl
 * calls it only after an SDK check.
 */
package text.layout

import android.os.Build
import android.text.StaticLayout
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.P)
internal object LineSpacingFallbackHelper {
    @JvmStatic
    fun applyFallbackLineSpacing(
        builder: StaticLayout.Builder,
        useLineSpacingFromFallbacks: Boolean,
    ) {
        builder.setUseLineSpacingFromFallbacks(useLineSpacingFromFallbacks)
    }
}
