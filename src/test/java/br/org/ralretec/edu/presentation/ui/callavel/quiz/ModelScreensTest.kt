/*
 * Drives each activity model screen through its views and checks the state it leaves: mostly the
 * activity viewModel's isAnswered flag, which the player's Next button reads, and otherwise the
 * views themselves. play stores a test pack in Room and opens DigitalQuizActivity on one of its
 * bundles. screen then waits until the model fragment of the asked type has a view under the nav
 * host, and the tests act on it with clicks, touch strokes from trace, or drag events built by
 * drag. play is internal so other test classes in the module, such as LetterTracingSubmitTest,
 * open packs the same way.
 */
package br.org.ralretec.edu.presentation.ui.callavel.quiz

import android.content.ClipData
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.DragEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import app.ui.binding.PhotoItemBinding
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.local.AppDatabase
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.digital_activity.DABundle
import br.org.ralretec.edu.host.AppTest
import br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments.DAQORD1x3VideoFragment
import br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments.Model11Fragment
import br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments.Model16Fragment
import br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments.Model17Fragment
import br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments.Model20Fragment
import br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments.Model22Fragment
import br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments.Model27Fragment
import br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments.Model28Fragment
import br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments.Model29Fragment
import br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments.Model33Fragment
import br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments.Model34Fragment
import br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments.Model8Fragment
import com.airbnb.lottie.LottieCompositionFactory
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.DragEventBuilder

/**
 * Stores a test pack (da/[packName].json) in Room as a download does, and opens one of its bundles
 * as the trail does.
 */
internal fun play(
    bundleId: String,
    packName: String = "dm_models",
    bundleIds: List<String> = listOf("dm_choice", "dm_order", "dm_letters"),
): DigitalQuizActivity {
    val context = RuntimeEnvironment.getApplication()
    val pack = File(context.filesDir, "$packName.json")
    // The resource is read through ModelScreensTest's class because play is a top-level function;
    // the copy is named after packName, so tests using the same pack overwrite one file.
    pack.writeBytes(ModelScreensTest::class.java.getResourceAsStream("/da/$packName.json")!!.use { it.readBytes() })
    val database = GlobalContext.get().get<AppDatabase>()
    val dao = database.ixbeVikDao()
    // The pack holds one question for each of three bundles (planets of the reading axis).
    val bundles = bundleIds.map { DABundle(id = it, axisCode = "EA") }
    runBlocking {
        database.kidDao().insertKids(listOf(Kid(id = "dm_kid", userId = "parent-1", name = "Ana", schoolYear = 1)))
        // All bundles are inserted as rows, but only the opened one is given the pack's data.
        dao.insertBundles(bundles)
        // first throws if bundleId is not among bundleIds, so a test naming a bundle outside the
        // list fails here.
        dao.insertBundleData(bundles.first { it.id == bundleId }, pack.path)
    }
    // Unlike the intents in DigitalQuizActivityTest, this one carries no level extra.
    val intent = Intent(context, DigitalQuizActivity::class.java).putExtra("ixbeVikId", bundleId).putExtra("kidId", "dm_kid")
    return Robolectric.buildActivity(DigitalQuizActivity::class.java, intent).setup().get()
}

/**
 * The activity model screens as the player shows them: a pack (test data da/dm_models.json) is
 * stored in Room as a download stores it, and DigitalQuizActivity opens a bundle of it the way the
 * trail starts it; the answer state the screen leaves is what the player's Next button reads.
 */
class ModelScreensTest : AppTest() {

    /**
     * Reified so the type test is made at run time; the cast yields null until a fragment of type
     * F with a view exists, and await keeps trying until then.
     */
    private inline fun <reified F : Fragment> DigitalQuizActivity.screen(): F = await {
        supportFragmentManager.findFragmentById(R.id.nav_host_container)
            ?.childFragmentManager?.fragments?.firstOrNull { it is F && it.view != null } as F?
    }

