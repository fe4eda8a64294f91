/*
 * Shows one quiz question whose title is a video, played from the asset video folder on the
 * inherited secondPlayer, with shuffled options in one column. The inherited onPlayerStateChanged
 * callback drives the action button. It is disabled with the divider shown once playback is ready,
 * and re-enabled at the end only if an option has been selected. Choosing an option stores it,
 * enables the button, vibrates and plays a feedback sound on the separate player. onFinished wires
 * the button click and passes the layout's player view to the inherited playerView.
 */
package br.org.ralretec.edu.presentation.ui.quiz.fragments

import app.question.QuestionOptionAdapter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import br.org.ralretec.edu.data.model.Question
import br.org.ralretec.edu.data.model.QuestionOption
import br.org.ralretec.edu.domain.enums.EnumFile
import com.google.android.exoplayer2.Player
import app.ui.binding.VideoPlayerBinding2
import app.analytics.playUri
import app.util.setVisible
import app.util.vibrate
import java.util.Locale

class QuizQME1x4VideoFragment : QuizAbstractFragment<VideoPlayerBinding2>(), QuestionOptionAdapter.Listener {

    override var binding: VideoPlayerBinding2? = null

    override fun onQuestionSelected(question: Question) {
        var videoName = ""
        question.questionTitles.forEach {
            // Titles with no type or no file are skipped. When several titles are videos, the last one wins.
            if (it.type?.code == EnumFile.VIDEO.code){
                it.file?.name?.let { name -> videoName = name.lowercase(Locale.getDefault()) }
            }
        }

        // An empty name means no title was a video with a file, so nothing is played.
        if (videoName.isNotEmpty()){
            secondPlayer?.playUri(requireContext(), Uri.parse("file:///android_asset/video/$videoName"))
        }

        val adapter = QuestionOptionAdapter(question.questionOptions.shuffled(), this, 4)
        requireBinding().recyclerView.layoutManager = GridLayoutManager(requireContext(), 1)
        requireBinding().recyclerView.adapter = adapter
    }

    override fun onFinished() {
        requireBinding().button.setOnClickListener { onVideoButtonClick() }
        playerView = requireBinding().playerView
    }

    /**
     * Unlike the audio variant, this disables the button on READY whether or not playWhenReady is
     * set.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            Player.STATE_READY -> {
                requireBinding().divider.setVisible(true)
                requireBinding().button.isEnabled = false
            }
            Player.STATE_ENDED -> {
                requireBinding().divider.setVisible(false)
                // The button comes back at the end only when an option has been picked, so
                // continuing always has an answer.
                requireBinding().button.isEnabled = selectedOption != null
            }
        }
    }

    override fun onOptionChosen(option: QuestionOption) {
        val soundPath = option.sound?.let {
            Uri.parse("file:///android_asset/sound/${it.name.lowercase(Locale.getDefault())}")
        }?: Uri.parse("file:///android_asset/sound/feedback_button_alternative.wav")

        if (soundPath != Uri.EMPTY) {
            // Stopping the feedback player first prevents overlapping sounds. It does not touch
            // the video on secondPlayer.
            player?.stop()
            player?.playUri(requireContext(), soundPath, true)
        }
    }

    override fun onOptionCleared(option: QuestionOption) {
        // Storing the option is what lets the video's end state re-enable the button.
        selectedOption = option
        requireBinding().button.isEnabled = true
        requireContext().vibrate()
        onOptionChosen(option)
    }

    private fun onVideoButtonClick() {
        requireBinding().button.isEnabled = false
        requireBinding().divider.setVisible(true)
        setupPlayer()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = VideoPlayerBinding2.inflate(layoutInflater, container, false)
        return requireBinding().root
    }
}
