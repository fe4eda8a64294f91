/*
 * Renders a quiz question built around a player view, with its answer options in a two-column
 * grid. As in the sibling fragments, onViewCreated starts collecting the view model's question
 * flow. The first successful result that carries data goes to showQuestion, and questionLoaded
 * makes the collector ignore later emissions. showQuestion only looks at title positions and never
 * loads a title file itself.
 */
package br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments

import callavel.quiz.adapters.QuizOptionAdapter2 as QuizOptionAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import br.org.ralretec.edu.data.model.digital_activity.DAQuestion
import app.ui.binding.PlayerBinding
import kotlinx.coroutines.flow.collectLatest
import app.presentation.viewmodel.Result
import app.analytics.launchOnViewLifecycle

class DAQME2x2AudioFragment : BaseQuizFragment<PlayerBinding>() {
    override var binding: PlayerBinding? = null

    private var questionLoaded = false

    fun showQuestion(question: DAQuestion) {
        questionLoaded = true
        // Titles are walked in ascending position order. Only a title at position 2 has any
        // effect, and all other positions are skipped.
        question.titles?.sortedBy { it.position }?.forEach {
            when (it.position) {
                2 -> {
                    // The thumbnail consumes clicks without further action
                    requireBinding().playerView.setOnClickListener { }
                }
            }
        }

        // Options are shown in random order
        val optionAdapter = QuizOptionAdapter(question.options!!.shuffled(), this, 2)
        // Two spans put the shuffled options two per row, so four options form a two-by-two grid.
        requireBinding().recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        requireBinding().recyclerView.adapter = optionAdapter
    }

    fun setupViewModels() {
        launchOnViewLifecycle {
            viewModel.questionFlow.collectLatest { data ->
                when (data) {
                    is Result.Success -> {
                        // Skip any Success that arrives after the question is shown, so a
                        // re-emitted value cannot replace the adapter and reshuffle the options.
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
        setupViewModels()
    }
}
