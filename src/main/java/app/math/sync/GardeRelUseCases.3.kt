package app.math.sync

import android.util.Log
import app.util.getAppContext
import br.org.ralretec.edu.data.model.math.MathAsset
import br.org.ralretec.edu.data.model.math.listAssets
import br.org.ralretec.edu.domain.enums.EnumDomain
import br.org.ralretec.edu.presentation.util.DownloadService
import config.RemoteConfig
import data.GardeRelRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GardeRelUseCases(private val repository: GardeRelRepository) {

    private suspend fun collectAssets(): List<MathAsset> {
        // The remote config value is read as a Long and narrowed to Int before being used as the
        // year filter for quiz flows.
        val currentYear =
            RemoteConfig.getInstance().getLong("math_min_year_quiz").toInt()
        val quizzes = repository.getQuizFlows(currentYear, EnumDomain.MATH.code)

        val assets = mutableListOf<MathAsset?>()
        // Each flow must carry a currentQuestionId, because a null one throws here. Duplicate
        // asset ids across questions are kept.
        quizzes.forEach { flow ->
            repository.getQuestion(flow.currentQuestionId!!)
                ?.listAssets()
                ?.forEach { assetId -> assets.add(repository.getAsset(assetId)) }
        }

        // Keep only assets flagged for download or missing from local storage
        return assets.filterNotNull().toList().filter {
            // Each asset is stored in the app's internal files directory under its id as the file
            // name.
            it.needDownload || !getAppContext().getFileStreamPath(it.id).exists()
        }
    }

    suspend fun hasSyncPending(): Boolean {
        return repository.hasSyncPending()
    }

    suspend fun download(
        service: DownloadService,
        onSyncStart: () -> Unit,
        onProgress: (Float) -> Unit,
        onSyncEnd: () -> Unit,
    ) {
        // Asset collection reads the repository and checks files, so it runs on IO before any
        // download starts.
        val assets = withContext(Dispatchers.IO) { collectAssets() }
        service.startDownloads(
            assets = assets,
            onSyncCompleteCallback = {
                service.stopDownloads()
                CoroutineScope(Dispatchers.Main).launch {
                    // Each callback runs on Main in its own coroutine. An exception it throws is
                    // printed instead of propagating.
                    runCatching { onSyncStart() }.exceptionOrNull()?.printStackTrace()
                }
                CoroutineScope(Dispatchers.Main).launch {
                    runCatching { onSyncEnd() }.exceptionOrNull()?.printStackTrace()
                }
            },
            onProgressCallback = {
                Log.d(
                    "MATH",
                    "Progresso $it - ${Thread.currentThread().name}",
                )
                onProgress(it)
            },
            onFileDownloadCallback = { asset ->
                repository.putAsset(asset)
            },
        )
    }

    suspend fun sync() {
        withContext(Dispatchers.IO) {
            val date = repository.getLastSync()?.date
            // All seven syncs start at once and share the same last-sync date.
            val domainsSync = async { repository.syncDomains(date) }
            val axisSync = async { repository.syncAxis(date) }
            val questionsSync = async { repository.syncQuestions(date) }
            val assetsSync = async { repository.syncAssets(date) }
            val modelsSync = async { repository.syncModels(date) }
            val quizFlowsSync = async { repository.syncQuizFlows(date) }
            val quizListSync = async { repository.syncQuizzes(date) }
            domainsSync.await()
            axisSync.await()
            questionsSync.await()
            assetsSync.await()
            modelsSync.await()
            quizFlowsSync.await()
            quizListSync.await()
            // This runs only after every sync has finished. If any await rethrows, the scope
            // cancels the rest and this is skipped.
            repository.syncAll()
            Log.d("MATH", "Finalizou sincronia")
        }
    }

    suspend fun syncAxisDomains() {
        withContext(Dispatchers.IO) {
            val date = repository.getLastSync()?.date
            val domainsSync = async { repository.syncDomains(date) }
            val axisSync = async { repository.syncAxis(date) }
            domainsSync.await()
            axisSync.await()
        }
    }
}
