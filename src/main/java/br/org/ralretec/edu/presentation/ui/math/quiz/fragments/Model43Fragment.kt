/*
 * Shows one quiz question built from its title entries: it can play audio, set a title text, show
 * a reference button and list the options. It waits on the shared question state and draws the
 * first successful, non-null question. After that it detaches its observer, so the screen is built
 * once per view. The question's extras choose between single and multiple selection. In
 * multi-select mode every tap is graded against the adapter's whole selection, not handed to the
 * base class.
 */
package br.org.ralretec.edu.presentation.ui.math.quiz.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.math.dialog.QuestionDialogFragment
import app.math.dialog.StoryDialog
import app.math.dialog.VideoDialog
import app.resid.ViewIds
import app.util.fromHtml
import app.util.setVisible
import app.util.getAppContext
import app.audio.AudioHelper
import helper.ExtrasReader
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.math.MathOption
import br.org.ralretec.edu.data.model.math.MathQuestion
import br.org.ralretec.edu.domain.enums.EnumFile
import app.math.ui.QuizOptionAdapter
import resource.Resource

class Model43Fragment : BaseMathQuizFragment() {
  /**
   * Set from the "multiSelection" extra in showQuestion. Until then, taps follow the base
   * single-choice path.
   */
  private var multiSelection: Boolean = false
  private var optionAdapter: QuizOptionAdapter? = null

  override fun setupQuizView() {
    questionViewModel.questionState.observe(viewLifecycleOwner) { resource ->
      when (resource) {
        is Resource.Success -> {
          resource.data?.let {
            showQuestion(it)
            // Removing the observer after drawing stops a later emission from rebuilding the list
            // and replaying the audio.
            questionViewModel.questionState.removeObservers(viewLifecycleOwner)
          }
        }
        is Resource.Failure -> {
          // Failures are only logged, so the layout stays unfilled.
          resource.exception.printStackTrace()
        }
        else -> {}
      }
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return inflater.inflate(R.layout.fragment_model43, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    setupQuizView()
  }

  override fun onOptionSelected(option: MathOption) {
    if (multiSelection) {
      // Correctness comes from the adapter's full current selection, not just the tapped option.
      // With no adapter yet, the answer counts as wrong.
      applyOption(optionAdapter?.isAnswerCorrect() ?: false, null)
      // Buttons stay enabled only while something is selected, so clearing the last choice
      // disables them again.
      quizActivity.setButtonsEnabled(optionAdapter?.hasSelection() ?: false)
    } else
      super.onOptionSelected(option)
  }

  private fun showQuestion(question: MathQuestion) {
    for (qt in question.titles) {
      when (qt.type) {
        EnumFile.AUDIO.code -> {
          view?.findViewById<AppCompatImageButton>(ViewIds.repeat_ib)?.apply {
            // A title without a file id leaves the button with no listener.
            val fileId = qt.fileId ?: return@apply

            setOnClickListener { AudioHelper.AudioPlayer.play(this@Model43Fragment, getAppContext().getFileStreamPath(fileId), true) }
            // Clicking once programmatically plays the audio as soon as the question is shown.
            callOnClick()
          }
        }
        EnumFile.TEXT.code -> {
          view?.findViewById<AppCompatTextView>(ViewIds.title_text)?.apply {
            text = qt.description?.fromHtml()
          }
        }
        EnumFile.REF.code -> {
          val extras = ExtrasReader.read(question)

          // Each known refType reuses the same video_ib button and swaps only its icon and the
          // dialog it opens. If several REF titles exist, the last one processed decides the
          // button.
          when (extras["refType"]) {
            "TEXT" -> {
              view?.findViewById<View>(ViewIds.video_ib)?.setVisible(true)
              view?.findViewById<AppCompatImageButton>(ViewIds.video_ib)?.apply {
                setImageDrawable(resources.getDrawable(R.drawable.btn_book, null))
                setOnClickListener {
                  StoryDialog(qt.description!!, this@Model43Fragment).show(childFragmentManager, null)
                }
              }
            }
            "VIDEO" -> {
              view?.findViewById<View>(ViewIds.video_ib)?.setVisible(true)
              view?.findViewById<AppCompatImageButton>(ViewIds.video_ib)?.apply {
                setImageDrawable(resources.getDrawable(R.drawable.btn_movie, null))
                setOnClickListener {
                  VideoDialog(qt.description!!, this@Model43Fragment).show(childFragmentManager, null)
                }
              }
            }
            "IMAGE" -> {
              view?.findViewById<View>(ViewIds.video_ib)?.setVisible(true)
              view?.findViewById<AppCompatImageButton>(ViewIds.video_ib)?.apply {
                setImageDrawable(resources.getDrawable(R.drawable.btn_picture, null))
                setOnClickListener {
                  QuestionDialogFragment(qt.description!!, this@Model43Fragment).show(childFragmentManager, null)
                }
              }
            }
            else -> {
              // An unknown or missing refType hides the reference button.
              view?.findViewById<View>(ViewIds.video_ib)?.setVisible(false)
            }
          }
        }
      }
    }

    multiSelection = ExtrasReader.read(question)["multiSelection"]?.toBoolean() ?: false
    val numRols = ExtrasReader.read(question)["numRols"]
    // numRols falls back to 1 when the extra is absent. A value that is not an integer makes toInt
    // throw NumberFormatException.
    optionAdapter = QuizOptionAdapter(question.options, this@Model43Fragment, numRols?.toInt() ?: 1, selectable = multiSelection)
    view?.findViewById<RecyclerView>(ViewIds.options_list)?.adapter = optionAdapter
  }
}
