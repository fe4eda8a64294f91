/*
 * Runs a drag-and-drop quiz question: three option cards start in their own source slots inside an
 * options container, and any of them can be dragged onto a single target image whose badge holds
 * the chosen card. onViewCreated records each card's home slot and the target's badge, attaches
 * touch and drag listeners, and then starts observeQuestion, which binds narration, title text,
 * the target image and shuffled option images once the question arrives. A touch on a card starts
 * a system drag that carries the card as local state. A drop on the target moves the card into the
 * badge and displaces any earlier card, while a drop on the container sends the card home. After
 * each drop or drag end, restoreAnswer recomputes whether the badge is filled and correct and
 * toggles the answer button.
 */
package br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments

import android.content.ClipData
import android.content.ClipDescription
import android.os.Build
import android.os.Bundle
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.digital_activity.DAQuestion
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionOption
import br.org.ralretec.edu.domain.enums.EnumFile
import app.resid.ViewIds
import app.presentation.viewmodel.Result
import app.analytics.launchOnViewLifecycle
import app.analytics.loadImage
import kotlinx.coroutines.cancel
import app.util.getAppContext

class Model34Fragment : BaseQuizFragment<View>() {
    /**
     * Stays null, because onCreateView returns the inflated layout directly and views are looked
     * up by id.
     */
    override var binding: View? = null

    /**
     * Card being dragged, set on touch-down and cleared by the target listener on drop or drag
     * end; while it is non-null, further touch-downs are swallowed, so only one drag runs at a
     * time.
     */
    private var draggedView: Any? = null

    /**
     * Home slot of each card, used to send a card back when it is displaced from the badge or
     * dropped on the container.
     */
    private val cardToSource = mutableMapOf<View, ViewGroup>()
    /**
     * Maps the target image to the badge that holds the card placed on it; its key order also
     * decides which image title each target shows.
     */
    private val targetToBadge = mutableMapOf<View, ViewGroup>()
    /**
     * Option bound to each card image, filled by bindQuestion; until then cards play no sound and
     * are never judged wrong.
     */
    private val imageOptions = mutableMapOf<View, DAQuestionOption>()

    // Verifica se todos os alvos estão preenchidos e se cada cartão está na posição correta
    fun restoreAnswer() {
        var allFilled = true
        var allCorrect = true

        // Each badge's index is the option position it expects, so with only badge_1 listed, a
        // filled badge is correct only when its card's option has position 0; a card with no
        // mapped option leaves allCorrect unchanged.
        for ((index, i) in listOf(requireView().findViewById<View?>(ViewIds.badge_1)).withIndex()) {
            val badge = i as ViewGroup

            if (badge.childCount == 0) {
                allFilled = false
                allCorrect = false
                continue
            }

            val cardView = badge.getChildAt(0)
            val option = imageOptions[cardView]

            if (option != null && option.position != index) {
                allCorrect = false
            }
        }

        // Example: a card whose option has position 2 sits in the badge, so isAnswered becomes
        // false, but the answer button is still enabled because the badge is filled.
        viewModel.isAnswered = allCorrect
        quizActivity.setAnswerEnabled(allFilled)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_model34, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Answering stays disabled until a card is placed in the badge.
        quizActivity.setAnswerEnabled(false)

        // The maps are filled before any listener can fire or the question binds, since drop
        // handling and target image loading both read them.
        cardToSource[requireView().findViewById<View>(ViewIds.card_1)!!] = requireView().findViewById<ViewGroup>(ViewIds.source_1)!!
        cardToSource[requireView().findViewById<View>(ViewIds.card_2)!!] = requireView().findViewById<ViewGroup>(ViewIds.source_2)!!
        cardToSource[requireView().findViewById<View>(ViewIds.card_3)!!] = requireView().findViewById<ViewGroup>(ViewIds.source_3)!!
        targetToBadge[requireView().findViewById<View>(ViewIds.target_1)!!] = requireView().findViewById<ViewGroup>(ViewIds.badge_1)!!

        requireView().findViewById<AppCompatImageView>(ViewIds.card_1)!!.setOnTouchListener(DragStartListener())
        requireView().findViewById<AppCompatImageView>(ViewIds.card_2)!!.setOnTouchListener(DragStartListener())
        requireView().findViewById<AppCompatImageView>(ViewIds.card_3)!!.setOnTouchListener(DragStartListener())
        requireView().findViewById<AppCompatImageView>(ViewIds.target_1)!!.setOnDragListener(DropOnTargetListener())
        requireView().findViewById<ConstraintLayout>(ViewIds.options_container)!!.setOnDragListener(DropOnContainerListener())

        // Observation starts last, so bindQuestion finds targetToBadge already filled.
        observeQuestion()
    }

