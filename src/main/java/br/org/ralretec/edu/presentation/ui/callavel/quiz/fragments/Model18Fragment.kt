/*
 * Runs a drag-and-drop quiz in which shuffled answer options are dragged from home containers in
 * the options area into the blanks of a text title. setupViewModels collects the question flow. On
 * the first successful question for the current view, it calls parseRules and then showQuestion.
 * showQuestion fills the titles, builds slots from the underscored text and records each option
 * view's home container in optionSlots. Touching an option starts a platform drag, and three drag
 * listeners move the view between slots and home containers on drop; each DRAG_ENDED calls
 * refreshAnswer to recompute answer enablement and correctness.
 */
package br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments

import android.content.ClipData
import android.content.ClipDescription
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.appcompat.widget.AppCompatTextView
import app.analytics.addWordViews
import app.analytics.appContext
import app.analytics.launchOnViewLifecycle
import app.analytics.loadImage
import app.util.setVisible
import app.presentation.viewmodel.Result
import app.ui.binding.DetailBinding
import br.org.ralretec.edu.data.model.digital_activity.DAQuestion
import br.org.ralretec.edu.domain.enums.EnumFile
import kotlinx.coroutines.flow.collectLatest

class Model18Fragment : BaseQuizFragment<DetailBinding>() {
    override var binding: DetailBinding? = null
    /**
     * Keeps the current view from being filled more than once; onViewCreated resets it.
     */
    private var questionLoaded = false
    /**
     * Holds the option view being dragged. While it is non-null, a new ACTION_DOWN on any option
     * is consumed without starting a second drag. It is cleared on touch-up and by
     * SlotDragListener on drop and drag end.
     */
    var draggedView: Any? = null

    /**
     * Text of the last TEXT title that contains an underscore, passed to addWordViews.
     */
    private var currentDescription = ""
    /**
     * Containers filled by addWordViews. A slot's index in this list is the option tag it needs
     * for a correct answer, and only enabled slots take drops or count in refreshAnswer.
     */
    private val slots = arrayListOf<ViewGroup>()

    /**
     * Maps each option view to the container showQuestion placed it in, which is its home when a
     * drop sends it back.
     */
    private val optionSlots = mutableMapOf<AppCompatTextView, ViewGroup?>()

    /**
     * Only enabled slots are checked. The answer button is enabled when any of them holds a view.
     * The answer counts as correct only if each enabled slot's first child has a tag equal to that
     * slot's index in slots; an empty slot yields null, which never equals an index. Example:
     * slots 0 and 2 holding tags 0 and 2 are correct, and swapping them is wrong.
     */
    override fun refreshAnswer() {
        var hasAnswers = false
        var isCorrect = true

        slots.forEach { slot ->
            if (slot.isEnabled) {
                hasAnswers = hasAnswers || slot.childCount > 0
                if (isCorrect) isCorrect =
                    slot.getChildAt(0)?.tag == (slots.indexOf(slot))
            }
        }


        quizActivity.setAnswerEnabled(hasAnswers)
        viewModel.isAnswered = isCorrect
    }

    fun showQuestion(question: DAQuestion) {
        questionLoaded = true

        // Each title is handled by its type code, so an audio, an image and a text title can each
        // fill their own view.
        question.titles?.forEach { title ->
            if (title.typeId == EnumFile.AUDIO.code) {
                requireBinding().image1.let { imagePlay ->
                    title.fileId?.let { audio ->
                        imagePlay.setVisible(true)
                        imagePlay.setOnClickListener {
                            playTitleAudio(appContext.getFileStreamPath(audio))
                        }
                        // With autoplay the click handler runs at once; otherwise the music
                        // control is disabled and the answer state is refreshed right away.
                        if (isAutoplay) imagePlay.callOnClick()
                        else {
                            quizActivity.setMusicEnabled(false)
                            refreshAnswer()
                        }
                    }
                }
            } else if (title.typeId == EnumFile.IMAGE.code) {
                title.fileId?.let { image ->
                    requireBinding().titleImage.apply {
                        loadImage(appContext.getFileStreamPath(image))
                        setVisible(true)
                    }
                }
            } else if (title.typeId == EnumFile.TEXT.code) {
                // An underscore marks a sentence with blanks, which goes to addWordViews with
                // answerLayout and slots. Text without underscores is shown as a plain title
                // unless it is blank.
                if (title.description!!.contains("_")) {
                    currentDescription = title.description!!
                    addWordViews(
                        context = requireContext(),
                        titleString = currentDescription,
                        parentView = requireBinding().answerLayout,
                        wordContainers = slots
                    )
                } else if (title.description!!.trim().isNotEmpty()) {
                    requireBinding().titleText.apply {
                        text = title.description?.trim()
                        setVisible(true)
                    }
                }
            }
        }


        // The i-th shuffled option goes into the first child of the i-th child of optionsLayout.
        // getChildAt returns null past the last child, so extra options are not shown. Each tag is
        // the option's position, which refreshAnswer compares with slot indexes.
        question.options?.shuffled()!!.forEachIndexed { index, option ->
            requireBinding().optionsLayout.getChildAt(index).let {
                val parent = (it as? ViewGroup)
                val child = parent?.getChildAt(0)
                val view = child as? AppCompatTextView

                if (parent != null) parent.setVisible(true)

                if (view != null) {

                    view.apply {
                        text = option.description
                        tag = option.position
                        setOnTouchListener(DragStartTouchListener())
                    }

                    // Recorded before any drag, so later drops can return this view to its own
                    // container.
                    optionSlots[view] = parent
                }
            }
        }

        // Configura listeners
        slots.forEach { if (it.isEnabled) it.setOnDragListener(SlotDragListener()) }
        // Drops on the options area outside any container and drops on the containers themselves
        // get separate listeners.
        requireBinding().optionsLayout.setOnDragListener(OptionsLayoutDragListener())
        requireBinding().optionsLayout.children.forEach { (it as? ViewGroup)?.setOnDragListener(DropTargetListener()) }
    }

