/*
 * Drives MainActivity under Robolectric. Each test signs a parent up, through MainHost.start or
 * MainHost.signUp, and then starts the app as the launcher does. It then waits with
 * MainHost.waitFor until the main graph shows the expected screen. The tests cover the bottom
 * bar's tabs, back navigation, the network banner, routing by the screen extra and by eduedu
 * links, an account removed from LocalBackend, and privacy and terms dialogs asked for again when
 * the remote config's dates are later than the account's acceptance.
 */
package br.org.ralretec.edu.presentation.ui

import android.content.Intent
import android.net.Uri
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.local.AppDatabase
import br.org.ralretec.edu.presentation.ui.callavel.IxbeVikFragment
import br.org.ralretec.edu.host.AppHost
import br.org.ralretec.edu.host.AppTest
import br.org.ralretec.edu.presentation.ui.help.CommunityFragment
import br.org.ralretec.edu.presentation.ui.home.HomeFragment
import br.org.ralretec.edu.presentation.ui.kids.KidsFragment
import br.org.ralretec.edu.presentation.ui.settings.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import app.ui.binding.DualButtonBinding
import br.org.ralretec.edu.presentation.ui.auth.session.SessionErrorFragment
import stubs.firebase.LocalBackend
import com.gauravk.bubblenavigation.BubbleToggleView
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.After
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import repository.KidRepository
import java.io.File
import android.net.ConnectivityManager
import android.view.View
import br.org.ralretec.edu.auth.AuthHost

/** The main shell: the bottom bar's tabs and the routing by the `screen` extra. */
class MainActivityTest : AppTest() {

