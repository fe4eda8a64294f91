/*
 * Calls setJustificationMode from an object limited to API 26, so it is reached only behind an SDK
 * check.
 */
package text.layout

import android.os.Build
import android.text.StaticLayout
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.O)
internal object JustificationModeHelper {
    @JvmStatic
    fun applyJustificationMode(
        builder: StaticLayout.Builder,
        justificationMode: Int,
    ) {
        builder.setJustificationMode(justificationMode)
    }
}
