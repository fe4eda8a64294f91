package br.org.ralretec.edu.presentation.ui.home

import android.content.Intent
import app.ui.binding.FragmentHomeBinding
import br.org.ralretec.edu.host.AppTest
import br.org.ralretec.edu.presentation.ui.MainHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The home hub's cards. */
class HomeTest : AppTest() {

    @Test
    fun theShareCardOffersTheAppsStoreLink() {
        val main = MainHost.start()
        val home = MainHost.waitFor(main, HomeFragment::class.java)
        MainHost.click(MainHost.bound<FragmentHomeBinding>(home).eleventhRow)

        val chooser = generateSequence { shadowOf(main.application).nextStartedActivity }.last()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("details?id=br.org.ralretec.edu&referrer="))
    }
}
