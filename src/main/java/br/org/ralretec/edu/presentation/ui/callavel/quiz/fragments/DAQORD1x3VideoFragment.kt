/*
 * Runs a drag-to-order quiz question. Once the view exists, it collects the view model's question
 * flow and builds the screen from the first successful result. showQuestion shows the title media,
 * fills a grid with draggable options and adds one empty answer slot per option. A shared drag
 * listener moves option views between grid holders and slots, swapping occupants, and re-scores
 * after every drop. answerGroups and rvAdapter are filled by showQuestion, so updateAnswerState
 * must not run before it.
 */
package br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments

import callavel.quiz.adapters.GridOptionAdapter
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import br.org.ralretec.edu.data.model.digital_activity.DAQuestion
import br.org.ralretec.edu.domain.enums.EnumFile
import app.ui.binding.FragmentDetailBinding
import app.quiz.VideoDialog
import app.support.createDragListener
import app.support.moveViewTo
import app.analytics.addWordViews
import app.analytics.dpToPx
import app.util.dpToPx
import app.analytics.fromHtmlCompat
import app.util.getAppContext
import app.util.isDescendantOf
import app.analytics.launchOnViewLifecycle
import app.analytics.loadImage
import app.util.setVisible
import java.io.File
import kotlin.math.ceil
import kotlinx.coroutines.flow.collectLatest
import app.presentation.viewmodel.Result

class DAQORD1x3VideoFragment : BaseQuizFragment<FragmentDetailBinding>(), GridOptionAdapter.OptionPressListener {

    /**
     * Answer slots in container order; a slot's index is the option position it expects.
     */
    private val answerGroups = arrayListOf<ViewGroup>()
    private lateinit var rvAdapter: GridOptionAdapter
    private var pressedView: View? = null
    private var dimensionRatio = "9:16"
    private var noPadding = false
    private var videoDialog: VideoDialog? = null
    override var binding: FragmentDetailBinding? = null
    private var questionLoaded: Boolean = false
    /**
     * A slot with no child makes the answer both incomplete and wrong. With three slots all filled
     * but slot 0 holding the option whose position is 2, complete is true and correct is false. A
     * correct answer needs each option.position to equal its zero-based slot index.
     */
    fun updateAnswerState() {
        var correct = true
        var complete = true
        answerGroups.forEachIndexed { position, group ->
            if (group.childCount < 1) {
                complete = false
                correct = false
            } else {
                // Only the first child is checked, and a view unknown to optionByView counts as
                // wrong.
                val option = rvAdapter.optionByView[group.getChildAt(0)]

                if (option == null || position != option.position) {
                    correct = false
                }
            }
        }

        // The answer button depends only on every slot being filled, while correctness is stored
        // separately on the view model.
        quizActivity.setAnswerEnabled(complete)
        viewModel.isAnswered = correct
    }
    override fun onSoundRequested(file: File) {
        playAudio(file)
    }

    /**
     * A missing auxAutoPlay rule means autoplay is on; any value that toBoolean does not read as
     * true turns it off.
     */
    private fun playIfAutoEnabled() {
        val autoPlay = rules["auxAutoPlay"]
        if (autoPlay == null || autoPlay.toBoolean()) {
            requireBinding().primaryImage.callOnClick()
        }
    }


    /**
     * Each click builds a new dialog and replaces the stored reference, so onPause dismisses only
     * the most recent one.
     */
    private fun setupVideoButton(videoId: String) {
        requireBinding().backContainer.setVisible(true)
        requireBinding().secondaryImage.setVisible(true)
        requireBinding().secondaryImage.setOnClickListener {
            videoDialog = VideoDialog.newInstance(videoId)
            videoDialog?.show(childFragmentManager, null)
        }
    }

    fun getPressedViewOrNull(): View? {
        return pressedView
    }

