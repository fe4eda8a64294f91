/*
 * Shows a question as a two-column grid of cover cards, with optional title text and an audio
 * button. setupViewModels collects the view model's question flow and builds the screen once,
 * through parseRules and then displayQuestion. The answered state follows taps. selectOption
 * clears it, and the adapter's onSelectionChanged callback sets it again only when it reports a
 * match.
 */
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


    override var binding: ItemListBinding? = null

    /**
     * Stops a repeated Success from the flow from rebuilding the grid and replaying audio.
     */
    private var questionLoaded : Boolean = false

    /**
     * A tap clears the answered state. Only a later onSelectionChanged with selected true (a
     * matched pair) sets it again, so a mismatched pair leaves the question unanswered.
     */
    override fun selectOption(option: DAQuestionOption) {
        super.selectOption(option)
        viewModel.isAnswered = false
    }

    /**
     * A false value changes nothing, so the false left by selectOption stands.
     */
    fun onSelectionChanged(selected: Boolean) {
        // A matched pair marks the question as answered
        if (selected) {
            viewModel.isAnswered = true
        }
    }

    fun displayQuestion(question: DAQuestion) {
        questionLoaded = true
        // Display texts and enable audio
        question.titles?.forEach {
            when (it.typeId) {
                EnumFile.TEXT.code -> {
                    val view = requireBinding().label
                    view.text = it.description.toString()
                    view.setVisible(!it.description.isNullOrEmpty())
                }
                EnumFile.AUDIO.code -> {
                    val audioButton = requireBinding().image
                    // The listener captures this title, so every tap replays the same file.
                    audioButton.setOnClickListener { _ ->
                        playAudio(appContext.getFileStreamPath(it.fileId.toString()))
                    }
                    audioButton.setVisible(true)
                    // Autoplay runs when the key is missing or reads "true" in any case. Any other
                    // value, such as "no", skips playback and turns answering off.
                    if (rules["autoplay"]?.toBoolean() != false) {
                        audioButton.callOnClick()
                    } else quizActivity.setAnswerEnabled(false)
                }
            }
        }
        // Copy the options into a new list for the adapter
        val options = question.options!!.toList()
        // Instantiate adapter
        val adapter = QuizCoverAdapter(options, this, spanCount = 3)
        // The adapter reports each pair result through this callback, and that is the only path
        // that can set isAnswered to true.
        adapter.onSelectionChanged = {
            onSelectionChanged(it)
        }

        val rv = requireBinding().recyclerView
        rv.layoutManager = GridLayoutManager(requireContext(), 2)
        rv.adapter = adapter
    }

    fun setupViewModels() {
        launchOnViewLifecycle {
            viewModel.questionFlow.collectLatest {
                when(it) {
                    is Result.Success -> {
                        // Once displayQuestion has run, later Success values are ignored.
                        if (questionLoaded) return@collectLatest

                        it.data?.let { originalQuestion ->
                            parseRules(originalQuestion)
                            displayQuestion(originalQuestion)
                        }
                    }
                    is Result.Loading -> Unit
                    is Result.Failure -> { it.throwable.printStackTrace() }
                    null -> Unit
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ItemListBinding.inflate(layoutInflater, container, false)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts collecting only after the binding exists, since displayQuestion reads its views.
        setupViewModels()
    }
}
