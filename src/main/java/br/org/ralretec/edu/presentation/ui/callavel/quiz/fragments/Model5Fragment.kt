/*
 * Shows a quiz question where the learner can pick several options at once. The first successful
 * emission of the view model's questionFlow runs parseRules and then showQuestion, and the
 * questionLoaded flag stops later emissions from rebuilding the screen. Each option tap reaches
 * onOptionSelected, which toggles the shared selectedOptions list, enables the answer button while
 * that list is non-empty, plays the option's sound and passes the computed correctness to
 * updateAnswer.
 */
package br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments

import callavel.quiz.adapters.OptionAdapter
import app.util.getAppContext
import app.analytics.launchOnViewLifecycle
import app.util.setVisible
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding.VideoListBinding
import br.org.ralretec.edu.data.model.digital_activity.DAQuestion
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionOption
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionTitle
import br.org.ralretec.edu.domain.enums.EnumFile
import kotlinx.coroutines.flow.collectLatest
import app.presentation.viewmodel.Result

class Model5Fragment : BaseQuizFragment<VideoListBinding>(), OptionAdapter.OptionListener {
    override var binding: VideoListBinding? = null
    /**
     * This is the live selection that options exposes directly; it is cleared whenever a question
     * is shown, so a rendered question starts with nothing picked.
     */
    private val selectedOptions = arrayListOf<DAQuestionOption>()
    /**
     * This is set at the start of showQuestion, and setupViewModels checks it so that later
     * emissions of questionFlow are ignored.
     */
    private var questionLoaded = false

    override val options: List<DAQuestionOption> get() {
        return selectedOptions
    }

    private fun showQuestion(question: DAQuestion) {
        questionLoaded = true
        selectedOptions.clear()

        // Titles of any other type are skipped. A video title shows the player and starts it, and
        // an audio title makes the image tappable to play the sound.
        question.titles?.forEach { qt ->
            when (qt.typeId) {
                EnumFile.VIDEO.code -> {
                    requireBinding().playerView.setVisible(true)

                    val video = getAppContext().getFileStreamPath(qt.fileId.toString())
                    playTitleVideo(video, requireBinding().playerView)
                }
                EnumFile.AUDIO.code -> {
                    requireBinding().imageView.setVisible(true)
                    requireBinding().imageView.setOnClickListener { openTitleFile(qt, it) }

                    // With autoplay on, the title audio starts at once through the same click
                    // handler; otherwise background music is switched off.
                    if (isAutoplay) {
                        requireBinding().imageView.callOnClick()
                    } else {
                        quizActivity.setMusicEnabled(false)
                    }
                }
            }
        }
        // options!! throws if the question has no option list.
        val adapterDigital = OptionAdapter(question.options!!.toList(), this, 2)

        // Options are laid out three per row.
        requireBinding().recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        requireBinding().recyclerView.adapter = adapterDigital
    }

    override fun onOptionSelected(option: DAQuestionOption) {
        // Tapping an option that is already picked removes it, so each tap toggles the option.
        if (selectedOptions.contains(option)) {
            selectedOptions.remove(option)
        } else {
            selectedOptions.add(option)
        }
        quizActivity.setAnswerEnabled(selectedOptions.size > 0)

        option.soundId?.let {
            getAppContext().getFileStreamPath(it).let {
                playAudio(it)
            }
        }

        // Correct only when no wrong option is picked and every correct one is
        val isCorrect = if (selectedOptions.any { it.isCorrect.not() }) false else selectedOptions.containsAll(viewModel.correctOptions)
        
        // For example, with correct options A and B, picking A gives false and then picking B
        // gives true. Adding a wrong option C makes it false again, even though A and B stay
        // picked.
        updateAnswer(isCorrect, option)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = VideoListBinding.inflate(layoutInflater, container, false)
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

    private fun openTitleFile(qt: DAQuestionTitle, view: View) {
        val file = getAppContext().getFileStreamPath(qt.fileId.toString())
        // The callback enables the answer button only when at least one option is picked.
        playTitleAudio(file) {
            quizActivity.setAnswerEnabled(selectedOptions.size > 0)
        }
    }
}
