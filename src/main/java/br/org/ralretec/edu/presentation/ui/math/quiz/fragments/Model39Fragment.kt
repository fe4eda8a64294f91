/*
 * Shows a multiple-choice math question. Once the view model's question state holds a Success with
 * data, bindQuestion fills the title text, the audio replay button and the image from the
 * question's titles. It then lays out the shuffled options in a grid. The multiselection extra
 * read there sets the multiSelection field, which decides in onOptionSelected whether a tap is
 * graded from the adapter's whole selection or handed to the base class.
 */
package br.org.ralretec.edu.presentation.ui.math.quiz.fragments

import helper.ExtrasReader

import app.math.ui.QuizOptionAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.math.MathOption
import br.org.ralretec.edu.data.model.math.MathQuestion
import br.org.ralretec.edu.domain.enums.EnumFile
import app.audio.AudioHelper
import resource.Resource
import app.util.fromHtml
import app.util.setVisible
import app.util.loadImage
import app.util.getAppContext
import kotlin.math.ceil

/** Questões Múltipla Escolha */
class Model39Fragment : BaseMathQuizFragment() {

  /**
   * Created in bindQuestion; onOptionSelected asks it for correctness and selection state in
   * multi-selection mode.
   */
  private var adapter: QuizOptionAdapter? = null

  private var multiSelection = false

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ) = inflater.inflate(R.layout.fragment_model39, container, false)


  /**
   * With multi-selection, the tapped option itself is not used: every tap re-grades the adapter's
   * whole selection, and the buttons stay enabled only while at least one option is selected.
   */
  override fun onOptionSelected(option: MathOption) {
    if (multiSelection) {
      applyOption(adapter?.isAnswerCorrect() ?: false, null)
      quizActivity.setButtonsEnabled(adapter?.hasSelection() ?: false)
    } else super.onOptionSelected(option)
  }

  override fun setupQuizView() {
    questionViewModel.questionState.observe(viewLifecycleOwner) {
      when (it) {
        is Resource.Success -> {
          it.data?.let { question ->
            bindQuestion(question)
            // Removing the observer after the first bind stops later emissions from rebinding and
            // reshuffling the options. A Success without data leaves the observer registered.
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
    for (title in question.titles) {
      when (title.type) {
        EnumFile.TEXT.code -> {
          // Every TEXT title writes to the same view, so with several TEXT titles the last one is
          // shown; IMAGE titles behave the same way.
          requireView().findViewById<AppCompatTextView>(R.id.title_text)!!
            .text = "${title.description}".trim().let { it.fromHtml() }
          requireView().findViewById<View>(R.id.title_text)!!.setVisible(!title.description.isNullOrBlank())
        }
        EnumFile.AUDIO.code -> {
          val repeatButton: AppCompatImageButton = requireView().findViewById(R.id.repeat_ib)!!
          repeatButton.setOnClickListener {
            // The file is looked up by name in the app's private files directory on each tap.
            AudioHelper.AudioPlayer.play(this, getAppContext().getFileStreamPath(title.fileId))
          }
          repeatButton.setVisible(!title.fileId.isNullOrBlank())
        }
        EnumFile.IMAGE.code -> {
          val quizImageView: ImageView = requireView().findViewById(R.id.title_image)!!
          getAppContext().getFileStreamPath(title.fileId)
            .let { quizImageView.loadImage(it) }
          quizImageView.setVisible(!title.fileId.isNullOrBlank())
        }
      }
    }
    val extras: Map<String, String> = ExtrasReader.read(question)
    // nRows must parse as an integer or toInt throws. Columns follow from it: 5 options in the
    // default 2 rows give ceil(2.5) = 3 columns.
    val rows = extras["nRows"]?.toInt() ?: 2
    val cols = ceil(question.options.size.toDouble() / rows).toInt()
    // Only a value equal to "true", ignoring case, turns multi-selection on; a missing key gives
    // false.
    multiSelection = extras["multiselection"].toBoolean()
    this.adapter = QuizOptionAdapter(question.options.shuffled(),
      this, rows, selectable = multiSelection)
    requireView().findViewById<RecyclerView>(R.id.options_rv)!!.apply {
      layoutManager = GridLayoutManager(requireContext(), cols)
      adapter = this@Model39Fragment.adapter
    }
  }

}
