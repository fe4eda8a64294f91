/*
 * Exercises the aptitude check for a kid made by kid(), which signs in anonymously, saves a user
 * row under that uid and creates the kid through KidRepository. The first test calls the view
 * model's saveAptitude directly and reads the stored flags back. The second builds
 * AptitudeActivity and plays all four questions with clicks, taps, a drop and waits for the media
 * to end. It then checks the activity's result and the kid's row. play, and the shown helper built
 * on it, move the main looper's clock forward so timed work and players progress.
 */
package br.org.ralretec.edu.presentation.ui.aptitude

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.DragEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import aptitude.AptitudeViewModel
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.local.AppDatabase
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.User
import br.org.ralretec.edu.domain.enums.EnumDomain
import br.org.ralretec.edu.host.AppTest
import com.google.android.exoplayer2.Player
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.DragEventBuilder
import repository.KidRepository
import resource.Resource
import java.time.Duration

/**
 * The aptitude check, as the trail's aptitude button starts it, and its end through the view model
 * its screens share: a failed check is stored on the kid as taken and not passed, as
 * AptitudeResultFragment saves it.
 */
class AptitudeCheckTest : AppTest() {

    /**
     * A getter, so the database comes from whichever Koin context is current when it is read.
     */
    private val database get() = GlobalContext.get().get<AppDatabase>()

    private fun kid(): Kid {
        // await polls until the anonymous sign-in task has a result; its uid becomes the id of the
        // user row saved next.
        val uid = FirebaseAuth.getInstance().signInAnonymously().let { task -> await { task.result } }.user!!.uid
        return runBlocking {
            database.userDao().saveUser(User(id = uid, name = "Maria", email = "maria@example.com"))
            GlobalContext.get().get<KidRepository>().createKid("Ana", 1, "ic_avatar3")
            // single fails the test if the name matches no kid or more than one.
            database.kidDao().searchKidsByName("Ana").single()
        }
    }

    @Test
    fun aFailedCheckIsStoredOnTheKid() {
        val kid = kid()
        val aptitude = GlobalContext.get().get<AptitudeViewModel>()
        // The view model is taken from Koin with no activity, so the kid it saves for is set
        // directly.
        aptitude.kidId = kid.id

        aptitude.saveAptitude(false)

        // takeIf skips Loading, so await waits until saving ends in success or an error, and only
        // success with true passes.
        assertEquals(Resource.Success(true), await { aptitude.saveResult.value?.takeIf { it !is Resource.Loading } })
        val stored = runBlocking { database.kidDao().getKidById(kid.id) }!!
        // A pair of taken and passed: taken but not passed.
        assertEquals(true to false, stored.aptitudeTest to stored.aptitudeResult)
    }

    /** Runs the main looper and the players' clock until read() gives a value. */
    private fun <T : Any> play(read: () -> T?): T = await(30_000) {
        // idleFor moves the looper's clock 100 ms each round, unlike idle, so delayed posts run
        // and playback reaches its end within the 30 s limit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        read()
    }

    /**
     * Down then up at (1, 1) in the item's own coordinates, with the same timestamp, as one tap.
     */
    private fun tap(item: View) = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
        item.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), it, 1f, 1f, 0))
    }

    @Test
    fun theCheckRunsToItsEndWithItsSounds() {
        val kid = kid()
        val intent = Intent(RuntimeEnvironment.getApplication(), AptitudeActivity::class.java)
            .putExtra("arg_key_kid_id", kid.id).putExtra("arg_key_domain", EnumDomain.PORTUGUESE)
        val activity = Robolectric.buildActivity(AptitudeActivity::class.java, intent).setup().get()
        // Each question moves on when its sound or video has played to its end.
        fun <T : Fragment> shown(type: Class<T>): T = play {
            activity.supportFragmentManager.findFragmentById(R.id.aptitudeNavHost)!!
                .childFragmentManager.primaryNavigationFragment?.takeIf(type::isInstance)?.let(type::cast)
        }

        shown(StartFragment::class.java).requireView().requireViewById<View>(R.id.btStart).performClick()
        val first = shown(AptitudeQuestion1Fragment::class.java)
        // The item is read inside play because the RecyclerView binds its holders only after
        // layout.
        tap(play { first.binding.topRecyclerView.findViewHolderForAdapterPosition(0)?.itemView })
        first.binding.nextButton.performClick()
        shown(AptitudeQuestion2Fragment::class.java).binding.run {
            buttonFalse.performClick()
            buttonContinue.performClick()
        }
        val third = shown(AptitudeQuestion3Fragment::class.java)
        // The drop is sent only after the third question's audio has ended.
        play { third.audioPlayer.playbackState.takeIf { it == Player.STATE_ENDED } }
        val dragged = third.requireView().requireViewById<View>(R.id.dragImage)
        third.requireView().requireViewById<ViewGroup>(R.id.dropZone)
            .dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP).setLocalState(dragged).build())
        third.requireView().requireViewById<View>(R.id.nextButton).performClick()
        val fourth = shown(AptitudeQuestion4Fragment::class.java)
        tap(play { fourth.requireBinding().recyclerList.findViewHolderForAdapterPosition(1)?.itemView })
        fourth.requireBinding().button.performClick()

        // takeIf turns false into null, so play keeps running the clock until the activity
        // finishes.
        play { activity.isFinishing.takeIf { it } }
        assertEquals(true, shadowOf(activity).resultIntent.getBooleanExtra("res_aptitude_result", false))
        val stored = runBlocking { database.kidDao().getKidById(kid.id) }!!
        // Unlike the first test, both flags are true: the answers given pass the check.
        assertEquals(true to true, stored.aptitudeTest to stored.aptitudeResult)
    }
}