    fun bindQuestion(question: DAQuestion) {
        // Narração
        question.titles?.forEach { title ->
            when (title.typeId) {
                EnumFile.AUDIO.code -> {
                    // Tapping replays the narration from the app's internal file named by the
                    // title's fileId.
                    val btn = requireView().findViewById<AppCompatImageView>(ViewIds.audio_button)!!.apply {
                        setOnClickListener { this@Model34Fragment.playAudio(getAppContext().getFileStreamPath(title.fileId.toString())) }
                    }

                    // The button is shown either way; with autoplay the narration starts at once.
                    // Otherwise navigation stays disabled.
                    if (isAutoplay) {
                        btn.callOnClick()
                        setVisible(btn, true)
                    } else {
                        setVisible(btn, true)
                        quizActivity.setAnswerEnabled(false)
                    }
                }

                EnumFile.TEXT.code -> {
                    requireView().findViewById<AppCompatTextView>(ViewIds.title_text)!!.text = title.description
                    setVisible(requireView().findViewById<View>(ViewIds.title_text)!!, true)
                }
            }
        }

        // Imagens
        question.titles?.let { titles ->
            val images = titles.filter { it.typeId == EnumFile.IMAGE.code }

            // The n-th image title is loaded into the n-th target, so each target needs a matching
            // image title at its index.
            targetToBadge.keys.forEachIndexed { index, imageTarget ->
                (imageTarget as? AppCompatImageView)?.let { img ->
                    img.loadImage(getAppContext().getFileStreamPath(images[index].fileId.toString()))
                }
            }
        }

        // Opções
        question.options?.let { it.shuffled() }?.forEachIndexed { index, option ->
            val previousView = requireView().findViewById<ConstraintLayout>(ViewIds.options_container)!!.getChildAt(index)

            (previousView as? ViewGroup)?.getChildAt(0)?.let { view ->
                (view as? AppCompatImageView)?.let { img ->
                    imageOptions[img] = option
                    // Options are shuffled, so the n-th option lands on the card in the
                    // container's n-th child; the option is mapped even without an image, but the
                    // image and the tag holding its position are set only when imageId is present.
                    option.imageId?.let {
                        img.loadImage(getAppContext().getFileStreamPath(it))
                        img.tag = option.position
                    }
                }
            }
        }
    }

    fun observeQuestion() {
        // Collection runs in the view lifecycle scope; a failure is only logged and leaves the
        // screen unbound until a later success.
        launchOnViewLifecycle { viewModel.questionFlow.collect { resource ->
            when (resource) {
                is Result.Success -> {
                    // Null data returns without ending the collection, so a later emission can
                    // still bind.
                    val question = resource.data ?: return@collect
                    parseRules(question)
                    bindQuestion(question)
                    // Collecting stops after the first success, so the question is bound only once.
                    cancel()
                }

                is Result.Failure -> {
                    resource.throwable.printStackTrace()
                }
                else -> {}
            }
        } }
    }

    inner class DragStartListener : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // A touch-down during an ongoing drag is consumed without starting another
                    // one.
                    if (draggedView != null) return true

                    draggedView = v

                    // The option's sound plays as the drag begins, if the card has an option with
                    // a soundId.
                    imageOptions[v]?.soundId?.let { soundId ->
                        onSoundFileReady(getAppContext().getFileStreamPath(soundId))
                    }

