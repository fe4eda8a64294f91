/*
 * Runs a drag-and-drop quiz page. The question's options are shuffled into cards shown one at a
 * time in a ViewPager2 stack, and the learner drags each card onto target slots built from a title
 * text. onViewCreated starts collecting the view model's question flow, and the first successful
 * result goes through parseRules and then bindQuestion. bindQuestion reads the rules, wires the
 * title media, fills the stack and attaches one shared drag listener to both the pager and every
 * target. Each drop moves a card between the stack and a target, returns any card it displaces,
 * then runs checkTargets, which enables the answer action once the stack is empty and sets the
 * answered flag by comparing each target's tag with its card's description.
 */
package br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments

import callavel.quiz.adapters.StackAdapter
import callavel.quiz.adapters.StackViewModel
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.children
import androidx.core.view.forEach
import androidx.core.view.isVisible
import br.org.ralretec.edu.data.model.digital_activity.DAQuestion
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionOption
import br.org.ralretec.edu.domain.enums.EnumFile
import app.ui.binding.PagerBinding
import app.quiz.QuizAudioDialog
import app.quiz.StoryDialog
import app.support.createDragListener
import app.support.moveViewTo
import app.analytics.addWordViews
import app.analytics.fromHtmlCompat
import app.util.getAppContext
import app.util.isDescendantOf
import app.analytics.launchOnViewLifecycle
import app.analytics.loadImage
import app.util.setVisible
import java.io.File
import kotlinx.coroutines.flow.collectLatest
import app.presentation.viewmodel.Result

/**
 * Acts as the StackAdapter listener, so presses on a stack card are recorded for the drag handler.
 */
class Model19Fragment : BaseQuizFragment<PagerBinding>(), StackAdapter.StackListener {
    override var binding: PagerBinding? = null

    private lateinit var cardAdapter: StackAdapter

    private var stackItems: ArrayList<StackViewModel> = arrayListOf()

    /**
     * Options in shuffled order; both the stack and the lookups from a card's view tag back to its
     * option use this list.
     */
    private var options = listOf<DAQuestionOption>()

    /**
     * Matching rule from the "verify" rule: "contains", "ends_with", or anything else, which means
     * starts-with.
     */
    private var verifyMode: String = ""

    private var showOptionDesc: Boolean = true
    private var showTargetsLetters: Boolean = true

    /**
     * Card last pressed in the stack, used as the dragged view when the drag event carries no View
     * as its local state.
     */
    private var draggedView: View? = null

    /**
     * Set on the first bind so that later successful emissions of the question flow don't rebuild
     * the page.
     */
    private var questionLoaded: Boolean = false

    /**
     * Sets isAnswered to true first and clears it if any target fails its match, so a page whose
     * targets all match stays answered. The answer action is disabled up front and re-enabled only
     * inside the empty-stack branch, so it stays off while cards remain.
     */
    fun checkTargets() {
        viewModel.isAnswered = true

        quizActivity.setAnswerEnabled(false)

        // Targets are only checked once every card has been dropped
        if (requireBinding().viewPager.adapter?.itemCount == 0) {
            requireBinding().targetsLayout.forEach {
                if (it is ViewGroup) {
                    // The target's tag holds the expected text, and its last child is taken as the
                    // card most recently dropped there, whose tag is an option id.
                    val targetString = it.tag.toString()
                    val dropped = options.find { option -> option.id == it.getChildAt(it.childCount - 1).tag }
                    // If no option matches, toString on null yields "null", which is then compared
                    // like any other text.
                    val droppedString = dropped?.description.toString()

                    // Comparison ignores case. For example, with "ends_with" a target tagged "ão"
                    // accepts a card described "Mão" but rejects "Mãe", and one rejection is
                    // enough to set isAnswered to false.
                    if (when (verifyMode) {
                            "contains" -> !droppedString.contains(targetString, true)
                            "ends_with" -> !droppedString.endsWith(targetString, true)
                            else -> !droppedString.startsWith(targetString, true)
                        }
                    ) viewModel.isAnswered = false
                }
            }

            quizActivity.setAnswerEnabled(true)
        }
    }

