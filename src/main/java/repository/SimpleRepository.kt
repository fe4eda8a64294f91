/*
 * Suspending loads of videos and additional materials by category, single items by id, category
 * lists by type, and a shard update per item.
 */
package repository

import br.org.ralretec.edu.data.model.AdditionalMaterial
import br.org.ralretec.edu.data.model.ExtraCategory
import br.org.ralretec.edu.data.model.ExtraType
import br.org.ralretec.edu.data.model.Video

interface SimpleRepository {
    /**
     * lastItem and lastMaterial are nullable, so a load can be made with no earlier item.
     */
    suspend fun loadVideos(category: String, searchString: String, lastItem: Video?): List<Video>
    suspend fun updateShards(itemId: String, type: ExtraType)
    suspend fun loadMaterial(materialId: String): AdditionalMaterial
    suspend fun loadMaterials(category: String, lastMaterial: AdditionalMaterial?): List<AdditionalMaterial>
    suspend fun loadVideo(id: String): Video
    suspend fun loadCategory(type: ExtraType): List<ExtraCategory>
}
