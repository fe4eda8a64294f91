/*
 * Runs an ordering quiz question in which six option cards are dragged into three drop targets,
 * with a tray that takes cards back. showQuestion, driven by the view model's question flow, fills
 * the cards with shuffled options and tags each card with its option's position.
 * OptionTouchListener starts a drag that carries the touched card as local state, and DropListener
 * or TrayDropListener moves that card to its new parent on drop. After each drag, the answer is
 * enabled only when all three targets hold a card, and viewModel.isAnswered records whether the
 * tags match correctOptions in order. questionLoaded is reset each time the view is created, and
 * stops later emissions from drawing the question again.
 */
package br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments

import android.content.ClipData
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import app.ui.binding.DaqOrd3x2FillBinding
import app.presentation.viewmodel.Result
import app.util.getAppContext
import app.analytics.launchOnViewLifecycle
import app.analytics.logError
import app.util.setVisible

import br.org.ralretec.edu.data.model.digital_activity.DAQuestion
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionTitle
import br.org.ralretec.edu.domain.enums.EnumFile

import com.google.android.exoplayer2.upstream.RawResourceDataSource
import br.org.ralretec.edu.R

class DAQORD3x2FillFragment : BaseQuizFragment<DaqOrd3x2FillBinding>() {

    override var binding: DaqOrd3x2FillBinding? = null

    private var rawUris: Array<Uri>? = null
    /**
     * Set when a question is drawn and reset in onCreateView, so each new view draws the first
     * successful question once and ignores later ones.
     */
    private var questionLoaded = false

    /**
     * True only when each of the three drop targets holds exactly one child; an empty target or an
     * extra child makes it false.
     */
    private fun allSlotsFilled(): Boolean = requireBinding().run {
        z.childCount == 1 && A.childCount == 1 && B.childCount == 1
    }

    // Correct when the slots hold the correct options in order: a card's tag is its option's
    // position, and correctOptions is sorted by position.
    fun isAnswerCorrect(): Boolean = allSlotsFilled() && requireBinding().run {
        // getOrNull yields null when correctOptions has fewer than three entries, so no tag can
        // match there and the answer counts as wrong. Example: target tags 2, 0, 1 against correct
        // positions 2, 0, 1 give true; swapping the first two cards gives false.
        listOf(z, A, B).withIndex().all { (i, slot) -> slot.getChildAt(0).tag == viewModel.correctOptions.getOrNull(i)?.position }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DaqOrd3x2FillBinding.inflate(layoutInflater, container, false)
        // Reset here because a recreated view starts blank and must draw the question again, even
        // if the view model already holds it.
        questionLoaded = false
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        setupViewModels()
    }

    private fun setupListeners() {
        val b = requireBinding()
        b.z.setOnDragListener(DropListener())
        b.A.setOnDragListener(DropListener())
        b.B.setOnDragListener(DropListener())
        b.t.setOnDragListener(TrayDropListener())

        b.c.setOnTouchListener(OptionTouchListener())
        b.f.setOnTouchListener(OptionTouchListener())
        b.i.setOnTouchListener(OptionTouchListener())
        b.l.setOnTouchListener(OptionTouchListener())
        b.o.setOnTouchListener(OptionTouchListener())
        b.r.setOnTouchListener(OptionTouchListener())
    }

    private fun setupViewModels() {
        launchOnViewLifecycle {
            // Collection is tied to the view lifecycle through launchOnViewLifecycle; loading
            // changes nothing on screen and failures are only printed.
            viewModel.questionFlow.collect { result ->
                when (result) {
                    is Result.Success -> {
                        // Ignores repeated successes after the first draw, so cards the user has
                        // already placed are not shuffled again.
                        if (questionLoaded) return@collect
                        result.data?.let { showQuestion(it) }
                    }
                    is Result.Loading -> {}
                    is Result.Failure -> result.throwable.printStackTrace()
                    null -> Unit
                }
            }
        }
    }

