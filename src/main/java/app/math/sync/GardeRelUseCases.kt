/*
 * Copies math content (domains, axes, questions, assets, models, quiz flows and quiz syncs) from
 * remote collections into a local repository, and downloads the asset files that quiz questions
 * refer to. Each sync task calls repository.syncCollection with a snapshot callback; the callback
 * launches a coroutine in the task's scope that turns the snapshot into model objects and saves
 * them, and it logs right after launching, not after the save. sync() reads the last sync date,
 * starts every task as its own async in an IO context, awaits them all and then syncs resumes.
 * download() collects the assets to fetch and passes them to DownloadService together with
 * callbacks for progress, per-file saving and the end of the run.
 */
package app.math.sync

import android.util.Log
import br.org.ralretec.edu.data.model.math.MathAsset
import br.org.ralretec.edu.data.model.math.MathAxis
import br.org.ralretec.edu.data.model.math.MathDomain
import br.org.ralretec.edu.data.model.math.MathModels
import br.org.ralretec.edu.presentation.util.DownloadService
import com.google.firebase.firestore.QuerySnapshot
import java.io.File
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import br.org.ralretec.edu.data.model.math.MathQuestion
import br.org.ralretec.edu.data.model.math.MathQuizFlow
import br.org.ralretec.edu.data.model.math.MathQuizSync
import app.util.getAppContext
import br.org.ralretec.edu.data.model.math.listAssets
import br.org.ralretec.edu.domain.enums.EnumDomain
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import app.data.repository.GardeRelRepository
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Syncs the "axis" collection; the scope given to run is where the save and the follow-up resume
 * sync are launched.
 */
class AxisSyncTask(private val useCases: GardeRelUseCases, private val date: Date?) {
    suspend fun run(scope: CoroutineScope) {
        useCases.repository.syncCollection("axis", { snapshot ->
            scope.launch {
                val items = snapshot.toObjects(MathAxis::class.java)
                useCases.repository.saveAxis(items)
                // The resumes are synced only after saveAxis returns in the same coroutine, since
                // each resume needs its axis stored.
                useCases.repository.syncResumes(date)
            }
            // Runs as soon as the save is launched, so it can log before the axes are stored.
            Log.d("MATH", "Finalizou Axis")
        }, date)
    }
}

// TAREFA: Sincronizar Domínios
class DomainSyncTask(private val useCases: GardeRelUseCases, private val date: Date?) {
    /**
     * The launched save is a child of the passed scope, so when sync() passes its async scope,
     * awaiting that async also waits for any save launched before the async finished.
     */
    suspend fun run(scope: CoroutineScope) {
        useCases.repository.syncCollection("domains", { snapshot ->
            scope.launch {
                val items = snapshot.toObjects(MathDomain::class.java)
                useCases.repository.saveDomains(items)
            }
            Log.d("MATH", "Finalizou Domains")
        }, date)
    }
}

/**
 * The saveAsset used here is also called by AssetDownloadHandler with single assets.
 */
class AssetsSyncTask(private val useCases: GardeRelUseCases, private val date: Date?) {
    suspend fun run(scope: CoroutineScope) {
        useCases.repository.syncCollection("assets", { snapshot ->
            scope.launch {
                val items = snapshot.toObjects(MathAsset::class.java)
                useCases.repository.saveAsset(items)
            }
            Log.d("MATH", "Finalizou assets")
        }, date)
    }
}

/**
 * Decides the end of a download run by comparing the index it is given against the number of
 * assets held in the shared Ref. With 5 assets, a call with i = 5 while service.state is 2 runs
 * onComplete; i = 4, or any other state, runs onIncomplete.
 */
class SyncCompletionCallback(
    private val assets: Ref.ObjectRef<List<MathAsset>>,
    val service: DownloadService,
    private val onComplete: () -> Unit,
    private val onIncomplete: () -> Unit
) {
    operator fun invoke(i: Int, list: List<MathAsset>) {
        // All assets processed and the service reports state 2: signal completion
        if (i == assets.element.size && service.state == 2) {
            // Each call builds a new Main scope with no parent job, so the callback is not
            // cancelled along with the caller's coroutine.
            CoroutineScope(Dispatchers.Main).launch {
                onComplete()
            }
        } else {
            CoroutineScope(Dispatchers.Main).launch {
                onIncomplete()
            }
        }
    }
}

/**
 * Moves progress updates to the Main thread; runCatching makes an exception from onProgress get
 * printed instead of failing that coroutine.
 */
class ProgressReporter(private val onProgress: (Float) -> Unit) {
    operator fun invoke(i: Float) {
        CoroutineScope(Dispatchers.Main).launch {
            runCatching {
                onProgress(i)
            }.onFailure { it.printStackTrace() }
        }
    }
}

/**
 * The downloaded file argument is ignored; only the asset record is saved again, as a one-item
 * list, on an IO coroutine.
 */
