/*
 * Shows a question with optional image, text and audio titles above a two-column grid of shuffled
 * answer options, in single- or multi-selection mode. bindQuestion reads the mode from the
 * question's extras and passes it to QuizOptionAdapter. onOptionSelected then either re-scores the
 * whole selection through that adapter or leaves the choice to the base class. setupQuizView binds
 * the first loaded question once and then stops observing.
 */
package br.org.ralretec.edu.presentation.ui.math.quiz.fragments

import helper.ExtrasReader

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.math.ui.QuizOptionAdapter
import app.util.fromHtml
import app.util.getAppContext
import app.util.loadImage
import app.util.setVisible


import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.math.MathOption
import br.org.ralretec.edu.data.model.math.MathQuestion
import br.org.ralretec.edu.data.model.math.MathTitle
import br.org.ralretec.edu.domain.enums.EnumFile


import resource.Resource

class Model38Fragment: BaseMathQuizFragment() {

    private var optionsAdapter: QuizOptionAdapter? = null
    /**
     * False unless the question's extras set "multiselection" to "true" in any case; read in
     * bindQuestion before the adapter is built.
     */
    private var multiSelection: Boolean = false

    /**
     * Resolves the title's file name in the app's private files directory and hands the file to
     * the playAudio overload that takes it.
     */
    private fun playAudio(daTitle: MathTitle, view: View) {
        playAudio(getAppContext().getFileStreamPath(daTitle.fileId))
    }

    override fun onOptionSelected(option: MathOption) {
        // In multi-selection each tap re-scores the full set of selected options, and the buttons
        // stay locked until at least one option is selected.
        if (multiSelection) {
            applyOption(optionsAdapter?.isAnswerCorrect() ?: false, null)
            quizActivity.setButtonsEnabled(optionsAdapter?.hasSelection() ?: false)
        } else {
            super.onOptionSelected(option)
        }
    }

    override fun setupQuizView() {
        questionViewModel.questionState.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.Success -> {
                    result.data?.let { question ->
                        bindQuestion(question)
                        questionViewModel.questionState.removeObservers(viewLifecycleOwner)
                    }
                }
                is Resource.Loading -> {}
                is Resource.Failure -> result.exception.printStackTrace()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_model38, container, false)
    }

    fun bindQuestion(question: MathQuestion) {
        question.titles.forEach { title ->
            when (title.type) {
                // Each title widget is shown only when its file name or text is non-blank, so a
                // title with empty content stays hidden.
                EnumFile.IMAGE.code -> {
                    requireView().findViewById<ImageView>(R.id.title_image)!!.apply {
                        loadImage(getAppContext().getFileStreamPath(title.fileId))
                        setVisible(!title.fileId.isNullOrBlank())
                    }
                }
                EnumFile.TEXT.code -> {
                    requireView().findViewById<AppCompatTextView>(R.id.title_text)!!.apply {
                        // Trimmed before HTML parsing so that surrounding whitespace does not show
                        // up in the rendered text.
                        text = title.description.toString().trim().fromHtml()
                        setVisible(!title.description.isNullOrBlank())
                    }
                }
                EnumFile.AUDIO.code -> {
                    requireView().findViewById<AppCompatImageButton>(R.id.title_audio)!!.apply {
                        setOnClickListener { playAudio(title, it) }
                    }
                    requireView().findViewById<View>(R.id.title_audio)!!.setVisible(!title.fileId.isNullOrBlank())
                }
            }
        }

        multiSelection = ExtrasReader.read(question)["multiselection"]?.toBoolean() ?: false

        // Options are shuffled, and the selectable flag follows the extras-driven mode.
        optionsAdapter = QuizOptionAdapter(question.options.shuffled(), this, 2, selectable = multiSelection)
        requireView().findViewById<RecyclerView>(R.id.RCQuizOptions)!!.apply {
            layoutManager = GridLayoutManager(requireContext(), 2)
            adapter = optionsAdapter
        }

    }
}