    /**
     * Puts a card taken off a target back into the stack, rebuilt from its option with the current
     * description setting.
     */
    private fun restoreCard(view: View) {
        // The view's tag must be an option id from options, otherwise the non-null assertion
        // throws.
        val option = options.find { option -> option.id == view.tag }!!

        cardAdapter.addItem(
            StackViewModel(
                option.id,
                option.imageId,
                option.description,
                option.isCorrect,
                option.soundId,
                showOptionDesc,
            ),
        )

        cardAdapter.notifyDataSetChanged()
    }

    override fun onItemPressed(itemView: View) = onDraggedViewChanged(itemView)

    fun onDraggedViewChanged(view: View?) {
        draggedView = view
    }

    override fun onAudioReady(audioFile: File?) {
        playAudio(audioFile)
    }

    /**
     * Must run after parseRules has filled rules, since the verify mode and both display flags are
     * read from it here.
     */
    fun bindQuestion(question: DAQuestion) {
        questionLoaded = true

        // A missing "verify" rule becomes the string "null" and so selects the starts-with check.
        verifyMode = rules["verify"].toString()
        // Absent flags default to true; a present value turns a flag on only for "true", ignoring
        // case, so any other text turns it off.
        showOptionDesc = rules["show_option_desc"]?.toBoolean() ?: true
        showTargetsLetters = rules["show_targets_letters"]?.toBoolean() ?: true

        // One listener serves the pager and all targets; locationView is whichever of them
        // received the drop.
        val dragListener = createDragListener {
            locationHandler = { locationView ->
                val draggedView = (event.localState as? View) ?: this@Model19Fragment.draggedView!!
                val originalParent = draggedView.parent as ViewGroup

                if (locationView == requireBinding().viewPager) {
                    // A card dropped on the stack from a target leaves the target and is re-added
                    // as a card; a drag that began in the stack and ends there changes no views.
                    if (!originalParent.isDescendantOf(requireBinding().viewPager)) {
                        originalParent.removeView(draggedView)
                        restoreCard(draggedView)
                    }
                } else if (locationView is ViewGroup) {
                    // Dropping on a target moves the card view into it, and if the card came from
                    // the stack, clearItems is then called on the adapter.
                    draggedView.moveViewTo(locationView)

                    if (originalParent.isDescendantOf(requireBinding().viewPager)) {
                        cardAdapter.clearItems()
                    }

                    // A target holds a single card: send the previous one back to the stack
                    if (locationView.childCount > 2) {
                        // Children beyond the AppCompatTextView letter label are cards, so more
                        // than two children means an older card is present; it is picked as the
                        // first non-label child other than the dragged one.
                        locationView.children.firstOrNull { it !is AppCompatTextView && it != draggedView }?.let {
                            locationView.removeView(it)
                            restoreCard(it)
                        }
                    }
                }

                checkTargets()
            }

            // When a drag leaves, the source view is shown again, the pressed-card record is
            // cleared, and the adapter is reassigned to the pager so the stack redraws.
            onDragExited { exitedView ->
                exitedView?.visibility = View.VISIBLE

                onDraggedViewChanged(null)

                requireBinding().viewPager.adapter = cardAdapter
            }
        }

        // Titles are routed by file type, and text titles further by position: 1 builds the
        // targets, 2 an audio dialog, 3 the heading and 4 a story dialog.
        question.titles?.forEach { title ->
            when {
                title.typeId == EnumFile.AUDIO.code -> {
                    requireBinding().repeatIb.apply {
                        setOnClickListener {
                            // Media titles name files in the app's private files directory by
                            // their fileId.
                            playAudio(getAppContext().getFileStreamPath(title.fileId.toString()))
                        }

                        val fileId: String? = title.fileId

                        setVisible(!fileId.isNullOrBlank())
                    }
                }

                title.typeId == EnumFile.IMAGE.code -> {
                    requireBinding().titleIv.apply {
                        loadImage(getAppContext().getFileStreamPath(title.fileId.toString()))

                        setVisible(true)
                    }
                }

                title.typeId == EnumFile.TEXT.code -> {
                    when (title.position) {
                        1 -> {
                            // addWordViews fills targetsLayout from the title text. The loop below
                            // treats each child as a drop target, and a ViewGroup child's first
                            // view, when it is an AppCompatTextView, as its letter label.
                            addWordViews(
                                requireContext(),
                                titleString = title.description.toString(),
                                parentView = requireBinding().targetsLayout,
                            )

                            for (view in requireBinding().targetsLayout.children) {
                                with(view as View) {
                                    isEnabled = true

                                    setOnDragListener(dragListener)
                                }

                                (view as? ViewGroup)?.getChildAt(0)?.let {
                                    (it as? AppCompatTextView)?.apply {
                                        setTextColor(Color.parseColor("#E0E0E0"))

                                        setVisible(showTargetsLetters)
                                    }
                                }
                            }
                        }

                        2 -> {
                            requireBinding().audioImagebutton.apply {
                                setOnClickListener {
                                    QuizAudioDialog(title.description ?: return@setOnClickListener, this@Model19Fragment).show(
                                        parentFragmentManager,
                                        "",
                                    )
                                }

                                val description: String? = title.description

                                setVisible(!description.isNullOrBlank())
                            }
                        }

                        3 -> {
                            requireBinding().title.apply {
                                text = title.description.toString().fromHtmlCompat()
                                val description: String? = title.description
                                setVisible(!description.isNullOrBlank())
                            }
                        }

                        4 -> {
                            requireBinding().closeButton.apply {
                                val description: String? = title.description

                                // Without a description, the close button's listener and
                                // visibility are left as the layout set them.
                                if (!description.isNullOrBlank()) {
                                    setOnClickListener {
                                        StoryDialog(
                                            title.description ?: return@setOnClickListener,
                                            this@Model19Fragment,
                                        ).show(parentFragmentManager, "")
                                    }

                                    setVisible(true)
                                }
                            }
                        }
                    }
                }
            }
        }

        // Throws if the question has no options list; shuffling changes the stack order on each
        // bind.
        options = question.options!!.shuffled()

        stackItems = ArrayList(
            options.map {
                StackViewModel(
                    it.id,
                    it.imageId,
                    it.description,
                    it.isCorrect,
                    it.soundId,
                    showOptionDesc,
                )
            },
        )

        // The adapter also serves as the page transformer below, and this fragment receives its
        // press and audio callbacks.
        cardAdapter = StackAdapter(requireContext(), stackItems, this@Model19Fragment)

        requireBinding().viewPager.apply {
            overScrollMode = View.OVER_SCROLL_NEVER

            adapter = cardAdapter

            setPageTransformer(cardAdapter)

            offscreenPageLimit = 2

            // Swiping is disabled, so the learner can't page through the stack; it changes only
            // through drops.
            isUserInputEnabled = false

            setOnDragListener(dragListener)
        }

        // With autoplay on and a title audio present, the repeat button is clicked to play it;
        // otherwise background music is turned off.
        if (isAutoplay && requireBinding().repeatIb.isVisible) {
            requireBinding().repeatIb.callOnClick()
        } else {
            quizActivity.setMusicEnabled(false)
        }
    }

    private fun setupViewModels() {
        launchOnViewLifecycle {
            viewModel.questionFlow.collectLatest { result ->
                when (result) {
                    null -> Unit
                    is Result.Success -> {
                        // Later successes are ignored once bound; loading and null results do
                        // nothing, and failures are only printed.
                        if (questionLoaded) return@collectLatest

                        result.data?.let { questionData ->
                            parseRules(questionData)

                            bindQuestion(questionData)
                        }
                    }

                    is Result.Loading -> Unit

                    is Result.Failure -> result.throwable.printStackTrace()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PagerBinding.inflate(layoutInflater, container, false)

        return requireBinding().root
    }

    /**
     * Drops the binding so that the fragment keeps no reference to the destroyed views.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Music is switched off before the question arrives.
        quizActivity.setMusicEnabled(false)

        setupViewModels()
    }
}
