package br.org.ralretec.edu.presentation.ui.storiesInVideo

import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import br.org.ralretec.edu.R
import br.org.ralretec.edu.host.AppHost
import br.org.ralretec.edu.host.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

/**
 * The kids' stories screen lists the stories (seed: two in da_stories_videos, not the video
 * library's videos) and its search narrows them by tag.
 */
class StoriesLibraryTest : AppTest() {

    @Test
    fun storiesAreListedAndSearchedByTag() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val screen = StoriesInVideoFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        val stories = listOf("A casa da tartaruga", "O sapo e a lua")
        fun shown() = AppHost.texts(activity).filter { it in stories }

        assertEquals(stories, await { shown().takeIf { it.isNotEmpty() } })

        screen.requireView().findViewById<EditText>(R.id.inputText)!!.setText("sapo")
        assertEquals(listOf("O sapo e a lua"), await { shown().takeIf { it.size == 1 } })
    }
}
