/*
 * Plays a question's video and grades the question correct once playback ends; the confirm button
 * is hidden because there is nothing to pick. setupQuizView runs from onViewCreated and again from
 * every onResume. The questionBound flag, set in bindQuestion and cleared in onPause, keeps a held
 * Success from binding twice while the fragment stays resumed. A question with no usable video
 * title is graded wrong at once, and the buttons are enabled.
 */
package br.org.ralretec.edu.presentation.ui.math.quiz.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.math.MathQuestion
import br.org.ralretec.edu.domain.enums.EnumFile
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import resource.Resource
import app.util.setVisible
import app.util.loadImage
import app.util.getAppContext
import java.io.File

class Model42Fragment : BaseMathQuizFragment() {
  private var questionBound = false

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ) = inflater.inflate(R.layout.fragment_model42, container, false)

  /**
   * Every resume registers a new observer. LiveData hands a new observer its current value, but a
   * held Success binds the question and starts the video only once per resume.
   */
  public override fun onResume() {
    super.onResume()
    setupQuizView()
  }

  override fun onPause() {
    super.onPause()
    // Clearing the flag lets the next resume bind again and restart the video.
    questionBound = false
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    this.view?.findViewById<ImageButton>(R.id.confirm_ib)?.let { it.setVisible(false) }
    setupQuizView()

  }

  override fun setupQuizView() {
    lateinit var question: MathQuestion
    questionViewModel.questionState.observe(viewLifecycleOwner) {
      when (it) {
        is Resource.Success -> {
          it.data?.let { q ->
            question = q

            // The flag guards against a second bind while resumed; the observer is removed whether
            // or not binding ran.
            if (!questionBound) bindQuestion(question)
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
    // Set before any work, so a repeated Success delivered during this bind is ignored.
    questionBound = true
    var fileId: String = ""
    for (title in question.titles) {
      when (title.type) {
        // If several VIDEO titles carry a file id, the last one wins.
        EnumFile.VIDEO.code -> { title.fileId?.let { fileId = "$it" } }
      }
    }
    // A VIDEO title whose file id is empty also falls to the else branch.
    if (fileId.isNotEmpty()) {
      val videoFile: File = getAppContext().getFileStreamPath(fileId)
      requireView().findViewById<PlayerView>(R.id.playerView)!!.let { playerView ->
        playVideo(videoFile, playerView, false)
        val player = requireView().findViewById<PlayerView>(R.id.playerView)!!.player
        player?.addListener(object : Player.Listener {
          // The progress indicator is hidden on every state change; only STATE_ENDED enables the
          // buttons and grades the question correct.
          override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            quizActivity.setProgressVisible(false)
            when (playbackState) {
              Player.STATE_ENDED -> {
                quizActivity.setButtonsEnabled(true)
                applyOption(true, null)
              }
            }
          }
        })
      }
    } else {
      // Without a video, the question is graded wrong immediately and the user can move on.
      applyOption(false, null)
      quizActivity.setButtonsEnabled(true)
      quizActivity.setProgressVisible(false)
    }
  }
}
