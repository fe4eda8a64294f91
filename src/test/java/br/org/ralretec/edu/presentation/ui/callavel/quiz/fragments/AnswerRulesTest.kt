package br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import br.org.ralretec.edu.R
import br.org.ralretec.edu.host.AppTest
import br.org.ralretec.edu.presentation.ui.callavel.quiz.DigitalQuizActivity
import br.org.ralretec.edu.presentation.ui.callavel.quiz.play as playPack
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The choice, ordering and keyboard screens as the player shows them: a pack (test data da/dm2_models.json)
 * is stored in Room as a download stores it, DigitalQuizActivity opens one of its bundles as the
 * trail does and shows the screen its graph names for the question's model; the answer state the
 * screen leaves is what the player's Next button reads.
 */
class AnswerRulesTest : AppTest() {

    private fun play(bundleId: String) =
        playPack(bundleId, "dm2_models", listOf("dm2_choice", "dm2_order", "dm2_keyboard"))

    private inline fun <reified F : Fragment> DigitalQuizActivity.screen(): F = await {
        supportFragmentManager.findFragmentById(R.id.nav_host_container)
            ?.childFragmentManager?.fragments?.firstOrNull { it is F && it.view != null } as F?
    }

    private fun View.shows(text: String): Boolean = (this as? TextView)?.text?.toString() == text ||
        (this is ViewGroup && (0 until childCount).any { getChildAt(it).shows(text) })

    /** The option card showing [text], once the list has laid its cards out. */
    private fun RecyclerView.option(text: String): View = await {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        (0 until childCount).map { getChildAt(it) }.firstOrNull { it.shows(text) }
    }

    @Test
    fun singleChoiceUnderAVideoTakesTheRightOptionOnly() {
        val activity = play("dm2_choice")
        val options = activity.screen<DAQME2x2VideoFragment>().requireBinding().recyclerView

        options.option("Bola").performClick()
        assertFalse(activity.viewModel.isAnswered)
        options.option("Abelha").performClick()
        assertTrue(activity.viewModel.isAnswered)
    }

    @Test
    fun orderingIsRightOnlyWithTheRightOptionsInTheirOrder() {
        val activity = play("dm2_order")
        val screen = activity.screen<DAQORD3x2Fragment>()
        val binding = await { screen.binding?.takeIf { it.text1.text.isNotEmpty() } }
        val cards = mapOf(binding.text1 to binding.layout1, binding.text2 to binding.layout2, binding.text3 to binding.layout3)
            .mapKeys { (label, _) -> label.text.toString() }

        // What a drag leaves: the dragged cards in the two slots, the first slot first.
        fun place(first: String, second: String) = listOf(binding.menuUpdate to first, binding.menuBackup to second).forEach { (slot, text) ->
            val card = cards.getValue(text)
            (card.parent as? ViewGroup)?.removeView(card)
            slot.removeAllViews()
            slot.addView(card)
        }

        place("Dois", "Um")
        assertFalse(screen.isAnswerCorrect())
        place("Um", "Três")
        assertFalse(screen.isAnswerCorrect())
        place("Um", "Dois")
        assertTrue(screen.isAnswerCorrect())
    }

    @Test
    fun aTypedAnswerIsRightOnlyWhenItIsTheWholeWord() {
        val activity = play("dm2_keyboard")
        val binding = activity.screen<Model35Fragment>().requireBinding()
        fun type(vararg keys: Int) = keys.forEach { binding.keyboardView.requireViewById<View>(it).performClick() }

        type(R.id.keyS, R.id.keyO)
        assertFalse(activity.viewModel.isAnswered)
        type(R.id.keyL)
        assertTrue(activity.viewModel.isAnswered)
        // The space key takes the last letter back
        type(R.id.keySpace)
        assertFalse(activity.viewModel.isAnswered)
    }
}
