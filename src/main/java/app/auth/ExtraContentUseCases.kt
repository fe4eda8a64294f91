/*
 * Forwards extra-content requests to ExtraContentRepository. One-shot suspend loads are wrapped so
 * that any exception is logged, printed and returned as Result.Failure. The paged and search flows
 * are returned as the repository builds them, without that wrapping, so their errors reach whoever
 * calls or collects them.
 */
package app.auth

import app.analytics.logThrowable
import app.paging.PagedFlow
import app.paging.SearchFlow
import app.presentation.viewmodel.Result
import br.org.ralretec.edu.data.model.AdditionalMaterial
import br.org.ralretec.edu.data.model.ExtraCategory
import br.org.ralretec.edu.data.model.ExtraType
import br.org.ralretec.edu.data.model.Video
import repository.ExtraContentRepository

/**
 * UseCases aggregador para AdditionalMaterial, Videos e Categorias.
 */
class ExtraContentUseCases(private val repository: ExtraContentRepository) {

    suspend fun loadCategories(type: ExtraType): Result<List<ExtraCategory>> {
        return try {
            val categories = repository.loadCategories(type)
            Result.Success(categories)
        } catch (e: Exception) {
            logThrowable(e)
            e.printStackTrace()
            Result.Failure(e)
        }
    }

    suspend fun loadMaterial(materialId: String): Result<AdditionalMaterial> {
        return try {
            val material = repository.loadMaterial(materialId)
            Result.Success(material)
        } catch (e: Exception) {
            logThrowable(e)
            e.printStackTrace()
            Result.Failure(e)
        }
    }

    /**
     * startAt and endAt default to null and are passed through unchanged; handling of the bounds
     * is left to the repository.
     */
    fun getPagedCategory(
        category: String,
        startAt: Long? = null,
        endAt: Long? = null
    ): PagedFlow {
        return repository.pagedFlow(category, startAt, endAt)
    }

    suspend fun loadVideo(videoId: String): Result<Video> {
        return try {
            val video = repository.loadVideo(videoId)
            Result.Success(video)
        } catch (e: Exception) {
            logThrowable(e)
            e.printStackTrace()
            Result.Failure(e)
        }
    }

    /**
     * There is no try here: an exception thrown while building the SearchFlow reaches the caller
     * directly.
     */
    fun searchMaterials(category: String, searchString: String): SearchFlow {
        return repository.search(category, searchString)
    }

    /**
     * This returns nothing, so a failed update is only logged and printed; callers cannot tell
     * whether it succeeded.
     */
    suspend fun updateShards(materialId: String, type: ExtraType) {
        try {
            repository.updateShards(materialId, type)
        } catch (e: Exception) {
            logThrowable(e)
            e.printStackTrace()
        }
    }
}
