/*
 * Opens DigitalQuizActivity under Robolectric with the extras the trail sends (ixbeVikId, kidId,
 * level 1) and checks what the player leaves behind: answers in the ixbeVik DAO, the pack id in
 * PreferenceStore under the kid's id, the question and help dialog kept across a recreation, and
 * the music and exit behaviour. The player reads its pack from Room, so the @Before step must run
 * before any activity is built: it copies da_play.json into filesDir, inserts the kid and
 * registers the file with insertBundleData. Tests that play other packs store them the same way
 * first. Every wait goes through settle, which advances the main looper's clock between reads.
 */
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
import app.quiz.QuizAudioDialog
import app.quiz.StoryDialog
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.local.AppDatabase
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.digital_activity.DABundle
import br.org.ralretec.edu.host.AppTest
import br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments.DAQME1x4VideoFragment
import br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments.Model10Fragment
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
import ui.helpvideo.HelpVideoDialog

/**
 * A pack played in DigitalQuizActivity as the trail starts it (pack id, kid id): each answer gets
 * its right or wrong sheet, is saved in Room for the kid, and the pack's end hands the pack back to
 * the trail; a MODEL4 choice is saved with its option; help plays the model's video; the music
 * toggle stops and plays the background music; leaving asks first.
 */
class DigitalQuizActivityTest : AppTest() {

    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * Resolved from Koin's GlobalContext on every access instead of once when the test object is
     * created.
     */
    private val dao get() = GlobalContext.get().get<AppDatabase>().ixbeVikDao()

    /**
     * Runs before each test: the media info and the pack rows must exist before open() builds the
     * activity. MediaInfo(1, 0) is a 1 ms duration with no preparation delay, so prepare completes
     * without waiting.
     */
    @Before
    fun kidWithADownloadedPack() {
        // the device plays the feedback sounds (1 ms each)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1, 0) }
        // The pack is copied out of the test resources into filesDir because insertBundleData
        // takes a file path; the same copy-then-insert pair is repeated below for each other pack.
        val pack = File(context.filesDir, "da_play.json")
        pack.writeBytes(javaClass.getResourceAsStream("/da/da_play.json")!!.use { it.readBytes() })
        runBlocking {
            // The kid row goes in before the bundle data, under the same id the intents carry as
            // kidId.
            GlobalContext.get().get<AppDatabase>().kidDao().insertKids(listOf(Kid(id = KID, userId = "parent-1", name = "Ana", schoolYear = 1)))
            // Only the bundle's id and axis are set here; the questions the tests answer (p1, p2)
            // come from the file at pack.path.
            dao.insertBundleData(DABundle(id = PACK, axisCode = "EA"), pack.path)
        }
    }

    private fun open(pack: String = PACK): DigitalQuizActivity = Robolectric.buildActivity(
        DigitalQuizActivity::class.java,
        Intent(context, DigitalQuizActivity::class.java).putExtra("ixbeVikId", pack).putExtra("kidId", KID).putExtra("level", 1),
    ).setup().get()

    /** The trail's first planet (two MODEL4 questions, each under a title video not on the device). */
    private fun openModel4Pack(): DigitalQuizActivity {
        // The file is named after MODEL4_PACK and registered under that id, so the player opens
        // the same bundle id the trail starts for its first planet.
        val pack = File(context.filesDir, "$MODEL4_PACK.json")
        pack.writeBytes(javaClass.getResourceAsStream("/da/$MODEL4_PACK.json")!!.use { it.readBytes() })
        runBlocking { dao.insertBundleData(DABundle(id = MODEL4_PACK, axisCode = "EA"), pack.path) }
        return open(MODEL4_PACK)
    }

    /**
     * Each try advances the main looper's clock by 100 ms before reading, so posted delays and
     * transitions move forward between reads; the first non-null read is returned.
     */
    private fun <T : Any> settle(read: () -> T?): T = await {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        read()
    }

    /** Answers the question on screen by tapping the options named, then Next. */
    private fun DigitalQuizActivity.answer(questionId: String, vararg picks: String) {
        // Waits until a Model22Fragment with a view is showing and the viewModel's current
        // question is questionId, so taps never land on the previous question's options while the
        // screen is still changing.
        val screen = settle {
            supportFragmentManager.findFragmentById(R.id.nav_host_container)?.childFragmentManager?.fragments
                ?.firstOrNull { it is Model22Fragment && it.view != null && viewModel.currentQuestion?.id == questionId } as Model22Fragment?
        }
        val options = screen.requireBinding().flexLayout
        // Every child is cast to TextView, and each pick taps the first option whose text equals
        // it; a name with no matching option throws and fails the test.
        picks.forEach { pick -> (0 until options.childCount).map { options.getChildAt(it) }.first { (it as TextView).text == pick }.performClick() }
        // R.id.retry is the player's Next button; the tests then tap a button on the sheet that
        // follows.
        findViewById<View>(R.id.retry)!!.performClick()
    }

