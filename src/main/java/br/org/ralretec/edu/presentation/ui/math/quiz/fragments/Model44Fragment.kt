/*
 * Shows an informational question with no choices. Audio, a long text and a short text come from
 * the title entries, and the question is then recorded as correct without any input. The state
 * observer draws the first non-null success and detaches. If the replay button ends up visible and
 * autoplay is set, it is clicked at once; otherwise the progress indicator is hidden.
 */
package br.org.ralretec.edu.presentation.ui.math.quiz.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.resid.ViewIds
import app.util.fromHtml
import app.util.setVisible
import app.util.getAppContext
import app.audio.AudioHelper
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.math.MathQuestion
import br.org.ralretec.edu.domain.enums.EnumFile
import resource.Resource

class Model44Fragment : BaseMathQuizFragment() {
  override fun setupQuizView() {
    questionViewModel.questionState.observe(viewLifecycleOwner) { resource ->
      when (resource) {
        is Resource.Success -> {
          resource.data?.let {
            showQuestion(it)
            questionViewModel.questionState.removeObservers(viewLifecycleOwner)
          }
        }
        is Resource.Failure -> {
          resource.exception.printStackTrace()
        }
        else -> {}
      }
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return inflater.inflate(R.layout.fragment_model44, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    setupQuizView()
  }

  private fun showQuestion(question: MathQuestion) {
    for (qt in question.titles) {
      when (qt.type) {
        EnumFile.AUDIO.code -> {
          // Audio titles with a null or empty file id are skipped, so the button and its label
          // keep their layout visibility.
          if (qt.fileId.isNullOrEmpty()) continue

          view?.apply {
            val btnPlay: AppCompatImageView = findViewById(ViewIds.repeat_ib)!!
            btnPlay.setOnClickListener {
              AudioHelper.AudioPlayer.play(this@Model44Fragment, getAppContext().getFileStreamPath(qt.fileId)) {
                // This lambda is handed to the player to re-enable the quiz buttons. When it runs
                // is up to AudioHelper.
                quizActivity.setButtonsEnabled(true)
              }
            }
            btnPlay.setVisible(true)
            findViewById<View>(ViewIds.title_audio_text)!!.setVisible(true)
          }
        }
        EnumFile.TEXT.code -> {
          view?.apply {
            // Position 1 fills the long text and position 2 the short text; other positions are
            // ignored. A blank description hides its view.
            when (qt.position) {
              1 -> {
                findViewById<AppCompatTextView>(ViewIds.title_long_text)!!.text = qt.description.toString().fromHtml()
                findViewById<View>(ViewIds.title_long_text)!!.setVisible(!qt.description.isNullOrBlank())
              }
              2 -> {
                findViewById<AppCompatTextView>(ViewIds.title_short_text)!!.text = qt.description.toString().fromHtml()
                findViewById<View>(ViewIds.title_short_text)!!.setVisible(!qt.description.isNullOrBlank())
                // A blank short text also hides the audio label, even if an earlier audio title
                // made it visible.
                findViewById<View>(ViewIds.title_audio_text)!!.setVisible(!qt.description.isNullOrBlank())
              }
            }
          }
        }
      }
    }

    view?.apply {
      // Autoplay depends on the button's current visibility, which an audio title with a file id
      // sets to visible.
      if (findViewById<View>(ViewIds.repeat_ib)!!.visibility == View.VISIBLE && autoplay)
        findViewById<ImageView>(ViewIds.repeat_ib)?.callOnClick()
      else
        quizActivity.setProgressVisible(false)
    }

    // Grading as correct up front lets the learner move on without answering.
    applyOption(true, null)
    questionViewModel.questionReady = true
    quizActivity.setButtonsEnabled(true)
  }
}
