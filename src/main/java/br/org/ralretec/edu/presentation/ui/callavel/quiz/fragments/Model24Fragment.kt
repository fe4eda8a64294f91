/*
 * Builds one quiz question screen from a view model's question flow and records the learner's
 * choice. On the first successful result it parses the rules, then lays out each title by its type
 * and position: audio buttons, an image, question text, an answer template and a story button. It
 * also fills a grid with the options. Tapping an option fills the template's blanks and stores
 * whether the choice is correct. The binding must be inflated before the collection starts, and
 * `questionShown` keeps the screen from being rebuilt by later results.
 */
package br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments

import callavel.quiz.adapters.QuizOptionAdapter2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import br.org.ralretec.edu.data.model.digital_activity.DAQuestion
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionOption
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionTitle
import br.org.ralretec.edu.domain.enums.EnumFile
import app.ui.binding.Model24Binding
import app.quiz.StoryDialog
import app.analytics.fromHtmlCompat
import app.util.getAppContext
import app.analytics.launchOnViewLifecycle
import app.analytics.loadImage
import app.util.setVisible
import java.util.Locale
import kotlin.math.ceil
import kotlinx.coroutines.flow.collectLatest
import app.presentation.viewmodel.Result

class Model24Fragment : BaseQuizFragment<Model24Binding>() {

    override var binding: Model24Binding? = null

    /**
     * Set by `showQuestion`; once true, any further success results are ignored.
     */
    private var questionShown: Boolean = false
    /**
     * Raw HTML of the position-3 text title, kept so `selectOption` can fill its blanks; if it
     * stays empty, no substitution happens.
     */
    private var answerText: String = ""
    private var imageDescription: String = ""

    companion object {

        /**
         * Plays the title audio file named by `fileId` from app storage. When that audio finishes,
         * it starts the image audio if that button is visible and autoplay is on; otherwise it
         * turns music off.
         */
        private fun Model24Fragment.onRepeatAudioClick(title: DAQuestionTitle, autoplay: Boolean, view: View) {
            playTitleAudio(getAppContext().getFileStreamPath("${title.fileId}")) {
                if (requireBinding().imageAudioIb.isVisible && autoplay)
                    requireBinding().imageAudioIb.callOnClick()
                else
                    quizActivity.setMusicEnabled(false)
            }
        }

        private fun Model24Fragment.onAudioClick(title: DAQuestionTitle, view: View) {
            playAudio(getAppContext().getFileStreamPath("${title.fileId}"))
        }

        private fun Model24Fragment.onStoryClick(title: DAQuestionTitle, view: View) {
            title.description?.let { StoryDialog(it, this) }?.show(parentFragmentManager, "")
        }

    }

    fun showQuestion(question: DAQuestion) {

        questionShown = true

        // The rule defaults to true only when it is absent; any value other than "true" (case
        // ignored) gives false.
        val autoplay = rules["autoplayAux"]?.toBoolean() ?: true

        question.titles?.forEach { title ->
            when (title.typeId) {
                // Position 0 is the repeat audio and position 5 is the image audio; other audio
                // positions are ignored.
                EnumFile.AUDIO.code -> when (title.position) {
                    0 -> if (!title.fileId.isNullOrEmpty()) {
                        requireBinding().repeatIb.setOnClickListener { onRepeatAudioClick(title, autoplay, it) }
                        requireBinding().repeatIb.setVisible(true)
                    } else
                        quizActivity.setMusicEnabled(false)
                    5 -> if (!title.fileId.isNullOrEmpty()) {
                        requireBinding().imageAudioIb.setOnClickListener { onAudioClick(title, it) }
                        requireBinding().imageAudioIb.setVisible(true)
                    }

                }
                EnumFile.IMAGE.code -> {
                    val imageFormat = rules["imageFormat"]?.lowercase(Locale.getDefault()) ?: "svg"
                    if (imageFormat == "png")
                        requireBinding().titleImage.loadImage(getAppContext().getFileStreamPath("${title.fileId}"))
                    else
                        requireBinding().titleImage.loadImage(getAppContext().getFileStreamPath("${title.fileId}"))
                    requireBinding().titleImage.setVisible(!title.fileId.isNullOrEmpty())
                    imageDescription = "${title.description}"
                }
                EnumFile.TEXT.code ->
                    if (!title.description.isNullOrEmpty())
                        when (title.position) {
                            1 -> {
                                requireBinding().titleText.text = title.description!!.fromHtmlCompat()
                                requireBinding().titleText.setVisible(true)
                            }
                            3 -> {
                                requireBinding().answerTv.text = title.description!!.fromHtmlCompat()
                                // Stores the unconverted text, because blank substitution must
                                // happen before HTML conversion.
                                answerText = title.description!!
                                requireBinding().answerTv.setVisible(true)
                            }
                            4 -> {
                                requireBinding().storyIb.setOnClickListener { onStoryClick(title, it) }
                                requireBinding().storyIb.setVisible(true)
                            }
                        }
            }
        }

        // `toInt` throws if the rule is not numeric.
        val nRows = rules["nRows"]?.toInt() ?: 1
        val shouldShuffle = rules["shuffle"]?.toBoolean() ?: true

        // The column count is the grid span, e.g. 5 options in 2 rows gives ceil(2.5) = 3 columns;
        // with the default single row, all options share one row.
        val numColumns = ceil(question.options!!.size / nRows.toFloat()).toInt()

        val options = if (shouldShuffle) question.options!!.shuffled() else question.options!!
        val adapter = QuizOptionAdapter2(options, this, nRows)

        requireBinding().optionsRecycler.layoutManager = GridLayoutManager(requireContext(), numColumns)
        requireBinding().optionsRecycler.adapter = adapter

        // Autoplay the repeat audio first, otherwise the image audio
        if (isAutoplay && requireBinding().repeatIb.isVisible)
            requireBinding().repeatIb.callOnClick()
        else if (requireBinding().imageAudioIb.isVisible && autoplay)
            requireBinding().imageAudioIb.callOnClick()
        else
            quizActivity.setMusicEnabled(false)

    }

    override fun selectOption(option: DAQuestionOption) {
        super.selectOption(option)
        if (answerText.isNotEmpty() && answerText.contains("_"))
            // Each run of underscores becomes the chosen option, underlined, e.g. "The __ is red"
            // with "car" shows "The <u>car</u> is red". The stored template is never changed, so
            // picking again replaces the earlier choice.
            requireBinding().answerTv.text = "_+".toRegex().replace(answerText, "<u>${option.description!!}</u>").fromHtmlCompat()
        // Holds the correctness of the latest selection only.
        viewModel.isAnswered = option.isCorrect
        quizActivity.setAnswerEnabled(true)
    }

    fun setupViewModels() {

        launchOnViewLifecycle {
            // `collectLatest` cancels handling of an earlier emission when a newer one arrives.
            viewModel.questionFlow.collectLatest { result ->
                when (result) {
                    is Result.Success -> {
                        if (questionShown) {
                            return@collectLatest
                        }
                        // Null data leaves `questionShown` false, so a later success can still
                        // build the screen.
                        result.data?.let { question ->
                            parseRules(question)
                            showQuestion(question)
                        }
                    }
                    is Result.Loading -> Unit
                    is Result.Failure -> {
                        result.throwable.printStackTrace()
                    }
                    null -> {}
                }
            }
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding must be stored here because every other method reaches views through
        // `requireBinding`.
        binding = Model24Binding.inflate(layoutInflater, container, false)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starting collection here ties it to the view lifecycle and guarantees the binding
        // already exists.
        setupViewModels()
    }

}
