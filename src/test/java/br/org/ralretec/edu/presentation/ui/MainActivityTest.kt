package br.org.ralretec.edu.presentation.ui

import br.org.ralretec.edu.R
import br.org.ralretec.edu.host.AppHost
import br.org.ralretec.edu.host.AppTest
import br.org.ralretec.edu.presentation.ui.help.CommunityFragment
import br.org.ralretec.edu.presentation.ui.home.HomeFragment
import br.org.ralretec.edu.presentation.ui.kids.KidsFragment
import br.org.ralretec.edu.presentation.ui.settings.SettingsFragment
import org.junit.Assert.assertTrue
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
}