    /**
     * Children that are not TextViews are skipped; no match throws NoSuchElementException.
     */
    private fun ViewGroup.child(text: String): View =
        (0 until childCount).map { getChildAt(it) }.first { (it as? TextView)?.text == text }

    @Test
    fun choiceIsRightOnlyWithEveryRightOptionAndNoWrongOne() {
        val activity = play("dm_choice")
        val options = activity.screen<Model22Fragment>().requireBinding().flexLayout

        options.child("Abelha").performClick()
        // One right option alone does not answer the question.
        assertFalse(activity.viewModel.isAnswered)
        options.child("Elefante").performClick()
        // With Elefante added, every right option is picked.
        assertTrue(activity.viewModel.isAnswered)
        options.child("Bola").performClick()
        // Adding the wrong Bola unsets the answer again, though both right options stay picked.
        assertFalse(activity.viewModel.isAnswered)
    }

    @Test
    fun wordsAreRightOnlyInTheSentenceOrder() {
        val activity = play("dm_order")
        val binding = activity.screen<Model20Fragment>().requireBinding()

        // Tapping a chip in chipsLayout places its word in tagsLayout; placed in this order the
        // sentence is right.
        listOf("o", "menino", "comeu").forEach { binding.chipsLayout.child(it).performClick() }
        assertTrue(activity.viewModel.isAnswered)
        // Taking "o" back and placing it again puts it last: every word placed, in the wrong order.
        binding.tagsLayout.child("o").performClick()
        binding.chipsLayout.child("o").performClick()
        assertEquals(listOf("menino", "comeu", "o"), (0 until binding.tagsLayout.childCount).map {
            (binding.tagsLayout.getChildAt(it) as TextView).text.toString()
        })
        // Every word is placed but out of order, so the answer is unset.
        assertFalse(activity.viewModel.isAnswered)
    }

