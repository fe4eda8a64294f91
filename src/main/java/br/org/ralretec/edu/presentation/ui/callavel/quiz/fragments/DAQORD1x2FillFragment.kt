/*
 * Shows a fill-in-the-blank question. A text title is split into a header and the text on each
 * side of the blank, and an optional audio title is played. The options appear in a two-column
 * grid. Questions come from viewModel.questionFlow, and only the first successful one is drawn.
 * Choosing an option writes its description into the footer view before the base fragment handles
 * the choice.
 */
package br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments

import callavel.quiz.adapters.QuizOptionAdapter2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import br.org.ralretec.edu.data.model.digital_activity.DAQuestion
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionOption
import br.org.ralretec.edu.domain.enums.EnumFile
import app.ui.binding.FragmentListBinding
import app.analytics.appContext
import app.analytics.launchOnViewLifecycle
import app.util.setVisible
import kotlinx.coroutines.flow.collectLatest
import app.presentation.viewmodel.Result

/**
 * Option filling the text blank
 * 2 options per row
 */
internal class DAQORD1x2FillFragment : BaseQuizFragment<FragmentListBinding>() {

    fun fragmentBinding(): FragmentListBinding? = binding
    override var binding: FragmentListBinding? = null

    fun setFragmentBinding(binding: FragmentListBinding?) {
        this.binding = binding
    }

    /**
     * Once it is true, further Success emissions are skipped, so the text and the option grid are
     * not redrawn during an answer.
     */
    private var questionLoaded: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setFragmentBinding(FragmentListBinding.inflate(layoutInflater, container, false))
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeQuestions()
    }

    fun observeQuestions() {
        launchOnViewLifecycle {
            viewModel.questionFlow.collectLatest {
                when (it) {
                    is Result.Success -> {
                        if (questionLoaded) return@collectLatest
                        it.data?.let(::showQuestion)
                    }
                    is Result.Loading -> Unit
                    is Result.Failure -> it.throwable.printStackTrace()
                    null -> Unit
                }
            }
        }
    }

    fun showQuestion(question: DAQuestion) {
        questionLoaded = true
        // Empties the footer, which stays blank until an option is chosen in selectOption.
        requireBinding().footer.text = ""
        question.titles?.forEach { title ->
            when (title.typeId) {
                EnumFile.TEXT.code -> {
                    // Format: "header/before_after"
                    title.description?.let {
                        // For example, "Animals/The _ barks" puts "Animals" in the header, "The "
                        // in emptyText and " barks" in subtitle.
                        requireBinding().header.text = it.split("/")[0]
                        val split = it.split("/")[1].split("_")
                        requireBinding().emptyText.text = split[0]
                        requireBinding().subtitle.text = split[1]
                    }
                }
                EnumFile.AUDIO.code -> {
                    // The button replays the title audio on each click. callOnClick starts it once
                    // right away, and a question with several audio titles leaves the listener of
                    // the last one.
                    val backButton = requireBinding().backButton!!
                    backButton.setVisible(true)
                    backButton.setOnClickListener { playAudio(appContext.getFileStreamPath(title.fileId.toString())) }
                    backButton.callOnClick()
                }
            }
        }
        requireBinding().recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        requireBinding().recyclerView.adapter = QuizOptionAdapter2(question.options!!.toMutableList(), this)
        // Music is turned off once the question is shown.
        quizActivity.setMusicEnabled(false)
    }

    override fun selectOption(option: DAQuestionOption) {
        // Writes the chosen option's text into the footer first, then lets the base fragment
        // process the selection.
        requireBinding().footer.text = option.description
        super.selectOption(option)
    }
}
