/*
 * Runs a drag-and-drop matching question in which three image cards are dragged onto three target
 * badges, and an answer counts as correct only when every badge holds the card whose option
 * position equals that badge's index. onViewCreated links each card to its home slot and each drop
 * area to its badge, then installs the touch and drag listeners before collecting the question
 * flow. showQuestion fills the title audio and text, the target images and the shuffled option
 * cards, and records which option each card carries. After each drop or ended drag,
 * updateBadgeState reads the badges to set the answered flag and to enable the answer button.
 */
package br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments

import android.content.ClipData
import android.content.ClipDescription
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children

import app.util.getAppContext
import app.analytics.launchOnViewLifecycle
import app.analytics.loadImage
import app.util.setVisible
import app.presentation.viewmodel.Result
import app.support.createDragListener
import app.support.moveViewTo
import app.ui.binding.ContentBinding

import br.org.ralretec.edu.data.model.digital_activity.DAQuestion
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionOption
import br.org.ralretec.edu.domain.enums.EnumFile

import kotlinx.coroutines.flow.collectLatest

class Model25Fragment : BaseQuizFragment<ContentBinding>() {
    
    override var binding:ContentBinding?=null
    
    fun setContentBinding(binding: ContentBinding) {
         this.binding=binding
    }
    
    /**
     * Links each draggable card to the slot it starts in, so a card pushed off a badge, or dropped
     * on the options area, can be moved back home.
     */
    private val cardSources = mutableMapOf<View, ViewGroup>()
    /**
     * Keys are the drop areas and values are the badge containers that actually hold a placed
     * card; mutableMapOf keeps insertion order, so showQuestion walks the targets in the order
     * they are added in onViewCreated.
     */
    private val targetBadges = mutableMapOf<View, ViewGroup>()
    /**
     * Filled by showQuestion, so it is empty until a question arrives; cards without an entry play
     * no sound and are never judged wrong.
     */
    private val cardOptions = mutableMapOf<View, DAQuestionOption>()

    /**
     * On touch-down it plays the card's option sound and starts a system drag that carries the
     * card view as local state for the drop handlers.
     */
    inner class DragStartListener : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    
                    (cardOptions[v])?.let { option ->
                        option.soundId?.let { sound ->
                            val soundFile = getAppContext().getFileStreamPath(sound)
                            playAudio(soundFile)
                        }
                    }
                    
