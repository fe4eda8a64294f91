package mediapicker

import android.net.Uri
import java.io.File

/**
 * One picked file: its copy in the cache and the uri it was picked from.
 */
class MediaResult(val file: File, val uri: Uri?)