    /**
     * Looks the button up inside its section: these tests tap bottom_section's button after a
     * right answer and top_section's accept after a wrong one.
     */
    private fun DigitalQuizActivity.sheetButton(section: Int, button: Int): View =
        findViewById<ViewGroup>(section)!!.findViewById<View>(button)!!

    @Test
    fun answersAreSavedWithTheirSheetsAndThePackGoesBackToTheTrail() {
        val activity = open()

        activity.answer("p1", "Abelha")
        activity.sheetButton(R.id.bottom_section, R.id.button).performClick()
        // Dado is a wrong pick for p2, the pack's last question, so accepting the wrong sheet
        // below ends the pack.
        activity.answer("p2", "Dado")
        activity.sheetButton(R.id.top_section, R.id.accept).performClick()

        // The activity finishes on its own once the last sheet is accepted; the answers are read
        // only after that.
        settle { activity.isFinishing.takeIf { it } }
        // Sorted by question id so the check does not rely on the order the DAO returns rows in.
        val answers = runBlocking { dao.getAnswers(KID, PACK) }.sortedBy { it.questionId }
        assertEquals(listOf("p1" to true, "p2" to false), answers.map { it.questionId to it.isCorrect })
        // The trail reads this on its next resume and shows the pack's stars.
        assertEquals(PACK, PreferenceStore(context).getString(KID))
    }

    @Test
    fun aRecreationKeepsTheQuestionReached() {
        // Built here instead of through open() because the controller is needed to recreate the
        // activity.
        val controller = Robolectric.buildActivity(
            DigitalQuizActivity::class.java,
            Intent(context, DigitalQuizActivity::class.java).putExtra("ixbeVikId", PACK).putExtra("kidId", KID).putExtra("level", 1),
        ).setup()
        controller.get().answer("p1", "Abelha")
        controller.get().sheetButton(R.id.bottom_section, R.id.button).performClick()
        // Waits for p2 to be current, so the recreation happens after the move from p1 and not
        // during it.
        settle { controller.get().viewModel.currentQuestion?.takeIf { it.id == "p2" } }

        // e.g. the device is turned
        val again = controller.recreate().get()
        // A fixed second of looper time lets the recreated activity restore its state before the
        // question is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertEquals("p2", again.viewModel.currentQuestion?.id)
    }

    @Test
    fun aModel4ChoiceIsRecordedAndNoVerdictCarriesOver() {
        val activity = openModel4Pack()

        // q1: the kid picks "Abelha", the right one.
        val options = settle {
            // Waits until the MODEL4 list has bound both options and q1 is current; before that
            // the RecyclerView can be empty.
            activity.supportFragmentManager.findFragmentById(R.id.nav_host_container)?.childFragmentManager?.fragments
                ?.filterIsInstance<DAQME1x4VideoFragment>()?.firstOrNull { it.view != null }?.requireBinding()?.recyclerView
                ?.takeIf { it.childCount == 2 && activity.viewModel.currentQuestion?.id == "q1" }
        }
        (0 until options.childCount).map { options.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.textView)?.text == "Abelha" }.performClick()
        activity.findViewById<View>(R.id.retry)!!.performClick()
        // The right-answer sheet's button moves the player on to q2.
        activity.sheetButton(R.id.bottom_section, R.id.button).performClick()
        // q2: its title video can't play, so Next opens with no choice made: a wrong answer.
        settle { activity.findViewById<View>(R.id.retry)!!.takeIf { it.isEnabled && activity.viewModel.currentQuestion?.id == "q2" } }.performClick()
        // q2 was answered wrong, so the wrong sheet's accept ends the pack.
        activity.sheetButton(R.id.top_section, R.id.accept).performClick()

