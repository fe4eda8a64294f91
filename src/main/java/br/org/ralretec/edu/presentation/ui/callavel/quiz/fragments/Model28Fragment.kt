package br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments

import callavel.quiz.adapters.QuizCoverAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import br.org.ralretec.edu.data.model.digital_activity.DAQuestion
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionOption
import br.org.ralretec.edu.domain.enums.EnumFile
import app.ui.binding.ItemListBinding
import app.analytics.appContext
import app.analytics.launchOnViewLifecycle
import app.util.setVisible
import kotlinx.coroutines.flow.collectLatest
import app.presentation.viewmodel.Result

class Model28Fragment : BaseQuizFragment<ItemListBinding>() {


    override var viewBinding: ItemListBinding? = null

    private var questionLoaded : Boolean = false

    /**
     * A tap clears the answered state. Only a later onOptionChanged with selected true sets it
     * again, so deselecting leaves the question unanswered.
     */
    override fun onOptionTapped(option: DAQuestionOption) {
        super.onOptionTapped(option)
        quizViewModel.setAnswered(false)
    }

    override fun onOptionChanged(selected: Boolean, option: DAQuestionOption) {
        super.onOptionChanged(selected, option)
        // Selecting an option marks the question as answered
        if (selected) {
            quizViewModel.setAnswered(true)
        }
    }

    fun displayQuestion(question: DAQuestion) {
        questionLoaded = true
        // Display texts and enable audio
        question.titles?.forEach {
            when (it.typeId) {
                EnumFile.TEXT.code -> {
                    val view = binding.titleText
                    view.text = it.description.toString()
                    // Visibility checks the raw description, so a null description keeps the view
                    // hidden even though its text becomes "null".
                    view.setVisible(!it.description.isNullOrEmpty())
                }
                EnumFile.AUDIO.code -> {
                    val audioButton = binding.audioButton
                    audioButton.setOnClickListener { _ ->
                        play(appContext.getFileStreamPath(it.fileId.toString()))
                    }
                    audioButton.setVisible(true)
                    // A missing autoplay param plays the audio. Only a value other than "true"
                    // (case-insensitive), such as "no", skips playback and blocks advancing.
                    if (params()["autoplay"]?.toBoolean() != false) {
                        audioButton.callOnClick()
                    } else quizViewModel.setCanAdvance(false)
                }
            }
        }
        // Copy the options into a new list for the adapter
        val options = question.options!!.toList()
        // Instantiate adapter
        val adapter = QuizCoverAdapter(options, this, cols = 3)
        // Selection changes from the adapter go to the shared base handler.
        adapter.setOnSelectionChanged {
            onSelectionChanged(it)
        }

        val rv = binding.recyclerView
        rv.layoutManager = GridLayoutManager(requireContext(), 2)
        rv.adapter = adapter
    }

    fun setupViewModels() {
        launchOnViewLifecycle {
            viewModel.questionState().collectLatest {
                when(it) {
                    is Result.Success -> {
                        // Later Success emissions are ignored so the grid is built only once.
                        if (questionLoaded) return@collectLatest

                        it.data?.let { originalQuestion ->
                            onQuestionLoaded(originalQuestion)
                            displayQuestion(originalQuestion)
                        }
                    }
                    is Result.Loading -> Unit
                    is Result.Failure -> { it.throwable.printStackTrace() }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = ItemListBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewModels()
    }
}
