package br.org.ralretec.edu.presentation.ui

import br.org.ralretec.edu.R
import br.org.ralretec.edu.host.AppHost
import br.org.ralretec.edu.host.AppTest
import br.org.ralretec.edu.presentation.ui.help.CommunityFragment
import br.org.ralretec.edu.presentation.ui.home.HomeFragment
import br.org.ralretec.edu.presentation.ui.kids.KidsFragment
import br.org.ralretec.edu.presentation.ui.settings.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import app.ui.binding.DualButtonBinding
import br.org.ralretec.edu.presentation.ui.auth.session.SessionErrorFragment
import stubs.firebase.LocalBackend
import com.gauravk.bubblenavigation.BubbleToggleView
import org.junit.Test

/** The main shell: the bottom bar's tabs and the routing by the `screen` extra. */
class MainActivityTest : AppTest() {

    @Test
    fun theBottomBarOpensEachTab() {
        val main = MainHost.start()
        MainHost.waitFor(main, HomeFragment::class.java)

        MainHost.click(main.requireViewById(R.id.navKids))
        MainHost.waitFor(main, KidsFragment::class.java)
        MainHost.click(main.requireViewById(R.id.navHelp))
        MainHost.waitFor(main, CommunityFragment::class.java)
        MainHost.click(main.requireViewById(R.id.navSettings))
        MainHost.waitFor(main, SettingsFragment::class.java)
        MainHost.click(main.requireViewById(R.id.navQuiz))
        MainHost.waitFor(main, HomeFragment::class.java)
    }

    @Test
    fun aScreenExtraThroughTheSplashOpensThatTab() {
        MainHost.signUp()

        val main = AppHost.start(AppHost.launcherIntent().putExtra("screen", "help")) as MainActivity

        MainHost.waitFor(main, CommunityFragment::class.java)
        assertTrue(main.requireViewById<BubbleToggleView>(R.id.navHelp).isActive)
    }

    @Test
    fun anAccountRemovedOnTheServiceShowsTheSessionErrorAndRestarts() {
        MainHost.signUp()
        // Removed by the service while this device stays signed in.
        synchronized(LocalBackend.lock) { LocalBackend.accounts.remove(LocalBackend.currentUid) }

        val main = AppHost.start() as MainActivity
        val error = MainHost.waitFor(main, SessionErrorFragment::class.java)
        assertEquals("ERROR_USER_NOT_FOUND", error.requireArguments().getString("arg_error"))

        MainHost.click(MainHost.bound<DualButtonBinding>(error).leftButton)
        assertEquals(AppHost.LAUNCHER, AppHost.settle()?.component?.className)
    }
}
