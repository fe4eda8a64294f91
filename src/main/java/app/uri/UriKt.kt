/*
 * Converts a file-scheme Uri to a File, throwing IllegalArgumentException on a wrong scheme or
 * null path.
 */
package app.uri

import android.net.Uri
import java.io.File

fun Uri.toFile(): File {
    // The comparison is case-sensitive, so an uppercase "FILE" scheme is rejected.
    require(scheme == "file") { "Uri lacks 'file' scheme: $this" }
    val filePath = requireNotNull(path) { "Uri path is null: $this" }
    return File(filePath)
}