    fun setupViewModels() {
        // Collection is tied to the view lifecycle, and collectLatest cancels handling of an older
        // value when a newer one arrives.
        launchOnViewLifecycle {
            viewModel.questionFlow.collectLatest { value ->
                when (value) {
                    is Result.Success -> {
                        // showQuestion runs at most once per created view. A repeated Success
                        // emission is ignored, so views are not filled twice.
                        if (questionLoaded) return@collectLatest
                        val question = value.data
                        if (question != null) {
                            parseRules(question)
                            showQuestion(question)
                        }
                    }

                    is Result.Failure -> value.throwable.printStackTrace()
                    else -> {}
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflates with the fragment's own layoutInflater rather than the passed inflater, and
        // keeps the result in binding.
        binding = DetailBinding.inflate(layoutInflater, container, false)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new view brings new slot and option views, so the guard and both collections are reset
        // before collecting again. Otherwise stale views would stay in slots and optionSlots, and
        // showQuestion would be skipped.
        questionLoaded = false
        slots.clear()
        optionSlots.clear()
        setupViewModels()
    }

    private inner class DragStartTouchListener : View.OnTouchListener {
        override fun onTouch(view: View, event: MotionEvent): Boolean {
            return when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Only one drag runs at a time: a second ACTION_DOWN while a drag is tracked
                    // is consumed and ignored.
                    if (draggedView != null) return true
                    draggedView = view
                    // The tag travels as clip text. The view itself is the local state that every
                    // drop listener reads back as event.localState.
                    val clipData = ClipData(
                        view.tag.toString(),
                        arrayOf(ClipDescription.MIMETYPE_TEXT_PLAIN),
                        ClipData.Item(view.tag.toString())
                    )
                    val shadow = View.DragShadowBuilder(view)
                    // Below Android O the older startDrag is called with the same arguments.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) view.startDrag(
                        clipData,
                        shadow,
                        view,
                        0
                    )
                    else view.startDragAndDrop(clipData, shadow, view, 0)
                    // The original is hidden while its shadow is dragged; DRAG_ENDED makes it
                    // visible again wherever it ends up.
                    view.visibility = View.INVISIBLE
                    true
                }

                MotionEvent.ACTION_MOVE -> false
                // A touch-up clears the tracked view and shows it again.
                MotionEvent.ACTION_UP -> {
                    draggedView = null
                    view.visibility = View.VISIBLE
                    true
                }

                else -> false
            }
        }
    }

