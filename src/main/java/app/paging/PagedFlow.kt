/*
 * Loads pages of AdditionalMaterial from a Firestore query through the Paging library, using the
 * last DocumentSnapshot of each page as the key for the next; pages only move forward, since
 * prevKey is always null.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import br.org.ralretec.edu.data.model.AdditionalMaterial
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.Query
import kotlinx.coroutines.tasks.await

/**
 * Pages the materials of a category query, loadSize documents at a time. startAt and endAt, when
 * given, are the query's cursors on its ordering field.
 */
class PagedFlow(
    private val query: Query,
    private val startAt: Long?,
    private val endAt: Long?
) : PagingSource<DocumentSnapshot, AdditionalMaterial>() {

    /**
     * Returning null makes a refresh start again from the first, key-less load instead of near the
     * last viewed item.
     */
    override fun getRefreshKey(state: PagingState<DocumentSnapshot, AdditionalMaterial>): DocumentSnapshot? = null

    override suspend fun load(params: LoadParams<DocumentSnapshot>): LoadResult<DocumentSnapshot, AdditionalMaterial> {
        return try {
            var page = query
            startAt?.let { page = page.startAt(it) }
            endAt?.let { page = page.endAt(it) }
            // startAt and endAt bound the range first; startAfter with the previous page's last
            // snapshot then moves past documents already loaded.
            params.key?.let { page = page.startAfter(it) }
            val snapshot = page.limit(params.loadSize.toLong()).get().await()
            // A page shorter than loadSize ends paging; otherwise its last document is the next
            // key. Example: loadSize 20 and exactly 20 results left gives a key, so one more load
            // returns an empty page and ends.
            LoadResult.Page(
                data = snapshot.toObjects(AdditionalMaterial::class.java),
                prevKey = null,
                nextKey = if (snapshot.size() < params.loadSize) null else snapshot.documents.lastOrNull()
            )
        } catch (e: Exception) {
            // Any failure, including a failed Firestore get, becomes LoadResult.Error, which
            // Paging reports as an error load state.
            LoadResult.Error(e)
        }
    }
}
