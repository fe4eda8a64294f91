/*
 * Shows a multi-select question as a three-column grid of options and tracks the learner's picks.
 * The first successful emission of the view model's questionFlow is rendered by showQuestion, and
 * later ones are skipped while questionLoaded is true. Each tap reaches onOptionSelected through
 * OptionListener. That method toggles the option in selectedOptions, enables the answer button
 * while anything is picked and passes the recomputed correctness to updateAnswer. The options
 * property exposes the current selection.
 */
package br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import app.analytics.launchOnViewLifecycle
import app.presentation.viewmodel.Result
import app.ui.binding.GuidelineListBinding

import br.org.ralretec.edu.data.model.digital_activity.DAQuestion
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionOption

import callavel.quiz.adapters.OptionAdapter
import callavel.quiz.adapters.OptionAdapter.OptionListener

import kotlinx.coroutines.flow.collectLatest

class DAQMES2x3Fragment : BaseQuizFragment<GuidelineListBinding>(), OptionListener {

    override var binding: GuidelineListBinding? = null
    private var questionLoaded: Boolean = false

    /**
     * Not cleared when a question is shown, so picks survive a recreated view while this fragment
     * instance lives.
     */
    private val selectedOptions: ArrayList<DAQuestionOption> = ArrayList<DAQuestionOption>()

    fun currentBinding(): GuidelineListBinding? = binding
    fun setCurrentBinding(binding: GuidelineListBinding) { this.binding = binding }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A recreated view must be allowed to render the question again.
        questionLoaded = false
        setCurrentBinding(GuidelineListBinding.inflate(layoutInflater))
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