    fun showQuestion(question: DAQuestion) {
        questionLoaded = true
        val b = requireBinding()

        // Returns any card left in a drop target to the tray, so drawing starts with every target
        // empty; allSlotsFilled is then false and the answer stays disabled.
        listOf(b.z, b.A, b.B).forEach { slot ->
            slot.getChildAt(0)?.let { option ->
                slot.removeView(option)
                b.t.addView(option)
            }
        }
        quizActivity.setAnswerEnabled(allSlotsFilled())

        rawUris = Array(question.options!!.size) { RawResourceDataSource.buildRawResourceUri(R.raw.feedback_drag_start) }

        question.titles?.forEach { title ->
            when (title.typeId) {
                // Shows the audio view and wires it to play the file named by the title's fileId.
                // The click is then fired once, so the audio plays as soon as the question
                // appears; the !! throws if the binding has no such view.
                EnumFile.AUDIO.code -> {
                    val audioView = b.E!!
                    audioView.setVisible(true)
                    audioView.setOnClickListener { onAudioClick(title, this, it) }
                    audioView.callOnClick()
                }
                EnumFile.TEXT.code -> {
                    // Only the first two elements of description are used, each in its own text
                    // view, so description must hold at least two elements.
                    title.description?.let {
                        b.w.text = it[0].toString()
                        b.y.text = it[1].toString()
                    }
                }
            }
        }

        // Shuffling changes the card order each time, and the i-th option fills the i-th of six
        // fixed card groups; only the first and third views of each Triple are used. A seventh or
        // later option is logged and otherwise ignored.
        question.options!!.shuffled().forEachIndexed { i, option ->
            val (label, _, optionView) = when (i) {
                0 -> Triple(b.d, b.b, b.c)
                1 -> Triple(b.g, b.e, b.f)
                2 -> Triple(b.j, b.h, b.i)
                3 -> Triple(b.m, b.k, b.l)
                4 -> Triple(b.p, b.n, b.o)
                5 -> Triple(b.s, b.q, b.r)
                else -> { logError("count = $i"); Triple(null, null, null) }
            }
            // The tag holds the option's position; it becomes the ClipData label and text on drag,
            // and it is what isAnswerCorrect compares.
            optionView?.tag = option.position
            label?.let { textView ->
                if (option.description.isNullOrEmpty()) {
                    textView.setVisible(false)
                } else {
                    textView.setVisible(true)
                    textView.text = option.description
                }
            }
        }
    }

    private fun onAudioClick(title: DAQuestionTitle, fragment: DAQORD3x2FillFragment, view: View) {
        // getFileStreamPath resolves the name fileId inside the app's private files directory.
        fragment.playAudio(
            getAppContext().getFileStreamPath(title.fileId.toString())
        )
    }

