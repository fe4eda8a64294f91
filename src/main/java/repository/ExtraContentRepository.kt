/*
 * Extra content by category: a searchable flow, a paged flow, single videos and materials by id,
 * category lists by type, and a shard update per item.
 */
package repository

import app.paging.PagedFlow
import app.paging.SearchFlow
import br.org.ralretec.edu.data.model.AdditionalMaterial
import br.org.ralretec.edu.data.model.ExtraCategory
import br.org.ralretec.edu.data.model.ExtraType
import br.org.ralretec.edu.data.model.Video

interface ExtraContentRepository {
    /**
     * Not suspending: it returns a SearchFlow that the caller consumes.
     */
    fun search(category: String, searchString: String): SearchFlow
    suspend fun loadVideo(id: String): Video
    suspend fun loadMaterial(id: String): AdditionalMaterial
    suspend fun updateShards(id: String, type: ExtraType)
    /**
     * start and end are nullable, so either bound of the page range may be passed as null.
     */
    fun pagedFlow(category: String, start: Long?, end: Long?): PagedFlow
    suspend fun loadCategories(type: ExtraType): List<ExtraCategory>
}
