/*
 * A quiz screen for questions that allow more than one choice. It inflates a scrollable list
 * layout, waits for the view model's question flow to deliver a successful result, then shows the
 * title media and text and fills a grid of options. Tapping an option adds it to or removes it
 * from selectedOptions, which the base class reads through options, and reports correctness
 * through updateAnswer. Rules parsed from the question control feedback skipping, title font size
 * and grid shape, so parseRules must run before showQuestion.
 */
package br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments.model14

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.fromHtmlCompat
import app.util.getAppContext
import app.analytics.launchOnViewLifecycle
import app.analytics.loadImage
import app.util.setVisible
import app.presentation.viewmodel.Result
import app.ui.binding.ScrollableListBinding
import br.org.ralretec.edu.data.model.digital_activity.DAQuestion
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionOption
import br.org.ralretec.edu.domain.enums.EnumFile
import br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments.BaseQuizFragment
import callavel.quiz.adapters.OptionAdapter
import app.quiz.QuizAudioDialog
import kotlinx.coroutines.flow.collectLatest
import kotlin.math.ceil

class DAQMESFragment : BaseQuizFragment<ScrollableListBinding>(),
    OptionAdapter.OptionListener {

    /**
     * Returns the same list object that the taps change, so readers see the current selection.
     */
    override val options: List<DAQuestionOption>
        get() {
            return selectedOptions
        }

    /**
     * Set by showQuestion; once it is true, later Success emissions are ignored, so a re-emitted
     * question does not rebuild the views or reset the option grid.
     */
    private var questionLoaded = false
    /**
     * Kept in tap order; contains and remove depend on how DAQuestionOption defines equality.
     */
    private val selectedOptions = arrayListOf<DAQuestionOption>()

    override var binding: ScrollableListBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ScrollableListBinding.inflate(layoutInflater, container, false)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewModels()
    }

    /**
     * A second tap on the same option removes it, so tapping A, then B, then A leaves [B]; the
     * answer stays enabled while anything is selected.
     */
    override fun onOptionSelected(option: DAQuestionOption) {
        if (selectedOptions.contains(option)) {
            selectedOptions.remove(option)
        } else {
            selectedOptions.add(option)
        }
        quizActivity.setAnswerEnabled(selectedOptions.size > 0)

        option.soundId?.apply {
            playAudio(getAppContext().getFileStreamPath(this))
        }

        // When skipFeedback is "true", every tap reports a correct answer. Otherwise it is correct
        // only if no wrong option is selected and every correct option is. With correct options
        // {A,B}: [A] gives false, [A,B] gives true, and [A,B,C] with C wrong gives false.
        if (rules["skipFeedback"]?.toBoolean() == true)
            updateAnswer(true, option)
        else
            updateAnswer(selectedOptions.all { it.isCorrect } && selectedOptions.containsAll(viewModel.correctOptions), option)
    }

    fun setupViewModels() {
        launchOnViewLifecycle {
            viewModel.questionFlow.collectLatest { result ->
                when (result) {
                    // A null value means no question has been emitted yet.
                    null -> Unit
                    is Result.Success -> {
                        if (questionLoaded) {
                            return@collectLatest
                        }
                        result.data?.apply {
                            parseRules(this)
                            showQuestion(this)
                        }
                    }
                    is Result.Loading -> {
                        // nothing to show while loading
                    }
                    is Result.Failure -> {
                        // Failures are only logged, and the screen stays empty.
                        result.throwable.printStackTrace()
                    }
                }
            }
        }
    }


    /**
     * Each title is routed by its typeId, and titles of other types are skipped. If several titles
     * share a type, each one writes to the same views, so the last one wins.
     */
    fun showQuestion(question: DAQuestion) {
        questionLoaded = true
        question.titles?.forEach { title ->
            when {
                title.typeId == EnumFile.VIDEO.code -> {
                    if (!title.fileId.isNullOrEmpty()) {
                        requireBinding().imageVideoLayout.setVisible(true)
                        requireBinding().playerView.setVisible(true)
                        playTitleVideo(
                            getAppContext().getFileStreamPath(title.fileId),
                            requireBinding().playerView
                        )
                    }

                }
                title.typeId == EnumFile.IMAGE.code -> {
                    if (!title.fileId.isNullOrEmpty()) {
                        requireBinding().titleImage.setVisible(true)
                        requireBinding().titleImage.loadImage(getAppContext().getFileStreamPath(title.fileId))
                    }
                }
                title.typeId == EnumFile.AUDIO.code -> {
                    requireBinding().repeatTextLayout.setVisible(true)
                    requireBinding().repeatLayout.setVisible(true)
                    requireBinding().repeatIb.setVisible(true)
                    requireBinding().repeatIb.setOnClickListener {
                        // The lambda passed here sets the answer-enabled state again from the
                        // current selection.
                        playTitleAudio(
                            getAppContext().getFileStreamPath(title.fileId)
                        ) {
                            quizActivity.setAnswerEnabled(selectedOptions.size > 0)
                        }
                    }
                    // Autoplay clicks the repeat button, so it uses the same playback path as a
                    // manual tap.
                    if (isAutoplay){
                        requireBinding().repeatIb.callOnClick()
                    }else{
                        quizActivity.setMusicEnabled(false)
                    }

                    if (!title.description.isNullOrEmpty()) {
                        requireBinding().titleShortText.setVisible(true)
                        requireBinding().titleShortText.text = title.description.toString().fromHtmlCompat()

                        // The size is in sp. A missing rule gives -1 and leaves the size
                        // unchanged, while a non-numeric value makes toFloat throw
                        // NumberFormatException.
                        val fontSize: Float = rules["titleFontSize"]?.toFloat() ?: -1f
                        if (fontSize > 0) {
                            requireBinding().titleShortText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize)
                        }
                    }
                }
                title.typeId == EnumFile.TEXT.code -> {
                    // A text title at position 2 is opened through a dialog button instead of
                    // being shown inline; a blank description hides the button and both repeat
                    // rows.
                    if (title.position == 2) {
                        requireBinding().audioImagebutton.setOnClickListener {
                            title.description?.apply {
                                val dialog = QuizAudioDialog(this, this@DAQMESFragment)
                                dialog.show(parentFragmentManager, "")
                            }
                        }
                        requireBinding().audioImagebutton.setVisible(
                            !title.description.isNullOrBlank()
                        )


                        requireBinding().repeatTextLayout.setVisible(
                            !title.description.isNullOrBlank()
                        )
                        requireBinding().repeatLayout.setVisible(
                            !title.description.isNullOrBlank()
                        )
                    } else {
                        // A null description becomes the text "null", but the lines below hide the
                        // view, the scroll view and the repeat row whenever the description is
                        // null or blank.
                        requireBinding().titleShortText.text = title.description.toString().fromHtmlCompat()
                        requireBinding().titleShortText.setVisible(!title.description.isNullOrBlank())
                        requireBinding().scrollView.setVisible(!title.description.isNullOrBlank())
                        requireBinding().repeatTextLayout.setVisible(!title.description.isNullOrBlank())
                    }
                }
            }
        }

        // With 5 options and no nRows or nCols rule, this gives nRows 2 and nCols ceil(5/2) = 3.
        // The grid takes nCols as its span count, and nRows goes to the adapter. A null options
        // list throws here.
        val nRows = rules["nRows"]?.toInt() ?: 2
        val nCols = rules["nCols"]?.toInt() ?: ceil(question.options!!.size.toFloat() / nRows).toInt()

        // The adapter receives a separate list made from the options, and this fragment as its
        // listener, so taps come back to onOptionSelected.
        val optionAdapter = OptionAdapter(question.options!!.toList(), this, nRows)
        requireBinding().recyclerView.layoutManager = GridLayoutManager(requireContext(), nCols)
        requireBinding().recyclerView.adapter = optionAdapter
    }

}
