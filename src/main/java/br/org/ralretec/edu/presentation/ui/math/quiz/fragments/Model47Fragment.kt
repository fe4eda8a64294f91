/*
 * Shows a choice question with up to two text titles and a single row of options sorted by
 * position. The first successful load stores the question, fills the titles, sizes the option list
 * and builds a QuizOptionAdapter. The question's "multiselection" extra controls whether options
 * are selectable. It also decides whether selections are judged here or handed to the base
 * fragment.
 */
package br.org.ralretec.edu.presentation.ui.math.quiz.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import helper.ExtrasReader
import app.math.ui.QuizOptionAdapter
import app.resid.ViewIds
import resource.Resource
import app.util.fromHtml
import app.util.setVisible
import app.util.loadImage
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.math.MathOption
import br.org.ralretec.edu.data.model.math.MathQuestion
import br.org.ralretec.edu.domain.enums.EnumFile

class Model47Fragment : BaseMathQuizFragment() {

    /**
     * Starts as an empty question and is replaced on the first successful load.
     */
    private var question = MathQuestion()
    private var optionsAdapter: QuizOptionAdapter? = null
    /**
     * The value stays true unless the extra is present; String.toBoolean gives true only for
     * "true" ignoring case, so "yes" gives false.
     */
    private var multiSelection: Boolean = true

    override fun setupQuizView() {
        questionViewModel.questionState.observe(viewLifecycleOwner) { handleQuestionState(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_model47, container, false)
    }

    /**
     * Observers are dropped after the first non-null Success, so the adapter is built only once.
     */
    private fun handleQuestionState(state: Resource<MathQuestion?>) {
        when (state) {
            is Resource.Success -> {
                val question = state.data ?: return
                this.question = question
                renderQuestion(question)
                questionViewModel.questionState.removeObservers(viewLifecycleOwner)
            }
            is Resource.Loading -> { /* mostrar loading se quiser */
            }
            is Resource.Failure -> state.exception.printStackTrace()
        }
    }

    fun renderQuestion(question: MathQuestion) {
        // Only TEXT titles at position 1 or 2 are used; a blank description hides its view, and a
        // later title with the same position overwrites an earlier one.
        question.titles.forEachIndexed { index, title ->
            if (title.type == EnumFile.TEXT.code) {
                if (title.position == 1) {
                    requireView().findViewById<AppCompatTextView>(ViewIds.titleText)!!.text = title.description?.trim()?.let { it.fromHtml() }
                    requireView().findViewById<View>(ViewIds.titleText)!!.setVisible(!title.description.isNullOrBlank())
                } else if (title.position == 2) {
                    requireView().findViewById<AppCompatTextView>(ViewIds.titleShortText)!!.text = title.description?.trim()?.let { it.fromHtml() }
                    requireView().findViewById<View>(ViewIds.titleShortText)!!.setVisible(!title.description.isNullOrBlank())
                }
            }
        }

        val params = requireView().findViewById<RecyclerView>(ViewIds.optionsRecyclerView)!!.layoutParams
        (params as? ConstraintLayout.LayoutParams)?.let {
            // Example: 4 options give "4:1", making the list four times as wide as it is tall, so
            // each of the 4 grid cells is close to square.
            it.dimensionRatio = "${question.options.size}:1"
            requireView().findViewById<RecyclerView>(ViewIds.optionsRecyclerView)!!.layoutParams = it
        }

        requireView().findViewById<RecyclerView>(ViewIds.optionsRecyclerView)!!.layoutManager = GridLayoutManager(requireContext(), question.options.size)
        val options = question.options.sortedBy { it.position }
        val extras = ExtrasReader.read(question)
        this.multiSelection = extras["multiselection"]?.toBoolean() ?: true
        this.optionsAdapter = QuizOptionAdapter(options, this, selectable = multiSelection)
        requireView().findViewById<RecyclerView>(ViewIds.optionsRecyclerView)!!.adapter = optionsAdapter
    }

    /**
     * In multi-selection, every change re-checks the adapter's whole selection and enables the
     * buttons only while something is selected; a null adapter counts as wrong and as having no
     * selection.
     */
    override fun onOptionSelected(option: MathOption) {
        if (multiSelection) {
            applyOption(this.optionsAdapter?.isAnswerCorrect() ?: false, null)
            quizActivity.setButtonsEnabled(optionsAdapter?.hasSelection() ?: false)
        } else {
            super.onOptionSelected(option)
        }
    }

}
