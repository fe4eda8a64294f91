/*
 * Displays one quiz question whose prompt is a video, with its answer options listed below it.
 * Once the view exists, onViewCreated starts collecting the view model's question flow. The first
 * successful result that carries data goes to showQuestion, which resolves the video file, hands
 * it to the player view and installs a shuffled option adapter. The questionLoaded flag is shared
 * between the collector and showQuestion and stops later emissions from rebuilding the screen.
 */
package br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments

import callavel.quiz.adapters.QuizOptionAdapter2 as QuizOptionAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import br.org.ralretec.edu.data.model.digital_activity.DAQuestion
import br.org.ralretec.edu.domain.enums.EnumFile
import app.ui.binding.PlayerBinding
import kotlinx.coroutines.flow.collectLatest
import app.presentation.viewmodel.Result
import app.util.getAppContext
import app.analytics.launchOnViewLifecycle

class DAQME1x4VideoFragment : BaseQuizFragment<PlayerBinding>() {
    override var binding: PlayerBinding? = null

    /**
     * Set by showQuestion and checked by the collector before it calls showQuestion, so the
     * question is rendered at most once per fragment instance.
     */
    private var questionLoaded = false

    fun showQuestion(question: DAQuestion) {
        questionLoaded = true
        var fileName = ""
        // Every title whose type matches the video code overwrites fileName, so when there are
        // several video titles the last one is played.
        question.titles?.forEach { title ->
            if (title.typeId == EnumFile.VIDEO.code) {
                fileName = "${title.fileId}"
            }
        }
        val videoPath = getAppContext().getFileStreamPath(fileName)
        playTitleVideo(videoPath, requireBinding().playerView)
        // Options are shown in random order
        val optionAdapter = QuizOptionAdapter(question.options!!.shuffled(), this, 4)
        // A grid with one span, so the options stack in a single column.
        requireBinding().recyclerView.layoutManager = GridLayoutManager(requireContext(), 1)
        requireBinding().recyclerView.adapter = optionAdapter
    }

    fun setupViewModels() {
        launchOnViewLifecycle {
            viewModel.questionFlow.collectLatest { data ->
                when (data) {
                    is Result.Success -> {
                        if (questionLoaded) return@collectLatest
                        data.data?.let { showQuestion(it) }
                    }
                    is Result.Loading -> Unit
                    is Result.Failure -> data.throwable.printStackTrace()
                    null -> Unit
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PlayerBinding.inflate(layoutInflater, container, false)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection starts only here, after onCreateView has set the binding, because
        // showQuestion reads every view through requireBinding.
        setupViewModels()
    }
}