        settle { activity.isFinishing.takeIf { it } }
        val answers = runBlocking { dao.getAnswers(KID, MODEL4_PACK) }.sortedBy { it.questionId }
        // q1 keeps its chosen option o1; q2 is stored wrong with a null option, so neither q1's
        // option nor its right verdict reaches the next question.
        assertEquals(listOf(Triple("q1", true, "o1"), Triple("q2", false, null)), answers.map { Triple(it.questionId, it.isCorrect, it.optionSelectedId) })
    }

    @Test
    fun helpPlaysTheModelsVideo() {
        val activity = openModel4Pack()
        // Help is tapped only once q1 is current, so the dialog opens for the MODEL4 question.
        settle { activity.viewModel.currentQuestion?.takeIf { it.id == "q1" } }

        activity.findViewById<View>(R.id.cover_image)!!.performClick()

        // The help dialog is in the activity's own fragment manager, not among the nav host's
        // children where the question screens are.
        val help = settle { activity.supportFragmentManager.fragments.firstOrNull { it is HelpVideoDialog } as HelpVideoDialog? }
        // the seed's help video for MODEL4
        assertEquals("asset:///videos/placeholder.wav", settle { help.videoPlayer.currentMediaItem?.localConfiguration?.uri?.toString() })
        // and plays it (a player never prepared stays idle)
        settle { help.videoPlayer.playbackState.takeIf { it != com.google.android.exoplayer2.Player.STATE_IDLE } }
    }

    @Test
    fun helpStaysOpenWhenTheDeviceIsTurned() {
        val pack = File(context.filesDir, "$MODEL4_PACK.json")
        pack.writeBytes(javaClass.getResourceAsStream("/da/$MODEL4_PACK.json")!!.use { it.readBytes() })
        runBlocking { dao.insertBundleData(DABundle(id = MODEL4_PACK, axisCode = "EA"), pack.path) }
        val controller = Robolectric.buildActivity(
            DigitalQuizActivity::class.java,
            Intent(context, DigitalQuizActivity::class.java).putExtra("ixbeVikId", MODEL4_PACK).putExtra("kidId", KID).putExtra("level", 1),
        ).setup()
        settle { controller.get().viewModel.currentQuestion?.takeIf { it.id == "q1" } }
        controller.get().findViewById<View>(R.id.cover_image)!!.performClick()
        // The turn happens only once the help dialog is attached.
        settle { controller.get().supportFragmentManager.fragments.firstOrNull { it is HelpVideoDialog } }

        // e.g. the device is turned while the help video shows
        val again = controller.recreate().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        // Looked up with no settle: after the fixed second of looper time the dialog must already
        // be restored, with its model argument kept.
        val help = again.supportFragmentManager.fragments.firstOrNull { it is HelpVideoDialog } as HelpVideoDialog?
        assertEquals("MODEL4", help?.arguments?.getString("model"))
        assertEquals("asset:///videos/placeholder.wav", settle { help!!.videoPlayer.currentMediaItem?.localConfiguration?.uri?.toString() })
    }

    /** Turned while a question's story and audio dialogs show, the question comes back without them (their screen's listener is gone). */
    @Test
    fun aTurnWhileAQuestionsDialogsShowKeepsTheQuestion() {
        // dm_zoom holds the Model10 question m10, whose screen has the zoom and audio buttons
        // tapped below.
        val pack = File(context.filesDir, "dm_zoom.json")
        pack.writeBytes(javaClass.getResourceAsStream("/da/dm_zoom.json")!!.use { it.readBytes() })
        runBlocking { dao.insertBundleData(DABundle(id = "dm_zoom", axisCode = "EA"), pack.path) }
        val controller = Robolectric.buildActivity(
            DigitalQuizActivity::class.java,
            Intent(context, DigitalQuizActivity::class.java).putExtra("ixbeVikId", "dm_zoom").putExtra("kidId", KID).putExtra("level", 1),
        ).setup()
        // A local function rather than a value: it calls controller.get() on each use, so after
        // recreate it reads the new activity's fragments.
        fun screenFragments() = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_container)!!.childFragmentManager.fragments
        val binding = settle { screenFragments().filterIsInstance<Model10Fragment>().firstOrNull { it.view != null }?.requireBinding()?.takeIf { it.zoomImagebutton.isShown } }
        binding.zoomImagebutton.performClick()
        binding.audioImagebutton.performClick()
        // Both dialogs are children of the nav host fragment, next to the question screen; the
        // turn waits until both are there.
        settle { screenFragments().filter { it is StoryDialog || it is QuizAudioDialog }.takeIf { it.size == 2 } }

        // e.g. the device is turned
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertEquals("m10", controller.get().viewModel.currentQuestion?.id)
        // After the turn the question is restored but neither dialog is.
        assertEquals(emptyList<Any>(), screenFragments().filter { it is StoryDialog || it is QuizAudioDialog })
    }

    @Test
    fun theMusicToggleStopsAndPlays() {
        val activity = open()
        // appCompatImageView2 is the music toggle; the music starts on its own once the player
        // opens.
        val toggle = activity.findViewById<View>(R.id.appCompatImageView2)!!
        settle { activity.backgroundPlayer.isPlaying.takeIf { it } }

        toggle.performClick()
        // Stopping takes effect within the click, so it is checked without settling; starting
        // again is awaited.
        assertFalse(activity.backgroundPlayer.isPlaying)
        toggle.performClick()
        settle { activity.backgroundPlayer.isPlaying.takeIf { it } }
    }

    @Test
    fun leavingAsksFirst() {
        val activity = open()

        // Back goes through the OnBackPressedDispatcher; the activity shows ExitConfirmDialog and
        // stays open, as the next lines check.
        activity.onBackPressedDispatcher.onBackPressed()
        val dialog = settle { activity.supportFragmentManager.fragments.firstOrNull { it is ExitConfirmDialog } as DialogFragment? }
        assertFalse(activity.isFinishing)

        // Tapping exitQuestionnaire in the dialog finishes the activity within the click.
        dialog.dialog!!.findViewById<View>(R.id.exitQuestionnaire)!!.performClick()
        assertTrue(activity.isFinishing)
    }

    companion object {
        const val KID = "kid-1"
        /**
         * Matches the test resource /da/da_play.json and the file copied from it.
         */
        const val PACK = "da_play"
        /**
         * Same id as the trail test's first planet, da_bundle_1.
         */
        const val MODEL4_PACK = "da_bundle_1"
    }
}