class AssetDownloadHandler(private val useCases: GardeRelUseCases) {
    operator fun invoke(asset: MathAsset, file: File) {
        CoroutineScope(Dispatchers.IO).launch {
            useCases.repository.saveAsset(listOf(asset))
        }
    }
}

/**
 * Saves models from a snapshot the caller already has, without a scope or a date filter.
 */
class ModelSaveTask(private val useCases: GardeRelUseCases, private val snapshot: QuerySnapshot) {
    suspend fun run() {
        val items = snapshot.toObjects(MathModels::class.java)
        useCases.repository.saveModels(items)
    }
}

/**
 * Holds the repository that every task and callback in this file reaches through
 * useCases.repository.
 */
class GardeRelUseCases(val repository: GardeRelRepository) {


    /**
     * Builds the download list from quiz flows: flow, then its current question, then the asset
     * ids of that question, then each asset record. Questions or assets the repository cannot find
     * are skipped.
     */
    private suspend fun collectAssets(): List<MathAsset> {
        // The remote config long is narrowed to Int before it is used as the year filter.
        val currentYear =
            FirebaseRemoteConfig.getInstance().getLong("math_min_year_quiz").toInt()
        val quizzes = repository.fetchQuizFlows(currentYear, EnumDomain.MATH.code)

        // Nullable because fetchAsset may return null; those entries are dropped by filterNotNull
        // below.
        val assets = mutableListOf<MathAsset?>()
        // The repository gives only flows with a currentQuestionId (the start flow has none).
        // Duplicate asset ids across questions are kept.
        quizzes.forEach { flow ->
            repository.fetchQuestion(flow.currentQuestionId!!)
                ?.listAssets()
                ?.filterNotNull()
                ?.forEach { assetId -> assets.add(repository.fetchAsset(assetId)) }
        }

        // Keep only assets flagged for download or missing from local storage
        return assets.filterNotNull().toList().filter {
            // Each check hits the app's file storage, which is one reason download() calls this
            // function on Dispatchers.IO. Example: an asset with needDownload false whose file
            // exists is dropped, and the same asset with no file is kept.
            it.needDownload || !getAppContext().getFileStreamPath(it.id).exists()
        }
    }

    /**
     * Delegates to the repository; nothing here changes state.
     */
    suspend fun hasSyncPending(): Boolean {
        return repository.needUpdates()
    }

    suspend fun download(
        service: DownloadService,
        onSyncStart: () -> Unit,
        onProgress: (Float) -> Unit,
        onSyncEnd: () -> Unit,
    ) {
        // The list sits in a Ref so that the completion callback reads the same list whose size it
        // compares against.
        val assets = Ref.ObjectRef<List<MathAsset>>()
        // collectAssets makes repository calls and file-existence checks, so it runs off the
        // caller's dispatcher.
        assets.element = withContext(Dispatchers.IO) { collectAssets() }
        // startDownloads receives the filtered list, so assets that are already stored and not
        // flagged never reach the service.
        service.startDownloads(
            assetsList = assets.element,
            // Complete only when every asset was downloaded; each callback runs on Main.
            onFinish = SyncCompletionCallback(assets, service, onSyncStart, onSyncEnd)::invoke,
            onUpdate = {
                Log.d(
                    "MATH",
                    "Progresso $it - ${Thread.currentThread().name}",
                )
                ProgressReporter(onProgress)(it)
            },
            onFileDownloaded = AssetDownloadHandler(this)::invoke,
        )
    }

    /**
     * The seven collection tasks run at the same time; the order of the awaits below only sets
     * which failure is seen first, not the order in which the work runs.
     */
    suspend fun sync() {
        withContext(Dispatchers.IO) {
            // Null when the repository has no last-sync record, and that null is passed as the
            // date filter to every task.
            val date = repository.getLastSync()?.date
            val domainsSync = async { DomainSyncTask(this@GardeRelUseCases, date).run(this) }
            val axisSync = async { AxisSyncTask(this@GardeRelUseCases, date).run(this) }
            // The lateinit scope must be set before run(), so also assigns the async scope first.
            val questionsSync = async { QuestionsSyncTask(this@GardeRelUseCases, date).also { it.scope = this }.run() }
            val assetsSync = async { AssetsSyncTask(this@GardeRelUseCases, date).run(this) }
            val modelsSync = async { ModelsSyncTask(this@GardeRelUseCases, date).also { it.scope = this }.run() }
            val quizFlowsSync = async { QuizFlowSyncTask(this@GardeRelUseCases, date).also { it.scope = this }.run() }
            val quizListSync = async { QuizSyncTask(this@GardeRelUseCases, date).also { it.scope = this }.run() }
            domainsSync.await()
            axisSync.await()
            questionsSync.await()
            assetsSync.await()
            modelsSync.await()
            quizFlowsSync.await()
            quizListSync.await()
            // Runs once every await has returned; it is separate from the resume sync that the
            // axis callback launches after saving.
            repository.syncResumes(date)
            Log.d("MATH", "Finalizou sincronia")
        }
    }

