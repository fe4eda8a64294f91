/*
 * Runs a drag-and-drop ordering quiz in which up to three shuffled option cards sit in a ViewPager
 * stack and are dragged onto up to three answer targets. setupViewModels collects the question
 * flow and builds the screen once through setupQuestion, which fills titles and images, creates
 * the cards and attaches one shared drag listener to the targets and the pager. Each drop moves or
 * swaps cards between the stack and the targets, then calls updateCardState. That method enables
 * the answer only when the stack is empty and marks it correct when each visible target's card
 * position equals the target's index.
 */
package br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments

import callavel.quiz.adapters.StackAdapter
import callavel.quiz.adapters.StackViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import br.org.ralretec.edu.data.model.digital_activity.DAQuestion
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionOption
import br.org.ralretec.edu.domain.enums.EnumFile
import app.ui.binding.Model31Binding
import app.support.createDragListener
import app.support.moveViewTo
import app.util.getAppContext
import app.util.isDescendantOf
import app.analytics.launchOnViewLifecycle
import app.analytics.loadImage
import app.util.setVisible
import kotlinx.coroutines.flow.collectLatest
import app.presentation.viewmodel.Result
import java.io.File

class Model31Fragment : BaseQuizFragment<Model31Binding>(), StackAdapter.StackListener {
    fun model31Binding(): Model31Binding? {
        return binding
    }

    fun setModel31Binding(value: Model31Binding) {
        binding = value
    }

    /**
     * Answer targets in index order; the index is what each option's position is compared against,
     * and the list stays null until setupQuestion runs.
     */
    private var cardContainers: MutableList<ViewGroup>? = null
    /**
     * Card last pressed in the adapter, used when a drop event carries no local state; cleared
     * when a drag ends.
     */
    private var draggedView: View? = null
    override var binding: Model31Binding? = null
    private lateinit var cardAdapter: StackAdapter
    private var options: List<DAQuestionOption> = listOf()
    private var cards = ArrayList<StackViewModel>()
    private lateinit var dragListener: View.OnDragListener
    private var placeholder = ""
    private var cardEnabled = true
    /**
     * Stops a later Success emission from rebuilding the screen and resetting placed cards.
     */
    private var questionLoaded = false

    private fun addCardForTag(view: View) {
        // A card's tag holds its option id; the !! throws if the tag matches no loaded option.
        val option = options.firstOrNull { it.id == view.tag }!!
        cardAdapter.addItem(
            StackViewModel(
                option.id,
                option.imageId,
                option.description,
                option.isCorrect,
                option.soundId,
                cardEnabled
            )
        )
    }

    fun updateCardState() {
        // Cards still on the stack mean the task is unfinished, so any earlier answer state is
        // reset.
        if (requireBinding().viewPager.adapter!!.itemCount > 0) {
            viewModel.isAnswered = false
            quizActivity.setAnswerEnabled(false)
        } else {
            quizActivity.setAnswerEnabled(true)
            // Correct only if every visible target holds the option whose position matches the target's index
            var correct = true
            cardContainers?.forEachIndexed { index, it ->
                val container: ViewGroup? = it.parent as? ViewGroup
                if (container?.visibility == View.VISIBLE) {
                    val view: View? = it.children.firstOrNull()
                    // An empty target gives a null tag, which matches no option, so its position
                    // becomes -1 and the answer is wrong.
                    val id: String = view?.tag.toString()
                    val option = options.firstOrNull { option -> option.id == id }
                    correct = correct && (option?.position ?: -1) == index
                }
            }

            viewModel.isAnswered = correct
        }
    }

    fun currentDraggedView(): View? {
        return draggedView
    }

