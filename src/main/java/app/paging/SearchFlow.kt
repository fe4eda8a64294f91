package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import br.org.ralretec.edu.data.model.Video
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.Query
import kotlinx.coroutines.tasks.await

/**
 * Pages the videos a search query finds, loadSize documents at a time, each page starting after the
 * last document of the one before.
 */
class SearchFlow(private val query: Query) : PagingSource<DocumentSnapshot, Video>() {

    override fun getRefreshKey(state: PagingState<DocumentSnapshot, Video>): DocumentSnapshot? = null

    override suspend fun load(params: LoadParams<DocumentSnapshot>): LoadResult<DocumentSnapshot, Video> {
        return try {
            val page = params.key?.let { query.startAfter(it) } ?: query
            val snapshot = page.limit(params.loadSize.toLong()).get().await()
            val last = snapshot.documents.lastOrNull()
            LoadResult.Page(
                data = snapshot.toObjects(Video::class.java),
                prevKey = null,
                nextKey = if (snapshot.size() < params.loadSize) null else last
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