    fun showQuestion(question: DAQuestion) {
        questionLoaded = true

        question.titles?.forEach { title ->
            when (title.typeId) {
                // A title whose description matches the fixed label gets a button that opens the
                // video dialog. Any other non-empty file id is played inline from the app's
                // private file directory.
                EnumFile.VIDEO.code-> {
                    if (title.description == "Botão de vídeo") {
                        title.fileId?.let {
                            val videoId = it
                            setupVideoButton(videoId)
                        }
                    } else {
                        title.fileId?.let {
                            if(it.isNotEmpty()) {
                                requireBinding().secondaryContainer.setVisible(true)
                                requireBinding().playerView.setVisible(true)
                                val videoFile = getAppContext().getFileStreamPath(title.fileId.toString())
                                playTitleVideo(
                                    videoFile,
                                    requireBinding().playerView,
                                )
                            }
                        }
                    }

                }
                EnumFile.IMAGE.code -> {
                    title.fileId?.let {
                        if(it.isNotEmpty()) {
                            requireBinding().secondaryContainer.setVisible(true)
                            requireBinding().titleIcon.setVisible(true)

                            requireBinding().titleIcon.loadImage(
                                getAppContext().getFileStreamPath(title.fileId.toString()))
                        }
                    }
                }

                EnumFile.AUDIO.code -> {
                    // Position 1 audio is bound to backImage. When that audio finishes, the
                    // callback auto-plays the primary audio if its button is showing, chaining the
                    // two clips.
                    when (title.position) {
                        1 -> {
                            requireBinding().overlayContainer.setVisible(true)
                            requireBinding().backContainer.setVisible(true)
                            requireBinding().backImage.setVisible(true)
                            requireBinding().backImage.setOnClickListener {
                                playTitleAudio(getAppContext().getFileStreamPath(title.fileId.toString())) {
                                    if (requireBinding().primaryImage.isVisible) playIfAutoEnabled()
                                }
                            }
                            if (!title.description.isNullOrEmpty()) {
                                requireBinding().titleText.setVisible(true)
                                requireBinding().titleText.text = title.description.toString()
                                    .fromHtmlCompat()
                                // A missing titleFontSize gives -1, which keeps the layout's size;
                                // only positive values are applied in sp.
                                val textSize = rules["titleFontSize"]?.toFloat() ?: -1f
                                if (textSize > 0f)
                                    requireBinding().titleText.setTextSize(
                                        TypedValue.COMPLEX_UNIT_SP,
                                        textSize
                                    )
                            }
                        }
                        else -> {
                            // Any other audio position drives primaryImage, shown only when its
                            // file id string is not blank.
                            requireBinding().primaryImage.setVisible(title.fileId.toString().isNotBlank())
                            requireBinding().primaryImage.setOnClickListener {
                                playAudio(getAppContext().getFileStreamPath(title.fileId.toString()))
                            }
                        }
                    }
                }
                EnumFile.TEXT.code -> {
                    requireBinding().overlayContainer.setVisible(true)
                    requireBinding().titleText.setVisible(true)
                    requireBinding().titleText.text = title.description.toString().fromHtmlCompat()
                }
            }
        }
        when {
            // Autoplay starts the position 1 audio, whose completion may chain to the primary one.
            // Otherwise the primary audio is tried directly, and with neither available the music
            // is switched off.
            isAutoplay -> requireBinding().backImage.callOnClick()
            requireBinding().primaryImage.isVisible -> playIfAutoEnabled()
            else -> quizActivity.setMusicEnabled(false)
        }


        // Columns round up. For example, 5 options in 2 rows give ceil(2.5) = 3 columns.
        val nRows = rules["nRows"]?.toInt() ?: 1
        val columns = ceil(question.options!!.size.toFloat() / nRows).toInt()
        dimensionRatio = rules["dimensionRatio"] ?: dimensionRatio
        noPadding = rules["noPadding"]?.toBoolean() ?: noPadding
        val imageFormat = rules["imageFormat"] ?: "svg"

        rvAdapter = GridOptionAdapter(
            question.options!!.toList(),
            this@DAQORD1x3VideoFragment,
            nRows,
            dimensionRatio,
            imageFormat,
            padding = dpToPx(0),
        )

        // Moves the dropped option into an answer slot or back to the alternatives list,
        // swapping out whatever option already occupied the target slot.
        val dragListener = createDragListener {
            // it is the view receiving the drop. The dragged view comes from the event's local
            // state, falling back to the view last reported as pressed.
            locationHandler = {
                val draggedView =
                    (event.localState as? View) ?: getPressedViewOrNull()!!
                val originGroup = draggedView.parent as ViewGroup
                when (it) {
                    // A drop on the grid only acts when the view came out of an answer slot;
                    // layoutPairs gives the grid holder it returns to.
                    requireBinding().recyclerView -> {
                        if (originGroup in requireBinding().container.children) {
                            val newView = rvAdapter.layoutPairs[draggedView]
                            if (newView != null) draggedView.moveViewTo(newView)
                        }
                    }
                    is ConstraintLayout -> {
                        // When dragging from one slot into an occupied slot, the occupant moves to
                        // the origin slot, so the two options swap.
                        if (it.childCount > 0
                            && !originGroup.isDescendantOf(requireBinding().recyclerView)) {
                            val viewToSwap = it.children.last()
                            viewToSwap.moveViewTo(originGroup)
                        }

                        draggedView.moveViewTo(it)

                        // When dragging from the grid into an occupied slot, the previous occupant
                        // (the child that is not the dragged view) goes back to its own grid
                        // holder.
                        if (originGroup.isDescendantOf(requireBinding().recyclerView) && it.childCount > 1) {
                            val viewToRemove = it.children.first { it != draggedView }
                            val holder = rvAdapter.layoutPairs[viewToRemove]
                            if (holder != null) viewToRemove.moveViewTo(holder)
                        }
                    }
                }
                updateAnswerState()
            }
        }

        requireBinding().recyclerView.apply {
            layoutManager = GridLayoutManager(this@DAQORD1x3VideoFragment.requireContext(), columns)
            adapter = rvAdapter
        }

        // The grid also accepts drops so options can be returned to it.
        requireBinding().recyclerView.setOnDragListener(dragListener)

        // Builds one "_ " token per option, for example "_ _ _ " for three options, as the text
        // from which addWordViews creates the slot views.
        val emptyString = StringBuilder()
        for (i in 1..question.options!!.size) {
            emptyString.append("_ ")
        }


        addWordViews(requireContext(),
            emptyString.toString(),
            requireBinding().container,
            dimensionRatio,
            noMargins = noPadding)

        // Every child is enabled and listens for drops, but only ViewGroup children are counted as
        // answer slots.
        requireBinding().container.children.forEach {
            if (it is ViewGroup) answerGroups.add(it)
            it.isEnabled = true
            it.setOnDragListener(dragListener)
        }
    }

    /**
     * Kept as the fallback source of the dragged view when a drag event carries no local view.
     */
    override fun onPressedViewChanged(view: View?) {
        pressedView = view
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDetailBinding.inflate(layoutInflater, container, false)
        return requireBinding().root
    }

    override fun onPause() {
        super.onPause()
        // Closes an open video dialog so it does not stay over the screen when the fragment
        // pauses.
        videoDialog?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    fun observeViewModel() {
        // Collection follows the view lifecycle, and collectLatest cancels work for an older
        // emission when a newer one arrives.
        launchOnViewLifecycle {
            viewModel.questionFlow.collectLatest { result ->
                if (result is Result.Success) {
                    // Later successful emissions are ignored once the screen has been built, so
                    // slots and listeners are not added twice.
                    if (questionLoaded) return@collectLatest
                    result.data?.let { question ->
                        parseRules(question)
                        showQuestion(question)
                        questionLoaded = true
                    }
                } else if (result is Result.Failure) {
                    // Failures are only printed; the screen stays as it is.
                    result.throwable.printStackTrace()
                }
            }
        }
    }

    companion object


}
