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

class AxisSyncTask(private val useCases: GardeRelUseCases, private val date: Date?) {
    suspend fun run(scope: CoroutineScope) {
        useCases.repository.syncCollection("axis", { snapshot ->
            scope.launch {
                val items = snapshot.toObjects(MathAxis::class.java)
                useCases.repository.saveAxes(items)
                // Only the axis task records the last sync, and only after saveAxes returns in the
                // same coroutine.
                useCases.repository.saveLastSync(date)
            }
            // This log is written when the callback returns, before the launched save has
            // finished.
            Log.d("MATH", "Finalizou Axis")
        }, date)
    }
}

// TAREFA: Sincronizar Domínios
class DomainSyncTask(private val useCases: GardeRelUseCases, private val date: Date?) {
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

class AssetsSyncTask(private val useCases: GardeRelUseCases, private val date: Date?) {
    suspend fun run(scope: CoroutineScope) {
        useCases.repository.syncCollection("assets", { snapshot ->
            scope.launch {
                val items = snapshot.toObjects(MathAsset::class.java)
                useCases.repository.saveAssets(items)
            }
            Log.d("MATH", "Finalizou assets")
        }, date)
    }
}

class SyncCompletionCallback(
    private val assets: Ref.ObjectRef<List<MathAsset>>,
    val service: DownloadService,
    private val onComplete: () -> Unit,
    private val onIncomplete: () -> Unit
) {
    operator fun invoke(i: Int, list: List<MathAsset>) {
        // All assets processed and the service reports state 2: signal completion
        if (i == assets.element.size && service.getDownloadState() == 2) {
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

class ProgressReporter(private val onProgress: (Float) -> Unit) {
    operator fun invoke(i: Float) {
        CoroutineScope(Dispatchers.Main).launch {
            runCatching {
                // A failure in onProgress is printed and not passed on, so a bad progress callback
                // does not break the download.
                onProgress(i)
            }.onFailure { it.printStackTrace() }
        }
    }
}

class AssetDownloadHandler(private val useCases: GardeRelUseCases) {
    operator fun invoke(asset: MathAsset, file: File) {
        // The download starts on IO and is not awaited, so invoke returns before it finishes.
        CoroutineScope(Dispatchers.IO).launch {
            useCases.repository.downloadAsset(asset)
        }
    }
}

class ModelSaveTask(private val useCases: GardeRelUseCases, private val snapshot: QuerySnapshot) {
    suspend fun run() {
        // This is awaited directly, unlike the tasks above that launch their saves.
        val items = snapshot.toObjects(MathModels::class.java)
        useCases.repository.saveModels(items)
    }
}

class GardeRelUseCases(val repository: GardeRelRepository)
