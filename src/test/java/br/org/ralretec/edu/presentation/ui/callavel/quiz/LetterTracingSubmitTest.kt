package br.org.ralretec.edu.presentation.ui.callavel.quiz

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import br.org.ralretec.edu.R
import br.org.ralretec.edu.host.AppTest
import br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments.Model16Fragment
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * A letter traced as the question's answer is accepted and the letter screen hands the answer to
 * the player (which has no Next button for it).
 */
class LetterTracingSubmitTest : AppTest() {

    @Test
    fun aTracedLetterThatReadsAsTheAnswerIsAccepted() {
        val activity = play("dm_letters")
        val screen = await {
            activity.supportFragmentManager.findFragmentById(R.id.nav_host_container)
                ?.childFragmentManager?.fragments?.firstOrNull { it is Model16Fragment && it.view != null } as Model16Fragment?
        }
        val binding = screen.requireBinding()
        shadowOf(Looper.getMainLooper()).idle()

        // Two strokes: the stand-in recognizer reads "2", the question's answer.
        repeat(2) { stroke ->
            listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 40f, MotionEvent.ACTION_UP to 80f).forEach { (action, y) ->
                val now = SystemClock.uptimeMillis()
                binding.drawingView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 20f + 30f * stroke, y, 0))
            }
        }
        binding.btnCheck.performClick()

        await { activity.viewModel.isAnswered.takeIf { it } }
    }
}
