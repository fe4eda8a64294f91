/*
 * Opens MainActivity with the "screen" extra set to "quiz", after switching on digital_activity
 * through a remote-config properties file and signing in anonymously with a saved user and one
 * kid. It then taps the first kid in the selection list and checks that the detail screen it
 * navigates to was given callaVel as true. The remoteConfig system property is shared process
 * state, so the @After hook removes it.
 */
package br.org.ralretec.edu.presentation.ui.quiz.fragments

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.local.AppDatabase
import br.org.ralretec.edu.data.model.User
import br.org.ralretec.edu.host.AppTest
import br.org.ralretec.edu.presentation.ui.MainActivity
import br.org.ralretec.edu.presentation.ui.kids.detail.KidsDetailsFragment
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import repository.KidRepository

/**
 * Picking a kid for activities, as the "quiz" notification opens it in MainActivity: the kid's
 * detail opens with the activities asked for.
 */
class KidSelectionForActivitiesTest : AppTest() {

    @After
    fun clearSettings() {
        // Cleared after each test so a later test does not read this test's settings file.
        System.clearProperty("remoteConfig")
    }

    /**
     * Gives the fragment shown in the nav host, or null while the host or its child manager is not
     * ready, which lets await poll it.
     */
    private fun screen(activity: FragmentActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.navHostFragmentContainerView)
            ?.childFragmentManager?.primaryNavigationFragment

    @Test
    fun aKidPickedOpensItsDetailForActivities() {
        // The pick goes on when its chime ends.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider { org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1, 0) }
        // The temp file is named through the remoteConfig property before fetchAndActivate, so the
        // fetch reads digital_activity=true.
        val settings = java.io.File.createTempFile("remote", ".properties").apply { writeText("digital_activity=true\n") }
        System.setProperty("remoteConfig", settings.path)
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().fetchAndActivate()
        val koin = GlobalContext.get()
        // await polls until the sign-in task's result is there; its uid keys the saved user.
        val uid = FirebaseAuth.getInstance().signInAnonymously().let { task -> await { task.result } }.user!!.uid
        runBlocking {
            koin.get<AppDatabase>().userDao().saveUser(User(id = uid, name = "Maria", email = "maria@example.com"))
            koin.get<KidRepository>().createKid("Ana", 1, "ic_avatar3")
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("screen", "quiz")
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

        val selection = await { screen(activity) as? QuizChildSelectionFragment }
        val kids = selection.requireView().requireViewById<RecyclerView>(R.id.recyclerList)
        await { kids.getChildAt(0) }.performClick()
        // The chime's media info gives it a 1 ms length and no preparation delay, so advancing the
        // main looper 50 ms lets it end and the pick go on.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))

        val detail = await { screen(activity) as? KidsDetailsFragment }
        assertEquals(true, detail.requireArguments().getBoolean("callaVel"))
    }
}
