package app.material

import android.content.ComponentName
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.garderel.GardeRelViewModel
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.local.AppDatabase
import br.org.ralretec.edu.data.model.User
import br.org.ralretec.edu.host.AppTest
import br.org.ralretec.edu.presentation.ui.MainHost
import br.org.ralretec.edu.presentation.util.DownloadService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.KidRepository
import resource.Resource

/**
 * The math history screen, shown for a kid who has not taken the aptitude quiz yet, binds
 * DownloadService and, on its start button, runs the math content sync through it.
 */
class MathHistoryFragmentTest : AppTest() {

    /** The math history of Igor, who has not taken the aptitude quiz, with DownloadService ready to bind. */
    private fun openIgorsHistory(): ActivityController<AppCompatActivity> {
        val koin = GlobalContext.get()
        val database = koin.get<AppDatabase>()
        runBlocking {
            database.userDao().saveUser(User(id = "parent-1", name = "Ana", email = "ana@example.com"))
            koin.get<KidRepository>().createKid("Igor Lima", 1, "ic_avatar6")
        }
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(DownloadService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, DownloadService::class.java), service.onBind(Intent(app, DownloadService::class.java))
        )
        val kid = runBlocking { database.kidDao().searchKidsByName("Igor Lima") }.single()
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        controller.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, MathHistoryFragment.newInstance(kid.id)).commitNow()
        return controller
    }

    private fun pending(activity: AppCompatActivity) =
        await(10000) { activity.findViewById<TextView>(R.id.aptitude_pending_tv)?.text?.takeIf { it.isNotEmpty() } }.toString()

    @Test
    fun startButtonSyncsThroughTheBoundService() {
        MainHost.online()
        val activity = openIgorsHistory().get()

        assertEquals("Igor ainda não fez a avaliação inicial.", pending(activity))
        activity.findViewById<android.view.View>(R.id.btn_start_aptitude)!!.performClick()

        val sync = activity.getViewModel<GardeRelViewModel>()
        val status = await(10000) { sync.syncStatus.value?.get()?.takeIf { it !is Resource.Loading } }
        assertEquals(Resource.Success(true), status)
    }

    /** Paused and resumed (e.g. the app sent to the background and back), the screen holds one binding, not two. */
    @Test
    fun aResumedScreenHoldsOneBindingToTheService() {
        val controller = openIgorsHistory()
        pending(controller.get())

        controller.pause().resume()
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).boundServiceConnections.size)
    }

    /** Turned, the screen the system recreates still shows its kid. */
    @Test
    fun aTurnedScreenStillShowsItsKid() {
        val controller = openIgorsHistory()
        pending(controller.get())

        controller.recreate()
        assertEquals("Igor ainda não fez a avaliação inicial.", pending(controller.get()))
    }

    /** A tap while offline starts no download, so the start button stays there for a later try. */
    @Test
    fun aTapWhileOfflineLeavesTheStartButtonForALaterTry() {
        val activity = openIgorsHistory().get()
        pending(activity)

        activity.findViewById<android.view.View>(R.id.btn_start_aptitude)!!.performClick()
        assertEquals(true, activity.findViewById<android.view.View>(R.id.btn_start_aptitude)!!.isEnabled)
    }
}