    fun setupQuestion(question: DAQuestion) {
        questionLoaded = true
        val imageContainers = mapOf(
            requireBinding().image1 to requireBinding().image1Container,
            requireBinding().image2 to requireBinding().image2Container,
            requireBinding().image3 to requireBinding().image3Container
        )
        // Caps the playable options at three, matching the three targets.
        var count = 3
        question.titles?.forEach { title ->
            when (title.typeId) {
                EnumFile.TEXT.code -> {
                    requireBinding().titleText.apply {
                        text = title.description.toString()
                        // A null description renders as text but is hidden by the visibility
                        // check.
                        setVisible(!title.description.isNullOrEmpty())
                    }
                }
                EnumFile.IMAGE.code -> {
                    // Title positions 0 to 2 select an image slot; any other position is ignored.
                    val image: AppCompatImageView? = when (title.position) {
                        0 -> requireBinding().image1
                        1 -> requireBinding().image2
                        2 -> requireBinding().image3
                        else -> null
                    }
                    if (image != null) {
                        image.loadImage(getAppContext().getFileStreamPath(title.fileId.toString()))
                        image.setVisible(title.fileId.toString().trim().isNotEmpty())
                        imageContainers[image]?.setVisible(!title.fileId.isNullOrBlank())
                    }
                }
            }
        }
        quizActivity.setMusicEnabled(false)

        // The same listener serves the three targets and the pager, so every drop path runs
        // through this block.
        dragListener = createDragListener {
            onDrop { view ->
                val card = event.localState as? View ?: currentDraggedView()!!
                val origin = card.parent as ViewGroup
                if (view == requireBinding().viewPager) {
                    // Dropped back onto the stack: return the card unless it already came from it
                    if (!origin.isDescendantOf(requireBinding().viewPager)) {
                        origin.removeView(card)
                        addCardForTag(card)
                    }
                } else if (view is ConstraintLayout) {
                    // An occupied target swaps its card with the origin of the dragged one
                    if (view.childCount > 0 && !origin.isDescendantOf(requireBinding().viewPager)) {
                        // The target's existing card moves to the slot the dragged card came from.
                        view.children.first().moveViewTo(origin)
                    }
                    card.moveViewTo(view)
                    // origin was captured before the move, so it still names the card's source
                    // parent.
                    if (origin.isDescendantOf(requireBinding().viewPager)) {
                        cardAdapter.clearItems()
                        // A card taken from the stack pushes the target's previous card back onto it
                        if (view.childCount > 1) {
                            val previous = view.children.first { it != card }
                            view.removeView(previous)
                            addCardForTag(previous)
                        }
                    }
                }
                // Re-evaluated after every drop so the answer button follows the current layout.
                updateCardState()
            }
            onDragEnded { view ->
                view?.setVisible(true)
                onCardDragStarted(null)
                // Reassigning the adapter makes the pager rebind its pages after a drag.
                requireBinding().viewPager.adapter = cardAdapter
            }
        }

        cardContainers = arrayListOf<ViewGroup>(
            requireBinding().answer1Target,
            requireBinding().answer2Target,
            requireBinding().answer3Target
        )
        // Targets must have the listener before cards can be dropped on them.
        cardContainers?.forEach { it.setOnDragListener(dragListener) }

        // With five options, count stays 3 and the first three are shuffled; with two options,
        // count becomes 2.
        if (question.options!!.size < 3) {
            count = question.options!!.size
        }
        options = question.options!!.subList(0, count).shuffled()
        cards = options.map { option ->
            StackViewModel(
                option.id,
                option.imageId,
                option.description,
                option.isCorrect,
                option.soundId,
                true
            )
        } as ArrayList<StackViewModel>

        cardAdapter = StackAdapter(requireContext(), cards, this)
        requireBinding().viewPager.apply {
            overScrollMode = View.OVER_SCROLL_NEVER
            adapter = cardAdapter
            setPageTransformer(cardAdapter)
            offscreenPageLimit = 2
            // Swiping is disabled, so cards leave the stack only by dragging.
            isUserInputEnabled = false
            setOnDragListener(dragListener)
        }
    }

    fun setupViewModels() {
        launchOnViewLifecycle {
            // Only Success builds the screen; Loading and null emissions are ignored.
            viewModel.questionFlow.collectLatest { result ->
                when (result) {
                    is Result.Success -> {
                        if (questionLoaded) return@collectLatest
                        val question = result.data
                        if (question != null) {
                            setupQuestion(question)
                        }
                    }
                    is Result.Loading -> Unit
                    is Result.Failure -> result.throwable.printStackTrace()
                    null -> Unit
                }
            }
        }
    }

    fun onCardDragStarted(view: View?) {
        draggedView = view
    }

    /**
     * A press in the adapter records that card as the drag candidate.
     */
    override fun onItemPressed(itemView: View) = onCardDragStarted(itemView)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is set before requireBinding reads it for the root.
        setModel31Binding(Model31Binding.inflate(layoutInflater, container, false))
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection starts after the view exists because setupQuestion reads the binding.
        setupViewModels()
    }

    override fun onAudioReady(file: File?) {
        // Ready audio is passed straight to the base playback.
        playAudio(file)
    }
}
