/*
 * Manages downloads of activity zip files through Android's DownloadManager, and stores each
 * download id in the Preferences DataStore under a long key named after the activity id.
 * initiateImageDownload enqueues the requests and records their ids with saveDownloadId.
 * checkDownloadStatus later reads an id back, queries the system service, and removes the stored
 * id once that download is no longer paused, pending or running. The companion functions build the
 * local path, so isDownloaded just checks whether that file exists.
 */
package app.data.util

import android.app.DownloadManager
import android.content.Context
import android.database.Cursor
import android.os.Environment
import androidx.core.net.toUri
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.lifecycle.LifecycleCoroutineScope
import app.resid.dataStore
import app.support.Logger2
import app.support.ZipUtils
import br.org.ralretec.edu.data.model.digital_activity.DABundle
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.io.File

class AppDownloadManager(private val context: Context) {

    private var downloadManager: DownloadManager? = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    /**
     * Reports through onChecked, from a coroutine on the given lifecycle scope, whether the id
     * stored for daId is still active; a missing key or an empty cursor both report false.
     */
    fun checkDownloadStatus(daId: String, lifecycleScope: LifecycleCoroutineScope, onChecked: (isDownloading: Boolean) -> Unit) {
        lifecycleScope.launch {
            val preferencesKey = longPreferencesKey(daId)
            val downloadId = context.dataStore.data.first().get(preferencesKey)
            if (downloadId == null) {
                onChecked(false)  // Nenhum download encontrado
                return@launch
            }

            val query = DownloadManager.Query().setFilterById(downloadId)
            val cursor: Cursor = downloadManager!!.query(query)

            cursor.use { if (cursor.moveToFirst()) {
                val statusIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                val status = cursor.getInt(statusIndex)
                val isDownloading = status == DownloadManager.STATUS_PAUSED || status == DownloadManager.STATUS_PENDING || status == DownloadManager.STATUS_RUNNING
                // Finished or failed downloads lose their stored key, so later checks for this
                // daId take the null branch without querying the service.
                if(!isDownloading){
                    removeDownloadId(daId)
                }
                onChecked(isDownloading)
            } else {
                onChecked(false)  // Nenhum download encontrado
            } }
        }
    }

    companion object {
        fun isDownloaded(context: Context, daId: String): Boolean {
            val file = getFile(context, daId)
            return file.exists()
        }

        /**
         * For an id abc this is abc/abc.zip under the app's external Downloads directory, the same
         * relative path that getFileUri gives the download request.
         */
        fun getFile(context: Context, daId: String): File {
            return File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "$daId/$daId.zip")
        }

        fun getFileUri(context: Context, daId: String): String {
            return "${context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.toUri()}/$daId/$daId.zip"
        }
    }

    suspend fun removeDownloadId(daId: String) {
        val daIdKey = longPreferencesKey(daId)
        context.dataStore.edit { preferences ->
            preferences.remove(daIdKey)
        }
    }

    suspend fun saveDownloadId(daId: String, downloadId: Long) {
        val daIdKey = longPreferencesKey(daId)
        context.dataStore.edit { preferences ->
            preferences[daIdKey] = downloadId
        }
    }

    /**
     * Returns the size of the list left after the space check; bundles with a null url stay
     * counted even though nothing is enqueued for them.
     */
    suspend fun initiateImageDownload(daBundles: List<DABundle>): Int {

        var daBundles = daBundles.filter { it.needDownload && !it.isDownloading }.filter { !isDownloaded(context, it.id) }.toMutableList()
        var freeSpaceMb = ZipUtils.getFreeSpaceMb(context)

        val iterator = daBundles.iterator()
        var index = 0

        while (iterator.hasNext()) {
            val bundle = iterator.next()
            // index is 1-based and counts every bundle visited, and freeSpaceMb is read only once,
            // so with 120 MB free the first two bundles pass (120 > 50, 120 > 100) and every later
            // one is removed (120 > 150 fails).
            index++
            // Reserva 50 MB de espaço livre por arquivo
            if (freeSpaceMb > index * 50) {
                bundle.url?.let { url ->
                    val request = DownloadManager.Request(url.toUri())
                        .setDestinationUri(getFileUri(context, bundle.id).toUri())
                        .setTitle("Planeta ${bundle.title}")
                        .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI)
                        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                        .setAllowedOverMetered(true)
                    Logger2.forTag("custom_download_manager_tag").log(
                        "FILE SAVED AT: ${getFileUri(context, bundle.id)}"
                    )
                    // The id returned by enqueue is the one checkDownloadStatus queries later, so
                    // it is saved under the bundle id right away.
                    val downloadId = downloadManager!!.enqueue(request)
                    saveDownloadId(bundle.id, downloadId)
                }
            } else {
                // Removing through the iterator keeps the loop valid while it shrinks the list
                // whose size is returned.
                iterator.remove() // Remove item se o freeSpaceMb for insuficiente
            }
        }
        return daBundles.size
    }
}
