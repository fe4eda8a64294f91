/*
 * Shows a quiz question whose titles are HTML text and an optional audio clip, with options listed
 * one per row by QuizOptionAdapter2. The first successful emission of questionFlow runs parseRules
 * and then showQuestion, and questionLoaded blocks later rebuilds. Audio plays through the repeat
 * button, which the onAudioClick extension wires to playAudio. The button is hidden and music is
 * disabled when the question has no audio title.
 */
package br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments

import callavel.quiz.adapters.QuizOptionAdapter2
import app.analytics.fromHtmlCompat
import app.util.getAppContext
import app.analytics.launchOnViewLifecycle
import app.util.setVisible
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding.ListControlsBinding
import br.org.ralretec.edu.data.model.digital_activity.DAQuestion
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionTitle
import br.org.ralretec.edu.domain.enums.EnumFile
import kotlinx.coroutines.flow.collectLatest
import app.presentation.viewmodel.Result

class Model8Fragment : BaseQuizFragment<ListControlsBinding>() {
    override var binding: ListControlsBinding? = null
    /**
     * This is set in showQuestion; setupViewModels checks it so that only the first loaded
     * question is rendered.
     */
    private var questionLoaded = false

    private fun showQuestion(question: DAQuestion) {
        questionLoaded = true
        question.titles?.forEach { qt ->
            when (qt.typeId) {
                EnumFile.TEXT.code -> {
                    requireBinding().questionText.setVisible(true)
                    // The description is parsed as HTML; a null description leaves the text empty.
                    requireBinding().questionText.text = qt.description?.fromHtmlCompat()
                }

                EnumFile.AUDIO.code -> {
                    // The button shows only when the audio title names a file. With several audio
                    // titles, each one replaces the click listener, so the last one decides what
                    // plays.
                    requireBinding().repeatImagebutton.setVisible(qt.fileId.isNullOrBlank().not())
                    requireBinding().repeatImagebutton.setOnClickListener { onAudioClick(qt, it) }

                    // Autoplay fires the click only when a file name is present; otherwise
                    // background music is switched off.
                    if (isAutoplay && qt.fileId.isNullOrBlank().not()) {
                        requireBinding().repeatImagebutton.callOnClick()
                    } else {
                        quizActivity.setMusicEnabled(false)
                    }
                }
            }
        }

        // Without any audio title the repeat button has nothing to play
        if (question.titles?.filter { it.typeId == EnumFile.AUDIO.code }
                .isNullOrEmpty()) {
            // This branch covers both a null titles list and a list with no audio entries.
            requireBinding().repeatImagebutton.setVisible(false)
            quizActivity.setMusicEnabled(false)
        }

        // options!! throws if the option list is missing; the adapter is given this fragment.
        val adapter = QuizOptionAdapter2(question.options!!.toList(), this, 4)

        // A single column lists one option per row.
        requireBinding().recyclerView.layoutManager = GridLayoutManager(requireContext(), 1)
        requireBinding().recyclerView.adapter = adapter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ListControlsBinding.inflate(layoutInflater, container, false)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewModels()
    }

    private fun setupViewModels() {
        launchOnViewLifecycle {
            viewModel.questionFlow.collectLatest { result ->
                when (result) {
                    is Result.Success -> {
                        // Only the first non-null successful question is used, and parseRules runs
                        // before showQuestion.
                        if (!questionLoaded) result.data?.let {
                            parseRules(it)
                            showQuestion(it)
                        }
                    }

                    is Result.Failure -> {
                        result.throwable.printStackTrace()
                    }

                    else -> {}
                }
            }
        }
    }

}

/**
 * Resolves fileId as a file name in the app's private files directory and plays that file. Only
 * audio titles with a non-blank fileId make the repeat button visible or autoplay it.
 */
private fun Model8Fragment.onAudioClick(qt: DAQuestionTitle, view: View) {
    val audio = getAppContext().getFileStreamPath(qt.fileId)
    playAudio(audio)
}