    /**
     * Set on each option container inside optionsLayout.
     */
    private inner class DropTargetListener : View.OnDragListener {
        override fun onDrag(view: View, event: DragEvent): Boolean {
            return try {
            when (event.action) {
                // Returning true for DRAG_STARTED lets this view receive the rest of the drag;
                // location and exit events return false.
                DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DRAG_ENTERED, DragEvent.ACTION_DRAG_ENDED -> {
                    if (event.action == DragEvent.ACTION_DRAG_STARTED) Log.d(
                        "TTTT",
                        "ACTION_DRAG_STARTED"
                    )
                    if (event.action == DragEvent.ACTION_DRAG_ENTERED) Log.d(
                        "TTTT",
                        "ACTION_DRAG_ENTERED"
                    )
                    // Drag end reaches every listener that accepted the start, so the dragged view
                    // is shown and the answer rechecked whatever the drop did.
                    if (event.action == DragEvent.ACTION_DRAG_ENDED) {
                        Log.d("TTTT", "ACTION_DRAG_ENDED")
                        (event.localState as? View)?.visibility = View.VISIBLE
                        refreshAnswer()
                    }
                }

                DragEvent.ACTION_DROP -> {
                    Log.d("TTTT", "ACTION_DROP")
                    val draggedView = (event.localState as View)
                    val currentSlot = draggedView.parent as ViewGroup
                    // A view dropped on its own home container goes to the first enabled empty
                    // slot. A view from a slot dropped on any container goes back to its own home,
                    // not to the container hit. With no empty slot, targetSlot is null and nothing
                    // moves.
                    val targetSlot =
                        if (currentSlot == view)
                            slots.firstOrNull { it.isEnabled && it.childCount == 0 }
                        else optionSlots[draggedView]

                    targetSlot?.let { newSlot ->
                        currentSlot.removeView(draggedView)
                        newSlot.addView(draggedView)
                        draggedView.bringToFront()

                        currentSlot.invalidate()
                        newSlot.invalidate()
                        draggedView.invalidate()
                    }
                }

                else -> return false
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        }
    }

    /**
     * Set on each enabled slot and handles drops onto a blank.
     */
    private inner class SlotDragListener : View.OnDragListener {
        override fun onDrag(view: View, event: DragEvent): Boolean {
            return try {
            when (event.action) {
                DragEvent.ACTION_DRAG_STARTED -> {}
                DragEvent.ACTION_DRAG_ENTERED -> {}
                DragEvent.ACTION_DRAG_ENDED -> {
                    // Clears the tracked view so the next touch can start a drag.
                    draggedView = null
                    (event.localState as? View)?.visibility = View.VISIBLE
                    refreshAnswer()
                }

                DragEvent.ACTION_DROP -> {
                    // The field is cleared here before a local of the same name shadows it.
                    draggedView = null
                    val draggedView = event.localState as View
                    val sourceSlot = draggedView.parent as ViewGroup
                    // Dropping a view back on the slot it came from returns it to its home
                    // container; otherwise this slot is the target.
                    val targetSlot =
                        if (view == sourceSlot) optionSlots[draggedView]!! else view as ViewGroup

                    sourceSlot.removeView(draggedView)
                    // An occupied target is emptied first. Its view goes to its own home when the
                    // dragged view came from the options area, or into the source slot when it
                    // came from another slot. Example: dragging A from slot 0 onto slot 1 holding
                    // B leaves B in slot 0 and A in slot 1.
                    if (targetSlot.childCount > 0) {
                        val otherChild = targetSlot.getChildAt(0)
                        targetSlot.removeView(otherChild)
                        if (sourceSlot.parent == requireBinding().optionsLayout) optionSlots[otherChild]!!.addView(
                            otherChild
                        )
                        else sourceSlot.addView(otherChild)
                    }
                    targetSlot.addView(draggedView)

                    sourceSlot.invalidate()
                    targetSlot.invalidate()
                    draggedView.visibility = View.VISIBLE
                    draggedView.bringToFront()
                    draggedView.invalidate()
                }

                else -> return false
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        }
    }

    /**
     * Set on optionsLayout itself; drops landing on the options area outside any container are
     * handled here.
     */
    private inner class OptionsLayoutDragListener : View.OnDragListener {
        override fun onDrag(view: View, event: DragEvent): Boolean {
            return try {
            when (event.action) {
                DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DRAG_ENTERED, DragEvent.ACTION_DRAG_ENDED -> {
                    if (event.action == DragEvent.ACTION_DRAG_STARTED) Log.d(
                        "TTTT",
                        "ACTION_DRAG_STARTED"
                    )
                    if (event.action == DragEvent.ACTION_DRAG_ENTERED) Log.d(
                        "TTTT",
                        "ACTION_DRAG_ENTERED"
                    )
                    if (event.action == DragEvent.ACTION_DRAG_ENDED) {
                        Log.d("TTTT", "ACTION_DRAG_ENDED")
                        (event.localState as? View)?.visibility = View.VISIBLE
                        refreshAnswer()
                    }
                }

                DragEvent.ACTION_DROP -> {
                    Log.d("TTTT", "ACTION_DROP")
                    val draggedView = (event.localState as View)
                    val currentSlot = draggedView.parent as ViewGroup
                    // The home container from optionSlots is always the target, so a drop here
                    // only undoes a placement.
                    val targetSlot = optionSlots[draggedView]

                    targetSlot?.let { newSlot ->
                        currentSlot.removeView(draggedView)
                        currentSlot.invalidate()
                        newSlot.addView(draggedView)

                        currentSlot.invalidate()
                        newSlot.invalidate()
                        draggedView.visibility = View.VISIBLE

                        draggedView.bringToFront()
                        draggedView.invalidate()
                        newSlot.invalidate()
                    }
                }

                else -> return false
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        }
    }
}
