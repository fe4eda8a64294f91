package br.org.ralretec.edu.presentation.ui.storiesInVideo

import android.widget.EditText
import androidx.navigation.Navigation
import br.org.ralretec.edu.R
import br.org.ralretec.edu.host.AppHost
import br.org.ralretec.edu.host.AppTest
import br.org.ralretec.edu.presentation.ui.GuestMain
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The kids' stories screen, opened with the trail's action_global_stories_library, lists the
 * stories (seed: two in da_stories_videos, not the video library's videos) and its search narrows
 * them by tag.
 */
class StoriesLibraryTest : AppTest() {

    @Test
    fun storiesAreListedAndSearchedByTag() {
        val main = GuestMain.start()
        Navigation.findNavController(main, R.id.navHostFragmentContainerView).navigate(R.id.action_global_stories_library)
        val stories = listOf("A casa da tartaruga", "O sapo e a lua")
        fun shown() = AppHost.texts(main).filter { it in stories }

        assertEquals(stories, await { shown().takeIf { it.isNotEmpty() } })

        main.requireViewById<EditText>(R.id.inputText).setText("sapo")
        assertEquals(listOf("O sapo e a lua"), await { shown().takeIf { it.size == 1 } })
    }
}