    /** Draws strokes on the letter screen's canvas, one down-move-up gesture each. */
    private fun View.trace(strokes: Int) = repeat(strokes) { stroke ->
        val x = 20f + 30f * stroke
        // Each stroke is a down at y 10, a move to 40 and an up at 80 at one x: stroke 0 at x 20,
        // stroke 1 at x 50.
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 40f, MotionEvent.ACTION_UP to 80f).forEach { (action, y) ->
            val now = SystemClock.uptimeMillis()
            dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
        }
    }

    @Test
    fun aTracedLetterOtherThanTheAnswerIsRejected() {
        val activity = play("dm_letters")
        val binding = activity.screen<Model16Fragment>().requireBinding()
        // The recognizer's model is fetched as the screen starts; the check button waits for it.
        shadowOf(Looper.getMainLooper()).idle()

        // The stand-in recognizer reads the number of strokes ("1"); the question's answer is "2".
        binding.drawingView.trace(1)
        // btnCheck hands the drawing to the recognizer; the idle after it lets the result come
        // back before the checks.
        binding.btnCheck.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // A wrong letter leaves the question unanswered and the letter screen still visible.
        assertFalse(activity.viewModel.isAnswered)
        assertTrue(activity.screen<Model16Fragment>().isVisible)
    }

    @Test
    fun aListQuestionWhoseAudioTitleHasNoFileStillShows() {
        // Autoplay is on (no rules), and the question's audio title names no file.
        val activity = play("dm_list", packName = "dm_list", bundleIds = listOf("dm_list"))
        val binding = activity.screen<Model8Fragment>().requireBinding()
        // Idling lets autoplay try the audio title before the views are checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Toque na vogal", binding.questionText.text.toString())
        // With no file to play, the repeat button stays hidden while the question text still
        // shows.
        assertFalse(binding.repeatImagebutton.isShown)
    }

    @Test
    fun anOptionDraggedOntoATakenTargetSendsTheTargetsOptionBackToTheGrid() {
        val activity = play("dm_match", packName = "dm_match", bundleIds = listOf("dm_match"))
        val binding = activity.screen<Model29Fragment>().requireBinding()
        val grid = binding.recyclerView
        // Each grid cell's container is found through its PhotoItemBinding by title, waiting until
        // the cell is bound.
        val (um, dois) = listOf("Um", "Dois").map { text ->
            await { grid.children.map { PhotoItemBinding.bind(it) }.firstOrNull { it.title.text == text }?.container }
        }
        // The tray's first child is the first target; its own first child is its number, which the
        // check below expects to stay.
        val first = binding.trayLayout.getChildAt(0) as ViewGroup

        // Only DRAG_STARTED and DRAG_LOCATION are sent, with no DROP, yet the option must end on
        // the target.
        drag(um, first, DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DRAG_LOCATION)
        drag(dois, first, DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DRAG_LOCATION)
        // The target keeps its number and the option dragged last; the other goes back to its cell.
        assertEquals(listOf(first.getChildAt(0), dois), first.children.toList())
        // Um's container is back inside a grid cell.
        assertTrue(grid.children.any { it == um.parent })
    }

    @Test
    fun aStoryIsReadToItsLastPage() {
        val activity = play("dm_story", packName = "dm_story", bundleIds = listOf("dm_story"))
        val binding = activity.screen<Model27Fragment>().requireBinding()

        assertFalse(activity.viewModel.isAnswered)
        // The right arrow moves the pager to page 1, its last page, and that alone sets the
        // answer.
        binding.iconRight.performClick()
        assertEquals(1, binding.pager.currentItem)
        assertTrue(activity.viewModel.isAnswered)
    }

    @Test
    fun anOptionDroppedOnAFilledSlotSendsTheOtherBackToTheList() {
        val activity = play("dm_slots", packName = "dm_slots", bundleIds = listOf("dm_slots"))
        val binding = activity.screen<DAQORD1x3VideoFragment>().requireBinding()
        val list = binding.recyclerView
        // Waits until all three cards are laid out, then keys each card's container by its title.
        val cards = await { (0 until list.childCount).map { list.getChildAt(it).requireViewById<View>(R.id.container) }.takeIf { it.size == 3 } }
            .associateBy { it.requireViewById<TextView>(R.id.title).text.toString() }
        val firstSlot = binding.container.getChildAt(0) as ViewGroup
        // Unlike the grid drag above, this sequence ends with DRAG_ENDED.
        val drop = intArrayOf(DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DRAG_LOCATION, DragEvent.ACTION_DRAG_ENDED)

        drag(cards.getValue("galo"), firstSlot, *drop)
        // Ovo dropped on the slot holding galo takes its place.
        drag(cards.getValue("ovo"), firstSlot, *drop)
        assertEquals(listOf("ovo"), (0 until firstSlot.childCount).map { firstSlot.getChildAt(it).requireViewById<TextView>(R.id.title).text.toString() })
        // Galo's container is back in a list item, whose parent is the list.
        assertTrue(cards.getValue("galo").parent.parent == list)
    }

    @Test
    fun emptyingAFilledBlankTakesTheAnswerBack() {
        val activity = play("dm_blank", packName = "dm_blank", bundleIds = listOf("dm_blank"))
        // Child 1 of fillingLayout is the blank; it is awaited because the layout fills in after
        // the screen shows.
        val blank = await { activity.screen<Model11Fragment>().requireBinding().fillingLayout.getChildAt(1) }
        // A DROP carrying the word pato as plain-text clip data fills the blank.
        listOf(DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP).forEach {
            blank.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(it).setClipData(ClipData.newPlainText("", "pato")).build())
        }
        assertTrue(activity.viewModel.isAnswered)

        // Tapping the filled blank empties it.
        blank.performClick()
        assertFalse(activity.viewModel.isAnswered)
        // Next is disabled again while the blank is empty.
        assertFalse(activity.findViewById<View>(R.id.retry)!!.isEnabled)
    }

    @Test
    fun aPairsCardShowsItsBackUntilTurnedUp() {
        val activity = play("dm_pairs", packName = "dm_pairs", bundleIds = listOf("dm_pairs"))
        val cards = activity.screen<Model28Fragment>().requireBinding().recyclerView
        val card = await { cards.findViewHolderForAdapterPosition(0)?.itemView }
        val back = card.findViewById<View>(R.id.cardView)!!

        // The back covers the whole card: same width and height.
        assertEquals(listOf(card.width, card.height), listOf(back.width, back.height))
        card.performClick()
        assertFalse(back.isShown)
    }

    @Test
    fun anAccentedPictureWordOffersTheAccentKeys() {
        // The picture's word is "É"; the E key opens its accents.
        val activity = play("dm_keyboard", packName = "dm_keyboard", bundleIds = listOf("dm_keyboard"))
        val binding = activity.screen<Model17Fragment>().requireBinding()
        // Waits for the picture to show before using the keyboard.
        await { binding.backImageView.takeIf { it.isShown } }

        binding.keyboardView.findViewById<View>(R.id.keyE)!!.performClick()
        assertTrue(binding.keyboardView.findViewById<View>(R.id.accentKeysLayout)!!.isShown)
    }

    @Test
    fun theKeyboardStillTypesAfterItIsTakenOffAndPutBack() {
        val activity = play("dm_keyboard", packName = "dm_keyboard", bundleIds = listOf("dm_keyboard"))
        val binding = activity.screen<Model17Fragment>().requireBinding()
        await { binding.backImageView.takeIf { it.isShown } }
        val keyboard = binding.keyboardView
        val parent = keyboard.parent as ViewGroup
        // The keyboard goes back at its old index, so only the detach and reattach change.
        val at = parent.indexOfChild(keyboard)

        parent.removeView(keyboard)
        parent.addView(keyboard, at)
        keyboard.findViewById<View>(R.id.keyS)!!.performClick()
        // After reattaching, the S key still writes into titleTextView.
        assertEquals("S", binding.titleTextView.text.toString())
    }

    @Test
    fun aSoundlessAnimationQuestionStartsItsAnimationOnce() {
        // Autoplay is off and there is no audio: the animation starts 250 ms after the screen shows.
        val activity = play("dm_lottie", packName = "dm_lottie", bundleIds = listOf("dm_lottie"))
        val binding = activity.screen<Model33Fragment>().requireBinding()
        await { binding.textView.takeIf { it.isShown } }
        // 300 ms passes the 250 ms delay, so the screen has asked for its play before the listener
        // is added.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

        // The screen names no animation file: one given now runs the plays asked for so far.
        var starts = 0
        binding.animationView.addAnimatorListener(object : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: android.animation.Animator) { starts++ }
        })
        // A minimal composition: 180 frames at 30 fps, 10 by 10, with no layers.
        binding.animationView.setComposition(LottieCompositionFactory.fromJsonStringSync("""{"v":"5.7.4","fr":30,"ip":0,"op":180,"w":10,"h":10,"layers":[]}""", null).value!!)
        // Exactly one start, so the screen asked for the play once.
        assertEquals(1, starts)
    }

    @Test
    fun theNarrationButtonShowsWithAutoplayOff() {
        val activity = play("dm_drag", packName = "dm_drag", bundleIds = listOf("dm_drag"))
        val screen = activity.screen<Model34Fragment>().requireView()
        // Waits until the title shows, then checks the narration button beside it.
        await { screen.findViewById<View>(R.id.title_text)?.takeIf { it.isShown } }

        assertTrue(screen.findViewById<View>(R.id.audio_button)!!.isShown)
    }

    /** Sends [actions] to [target] as a drag of [option], as the screens' drag listeners read it. */
    private fun drag(option: View, target: View, vararg actions: Int) = actions.forEach {
        // Only local state is set, to the option view itself, with no clip data; every action goes
        // to the target.
        target.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(it).setLocalState(option).build())
    }
}
