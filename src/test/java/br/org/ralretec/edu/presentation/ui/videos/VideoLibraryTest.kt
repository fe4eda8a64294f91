package br.org.ralretec.edu.presentation.ui.videos

import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import androidx.paging.PagingSource
import app.auth.ExtraContentUseCases
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.Video
import br.org.ralretec.edu.host.AppHost
import br.org.ralretec.edu.host.AppTest
import br.org.ralretec.edu.presentation.ui.GuestMain
import com.google.firebase.firestore.DocumentSnapshot
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext

/**
 * The video library's pages, as VideosViewModel's pager builds them from the category and the
 * query (seed: three videos, two in "Leitura"); a card names its video's category.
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
    fun aVideoCardShowsItsCategorysName() {
        val main = GuestMain.start()
        Navigation.findNavController(main, R.id.navHostFragmentContainerView).navigate(R.id.video)
        val texts = await { AppHost.texts(main).takeIf { "Lendo juntos" in it } }
        // A card reads title, category, duration.
        assertEquals(listOf("Lendo juntos", "Leitura", "03:20"), texts.subList(texts.indexOf("Lendo juntos"), texts.indexOf("Lendo juntos") + 3))
    }

    @Test
    fun aVideoOpenedByItsIdIsNotOpenedAgainWhenTheUserComesBackToTheList() {
        val main = GuestMain.start()
        val nav = Navigation.findNavController(main, R.id.navHostFragmentContainerView)
        nav.navigate(R.id.video, bundleOf("videoId" to "video_1"))
        assertEquals(VideoActivity::class.java.name, AppHost.settle(10000)?.component?.className)

        // back from the player, the user opens the kids' stories and comes back to the list
        nav.navigate(R.id.action_go_to_kids_player)
        AppHost.settle(1000)
        nav.popBackStack()

        assertNull(AppHost.settle(3000))
    }

    @Test
    fun aSearchThatMatchesNothingGivesAnEmptyPage() {
        assertTrue(page("", "dinossauro").isEmpty())
    }
}