                    // The clip only holds the view id as plain text; the handlers use the local
                    // state view, not the clip.
                    val item = ClipData.Item(v.id.toString())
                    val data = ClipData(v.id.toString(), arrayOf(ClipDescription.MIMETYPE_TEXT_PLAIN), item)
                    val shadowBuilder = View.DragShadowBuilder(v)
                    // Older platforms need the deprecated startDrag, while newer ones take
                    // startDragAndDrop with the same arguments.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        @Suppress("DEPRECATION")
                        v.startDrag(data, shadowBuilder, v, 0)
                    } else {
                        v.startDragAndDrop(data, shadowBuilder, v, 0)
                    }
                    // The original is hidden while its shadow is dragged; the ended handler makes
                    // it visible again.
                    v.visibility = View.INVISIBLE
                    return true
                }
                // Restores the card if the finger lifts without a drag taking over.
                MotionEvent.ACTION_UP -> {
                    v.visibility = View.VISIBLE
                    return true
                }
            }
            // Other touch actions are left unconsumed.
            return false
        }
    }

    /**
     * A badge with no child marks the set as both unfilled and wrong, so the answer button stays
     * off until all three badges hold a card.
     */
    fun updateBadgeState() {
        val badges = listOf(
            requireBinding().firstLayout,
            requireBinding().secondLayout,
            requireBinding().thirdLayout
        )
        var allFilled = true
        var correct = true
        badges.forEachIndexed { index, badge ->
            if (badge.childCount == 0) {
                allFilled = false
                correct = false
            } else {
                // Only the first child counts; for example, a card whose option has position 1,
                // sitting in secondLayout (index 1), keeps correct true, but the same card in
                // firstLayout makes it false.
                val opt = cardOptions[badge.getChildAt(0)]
                if (opt != null && opt.position != index) correct = false
            }
        }
        viewModel.isAnswered = correct
        quizActivity.setAnswerEnabled(allFilled)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setContentBinding(ContentBinding.inflate(layoutInflater, container, false))
        return requireBinding().root
    }

    private var questionLoaded = false
    fun showQuestion(question: DAQuestion) {
        // Set before any view work so that later emissions of the question flow are ignored by the
        // guard in setupViewModels.
        questionLoaded = true
        question.titles?.forEach { title ->
            when (title.typeId) {
                EnumFile.AUDIO.code -> {
                    requireBinding().fourthImage.apply {
                        setOnClickListener {
                            playAudio(getAppContext().getFileStreamPath(title.fileId.toString()))
                        }
                        setVisible(title.fileId.isNullOrEmpty().not())
                        // With autoplay the click handler above plays the title audio at once;
                        // without it, music is switched off in the activity.
                        if (isAutoplay) callOnClick() else quizActivity.setMusicEnabled(false)
                    }
                }
                EnumFile.TEXT.code -> {
                    requireBinding().fourthText.apply {
                        text = title.description
                        setVisible(title.description.isNullOrEmpty().not())
                    }
                }
            }
        }

        val audioCount=question.titles!!.count { it.typeId == EnumFile.AUDIO.code}
        quizActivity.setMusicEnabled(audioCount < 0)

        // Each target slot shows one image title, in the order of the targets.
        question.titles?.filter { it.typeId == EnumFile.IMAGE.code }?.let { images ->
            targetBadges.keys.forEachIndexed { index, view ->
                (view as? ViewGroup)?.let { cardSlot ->
                    val img = cardSlot.getChildAt(0) as? AppCompatImageView
                    val desc = cardSlot.getChildAt(1) as? AppCompatTextView
                    img?.apply {
                        loadImage(getAppContext().getFileStreamPath(images[index].fileId.toString()))
                        setVisible(images[index].fileId.isNullOrEmpty().not())
                    }
                    desc?.apply {
                        text = images[index].description
                        setVisible(images[index].description.isNullOrEmpty().not())
                    }
                }
            }
        }

        // Options are shuffled so that screen order does not reveal positions; each card's tag
        // then holds its option's position.
        question.options?.shuffled()?.also { options ->
            options.forEachIndexed { idx, opt ->
                (requireBinding().seventhLayout.getChildAt(idx) as? ViewGroup)?.getChildAt(0)?.let { card ->
                    if (card is AppCompatImageView) {
                        // The mapping is stored even when the option has no image, so it can still
                        // be judged in updateBadgeState.
                        cardOptions[card] = opt
                        opt.imageId?.let { imgId ->
                            card.loadImage(getAppContext().getFileStreamPath(imgId))
                            card.tag = opt.position
                        }
                    }
                }
            }
        }
    }


    /**
     * Both maps must be filled before the listeners run and before setupViewModels, because
     * showQuestion reads targetBadges keys by index.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        quizActivity.setMusicEnabled(false)
        cardSources[requireBinding().firstImage] = requireBinding().fourthLayout
        cardSources[requireBinding().secondImage] = requireBinding().fifthLayout
        cardSources[requireBinding().thirdImage] = requireBinding().sixthLayout

        targetBadges[requireBinding().eighthLayout] = requireBinding().firstLayout
        targetBadges[requireBinding().ninthLayout] = requireBinding().secondLayout
        targetBadges[requireBinding().tenthLayout] = requireBinding().thirdLayout

        requireBinding().firstImage.setOnTouchListener(DragStartListener())
        requireBinding().secondImage.setOnTouchListener(DragStartListener())
        requireBinding().thirdImage.setOnTouchListener(DragStartListener())

        // One shared listener serves all three drop areas and resolves the badge from whichever
        // area received the drop.
        val dragHandler = createDragListener {
            dropHandler = { dropTarget ->
                (event.localState as? View)?.let { image ->
                    val target = targetBadges[dropTarget] as? ConstraintLayout
                    target?.let { badge ->
                        
                        // Send the card already on this badge back to its source slot.
                        if (badge.childCount > 0) {
                            // A badge holds one card at a time, so the current occupant goes back
                            // to its home slot before the new card moves in.
                            val existing = badge.children.first()
                            val origin = cardSources[existing] as ConstraintLayout
                            existing.moveViewTo(origin)
                        }
                        
                        image.moveViewTo(badge)
                    }
                }
                updateBadgeState()
            }
            // Ends every drag, dropped or not, so the hidden card is shown again and the badge
            // state is rechecked.
            endedHandler = {
                (event.localState as? View)?.let { it.visibility = View.VISIBLE }
                updateBadgeState()
            }
        }

        requireBinding().eighthLayout.setOnDragListener(dragHandler)
        requireBinding().ninthLayout.setOnDragListener(dragHandler)
        requireBinding().tenthLayout.setOnDragListener(dragHandler)

        // Dropping a card on the options area returns it to its source slot.
        requireBinding().seventhLayout.setOnDragListener(createDragListener {
            // The dragged view is read from local state, and a card with no home slot entry is
            // left where it is.
            dropHandler = {
                val dropped = event.localState as View
                cardSources[dropped]?.let { origin -> dropped.moveViewTo(origin) }
            }
        })

        setupViewModels()
    }

    /**
     * collectLatest cancels work on an older emission when a newer one arrives, and rules are
     * parsed before the question is shown.
     */
    fun setupViewModels() {
        launchOnViewLifecycle {
            viewModel.questionFlow.collectLatest { result ->
                when (result) {
                    is Result.Success -> {
                        // Once a question is shown, later successes are skipped so the cards
                        // already placed keep their positions.
                        if (questionLoaded) return@collectLatest
                        result.data?.let {
                            parseRules(it)
                            showQuestion(it)
                        }
                    }
                    is Result.Failure -> result.throwable.printStackTrace()
                    else -> {}
                }
            }
        }
    }
}
