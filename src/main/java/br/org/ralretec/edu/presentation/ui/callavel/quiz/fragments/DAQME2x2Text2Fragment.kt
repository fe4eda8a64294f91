/*
 * Shows a quiz question's options in a one-column list, with a floating button that scrolls to the
 * end. onViewCreated wires the scroll listeners, then collects viewModel.questionFlow on the view
 * lifecycle. The first Success that carries a question goes to showQuestion, which builds the
 * adapter and sets questionLoaded so that later emissions are ignored.
 */
package br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments

import callavel.quiz.adapters.QuizOptionAdapter2 as QuizOptionAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import br.org.ralretec.edu.data.model.digital_activity.DAQuestion
import app.ui.binding.CoordinatorScreenBinding2
import kotlinx.coroutines.flow.collectLatest
import app.presentation.viewmodel.Result
import app.analytics.ViewAnimator
import app.analytics.isVisibleFlag
import app.analytics.launchOnViewLifecycle

class DAQME2x2Text2Fragment : BaseQuizFragment<CoordinatorScreenBinding2>() {

    override var binding: CoordinatorScreenBinding2? = null
    /**
     * Once true, later Success emissions no longer rebuild the list.
     */
    private var questionLoaded = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CoordinatorScreenBinding2.inflate(layoutInflater, container, false)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        setupViewModels()
    }

    private fun setupListeners() {
        // Scrolls to the bottom of the last child, which is the point where the listener below
        // hides the button.
        requireBinding().fab.setOnClickListener { view ->
            requireBinding().scrollView.smoothScrollTo(0, requireBinding().scrollView.getChildAt(requireBinding().scrollView.childCount - 1).bottom)
        }

        // Hide the button once the end of the content is reached, show it again otherwise
        requireBinding().scrollView.setOnScrollChangeListener { v: NestedScrollView, _, _, _, _ ->
            val view = v.getChildAt(v.childCount - 1)
            // Content left below the viewport: for example, a child bottom of 2000, height 800 and
            // scrollY 1200 gives 0, so the button fades out.
            val diff: Int = view.bottom - (v.height + v.scrollY)

            if (diff <= 0) {
                ViewAnimator.fadeOut(requireBinding().fab)
            } else if (!requireBinding().fab.isVisibleFlag()) {
                ViewAnimator.fadeIn(requireBinding().fab)
            }
        }
    }

    private fun setupViewModels() {
        launchOnViewLifecycle {
            viewModel.questionFlow.collectLatest { result ->
                when (result) {
                    is Result.Success -> {
                        // A Success with null data keeps questionLoaded false, so a later emission
                        // can still show the question.
                        if (!questionLoaded) result.data?.let { showQuestion(it) }
                    }
                    is Result.Loading -> {
                    }
                    is Result.Failure -> {
                        // Failures are printed and the loading state is cleared.
                        result.throwable.printStackTrace()
                        quizActivity.setMusicEnabled(false)
                    }
                    null -> Unit
                }
            }
        }
    }

    private fun showQuestion(question: DAQuestion) {
        questionLoaded = true

        // Setup adapter
        val adapter = QuizOptionAdapter(question.options!!.toMutableList(), this, 4, 100)
        // The forced options!! above throws if the question has no options, and the adapter gets a
        // new mutable list.
        requireBinding().recyclerView.layoutManager = GridLayoutManager(requireContext(), 1) // Single column layout
        requireBinding().recyclerView.adapter = adapter

        quizActivity.setMusicEnabled(false)
    }
}
