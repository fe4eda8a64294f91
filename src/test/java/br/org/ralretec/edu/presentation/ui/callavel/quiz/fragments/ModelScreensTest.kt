package br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.RecyclerView
import br.org.ralretec.edu.data.local.AppDatabase
import br.org.ralretec.edu.data.model.digital_activity.DABundle
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionOption
import br.org.ralretec.edu.host.AppTest
import br.org.ralretec.edu.presentation.ui.callavel.quiz.BaseQuizActivity
import com.google.android.exoplayer2.ExoPlayer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * The activity model screens, started as the player starts them: the pack's JSON is stored in Room
 * by the app's own parser, the quiz view model loads the question at position 1, and the screen
 * the player's graph names for the model shows it. Each test checks the rule its answer rests on.
 */
class ModelScreensTest : AppTest() {

    /** The player's part the screens call; it records what the player would show. */
    class PlayerHost : BaseQuizActivity() {
        var answerEnabled = false

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(FragmentContainerView(this).apply { id = CONTAINER })
        }

        override fun onOptionSelected(option: DAQuestionOption) {
            viewModel.selectedOption = option
            answerEnabled = true
        }

        override fun setAnswerEnabled(enabled: Boolean) {
            answerEnabled = enabled
        }

        override fun playFileOnPlayer(file: File?, player: ExoPlayer, footerVisible: Boolean, onStart: () -> Unit, onFinish: () -> Unit) {}
        override fun playAudioFile(file: File?) {}
        override fun setMusicEnabled(enabled: Boolean) {}

        companion object { const val CONTAINER = 0x0badf00d }
    }

    private fun pack(type: String, vararg options: Triple<String, Boolean, Int>): String {
        val opts = options.joinToString(",") { (text, correct, position) ->
            """{"id": "o$position", "description": "$text", "isCorrect": $correct, "position": $position, "question": "q1"}"""
        }
        return """{"questions": [{"id": "q1", "title": "", "position": 1, "bundle": "pack_$type",
            "questionType": "$type", "rules": ""}],
            "titles": [{"id": "t1", "position": 1, "question": "q1", "file": "f_video", "titleType": "VIDEO"}],
            "options": [$opts], "files": [{"id": "f_video", "path": "f_video", "type": "VIDEO"}]}"""
    }

    /** Stores the pack, loads its first question into the player's view model and shows [screen]. */
    private fun <F : Fragment> play(json: String, bundleId: String, screen: F): Pair<PlayerHost, F> {
        val context = RuntimeEnvironment.getApplication()
        val file = File(context.filesDir, "$bundleId.json").apply { writeText(json) }
        runBlocking {
            AppDatabase.getDatabase(context).ixbeVikDao().insertBundleData(DABundle(id = bundleId), file.path)
        }
        val host = Robolectric.buildActivity(PlayerHost::class.java).setup().get()
        host.viewModel.ixbeVikId = bundleId
        host.viewModel.next(1)
        await { host.viewModel.currentQuestion }
        host.supportFragmentManager.beginTransaction().replace(PlayerHost.CONTAINER, screen).commitNow()
        return host to screen
    }

    private fun RecyclerView.optionView(host: PlayerHost, text: String): View = await {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        (0 until childCount).map { getChildAt(it) }.firstOrNull { it.findText(text) }
    }

    private fun View.findText(text: String): Boolean =
        (this is android.widget.TextView && this.text.toString() == text) ||
            (this is ViewGroup && (0 until childCount).any { getChildAt(it).findText(text) })

    @Test
    fun singleChoiceWithVideoAcceptsTheRightOptionAndRejectsAWrongOne() {
        // MODEL3 is the 2x2 choice under a video (da_model3)
        val (host, screen) = play(pack("MODEL3", Triple("Abelha", true, 1), Triple("Bola", false, 2),
            Triple("Casa", false, 3), Triple("Dado", false, 4)), "pack_model3", DAQME2x2VideoFragment())
        val list = screen.requireBinding().recyclerView

        list.optionView(host, "Bola").performClick()
        assertFalse(host.viewModel.isAnswered)
        assertEquals("Bola", host.viewModel.selectedOption?.description)

        list.optionView(host, "Abelha").performClick()
        assertTrue(host.viewModel.isAnswered)
        assertTrue(host.answerEnabled)
    }

    @Test
    fun multipleChoiceWithVideoNeedsEveryRightOptionAndNoWrongOne() {
        // MODEL9 is the 2x3 multiple choice under a video (da_model9)
        val (host, screen) = play(pack("MODEL9", Triple("Abelha", true, 1), Triple("Bola", false, 2),
            Triple("Avião", true, 3), Triple("Dado", false, 4)), "pack_model9", DAQMES2x3VIdeoFragment())
        val list = screen.requireBinding().recyclerView

        list.optionView(host, "Abelha").performClick()
        assertFalse("one right option of two is not the answer", host.viewModel.isAnswered)
        list.optionView(host, "Avião").performClick()
        assertTrue(host.viewModel.isAnswered)
        list.optionView(host, "Bola").performClick()
        assertFalse("a wrong option among the picks spoils the answer", host.viewModel.isAnswered)
        list.optionView(host, "Bola").performClick()
        assertTrue("taking the wrong one back restores it", host.viewModel.isAnswered)
    }

    @Test
    fun orderingJudgesTheSlotsInTheOrderOfTheRightOptions() {
        // MODEL6 is six options, two of which go to the slots in order (da_model6)
        val (_, screen) = play(pack("MODEL6", Triple("Um", true, 1), Triple("Dois", true, 2),
            Triple("Três", false, 3)), "pack_model6", DAQORD3x2Fragment())
        val binding = await { screen.binding?.takeIf { it.text1.text.isNotEmpty() } }
        val cards = mapOf(binding.text1 to binding.layout1, binding.text2 to binding.layout2, binding.text3 to binding.layout3)
            .mapKeys { (text, _) -> text.text.toString() }

        fun place(first: String, second: String) {
            listOf(binding.menuUpdate to first, binding.menuBackup to second).forEach { (slot, text) ->
                val card = cards.getValue(text)
                (card.parent as ViewGroup).removeView(card)
                slot.removeAllViews()
                slot.addView(card)
            }
        }

        place("Dois", "Um")
        assertFalse(screen.isAnswerCorrect())
        place("Um", "Dois")
        assertTrue(screen.isAnswerCorrect())
    }
}
