/*
 * Forwards requests for extra-content categories, videos and additional materials straight to
 * SimpleRepository and returns its results unchanged.
 */
package app.math.sync

import br.org.ralretec.edu.data.model.AdditionalMaterial
import br.org.ralretec.edu.data.model.ExtraCategory
import br.org.ralretec.edu.data.model.ExtraType
import br.org.ralretec.edu.data.model.Video
import repository.SimpleRepository

class ExtraUseCases(private val repository: SimpleRepository) {
    suspend fun getExtraCategories(extraType: ExtraType): List<ExtraCategory> =
        repository.loadCategory(extraType)

    suspend fun getVideo(id: String): Video = repository.loadVideo(id)

    suspend fun findMaterials(
        id: String,
        category: AdditionalMaterial
    ): List<AdditionalMaterial> = repository.loadMaterials(id, category)

    suspend fun getMaterial(id: String): AdditionalMaterial =
        repository.loadMaterial(id)

    /**
     * last is passed on as given and may be null; loadVideos alone decides how it affects the
     * returned list.
     */
    suspend fun getVideos(id: String, category: String, last: Video?): List<Video> =
        repository.loadVideos(id, category, last)

    suspend fun updateShards(id: String, extraType: ExtraType) = repository.updateShards(id, extraType)
}
