/*
 * Shows one question with a title video above a two-column grid of options, and lets the learner
 * toggle any number of options. Questions come from viewModel.questionFlow once the view exists,
 * and only the first successful question is drawn. Each tap updates selectedOptions, which the
 * base fragment reads through options. The tap then plays the option's sound and reports the
 * result through updateAnswer.
 */
package br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments

import callavel.quiz.adapters.OptionAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import br.org.ralretec.edu.data.model.digital_activity.DAQuestion
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionOption
import br.org.ralretec.edu.domain.enums.EnumFile
import app.ui.binding.PlayerOverlayBinding
import app.analytics.appContext
import app.analytics.launchOnViewLifecycle
import kotlinx.coroutines.flow.collectLatest
import app.presentation.viewmodel.Result

/**
 * Multiple Selection
 * 2 options per row
 */
internal class DAQMES2x3Video2Fragment : BaseQuizFragment<PlayerOverlayBinding>(), OptionAdapter.OptionListener {

    fun fragmentBinding(): PlayerOverlayBinding? = binding
    override var binding: PlayerOverlayBinding? = null

    fun setFragmentBinding(binding: PlayerOverlayBinding?) {
        this.binding = binding
    }

    /**
     * Set by showQuestion. Once it is true, later Success emissions are ignored, so the grid and
     * the current selections are not rebuilt while the learner is answering.
     */
    private var questionLoaded: Boolean = false
    /**
     * Holds the options currently toggled on, in tap order. It is cleared whenever a question is
     * shown.
     */
    private val selectedOptions = ArrayList<DAQuestionOption>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setFragmentBinding(PlayerOverlayBinding.inflate(layoutInflater))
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
        // Drops selections left from an earlier question, so correctness is judged only against
        // taps on this grid.
        selectedOptions.clear()
        // The last video title wins
        var videoId = ""
        question.titles?.forEach { title -> if (title.typeId == EnumFile.VIDEO.code) videoId = title.fileId.toString() }
        playTitleVideo(appContext.getFileStreamPath(videoId), requireBinding().playerView)
        requireBinding().recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        requireBinding().recyclerView.adapter = OptionAdapter(question.options!!.toMutableList(), this, 3)
    }

    /**
     * Returns the live selection list itself, so every read sees the current toggles.
     */
    override val options: List<DAQuestionOption> get() = selectedOptions

    override fun onOptionSelected(option: DAQuestionOption) {
        // A second tap on the same option removes it, so each option acts as an on/off toggle.
        if (selectedOptions.contains(option)) selectedOptions.remove(option)
        else selectedOptions.add(option)

        // Answering is allowed only while at least one option is selected.
        quizActivity.setAnswerEnabled(selectedOptions.size > 0)
        option.soundId?.let { onSoundFileReady(appContext.getFileStreamPath(it.toString())) }
        // The answer counts as right only when no wrong option is selected and every correct
        // option is. For example, with correct options A and B, selecting just A gives all-correct
        // true, but containsAll fails, so updateAnswer gets false.
        val doneRight: Boolean = selectedOptions.all { option -> option.isCorrect }
        if (doneRight)
            updateAnswer(selectedOptions.containsAll(viewModel.correctOptions), option)
        else
            updateAnswer(false, option)
    }
}
