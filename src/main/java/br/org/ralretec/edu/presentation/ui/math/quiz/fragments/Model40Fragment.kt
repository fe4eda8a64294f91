/*
 * Shows a multiple-choice math question and starts observing the question state itself in
 * onViewCreated. When a Success with data arrives, bindQuestion fills the title text, audio button
 * and image, builds a grid of shuffled options and, if the autoplay extra is true, plays the title
 * audio. A null title list and blank descriptions are tolerated. The multiSelection field set
 * during binding decides in onOptionSelected whether a tap is graded from the adapter's whole
 * selection or passed to the base class.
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

class Model40Fragment : BaseMathQuizFragment() {

  private var adapter: QuizOptionAdapter? = null

  private var multiSelection: Boolean = false

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ) = inflater.inflate(R.layout.fragment_model40, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Observation starts as soon as the view exists, so a question already held as Success is
    // bound once the view lifecycle is started.
    setupQuizView()
  }

  /**
   * In multi-selection mode the tapped option is not used; the adapter's full selection is graded
   * on each tap.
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
            // Only the first Success with data binds; later emissions cannot reshuffle the
            // options.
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
    // A null title list skips all title binding, but the options are still laid out.
    question.titles?.forEach { title ->
      when (title.type) {
        EnumFile.TEXT.code -> {
          requireView().findViewById<AppCompatTextView>(R.id.title_text)!!
            .text = title.description.orEmpty().trim().let { it.fromHtml() }
          // Visible only when the trimmed description has text; a null description counts as
          // empty.
          requireView().findViewById<View>(R.id.title_text)!!.setVisible(title.description.orEmpty().trim().isNotEmpty())
        }
        EnumFile.AUDIO.code -> {
          val repeatButton: AppCompatImageButton = requireView().findViewById(R.id.repeat_ib)!!
          repeatButton.setOnClickListener {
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
    val extras = ExtrasReader.read(question)
    // The default here is 1 row, so without nRows all options share one row: 4 options give ceil(4
    // / 1) = 4 columns.
    val rows = extras["nRows"]?.toInt() ?: 1
    val cols = ceil(question.options.size.toDouble() / rows).toInt()
    multiSelection = extras["multiselection"]?.toBoolean() ?: false
    // The adapter always receives 1 as its third argument; nRows only shapes the grid's span
    // count.
    this.adapter = QuizOptionAdapter(question.options.shuffled(),
      this, 1, selectable = multiSelection)
    requireView().findViewById<RecyclerView>(R.id.options_rv)!!.apply {
      layoutManager = GridLayoutManager(requireContext(), cols)
      adapter = this@Model40Fragment.adapter
    }
    // This runs after the title loop, so the repeat button already has its listener and
    // visibility. It fires only when that button is visible, which the AUDIO branch sets from a
    // non-blank file id. A missing autoplay value, or any value other than "true", does nothing.
    extras["autoplay"]?.toBoolean()?.let { autoplay ->
      if (autoplay) requireView().findViewById<AppCompatImageButton>(R.id.repeat_ib)!!.run {
        if (visibility == View.VISIBLE) callOnClick()
      }
    }
  }

}
