/*
 * Runs batches of asset downloads for clients bound in the same process, at most three at a time.
 * startDownloads resets shared state, stores the callbacks and the batch's byte total, then
 * enqueues each asset. processQueue turns queued assets into coroutine jobs, and each job's
 * completion pulls the next. onFinish fires once no job is active and the queue is empty.
 */
package br.org.ralretec.edu.presentation.util

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import io.ktor.client.HttpClient
import app.util.DownloadResult
import app.util.downloadFile
import app.util.getAppContext
import br.org.ralretec.edu.data.model.math.MathAsset
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import org.koin.android.ext.android.getKoin
import java.io.File
import java.util.concurrent.ArrayBlockingQueue

class DownloadService : Service() {
    companion object {
        const val MAX_CONCURRENT_DOWNLOADS = 3
    }

    /**
     * Set to 0 by reset, 1 once an asset is enqueued, 2 when onFinish is called.
     */
    var state = 0
    /**
     * Fair queue of assets waiting for a free slot; add throws once 1024 are waiting.
     */
    private var pendingQueue = ArrayBlockingQueue<MathAsset>(1024, true)
    private var totalSize = 0L
    private var downloadedAssets = arrayListOf<MathAsset>()
    private var completedCount = 0
    /**
     * Bytes received per asset id, seeded with 0 for every asset in the batch.
     */
    private var progressById = mutableMapOf<String, Int>()
    var activeJobs = arrayListOf<Job>()
        private set

    private var onFinish: ((count: Int, downloadedAssets: List<MathAsset>) -> Unit) =
        { _, _ -> }

    var onUpdate: ((progress: Float) -> Unit) = {}
        private set
    var onFileDownloaded: ((asset: MathAsset, file: File) -> Unit) = { _, _ -> }
        private set

    private val binder = LocalBinder()
    private val repository: HttpClient by lazy { getKoin().get() }
    var storage: StorageReference = FirebaseStorage.getInstance().reference
        private set

    inner class LocalBinder : Binder() {
        fun getService() = this@DownloadService
    }

    fun enqueue(asset: MathAsset) {
        this.state = 1
        // Each processQueue call starts at most one job, so with five assets the first three start
        // here, while the fourth and fifth wait for completion handlers.
        if (pendingQueue.isEmpty()) {
            pendingQueue.add(asset)
            processQueue()
        } else {
            pendingQueue.add(asset)
        }
    }

    fun startDownloadJob(asset: MathAsset) = CoroutineScope(Dispatchers.IO).launch(CoroutineExceptionHandler { _, e -> e.printStackTrace() }) {
        val file = File(getAppContext().filesDir, asset.id)
        storage.child(asset.url!!).downloadUrl.await().toString().also { path ->
            downloadFile(repository, file, path).collect {
                when (it) {
                    is DownloadResult.Progress -> {
                        // Percent becomes bytes: 50 on a 2000-byte asset gives 1000; with a
                        // 3000-byte asset still at 0, overall progress is 1000 / 5000 = 0.2.
                        val updated = (it.progress.toFloat() * asset.size / 100) // %
                        synchronized(this@DownloadService) {
                            // Checked under the same lock as reset, so a job cancelled by reset
                            // stops here instead of writing into the next batch.
                            ensureActive()
                            progressById[asset.id] = updated.toInt()
                            onUpdate((progressById.values.sum() / totalSize.toFloat()))
                        }
                    }
                    // Only success counts the asset; a Failure just prints its cause, and the job
                    // still ends and frees its slot.
                    DownloadResult.Success -> synchronized(this@DownloadService) {
                        ensureActive()
                        onFileDownloaded(asset, file)
                        completedCount++
                        downloadedAssets.add(asset)
                    }
                    is DownloadResult.Failure -> it.cause?.printStackTrace()
                }
            }
        }
    }

    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    override fun onCreate() {
        super.onCreate()
    }

    @Synchronized
    fun reset() {
        // Old jobs are cancelled after activeJobs is replaced, so their completion handlers remove
        // nothing and never call processQueue for the new batch.
        val oldJobs = this.activeJobs
        this.state = 0
        this.pendingQueue = ArrayBlockingQueue(1024, true)
        this.downloadedAssets = arrayListOf()
        this.completedCount = 0
        this.totalSize = 0L
        this.progressById = mutableMapOf()
        this.activeJobs = arrayListOf()
        this.onFinish = { _, _ -> }
        oldJobs.forEach { it.cancel() }
    }

    @Synchronized
    private fun processQueue() {
        if (activeJobs.size < MAX_CONCURRENT_DOWNLOADS && pendingQueue.isNotEmpty()) {
            pendingQueue.remove().let { asset ->
                with(activeJobs) {
                    startDownloadJob(asset).also { job -> add(job) }.also { job ->
                        job.invokeOnCompletion {
                            synchronized(this@DownloadService) {
                                if (activeJobs.remove(job)) processQueue()
                            }
                        }
                    }
                }
            }
        } else if (activeJobs.isEmpty() && pendingQueue.isEmpty()) {
            this.state = 2
            onFinish(completedCount, downloadedAssets)
        }
    }

    @Synchronized
    fun startDownloads(
        assetsList: Collection<MathAsset>,
        onFinish: ((count: Int, downloadedAssets: List<MathAsset>) -> Unit),
        onUpdate: ((progress: Float) -> Unit),
        onFileDownloaded: ((asset: MathAsset, file: File) -> Unit),
    ) {
        this.reset()
        this.onFinish = onFinish
        this.onUpdate = onUpdate
        this.onFileDownloaded = onFileDownloaded
        // An empty list finishes at once with count 0.
        if (assetsList.isEmpty()) {
            this.state = 2
            onFinish(0, downloadedAssets)
        } else {
            // Summed as Long; this total is the progress denominator.
            totalSize = assetsList.sumOf { it.size.toLong() }
            assetsList.forEach { asset ->
                progressById[asset.id] = 0
                enqueue(asset)
            }
        }
    }
}
