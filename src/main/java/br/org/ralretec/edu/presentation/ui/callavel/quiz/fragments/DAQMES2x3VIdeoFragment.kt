/*
 * Shows a multi-select question whose prompt is a video, with options in a three-column grid and a
 * sound for each tapped option. The first successful emission of the view model's questionFlow
 * goes to showQuestion, which resets the selection, plays the title video and attaches
 * OptionAdapter. Later emissions are skipped while questionLoaded is true. Taps reach
 * onOptionSelected, which toggles the pick, enables answering while anything is picked, hands the
 * option's sound file to onSoundFileReady and reports correctness through updateAnswer.
 */
package br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import app.util.getAppContext
import app.analytics.launchOnViewLifecycle
import app.presentation.viewmodel.Result
import app.ui.binding.PlayerBinding

import br.org.ralretec.edu.data.model.digital_activity.DAQuestion
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionOption
import br.org.ralretec.edu.domain.enums.EnumFile

import callavel.quiz.adapters.OptionAdapter
import callavel.quiz.adapters.OptionAdapter.OptionListener

import kotlinx.coroutines.flow.collectLatest

class DAQMES2x3VIdeoFragment : BaseQuizFragment<PlayerBinding>(), OptionListener {

    override var binding: PlayerBinding? = null
    private var questionLoaded: Boolean = false
    private val selectedOptions: ArrayList<DAQuestionOption> = ArrayList<DAQuestionOption>()

    fun currentBinding(): PlayerBinding? = binding
    fun setCurrentBinding(binding: PlayerBinding) { this.binding = binding }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setCurrentBinding(PlayerBinding.inflate(layoutInflater))
        // A recreated view must be allowed to render the question again.
        questionLoaded = false

        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewModels()
    }

    fun setupViewModels() {
        launchOnViewLifecycle {
            viewModel.questionFlow.collectLatest {
                result ->
                when(result) {
                    is Result.Loading -> {}
                    is Result.Success -> {
                        if(questionLoaded) return@collectLatest
                        result.data?.let {
                            question ->
                            showQuestion(question)
                        }
                    }
                    is Result.Failure -> {
                        result.throwable.printStackTrace()
                    }
                    null -> {}
                }
            }
        }
    }

    fun showQuestion(question: DAQuestion) {
        questionLoaded = true
        // Picks made before this render are discarded, so correctness is computed only from taps
        // on the newly built grid.
        selectedOptions.clear()

        // The last video title wins; without one the empty name is used
        val videoId = question.titles?.let {
                titles ->
            var id = "";
            for(title in titles)
                // For titles with a video of file id 3 followed by a video of file id 8, videoId
                // ends as "8".
                if (title.typeId == EnumFile.VIDEO.code)
                    id = title.fileId.toString()
            id
        } ?: ""

        // Resolves the name inside the app's private files directory, where the video must already
        // be stored under its file id.
        val videoFile = getAppContext().getFileStreamPath(videoId)

        playTitleVideo(videoFile, requireBinding().playerView)

        // Throws if the question carries no options list.
        val options = question.options!!
        val adapter = OptionAdapter(options.toMutableList(), this, 2)
        requireBinding().recyclerView.apply {
            // With three columns, six options fill two rows of three.
            layoutManager = GridLayoutManager(requireContext(), 3)
            setAdapter(adapter)
        }
    }

    /**
     * Returns the backing list itself, so readers see every later toggle.
     */
    override val options: List<DAQuestionOption>
        get() = selectedOptions

    override fun onOptionSelected(option: DAQuestionOption) {
        // Tapping an already picked option again deselects it.
        val removeOption = option in selectedOptions
        if(removeOption) selectedOptions.remove(option)
        else selectedOptions.add(option)
        // Removing the last pick disables answering again.
        quizActivity.setAnswerEnabled(selectedOptions.size > 0)

        // Runs on both selecting and deselecting taps. Options without a soundId are skipped, and
        // the id is resolved as a name in the private files directory.
        option.soundId?.let {
            onSoundFileReady(getAppContext().getFileStreamPath(it))
        }

        // Correct only when no wrong option is picked and every correct one is
        updateAnswer(
            if (selectedOptions.any { !it.isCorrect }) {
                false
            } else {
                // If the correct options are A and B, picking only A gives false, picking A and B
                // gives true, and adding a wrong C makes the branch above return false.
                selectedOptions.containsAll(viewModel.correctOptions)
            }
        , option)
    }
}
