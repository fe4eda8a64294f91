/*
 * Shows a question made only of title media: image titles load into an image view, and audio
 * titles get a button that plays the file. Playback starts at once when the question is bound.
 * When playback's completion callback runs, the answer button is enabled and the question is
 * marked answered. The question flow is collected once per view lifecycle owner, even though setup
 * is invoked from both onViewCreated and onResume.
 */
package br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import br.org.ralretec.edu.data.model.digital_activity.DAQuestion
import br.org.ralretec.edu.domain.enums.EnumFile
import app.ui.binding.IncludedLayoutBinding
import app.util.getAppContext
import app.analytics.launchOnViewLifecycle
import app.analytics.loadImage
import app.util.setVisible
import kotlinx.coroutines.flow.collectLatest
import app.presentation.viewmodel.Result

class Model30Fragment : BaseQuizFragment<IncludedLayoutBinding>() {
    override var binding : IncludedLayoutBinding? = null

    /**
     * Holds the view lifecycle owner that already has a collector; a recreated view brings a new
     * owner and so starts a new collection.
     */
    private var collectingOwner: Any? = null

    fun showQuestion(question: DAQuestion) {
        question.titles?.forEach { title ->
            when (title.typeId) {
                EnumFile.IMAGE.code -> {
                    requireBinding().imageView.run {
                        loadImage(
                            getAppContext().getFileStreamPath(title.fileId.toString())
                        )
                        setVisible(true)
                    }
                }

                EnumFile.AUDIO.code -> {
                    requireBinding().audioButton.run {
                        setOnClickListener {
                            // Listening through to the callback is what counts as answering this
                            // question.
                            playTitleAudio(getAppContext().getFileStreamPath(title.fileId.toString()), false) {
                                quizActivity.setAnswerEnabled(true)
                                checkAnswers()
                            }
                        }
                        setVisible(true)
                        // Plays the audio as soon as the title is bound. Because each Success
                        // emission calls showQuestion again, every emission replaces the listener
                        // and replays the audio.
                        callOnClick()
                    }
                }
            }
        }
    }

    fun setupViewModels() {
        if (collectingOwner === viewLifecycleOwner) return
        collectingOwner = viewLifecycleOwner
        launchOnViewLifecycle {
            viewModel.questionFlow.collectLatest { viewState ->
                when (viewState) {
                    is Result.Success -> {
                        viewState.data?.let { showQuestion(it) }
                    }

                    is Result.Loading -> { }
                    is Result.Failure -> viewState.throwable.printStackTrace()
                    null -> Unit
                }
            }
        }
    }

    /**
     * Sets isAnswered without any check; within this class it is reached only from the audio
     * playback callback.
     */
    fun checkAnswers() {
        viewModel.isAnswered = true
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = IncludedLayoutBinding.inflate(layoutInflater, container, false)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewModels()
    }

    override fun onResume() {
        super.onResume()
        // Runs setupViewModels again on every resume; it starts collecting only once per view.
        setupViewModels()
    }
}