                    // The clip carries the view id as text, but the drop handlers use only the
                    // local state, which is the card view itself.
                    val itemClip = ClipData.Item(v.id.toString())
                    val clipData = ClipData(v.id.toString(), arrayOf(ClipDescription.MIMETYPE_TEXT_PLAIN), itemClip)
                    val shadow = View.DragShadowBuilder(v)
                    // Builds below API 26 use the older startDrag; both calls pass the card as
                    // local state and no flags.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) v.startDrag(clipData, shadow, v, 0)
                    else v.startDragAndDrop(clipData, shadow, v, 0)
                    // The card is hidden during the drag so that only its shadow shows; the drop
                    // and drag-end handlers make it visible again.
                    v.visibility = View.INVISIBLE
                    return true
                }

                MotionEvent.ACTION_UP -> {
                    // Shows the card again if the touch release reaches this listener.
                    v.visibility = View.VISIBLE
                    return true
                }

                else -> return false
            }
        }
    }

    inner class DropOnTargetListener : View.OnDragListener {
        override fun onDrag(v: View, event: DragEvent): Boolean {
            try {
                when (event.action) {
                    // Returning true for DRAG_STARTED keeps this target receiving the later events
                    // of the drag, including DROP and DRAG_ENDED.
                    DragEvent.ACTION_DRAG_STARTED -> {
                        // Nada a fazer aqui
                    }

                    DragEvent.ACTION_DRAG_ENTERED -> {
                        // Nada a fazer aqui
                    }

                    DragEvent.ACTION_DROP -> {
                        draggedView = null
                        val draggedCardView = event.localState as View
                        // This is the card's current holder: a source slot when the card is
                        // dragged from the container, or the badge when it is dragged from there;
                        // a parent that is not a ConstraintLayout throws, and the catch returns
                        // false.
                        val optionContainer = draggedCardView.parent as ConstraintLayout
                        val badge = targetToBadge[v] as? ConstraintLayout

                        if (badge != null) {
                            optionContainer.removeView(draggedCardView)

                            // Re-dropping the badge's own card empties the badge first, so nothing
                            // is displaced; otherwise the earlier card is taken out.
                            if (badge.childCount > 0)  {
                                val selectedCardView = badge.getChildAt(0) as View
                                badge.removeView(selectedCardView)
                                val source = cardToSource[selectedCardView] as? ConstraintLayout

                                // If the dragged card came from a source slot inside
                                // options_container, the displaced card returns to its own source;
                                // otherwise it goes into the dragged card's former holder.
                                // Example: dropping card_2 onto a badge that holds card_1 sends
                                // card_1 back to source_1 and puts card_2 in the badge.
                                if (optionContainer.parent == view?.findViewById<View>(ViewIds.options_container)) source?.addView(selectedCardView)
                                else optionContainer.addView(selectedCardView)
                            }
                            badge.addView(draggedCardView)
                            badge.invalidate()
                            optionContainer.invalidate()
                        }

                        // Restores the card hidden at drag start, even when v had no badge and
                        // nothing moved.
                        draggedCardView.visibility = View.VISIBLE
                        draggedCardView.bringToFront()
                        draggedCardView.invalidate()
                        restoreAnswer()
                    }
                    // DRAG_ENDED reaches every listener that accepted DRAG_STARTED, so this
                    // handler also clears draggedView when the drop lands on the container or
                    // nowhere; it then shows the card and rechecks the answer.
                    DragEvent.ACTION_DRAG_ENDED -> {
                        draggedView = null
                        val dropped = event.localState

                        (dropped as? View)?.visibility = View.VISIBLE
                        restoreAnswer()
                    }
                    else -> return false
                }
            } catch (e: Exception) {
                // Any failure, such as a cast of an unexpected parent or local state, is logged
                // and the event is reported as not handled.
                e.printStackTrace()
                return false
            }
            return true
        }
    }

    inner class DropOnContainerListener : View.OnDragListener {
        override fun onDrag(v: View, event: DragEvent): Boolean {
            try {
                when (event.action) {
                    DragEvent.ACTION_DRAG_STARTED -> {
                        // Nada a fazer aqui
                    }

                    DragEvent.ACTION_DRAG_ENTERED -> {
                        // Nada a fazer aqui
                    }

                    // Dropping on the container sends the card back to its home slot; a card that
                    // is already home is removed and added again.
                    DragEvent.ACTION_DROP -> {
                        val draggedCardView = event.localState as View
                        val optionContainer = draggedCardView.parent as ViewGroup
                        val source = cardToSource[draggedCardView]

                        if (source != null) {
                            optionContainer.removeView(draggedCardView)
                            source.addView(draggedCardView)
                            draggedCardView.bringToFront()
                            draggedCardView.invalidate()
                            source.invalidate()
                            optionContainer.invalidate()
                        }
                    }
                    // draggedView is not reset here, because DropOnTargetListener clears it when
                    // it receives the same drag end.
                    DragEvent.ACTION_DRAG_ENDED -> {

                        val dropped = event.localState

                        (dropped as? View)?.visibility = View.VISIBLE
                        restoreAnswer()
                    }
                    else -> return false
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
            return true
        }
    }
}