    inner class OptionTouchListener : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            return when (event.action) {
                // Pressing a card disables the other five, so only one card is dragged at a time;
                // TrayDropListener re-enables them all when the drag ends.
                MotionEvent.ACTION_DOWN -> {
                    requireBinding().run {
                        c.isEnabled = false
                        f.isEnabled = false
                        i.isEnabled = false
                        l.isEnabled = false
                        o.isEnabled = false
                        r.isEnabled = false
                    }
                    v.isEnabled = true
                    val clipData = ClipData(v.tag.toString(), arrayOf("text/plain"), ClipData.Item(v.tag.toString()))
                    val shadowBuilder = View.DragShadowBuilder(v)
                    // Below API O the older startDrag is used. Both calls pass the card itself as
                    // local state, which the drop listeners read back.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        v.startDrag(clipData, shadowBuilder, v, 0)
                    } else {
                        v.startDragAndDrop(clipData, shadowBuilder, v, 0)
                    }
                    // The card stays hidden while its shadow is dragged; ACTION_UP, or the tray's
                    // drag-ended handling, shows it again.
                    v.visibility = View.INVISIBLE
                    true
                }
                MotionEvent.ACTION_UP -> {
                    v.visibility = View.VISIBLE
                    true
                }
                else -> false
            }
        }
    }

    inner class DropListener : View.OnDragListener {
        override fun onDrag(v: View, event: DragEvent): Boolean {
            try {
                return when (event.action) {
                    // Returning true at the start of a drag is what makes Android send this target
                    // the later drop and drag-ended events.
                    DragEvent.ACTION_DRAG_STARTED -> true
                    DragEvent.ACTION_DROP -> {
                        val view = event.localState as View
                        val origin = view.parent as ViewGroup
                        val destination = v as ViewGroup

                        // Swap example: dragging card X from one target onto a target holding Y
                        // removes X, moves Y into X's old parent, then adds X, so each target
                        // still holds one card. If X came from the tray, Y goes back to the tray.
                        origin.removeView(view)

                        if (destination.childCount > 0) {
                            val existingCard = destination.getChildAt(0)
                            destination.removeView(existingCard)
                            origin.addView(existingCard)
                        }

                        destination.addView(view)
                        origin.invalidate()
                        destination.invalidate()
                        view.bringToFront()

                        RawResourceDataSource.buildRawResourceUri(R.raw.feedback_drag_end)
                        true
                    }
                    DragEvent.ACTION_DRAG_ENDED -> {
                        // Drag-ended reaches every listener that accepted the start, so this runs
                        // once per drop target after any drag, even one dropped outside, and keeps
                        // the answer state current.
                        quizActivity.setAnswerEnabled(allSlotsFilled())
                        viewModel.isAnswered = isAnswerCorrect()
                        true
                    }
                    else -> false
                }
            } catch (e: Exception) {
                // Any exception, such as localState not being a View, makes the listener reject
                // the event.
                e.printStackTrace()
                return false
            }
        }
    }

    inner class TrayDropListener : View.OnDragListener {
        override fun onDrag(v: View, event: DragEvent): Boolean {
            try {
                val view = event.localState as View
                when (event.action) {
                    DragEvent.ACTION_DROP -> {
                        val origin = view.parent as ViewGroup
                        val destination = v as ViewGroup
                        // Dropping a card on the tray it came from leaves it in place; a card from
                        // a drop target returns to the tray and frees that target.
                        if (origin !== destination) {
                            origin.removeView(view)
                            destination.addView(view)
                            RawResourceDataSource.buildRawResourceUri(R.raw.feedback_drag_end)
                        }
                        quizActivity.setAnswerEnabled(allSlotsFilled())
                        viewModel.isAnswered = isAnswerCorrect()
                    }
                    // Runs at the end of every drag, wherever the card was dropped, and undoes the
                    // disabling and hiding done by OptionTouchListener.
                    DragEvent.ACTION_DRAG_ENDED -> requireBinding().run {
                        c.isEnabled = true; c.visibility = View.VISIBLE
                        f.isEnabled = true; f.visibility = View.VISIBLE
                        i.isEnabled = true; i.visibility = View.VISIBLE
                        l.isEnabled = true; l.visibility = View.VISIBLE
                        o.isEnabled = true; o.visibility = View.VISIBLE
                        r.isEnabled = true; r.visibility = View.VISIBLE
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Running the same restore on an exception keeps cards from staying hidden or
                // disabled.
                requireBinding().run {
                    c.isEnabled = true; c.visibility = View.VISIBLE
                    f.isEnabled = true; f.visibility = View.VISIBLE
                    i.isEnabled = true; i.visibility = View.VISIBLE
                    l.isEnabled = true; l.visibility = View.VISIBLE
                    o.isEnabled = true; o.visibility = View.VISIBLE
                    r.isEnabled = true; r.visibility = View.VISIBLE
                }
            }
            // Returning true for every event, including the start of a drag, keeps the tray
            // receiving drops and drag-ended events.
            return true
        }
    }
}
