/*
 * Queues a bundle's zip in the system DownloadManager, saves the returned download id in DataStore
 * keyed by bundle id, and later polls that id to report percent progress and a final TaskState.
 * enqueueDownload has to run before trackSingleDownload for a bundle. Otherwise no id is found and
 * tracking returns an error at once. The two companion helpers build the same per-bundle path
 * under the app's external downloads directory, one as a file URI string and one as a File.
 */
package app.download

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import app.analytics.TaskState
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import app.resid.dataStore
import br.org.ralretec.edu.data.model.digital_activity.DABundle
import br.org.ralretec.edu.presentation.util.Logger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import java.io.File

class CallaVelDownloadManager(
    private val context: Context
) {
    private var downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    /**
     * Reads the id written by saveDownloadId, and gives null when the bundle was never enqueued.
     */
    private suspend fun getDownloadId(daId: String): Long? {
        val key = longPreferencesKey(daId)
        val preferences = context.dataStore.data.first()
        return preferences[key]
    }

    suspend fun enqueueDownload(
        da: DABundle,
        visibility: Int,
        allowedOverMetered: Boolean
    ) {
        val url = da.url
        // A bundle without a url is skipped, so no id is saved and later tracking fails.
        if (url != null) {
            val request = DownloadManager.Request(Uri.parse(url))
                .setDestinationUri(Uri.parse(getDownloadUri(context, da.id)))
                .setTitle("Planeta ${da.title}")
                .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI)
                .setNotificationVisibility(visibility)
                .setAllowedOverMetered(allowedOverMetered)
            // Requests are Wi-Fi only by default, and allowing metered use adds mobile networks
            // too.
            if (allowedOverMetered) {
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
            }
            Logger.forTag("custom_download_manager_tag").log("FILE SAVED AT: ${getDownloadUri(context, da.id)}")
            val downloadId = downloadManager.enqueue(request)
            // This overwrites any earlier id for the same bundle, so tracking follows only the
            // newest request.
            saveDownloadId(da.id, downloadId)
        }
    }

    private suspend fun saveDownloadId(daId: String, id: Long) {
        val key = longPreferencesKey(daId)
        context.dataStore.edit { preferences ->
            preferences[key] = id
        }
    }

    suspend fun trackSingleDownload(bundle: DABundle, onProgress: suspend (Int) -> Unit): TaskState {
        // The result stays an error unless polling sees STATUS_SUCCESSFUL.
        var result: TaskState = TaskState.Error("Yeah..")
        val downloadId = getDownloadId(bundle.id) ?: return result
        var isComplete = false
        // Polls the download until it finishes or fails
        while (!isComplete) {
            try {
                val cursor = downloadManager.query(DownloadManager.Query().setFilterById(downloadId))
                cursor.use { with(it) {
                    // With no row for the id, for example after the download is removed, polling
                    // ends with the default error.
                    if (!moveToFirst()) {
                        isComplete = true
                        close()
                        return@with
                    }

                    // Sizes are read as Int, and total may be unknown while the download is
                    // running, which the check below guards against.
                    val status = getInt(getColumnIndex(DownloadManager.COLUMN_STATUS))
                    val total = getInt(getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                    val current = getInt(getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))

                    when (status) {
                        DownloadManager.STATUS_PAUSED,
                        DownloadManager.STATUS_PENDING -> {
                            onProgress(0)
                        }

                        DownloadManager.STATUS_RUNNING -> {
                            if (total > 0) {
                                // The product is taken as Long so it cannot overflow Int. For
                                // example, 30 of 120 bytes gives 25.
                                onProgress(((current * 100L) / total).toInt())
                            }
                        }

                        DownloadManager.STATUS_FAILED -> {
                            isComplete = true
                            result = TaskState.Error("Download manager error")
                        }

                        DownloadManager.STATUS_SUCCESSFUL -> {
                            isComplete = true
                            result = TaskState.Idle
                        }
                    }
                    close()
                } }
            } catch (ex: CancellationException) {
                throw ex
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        return result
    }

    companion object {
        /**
         * Builds a file URI string for downloads/id/id.zip, the destination enqueueDownload gives
         * the request.
         */
        fun getDownloadUri(context: Context, daId: String): String {
            return (context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.let { Uri.fromFile(it) }
                ?.toString() + "/$daId/$daId.zip")
        }

        /**
         * Gives the same downloads/id/id.zip path as getDownloadUri, but as a File.
         */
        fun getDownloadFile(context: Context, daId: String): File {
            val path = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            return File(path, "$daId/$daId.zip")
        }
    }
}
