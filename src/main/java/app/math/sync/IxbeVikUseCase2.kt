/*
 * Thin use-case layer over DigitalActivityRepository2 for a DABundle's math questions and assets.
 * Each suspend method forwards its argument to the matching repository call and returns that
 * result unchanged.
 */
package app.math.sync

import app.repository.DigitalActivityRepository2
import br.org.ralretec.edu.data.model.digital_activity.DABundle
import br.org.ralretec.edu.data.model.math.MathAsset

class IxbeVikUseCase2(private val repository: DigitalActivityRepository2) {
    suspend fun getBundleAssets(bundle: DABundle): List<MathAsset> {
        return repository.getAssets(bundle)
    }

    suspend fun syncQuestions(bundle: DABundle) {
        repository.syncQuestions(bundle)
    }

    suspend fun deleteQuestions(bundle: DABundle) {
        repository.deleteQuestions(bundle)
    }

    suspend fun syncAssets(bundle: DABundle) {
        repository.syncAssets(bundle)
    }

    /**
     * Works on a single asset, while the other methods take a whole bundle.
     */
    suspend fun saveAsset(asset: MathAsset) {
        repository.saveAsset(asset)
    }
}
