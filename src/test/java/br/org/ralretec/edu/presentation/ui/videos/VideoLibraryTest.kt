package br.org.ralretec.edu.presentation.ui.videos

import androidx.paging.PagingSource
import app.auth.ExtraContentUseCases
import br.org.ralretec.edu.data.model.Video
import br.org.ralretec.edu.host.AppTest
import com.google.firebase.firestore.DocumentSnapshot
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext

/**
 * The video library's pages, as VideosViewModel's pager builds them from the category and the
 * query (seed: three videos, two in "Leitura").
 */
class VideoLibraryTest : AppTest() {

    private fun page(category: String, query: String): List<Video> = runBlocking {
        val source = GlobalContext.get().get<ExtraContentUseCases>().searchMaterials(category, query)
        val load = source.load(PagingSource.LoadParams.Refresh<DocumentSnapshot>(null, 10, false))
        (load as PagingSource.LoadResult.Page).data
    }

    @Test
    fun aCategoryFiltersTheLibrary() {
        val all = page("", "")
        assertEquals(3, all.size)
        assertEquals(setOf("Lendo juntos", "Rimas e sons"), page("Vídeos sobre leitura em casa", "").map { it.title }.toSet())
    }

    @Test
    fun aSearchThatMatchesNothingGivesAnEmptyPage() {
        assertTrue(page("", "dinossauro").isEmpty())
    }
}
