/*
 * Drives NotificationService directly under Robolectric and checks what the notification manager
 * ends up showing. push builds and creates a fresh service and hands it a RemoteMessage whose data
 * map holds the screen name plus any extra pairs. notifications reads back what has been posted.
 * The tap tests take the Intent a notification's content intent wraps, start it through AppHost
 * and wait for the named fragment. The switch-off test first waits until the user's Firestore
 * document holds g_n as false, and the token test pins ANDROID_ID so it knows which device
 * document onNewToken writes.
 */
package br.org.ralretec.edu.presentation.util

import android.app.NotificationManager
import android.provider.Settings
import app.ui.binding.SettingsBinding
import app.ui.binding.SettingsFormBinding
import br.org.ralretec.edu.R
import br.org.ralretec.edu.auth.AuthHost
import br.org.ralretec.edu.host.AppHost
import br.org.ralretec.edu.host.AppTest
import br.org.ralretec.edu.presentation.ui.MainActivity
import br.org.ralretec.edu.presentation.ui.MainHost
import br.org.ralretec.edu.presentation.ui.help.CommunityFragment
import br.org.ralretec.edu.presentation.ui.settings.SettingsFragment
import br.org.ralretec.edu.presentation.ui.settings.privacy.AccountPrivacyFragment
import br.org.ralretec.edu.data.local.AppDatabase
import br.org.ralretec.edu.presentation.ui.sybeza.SybeZaSliderFragment
import br.org.ralretec.edu.presentation.ui.sybeza.SybeZaStartFragment
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.KidRepository

/** Push messages: shown unless switched off, opened on the screen they name; the device token. */
class NotificationServiceTest : AppTest() {

    /**
     * A getter, so each read queries the shadow manager again instead of keeping a list taken
     * once.
     */
    private val notifications
        get() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications

    /**
     * Later pairs in mapOf override earlier ones, so an extra pair keyed screen would replace the
     * screen argument.
     */
    private fun push(screen: String, vararg data: Pair<String, String>) =
        Robolectric.buildService(NotificationService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("app@fcm").setData(mapOf("screen" to screen, *data)).build())

    @Test
    fun aPushMessageOpensTheScreenItNames() {
        MainHost.start()
        push("help")

        // single fails unless exactly one notification was posted; savedIntent is the Intent that
        // tapping it would start.
        val tap = shadowOf(notifications.single().contentIntent).savedIntent
        assertEquals("br.org.ralretec.edu.presentation.ui.splashscreen.SplashScreenActivity", tap.component?.className)
        val main = AppHost.start(tap) as MainActivity
        MainHost.waitFor(main, CommunityFragment::class.java)
    }

    @Test
    fun twoPushesInARowShowTwoNotifications() {
        MainHost.start()
        push("help")
        push("help")

        // The same screen twice still gives two entries, so each push needs its own notification
        // id, since Android replaces a notification posted again under the same id.
        assertEquals(2, notifications.size)
    }

    @Test
    fun aSocioEmotionalPushOpensTheKidsEmotionRecord() {
        MainHost.signUp()
        runBlocking { GlobalContext.get().get<KidRepository>().createKid("Ana", 1, "ic_avatar3") }
        // The kid id comes from the row createKid just wrote, found by name; single fails if that
        // name matches more than one kid.
        push("socioemocional", "kidId" to runBlocking { GlobalContext.get().get<AppDatabase>().kidDao().searchKidsByName("Ana") }.single().id)

        val main = AppHost.start(shadowOf(notifications.single().contentIntent).savedIntent) as MainActivity
        MainHost.waitFor(main, SybeZaStartFragment::class.java)
        MainHost.tap(main, "Começar")
        // with the kid read, the record goes on to its first slider, not to picking a kid
        MainHost.waitFor(main, SybeZaSliderFragment::class.java)
    }

    @Test
    fun noPushIsShownOnceNotificationsAreSwitchedOff() {
        val main = MainHost.start()
        MainHost.click(main.requireViewById(R.id.navSettings))
        MainHost.click(MainHost.bound<SettingsFormBinding>(MainHost.waitFor(main, SettingsFragment::class.java)).actionPanel)
        val privacy = MainHost.bound<SettingsBinding>(MainHost.waitFor(main, AccountPrivacyFragment::class.java))
        AuthHost.run(500)
        privacy.switchThree.isChecked = false
        val user = FirebaseFirestore.getInstance().document("users/${FirebaseAuth.getInstance().currentUser!!.uid}")
        val deadline = System.currentTimeMillis() + 10000
        // Keeps polling while g_n is still true or unset, for at most 10 s, so the push below is
        // not sent before the switch has been saved unless the deadline passes first.
        while (user.get().result.getBoolean("g_n") != false && System.currentTimeMillis() < deadline) {
            AuthHost.run(50)
            Thread.sleep(20)
        }

        push("help")

        assertTrue(notifications.isEmpty())
    }

    @Test
    fun aNewTokenIsStoredOnTheUsersDevice() {
        MainHost.signUp()
        // Pinning ANDROID_ID fixes the device document id that onNewToken is expected to write
        // under.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        Robolectric.buildService(NotificationService::class.java).create().get().onNewToken("token-1")

        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        val device = Settings.Secure.getString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID)
        // The token is expected in field t of users/<uid>/devices/<ANDROID_ID>.
        assertEquals("token-1", FirebaseFirestore.getInstance().document("users/$uid/devices/$device").get().result.getString("t"))
    }
}
