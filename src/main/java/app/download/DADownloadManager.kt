/*
 * Queues downloads of activity bundles through the platform DownloadManager, remembers each
 * returned download id in DataStore under the bundle id, and reports progress through a StateFlow
 * of BundleDownloadResult. downloadAllDAs and enqueueDownload write ids with saveDownloadId.
 * getDaDownloadStatus and trackSingleDownload read them back with getDownloadId to query the
 * DownloadManager row. Finished zips sit under the app's external Downloads directory at
 * "<id>/<id>.zip", which isDaDownloaded checks directly. trackSingleDownload polls one download on
 * its own IO coroutine and pushes codes 1 to 4 into the shared state, which resetState puts back
 * to -1.
 */
package app.download

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.util.Log
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import app.resid.dataStore
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.digital_activity.DABundle
import br.org.ralretec.edu.data.util.NotEnoughStorageException
import br.org.ralretec.edu.presentation.util.FileUnzipper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class DADownloadManager(
    private val context: Context,
) {
    private val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    /**
     * Starts at code -1, the same value resetState and each trackSingleDownload run put back
     * before polling.
     */
    private val mutableState = MutableStateFlow(BundleDownloadResult(-1))
    val state: StateFlow<BundleDownloadResult> = mutableState

    suspend fun downloadAllDAs(
        das: List<DABundle>,
    ): Int = withContext(Dispatchers.IO) {
        // Keeps bundles flagged as needing download and not downloading whose zip is not yet on
        // disk.
        val toDownload = das.filterPending()

        // Free space is read once, so the per-bundle threshold below is checked against a fixed
        // figure.
        val freeMb = FileUnzipper.availableSpaceMb(context)

        // Iterate over a copy so that skipped bundles can be removed from the result list
        toDownload.toList().forEachIndexed { idx, da ->
            if (freeMb > (idx + 1) * 50) {
                // enqueueDownload re-reads free space and throws NotEnoughStorageException below
                // 50 MB, which propagates out of this call.
                enqueueDownload(da, DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED, false)
            } else {
                toDownload.remove(da)
            }
        }
        // Counts only the bundles that were kept. A kept bundle with no URL is counted even though
        // enqueueDownload queues nothing for it.
        return@withContext toDownload.size
    }

    private fun List<DABundle>.filterPending(): MutableList<DABundle> =
        filter { it.needDownload && !it.isDownloading }
            .filter { !isDaDownloaded(context, it.id) } as MutableList<DABundle>

    suspend fun isDaDownloadRunningOrQueued(daId: String): Boolean {
        // Returns -1 when no id is stored or the DownloadManager has no row for it, so the check
        // below is false.
        val downloadStatus = getDaDownloadStatus(daId)
        return downloadStatus == DownloadManager.STATUS_PENDING ||
                downloadStatus == DownloadManager.STATUS_RUNNING ||
                downloadStatus == DownloadManager.STATUS_PAUSED
    }

    private suspend fun getDaDownloadStatus(daId: String): Int {
        val id = getDownloadId(daId)
        var downloadStatus = -1

        id?.let {
            val query = DownloadManager.Query().setFilterById(id)
            val cursor = downloadManager.query(query)

            if (cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                downloadStatus = cursor.getInt(columnIndex)
            }
            // Closed by hand here, unlike the use block in trackSingleDownload.
            cursor.close()
        }

        return downloadStatus
    }

    fun getDaFile(context: Context, daId: String): File {
        // Points to the same location as getDaDownloadPath, but as a File for existence checks.
        return File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "$daId/$daId.zip")
    }

    private fun getDaDownloadPath(
        context: Context,
        daId: String,
    ): String {
        val downloadsDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        val downloadsDirUri = downloadsDir?.let { Uri.fromFile(it) }
        return "$downloadsDirUri/$daId/$daId.zip"
    }

    private suspend fun getDownloadId(daId: String): Long? {
        // Reads one snapshot of the preferences. The result is null if no id was ever saved for
        // this bundle or it was removed.
        return context.dataStore.data.first()[longPreferencesKey(daId)]
    }

    fun isDaDownloaded(context: Context?, daId: String): Boolean {
        // A null context counts as not downloaded. Otherwise only the zip's existence is checked,
        // not its size or content.
        return context?.let { getDaFile(it, daId).exists() } ?: false
    }

    suspend fun enqueueDownload(da: DABundle, notificationVisibility: Int, allowOverMetered: Boolean) {
        if (FileUnzipper.availableSpaceMb(context) < 50L) {
            throw NotEnoughStorageException()
        }

        // A bundle without a URL is skipped quietly, and no id is saved for it.
        val uri = da.url?.run { Uri.parse(this) }
        if (uri != null) {
            val daDownloadRequest = DownloadManager.Request(uri)
                .setDestinationUri(Uri.parse(getDaDownloadPath(context, da.id)))
                .setTitle(context.getString(R.string.da_download_title, da.title))
                .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI)
                .setNotificationVisibility(notificationVisibility)
                .setAllowedOverMetered(allowOverMetered)

            // This second call widens the Wi-Fi-only network type set above to Wi-Fi plus mobile.
            if (allowOverMetered) {
                daDownloadRequest.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
            }

            downloadManager.enqueue(daDownloadRequest).also {
                // Overwrites any earlier id for this bundle, so later status queries follow the
                // newest request.
                saveDownloadId(da.id, it)
            }
        }
    }

    suspend fun removeDownloadId(daId: String) {
        // After removal, getDownloadId returns null, so trackSingleDownload stops polling and the
        // status check returns -1.
        context.dataStore.edit { it.remove(longPreferencesKey(daId)) }
    }

    private suspend fun saveDownloadId(daId: String, downloadId: Long) {
        context.dataStore.edit { it[longPreferencesKey(daId)] = downloadId }
    }

    suspend fun resetState() {
        emitState(BundleDownloadResult(-1))
    }

    suspend fun emitState(result: BundleDownloadResult) {
        mutableState.emit(result)
    }

    suspend fun trackSingleDownload(
        da: DABundle,
        onStart: suspend () -> Unit = {},
        onEnd: suspend () -> Unit = {},
    ) {
        var end = false
        // Read before launching, so a download enqueued after this call is not tracked.
        val downloadId = getDownloadId(da.id)

        // Runs in a new scope not tied to the caller, so this function returns right away and
        // polling continues on its own.
        CoroutineScope(Dispatchers.IO).launch {
            mutableState.value = BundleDownloadResult(-1)
            downloadId?.let {
                // Poll the download until it succeeds or fails
                while (!end) {
                    try {
                        val query: DownloadManager.Query = DownloadManager.Query().setFilterById(it)
                        // The use block closes the cursor on every pass, including when the body
                        // throws.
                        downloadManager.query(query).use { cursor ->
                        if (cursor.moveToFirst()) {
                            val status =
                                cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                            val totalBytes =
                                cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                            val bytesDownload =
                                cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))

                            when (status) {
                                DownloadManager.STATUS_PAUSED -> {
                                    emitState(BundleDownloadResult(1))
                                }

                                DownloadManager.STATUS_PENDING -> Log.i("", "")
                                DownloadManager.STATUS_RUNNING -> {
                                    // A total of 0 or -1 means the size is not known yet, so no
                                    // progress is emitted in that case.
                                    if (totalBytes > 0) {
                                        // bytesDownload * 100L is done in Long, so the Int product
                                        // cannot overflow. For example, 250 of 1000 bytes gives
                                        // 25.
                                        val dlProgress = ((bytesDownload * 100L) / totalBytes).toInt()
                                        emitState(
                                            BundleDownloadResult(
                                                2,
                                                da,
                                                dlProgress
                                            )
                                        )
                                    }
                                }

                                DownloadManager.STATUS_SUCCESSFUL -> {
                                    end = true
                                    // On success onEnd (the caller's work on the finished file)
                                    // runs before state 4 is emitted, and end stops the loop after
                                    // this pass.
                                    onEnd.invoke()
                                    emitState(
                                        BundleDownloadResult(
                                            4,
                                            da,
                                        )
                                    )
                                }

                                DownloadManager.STATUS_FAILED -> {
                                    end = true
                                    // On failure onStart runs before state 3 is emitted.
                                    onStart.invoke()
                                    emitState(BundleDownloadResult(3))
                                }
                            }
                        } else {
                            // A missing row, for example after the download was removed, ends
                            // polling without emitting any state.
                            end = true
                        }

                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // An exception before end is set lets the loop try again. After end is
                        // set, it reports failure with code 3.
                        if (end) {
                            emitState(BundleDownloadResult(3))
                        }
                    }
                }
            }
        }
    }

    companion object
}
