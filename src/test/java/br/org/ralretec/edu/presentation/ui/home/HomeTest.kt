/*
 * Clicks the home screen's cards on a started MainActivity and checks where each one leads: the
 * share card's chooser intent, each card's destination fragment, and a live card whose content
 * comes from a properties file named by the remoteConfig system property. The @After hook clears
 * that property so the live card's config does not carry into later tests.
 */
package br.org.ralretec.edu.presentation.ui.home

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import app.ui.binding.FragmentHomeBinding
import br.org.ralretec.edu.R
import br.org.ralretec.edu.host.AppHost
import br.org.ralretec.edu.host.AppTest
import br.org.ralretec.edu.presentation.ui.MainHost
import br.org.ralretec.edu.presentation.ui.kids.KidsFragment
import br.org.ralretec.edu.presentation.ui.settings.SettingsFragment
import br.org.ralretec.edu.presentation.ui.settings.privacy.AccountPrivacyFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The home hub's cards. */
class HomeTest : AppTest() {

    @After
    fun clearSettings() {
        System.clearProperty("remoteConfig")
    }

    @Test
    fun theShareCardOffersTheAppsStoreLink() {
        val main = MainHost.start()
        val home = MainHost.waitFor(main, HomeFragment::class.java)
        MainHost.click(MainHost.bound<FragmentHomeBinding>(home).eleventhRow)

        // last() takes the final started activity, which must be the chooser; it throws if nothing
        // was started.
        val chooser = generateSequence { shadowOf(main.application).nextStartedActivity }.last()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared text must carry the store details link for the app's package, with a referrer
        // parameter.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("details?id=br.org.ralretec.edu&referrer="))
    }

    @Test
    fun eachCardOpensItsScreen() {
        val main = MainHost.start()
        // Each pair maps a getter for one card view in the binding to the fragment class that
        // clicking the card should show.
        val cards = listOf<Pair<(FragmentHomeBinding) -> View, Class<out Fragment>>>(
            { it: FragmentHomeBinding -> it.firstRow } to FeedFragment::class.java,
            { it: FragmentHomeBinding -> it.secondRow } to KidsFragment::class.java,
            { it: FragmentHomeBinding -> it.twelfthRow } to AccountPrivacyFragment::class.java,
            { it: FragmentHomeBinding -> it.coursesCard.root } to CoursesFragment::class.java,
            { it: FragmentHomeBinding -> it.bottomBinding.root } to SettingsFragment::class.java,
        )
        for ((card, screen) in cards) {
            // The cards answer once the home has bound the user to them
            val home = MainHost.waitFor(main, HomeFragment::class.java)
            // The block reads the binding again from the current home on every pass and yields the
            // card only once it has a click listener; that card is then clicked.
            MainHost.click(await { card(MainHost.bound(home)).takeIf { it.hasOnClickListeners() } })
            MainHost.waitFor(main, screen)
            // The feed and courses screens are also checked for their title text.
            if (screen == FeedFragment::class.java) assertTrue(main.getString(R.string.home_feed) in AppHost.texts(main))
            if (screen == CoursesFragment::class.java) assertTrue(main.getString(R.string.home_courses) in AppHost.texts(main))
            // Pops back to home so the next card starts from the same screen.
            Navigation.findNavController(main, R.id.navHostFragmentContainerView).popBackStack()
        }
    }

    @Test
    fun aLiveCardWithAnEmojiShowsAndItsButtonOpensItsLink() {
        val config = File.createTempFile("remote", ".properties")
        // 🎉 as the avatar, in the properties file's escapes
        config.writeText("live_card={\"active\":true,\"avatar\":\"\\ud83c\\udf89\",\"text\":\"Live hoje\",\"desc\":\"As 19h\",\"action\":\"eduedu://help/faq\"}\n")
        // Points the app at the temp file before the activity starts, so the home reads the live
        // card from it.
        System.setProperty("remoteConfig", config.path)

        val main = MainHost.start()
        val card = MainHost.bound<FragmentHomeBinding>(MainHost.waitFor(main, HomeFragment::class.java)).liveCard

        assertTrue(card.root.isShown)
        // The avatar must render as the decoded emoji rather than as the escape text.
        assertEquals("\ud83c\udf89" to "Live hoje", card.tvEmoji.text.toString() to card.tvTitle.text.toString())
        // The card's "Ver" button, tapped as a finger would
        MainHost.tap(main, main.getString(R.string.home_live_action))
        // The last started activity must carry the card's action link as its data, and the test
        // fails if no activity was started.
        assertEquals("eduedu://help/faq", generateSequence { shadowOf(main.application).nextStartedActivity }.lastOrNull()?.dataString)
    }
}
