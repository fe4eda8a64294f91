package br.org.ralretec.edu.presentation.ui.callavel.quiz

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.prefs.PreferenceStore
import app.quiz.ExitConfirmDialog
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.local.AppDatabase
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.digital_activity.DABundle
import br.org.ralretec.edu.host.AppTest
import br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments.Model22Fragment
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * A pack played in DigitalQuizActivity as the trail starts it (pack id, kid id): each answer gets
 * its right or wrong sheet, is saved in Room for the kid, and the pack's end hands the pack back to
 * the trail; leaving asks first.
 */
class DigitalQuizActivityTest : AppTest() {

    private val context get() = RuntimeEnvironment.getApplication()
    private val dao get() = GlobalContext.get().get<AppDatabase>().ixbeVikDao()

    @Before
    fun kidWithADownloadedPack() {
        // the device plays the feedback sounds (1 ms each)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1, 0) }
        val pack = File(context.filesDir, "da_play.json")
        pack.writeBytes(javaClass.getResourceAsStream("/da/da_play.json")!!.use { it.readBytes() })
        runBlocking {
            GlobalContext.get().get<AppDatabase>().kidDao().insertKids(listOf(Kid(id = KID, userId = "parent-1", name = "Ana", schoolYear = 1)))
            dao.insertBundleData(DABundle(id = PACK, axisCode = "EA"), pack.path)
        }
    }

    private fun open(): DigitalQuizActivity = Robolectric.buildActivity(
        DigitalQuizActivity::class.java,
        Intent(context, DigitalQuizActivity::class.java).putExtra("ixbeVikId", PACK).putExtra("kidId", KID).putExtra("level", 1),
    ).setup().get()

    private fun <T : Any> settle(read: () -> T?): T = await {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        read()
    }

    /** Answers the question on screen by tapping the options named, then Next. */
    private fun DigitalQuizActivity.answer(questionId: String, vararg picks: String) {
        val screen = settle {
            supportFragmentManager.findFragmentById(R.id.nav_host_container)?.childFragmentManager?.fragments
                ?.firstOrNull { it is Model22Fragment && it.view != null && viewModel.currentQuestion?.id == questionId } as Model22Fragment?
        }
        val options = screen.requireBinding().flexLayout
        picks.forEach { pick -> (0 until options.childCount).map { options.getChildAt(it) }.first { (it as TextView).text == pick }.performClick() }
        findViewById<View>(R.id.retry)!!.performClick()
    }

    private fun DigitalQuizActivity.sheetButton(section: Int, button: Int): View =
        findViewById<ViewGroup>(section)!!.findViewById<View>(button)!!

    @Test
    fun answersAreSavedWithTheirSheetsAndThePackGoesBackToTheTrail() {
        val activity = open()

        activity.answer("p1", "Abelha")
        activity.sheetButton(R.id.bottom_section, R.id.button).performClick()
        activity.answer("p2", "Dado")
        activity.sheetButton(R.id.top_section, R.id.accept).performClick()

        settle { activity.isFinishing.takeIf { it } }
        val answers = runBlocking { dao.getAnswers(KID, PACK) }.sortedBy { it.questionId }
        assertEquals(listOf("p1" to true, "p2" to false), answers.map { it.questionId to it.isCorrect })
        // The trail reads this on its next resume and shows the pack's stars.
        assertEquals(PACK, PreferenceStore(context).getString(KID))
    }

    @Test
    fun leavingAsksFirst() {
        val activity = open()

        activity.onBackPressedDispatcher.onBackPressed()
        val dialog = settle { activity.supportFragmentManager.fragments.firstOrNull { it is ExitConfirmDialog } as DialogFragment? }
        assertFalse(activity.isFinishing)

        dialog.dialog!!.findViewById<View>(R.id.exitQuestionnaire)!!.performClick()
        assertTrue(activity.isFinishing)
    }

    companion object {
        const val KID = "kid-1"
        const val PACK = "da_play"
    }
}
