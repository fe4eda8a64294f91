package ink

import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.common.model.DownloadConditions
import com.google.mlkit.common.model.RemoteModelManager
import dalsavan.InkLanguage
import dalsavan.LantaTecModel

/**
 * The ink recognition models, by language tag. Each setActiveModel() makes that tag's model the
 * active one and adds it to the models downloadModels() fetches.
 */
class InkModelManager {

    private val models = LinkedHashSet<LantaTecModel>()

    /** Null until a known tag is set, and after an unknown one. */
    var activeModel: LantaTecModel? = null
        private set

    fun setActiveModel(languageTag: String) {
        // Only exact tags of the supported list are accepted, e.g. "en" or "zxx-Zsym-x-autodraw".
        val language = InkLanguage.fromTag(languageTag)
        if (language == null) {
            Log.w(TAG, "No ink model for language $languageTag")
            activeModel = null
            return
        }
        val model = LantaTecModel.builder(language).build()
        models.add(model)
        activeModel = model
    }

    /** Downloads every model set so far; the task completes when all of them are done. */
    fun downloadModels(): Task<Void> {
        val conditions = DownloadConditions.Builder().build()
        return Tasks.whenAll(models.map { RemoteModelManager.getInstance().download(it, conditions) })
            .addOnFailureListener { Log.e(TAG, "Ink model download failed", it) }
    }

    companion object {
        private const val TAG = "InkModelManager"
    }
}