    @After
    fun clearSettings() {
        System.clearProperty("remoteConfig")
    }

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
        // navQuiz leads back to HomeFragment, the screen the main graph opens on.
        MainHost.click(main.requireViewById(R.id.navQuiz))
        MainHost.waitFor(main, HomeFragment::class.java)
    }

    @Test
    fun backGoesToTheScreenBelowAndClosesTheAppOnTheHome() {
        val main = MainHost.start()
        MainHost.waitFor(main, HomeFragment::class.java)
        MainHost.click(main.requireViewById(R.id.navKids))
        MainHost.waitFor(main, KidsFragment::class.java)

        // Back from a tab opened over the home returns to the home instead of finishing.
        main.onBackPressedDispatcher.onBackPressed()
        MainHost.waitFor(main, HomeFragment::class.java)
        // The home reached from another tab closes the app rather than going back to that tab.
        MainHost.click(main.requireViewById(R.id.navKids))
        MainHost.click(main.requireViewById(R.id.navQuiz))
        MainHost.waitFor(main, HomeFragment::class.java)
        main.onBackPressedDispatcher.onBackPressed()
        // On the home reached from another tab, back finishes the activity.
        assertTrue(main.isFinishing)
    }

    @Test
    fun losingOneOfTwoNetworksShowsNoBanner() {
        val main = MainHost.start()
        // The ids only need to differ, so the callbacks see two distinct networks.
        val (wifi, cellular) = ShadowNetwork.newInstance(1) to ShadowNetwork.newInstance(2)
        shadowOf(main.getSystemService(ConnectivityManager::class.java)).networkCallbacks.forEach {
            it.onAvailable(cellular)
            it.onAvailable(wifi)
            // Wifi stays available after cellular is lost, so the banner must stay hidden even
            // though the last event reported is a loss.
            it.onLost(cellular)
        }
        // Gives the app time to act on the callbacks before the banner is checked.
        AuthHost.run(200)

        assertFalse(main.requireViewById<View>(R.id.noNetworkBanner).isShown)
    }

    @Test
    fun aScreenExtraThroughTheSplashOpensThatTab() {
        // Signing up first lets the start get past the login to MainActivity.
        MainHost.signUp()

        // The extra rides on the launcher intent, so it has to reach MainActivity through the
        // splash for the help tab to open.
        val main = AppHost.start(AppHost.launcherIntent().putExtra("screen", "help")) as MainActivity

        MainHost.waitFor(main, CommunityFragment::class.java)
        assertTrue(main.requireViewById<BubbleToggleView>(R.id.navHelp).isActive)
    }

    @Test
    fun aDigitalActivityLinkOpensTheKidsTrail() {
        MainHost.signUp()
        // The kid is made through the app's own Koin container, so it lands in the database the
        // started app reads.
        runBlocking { GlobalContext.get().get<KidRepository>().createKid("Ana", 1, "ic_avatar3") }
        val kid = runBlocking { GlobalContext.get().get<AppDatabase>().kidDao().searchKidsByName("Ana") }.single()
        // The link's path carries the kid's generated id, which is why the kid is looked up by
        // name first.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("eduedu://digital_activity/${kid.id}"))

        val main = AppHost.start(link.setClassName(RuntimeEnvironment.getApplication(), AppHost.LAUNCHER)) as MainActivity

        MainHost.waitFor(main, IxbeVikFragment::class.java)
        // The trail must also show Ana, so the id in the link was resolved to this kid.
        await { AppHost.texts(main).takeIf { "Ana" in it } }
    }

    @Test
    fun aLinkWithNoRouteOpensTheHome() {
        MainHost.signUp()
        // A link with no host or path has no route, and the start falls back to the home.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("eduedu://"))

        val main = AppHost.start(link.setClassName(RuntimeEnvironment.getApplication(), AppHost.LAUNCHER)) as MainActivity

        MainHost.waitFor(main, HomeFragment::class.java)
    }

    @Test
    fun anAccountRemovedOnTheServiceShowsTheSessionErrorAndRestarts() {
        MainHost.signUp()
        // Removed by the service while this device stays signed in.
        synchronized(LocalBackend.lock) { LocalBackend.accounts.remove(LocalBackend.currentUid) }

        // The device is still signed in, so the start reaches MainActivity, and the missing
        // account shows up there as ERROR_USER_NOT_FOUND.
        val main = AppHost.start() as MainActivity
        val error = MainHost.waitFor(main, SessionErrorFragment::class.java)
        assertEquals("ERROR_USER_NOT_FOUND", error.requireArguments().getString("arg_error"))

        // After the left button, settle must report the launcher activity being started again.
        MainHost.click(MainHost.bound<DualButtonBinding>(error).leftButton)
        assertEquals(AppHost.LAUNCHER, AppHost.settle()?.component?.className)
    }

    @Test
    fun newTermsOfUseAreAskedForAfterTheNewPrivacyPolicy() {
        // Both changed after the account accepted them
        val config = File.createTempFile("remote", ".properties")
        // Both dates lie after the acceptance times stamped below, so both documents count as
        // changed since the account accepted them.
        config.writeText("privacy_policy_date=15/07/2031\nterms_of_use_date=15/07/2031\n")
        System.setProperty("remoteConfig", config.path)
        MainHost.signUp()
        val user = FirebaseFirestore.getInstance().document("users/${FirebaseAuth.getInstance().currentUser!!.uid}")
        val accepted = Timestamp.now()
        // Both fields get the same current time, earlier than the config's dates.
        user.update(mapOf("p_a_a" to accepted, "t_a_a" to accepted))
        val main = AppHost.start() as MainActivity

        val dialogs = main.supportFragmentManager.fragments
        val terms = dialogs.single { it.tag == "termsOfUseDialog" } as androidx.fragment.app.DialogFragment
        // indexOfFirst gives -1 when the privacy dialog is absent, which is outside the range, so
        // it must exist and have been added before the terms dialog.
        assertTrue(dialogs.indexOfFirst { it.tag == "privacyDialog" } in 0 until dialogs.indexOf(terms))
        MainHost.click(terms.requireDialog().requireViewById(R.id.accept_terms_button))

        // Accepting must write a newer t_a_a; shown keeps polling while the clock runs until the
        // read gives one later than accepted.
        shown { user.get().result.getTimestamp("t_a_a")?.takeIf { it > accepted } }
    }
}