    /**
     * Syncs only domains and axes, with the same date filter and concurrency as sync().
     */
    suspend fun syncAxisDomains() {
        withContext(Dispatchers.IO) {
            val date = repository.getLastSync()?.date
            val domainsSync = async { DomainSyncTask(this@GardeRelUseCases, date).run(this) }
            val axisSync = async { AxisSyncTask(this@GardeRelUseCases, date).run(this) }
            domainsSync.await()
            axisSync.await()
        }
    }


    /**
     * Does the same axis save and resume sync as AxisSyncTask's callback, but as a class and with
     * a non-null date.
     */
    internal class AxisSnapshotCallback(
        private val scope: CoroutineScope,
        private val useCases: GardeRelUseCases,
        private val date: Date,
    ) : (QuerySnapshot) -> Unit {

        override fun invoke(snapshot: QuerySnapshot) = saveAxis(snapshot)

        private fun saveAxis(snapshot: QuerySnapshot) {
            scope.launch {
                useCases.repository.saveAxis(
                    snapshot.toObjects(MathAxis::class.java)
                )
                // Sequential after saveAxis inside the launched coroutine, so the resumes see the
                // stored axes.
                useCases.repository.syncResumes(date)
            }
            Log.d("MATH", "Finalizou Axis")
        }

    }

    internal class QuizFlowSyncTask(
        private val useCases: GardeRelUseCases,
        private val date: Date?,
    ) {

        /**
         * Reading this before it is assigned throws UninitializedPropertyAccessException, so
         * callers must set it before run().
         */
        lateinit var scope: CoroutineScope

        suspend fun run() {
            useCases.repository.syncCollection(
                collection = "quiz_flow",
                onSnapshot = QuizFlowSnapshotCallback(scope, useCases),
                afterDate = date,
            )
        }

    }

    internal class ModelsSyncTask(
        private val useCases: GardeRelUseCases,
        private val date: Date?,
    ) {

        lateinit var scope: CoroutineScope

        suspend fun run() {
            useCases.repository.syncCollection(
                collection = "models",
                onSnapshot = ModelsSnapshotCallback(scope, useCases),
                afterDate = date,
            )
        }

    }

    internal class QuestionsSyncTask(
        private val useCases: GardeRelUseCases,
        private val date: Date?,
    ) {

        /**
         * Used only inside the snapshot lambda, so it is read when a snapshot arrives, not when
         * run() starts.
         */
        lateinit var scope: CoroutineScope

        suspend fun run() {
            useCases.repository.syncCollection(
                collection = "questions",
                onSnapshot = { snapshot ->
                    scope.launch {
                        useCases.repository.saveQuestions(snapshot.toObjects(MathQuestion::class.java))
                    }
                },
                afterDate = date,
            )
        }

    }

    internal class QuizSyncTask(
        private val useCases: GardeRelUseCases,
        private val date: Date?,
    ) {

        lateinit var scope: CoroutineScope

        suspend fun run() {
            useCases.repository.syncCollection(
                collection = "quiz_sync",
                onSnapshot = QuizSyncSnapshotCallback(scope, useCases),
                afterDate = date,
            )
        }

    }

    /**
     * Callbacks of this kind capture their scope when they are built, which happens inside run(),
     * so the task's scope must already be set at that point.
     */
    internal class QuizFlowSnapshotCallback(
        private val scope: CoroutineScope,
        private val useCases: GardeRelUseCases,
    ) : (QuerySnapshot) -> Unit {

        override fun invoke(snapshot: QuerySnapshot) = saveQuizFlow(snapshot)

        private fun saveQuizFlow(snapshot: QuerySnapshot) {
            scope.launch {
                useCases.repository.saveQuizFlows(
                    snapshot.toObjects(MathQuizFlow::class.java)
                )
            }
            // Logs once the save is launched, not once it is done.
            Log.d("MATH", "Finalizou flow")
        }

    }

    internal class ModelsSnapshotCallback(
        private val scope: CoroutineScope,
        private val useCases: GardeRelUseCases,
    ) : (QuerySnapshot) -> Unit {

        override fun invoke(snapshot: QuerySnapshot) = saveModels(snapshot)

        private fun saveModels(snapshot: QuerySnapshot) {
            scope.launch {
                useCases.repository.saveModels(
                    snapshot.toObjects(MathModels::class.java)
                )
            }
            Log.d("MATH", "Finalizou models")
        }

    }

    /**
     * Saves MathQuizSync objects through saveQuizSyncs; as with the other callbacks, the save runs
     * in the captured scope.
     */
    internal class QuizSyncSnapshotCallback(
        private val scope: CoroutineScope,
        private val useCases: GardeRelUseCases,
    ) : (QuerySnapshot) -> Unit {

        override fun invoke(snapshot: QuerySnapshot) = saveQuizSync(snapshot)

        private fun saveQuizSync(snapshot: QuerySnapshot) {
            scope.launch {
                useCases.repository.saveQuizSyncs(
                    snapshot.toObjects(MathQuizSync::class.java)
                )
            }
            Log.d("MATH", "Finalizou quiz_sinc")
        }

    }
}
