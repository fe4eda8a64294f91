package mediapicker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentManager
import java.io.File

/**
 * Lets the user pick files (the ticket's attachments) with the system picker and hands them back
 * as copies in the app's cache, each with the uri it came from.
 */
class MediaPicker private constructor(
    private val activity: Activity,
    private val contentType: String,
    private val allowMultiple: Boolean
) {

    /**
     * Opens the system picker; the answer comes back through the activity's onActivityResult.
     */
    fun showDialog(fragmentManager: FragmentManager) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .setType(contentType)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple)
        activity.startActivityForResult(intent, REQUEST_CODE)
    }

    /**
     * Answers only results of showDialog; a cancelled pick gives an empty list.
     */
    fun handleActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        callback: MediaPickerCallback<List<MediaResult>>
    ) {
        if (requestCode != REQUEST_CODE) return
        val uris = mutableListOf<Uri>()
        if (resultCode == Activity.RESULT_OK && data != null) {
            data.clipData?.let { clip -> for (i in 0 until clip.itemCount) uris.add(clip.getItemAt(i).uri) }
            if (uris.isEmpty()) data.data?.let { uris.add(it) }
        }
        callback.onResult(uris.mapNotNull { copyToCache(it) })
    }

    private fun copyToCache(uri: Uri): MediaResult? {
        val name = uri.lastPathSegment?.substringAfterLast('/') ?: return null
        val file = File(File(activity.cacheDir, "media_picker").apply { mkdirs() }, name)
        val input = activity.contentResolver.openInputStream(uri) ?: return null
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return MediaResult(file, uri)
    }

    class Builder internal constructor(private val activity: Activity) {
        private var contentType = "*/*"
        private var allowMultiple = false

        fun withContentType(contentType: String) = apply { this.contentType = contentType }

        fun withAllowMultiple(allowMultiple: Boolean) = apply { this.allowMultiple = allowMultiple }

        fun build() = MediaPicker(activity, contentType, allowMultiple)
    }

    companion object {
        private const val REQUEST_CODE = 9801

        fun from(activity: Activity) = Builder(activity)
    }
}
