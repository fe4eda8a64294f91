/*
 * Shows a video question: the chosen question's video asset plays on secondPlayer, and its options
 * appear in a two-column grid through QuestionOptionAdapter. Picking an option stores it in
 * selectedOption, vibrates, and plays that option's sound on player. The action button then starts
 * setupPlayer. Player state events toggle wv and the action button, so the button stays locked
 * while media is ready and reopens at the end only once an option is chosen. onFinished must run
 * before the button does anything, because it attaches the click handler and binds playerView.
 */
package br.org.ralretec.edu.presentation.ui.quiz.fragments

import app.question.QuestionOptionAdapter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.recyclerview.widget.GridLayoutManager
import br.org.ralretec.edu.data.model.Question
import br.org.ralretec.edu.data.model.QuestionOption
import br.org.ralretec.edu.domain.enums.EnumFile
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.firebase.crashlytics.FirebaseCrashlytics
import databinding.VideoPlayerBinding
import app.analytics.playUri
import app.util.setVisible
import app.util.vibrate
import java.util.Locale

class QuizQME2x2VideoFragment : QuizAbstractFragment<VideoPlayerBinding>(), QuestionOptionAdapter.Listener {
    @JvmField
    var viewBinding: VideoPlayerBinding? = null

    /**
     * Reads and writes go straight to viewBinding, so both names refer to the same inflated
     * layout.
     */
    override var binding: VideoPlayerBinding?
        get() = viewBinding
        set(binding) {
            viewBinding = binding
        }

    override fun onFinished() {
        requireBinding().actionButton.setOnClickListener(this::onVideoButtonClick)
        bindPlayerView(requireBinding().playerView)
    }

    override fun onQuestionSelected(question: Question) {
        // The last video title wins
        var videoName = ""
        for (title in question.questionTitles) {
            if (title.type?.code == EnumFile.VIDEO.code) {
                // A video title with no file is skipped. The name is lowercased
                // with the device locale before it is joined to the asset path.
                title.file?.name?.let { videoName = it.lowercase(Locale.getDefault()) }
            }
        }
        // With no usable video title, videoName stays empty and the URI is just the asset video
        // folder path.
        val uri = "file:///android_asset/video/$videoName".toUri()
        secondPlayer?.playUri(requireContext(), uri)

        // The adapter gets its own list of the options, and the grid lays them out two per row.
        val adapter = QuestionOptionAdapter(question.questionOptions.toList(), this, 2)
        requireBinding().recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        requireBinding().recyclerView.adapter = adapter
    }

    /**
     * Records the option so the action button can be enabled, gives haptic feedback, then reuses
     * onOptionChosen to play the option's sound.
     */
    override fun onOptionCleared(option: QuestionOption) {
        selectedOption = option
        requireBinding().actionButton.isEnabled = true
        requireContext().vibrate()
        onOptionChosen(option)
    }

    override fun onOptionChosen(option: QuestionOption) {
        // An option without its own sound falls back to the shared feedback_button_alternative.wav
        // asset. A named sound is lowercased the same way as video names.
        val soundUri = if (option.sound != null) {
            "file:///android_asset/sound/${option.sound!!.name.lowercase(Locale.getDefault())}"
                .toUri()
        } else {
            "file:///android_asset/sound/feedback_button_alternative.wav"
                .toUri()
        }
        if (soundUri != Uri.EMPTY) {
            player?.playUri(requireContext(), soundUri, true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = VideoPlayerBinding.inflate(layoutInflater, container, false)
        return requireBinding().root
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            // While media is ready, wv is shown and the button is locked. Other states, such as
            // buffering, leave both unchanged.
            Player.STATE_READY -> {
                requireBinding().wv.setVisible(true)
                requireBinding().actionButton.isEnabled = false
            }
            Player.STATE_ENDED -> {
                requireBinding().wv.setVisible(false)
                // At the end the button reopens only if an option was picked, so a video that
                // finishes before any tap leaves it disabled.
                requireBinding().actionButton.isEnabled = selectedOption != null
            }
        }
    }


    override fun onPlayerError(error: PlaybackException) {
        // Base handling runs first, then the error is reported to Crashlytics.
        super.onPlayerError(error)
        FirebaseCrashlytics.getInstance().recordException(error)
    }

    private fun onVideoButtonClick(view: View) {
        // Disabling the clicked button first stops a second tap from calling setupPlayer again.
        view.isEnabled = false
        requireBinding().wv.setVisible(true)
        setupPlayer()
    }
}
