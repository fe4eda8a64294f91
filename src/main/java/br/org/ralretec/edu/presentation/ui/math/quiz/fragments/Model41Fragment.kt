/*
 * Shows a multiple-choice math question whose options may keep their given order and whose title
 * audio plays as soon as it is bound. bindQuestion first reads the extras and the numRols rule to
 * build the option adapter, then walks the titles, handling only audio and text. The
 * multiSelection field it sets decides in onOptionSelected whether grading uses the adapter's
 * whole selection or the base class.
 */
package br.org.ralretec.edu.presentation.ui.math.quiz.fragments

import helper.ExtrasReader

import app.math.ui.QuizOptionAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.math.MathOption
import br.org.ralretec.edu.data.model.math.MathQuestion
import br.org.ralretec.edu.domain.enums.EnumFile
import app.audio.AudioHelper
import resource.Resource
import app.util.fromHtml
import app.util.getAppContext

class Model41Fragment : BaseMathQuizFragment() {

  private var adapter: QuizOptionAdapter? = null

  private var multiSelection: Boolean = false
  /**
   * Defaults to shuffling; bindQuestion overwrites it from the extras.
   */
  private var optionsShuffle: Boolean = true

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ) = inflater.inflate(R.layout.fragment_model41, container, false)

  override fun onOptionSelected(option: MathOption) {
    if (multiSelection) {
      applyOption(adapter?.isAnswerCorrect() ?: false, null)
      // The tapped option is not used in multi-selection mode; the whole selection is re-graded
      // and the buttons follow whether anything is selected.
      quizActivity.setButtonsEnabled(adapter?.hasSelection() ?: false)
    } else super.onOptionSelected(option)
  }

  override fun setupQuizView() {
    questionViewModel.questionState.observe(viewLifecycleOwner) {
      when (it) {
        is Resource.Success -> {
          it.data?.let { question ->
            bindQuestion(question)
            // Removing the observer after the first bind prevents a second shuffle and a second
            // audio start.
            questionViewModel.questionState.removeObservers(viewLifecycleOwner)
          }
        }
        is Resource.Loading -> {
        }
        is Resource.Failure -> {
          it.exception.printStackTrace()
        }
        else -> { }
      }
    }
  }

  fun bindQuestion(question: MathQuestion) {
    val extras: Map<String, String> = ExtrasReader.read(question)
    multiSelection = extras["multiselection"]?.toBoolean() ?: false
    // A missing key keeps shuffling on, but any present value other than "true" (ignoring case)
    // turns it off.
    optionsShuffle = extras["optionsShuffle"]?.toBoolean() ?: true
    val rulesMap = question.rules
    // Only the first rule named numRols counts. Its value must parse as an integer; with no such
    // rule or a null value, the adapter gets 1.
    val rules = rulesMap.filter { r -> r.name=="numRols" }.firstOrNull()
    val cols = rules?.value?.toInt() ?: 1
    this.adapter = QuizOptionAdapter((if (optionsShuffle)
      question.options.shuffled() else question.options),
      this, cols, selectable = multiSelection)
    // Only the adapter is assigned here; no layout manager is set in this code.
    requireView().findViewById<RecyclerView>(R.id.options_rv)!!.apply {
      adapter = this@Model41Fragment.adapter
    }

    for (title in question.titles) {
      when (title.type) {
        EnumFile.AUDIO.code -> {
          val repeatButton: AppCompatImageButton = requireView().findViewById(R.id.repeat_ib)!!
          // An AUDIO title without a file id is skipped by moving to the next title, so the button
          // gets no listener from it.
          val fileId = title.fileId ?: continue
          repeatButton.setOnClickListener {
            AudioHelper.AudioPlayer.play(this, getAppContext().getFileStreamPath(fileId), true)
          }
          // The programmatic click starts the audio immediately, so each AUDIO title with a file
          // id plays when bound.
          repeatButton.callOnClick()
        }
        EnumFile.TEXT.code -> {
          // A null description sets the text to null.
          requireView().findViewById<AppCompatTextView>(R.id.title_text)!!
            .text = title.description?.let { it -> it.fromHtml() }
        }
      }
    }
  }

}
