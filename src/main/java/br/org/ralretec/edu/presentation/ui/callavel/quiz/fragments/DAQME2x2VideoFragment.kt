/*
 * Shows a quiz question whose prompt is a video and whose options sit in a two-column grid.
 * onCreateView inflates a fresh binding and clears questionLoaded. onViewCreated then starts
 * collecting the view model's questionFlow. The first successful non-null question goes to
 * showQuestion, which plays the title video and attaches QuizOptionAdapter2. Later emissions are
 * ignored until the view is recreated.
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
import app.ui.binding.PlayerListBinding2

import br.org.ralretec.edu.data.model.digital_activity.DAQuestion
import br.org.ralretec.edu.domain.enums.EnumFile

import callavel.quiz.adapters.QuizOptionAdapter2

import kotlinx.coroutines.flow.collectLatest

class DAQME2x2VideoFragment : BaseQuizFragment<PlayerListBinding2>() {

    override var binding: PlayerListBinding2? = null

    // Keeps later emissions of the question flow from rebuilding the screen
    private var questionLoaded: Boolean = false
    fun currentBinding(): PlayerListBinding2? = binding
    fun setCurrentBinding(binding: PlayerListBinding2) { this.binding = binding }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setCurrentBinding(PlayerListBinding2.inflate(layoutInflater))
        // The fragment object can outlive its view, so a recreated view must be allowed to render
        // the question again.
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
                            if(questionLoaded) return@collectLatest
                            showQuestion(question)
                            questionLoaded = true
                        }
                    }
                    is Result.Failure -> {
                        // Failures are only logged, and the flag stays false, so a later success
                        // can still fill the screen.
                        result.throwable.printStackTrace()
                    }
                    null -> {}
                }
            }
        }
    }

    fun showQuestion(question: DAQuestion) {
        questionLoaded = true
        // The last video title wins; without one the empty name is used
        val videoId = question.titles?.let {
                titles ->
            var id = "";
            for(title in titles)
                // For titles with a video of file id 7 followed by a video of file id 9, videoId
                // ends as "9".
                if (title.typeId == EnumFile.VIDEO.code)
                    id = title.fileId.toString()
            id
        } ?: ""

        // Resolves the name inside the app's private files directory, so the video must already be
        // stored there under its file id.
        val videoFile = getAppContext().getFileStreamPath(videoId)

        playTitleVideo(videoFile, requireBinding().playerView)

        // Throws if the question carries no options list.
        val options = question.options!!
        val adapter = QuizOptionAdapter2(options.toMutableList(), this, 2)
        requireBinding().recyclerView.apply {
            // With two columns, four options fill two rows of two.
            layoutManager = GridLayoutManager(requireContext(), 2)
            setAdapter(adapter)
        }
    }

}
