package br.org.ralretec.edu.presentation.ui.quiz.fragments

import Dc.f
import app.question.QuestionOptionAdapter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import br.org.ralretec.edu.data.model.Question
import br.org.ralretec.edu.data.model.QuestionOption
import br.org.ralretec.edu.data.model.QuestionTitle
import br.org.ralretec.edu.domain.enums.EnumFile
import com.google.android.exoplayer2.Player
import app.ui.binding.RecyclerLayoutBinding
import app.analytics.playUri
import app.util.setVisible
import app.util.vibrate
import java.util.Locale

/**
 * Quiz screen showing a question's text and audio titles above a single-column list of options.
 */
class QuizQME1x4Fragment : QuizAbstractFragment<RecyclerLayoutBinding>(), QuestionOptionAdapter.Listener {

    override lateinit var binding: RecyclerLayoutBinding

    override fun onQuestionSelected(question: Question) {
        for (title in question.questionTitles) {
            val code = title.type?.code

            // Audio titles turn the close button into a replay control and text titles fill the
            // question text. Other title types are skipped.
            if (code == EnumFile.AUDIO.code){
                val closeButton = binding.closeButton!!
                closeButton.setVisible(true)
                closeButton.setOnClickListener {
                    playTitleAudio(title)
                }

                // Plays the title audio once as soon as the question appears.
                closeButton.callOnClick()
            } else if (code == EnumFile.TEXT.code){
                binding.questionText.setVisible(true)
                binding.questionText.text = title.description
            }
        }

        val adapter = QuestionOptionAdapter(question.questionOptions.f(), this, 4)

        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 1)
        binding.recyclerView.adapter = adapter
    }

    fun playTitleAudio(title: QuestionTitle) {
        val uri =
            Uri.parse("file:///android_asset/sound/${title.file?.name?.lowercase(Locale.getDefault())}")

        // Keeps the save button disabled while the title audio plays, then detaches itself.
        val listener = object : Player.Listener{
            override fun onPlayerStateChanged(
                playWhenReady: Boolean,
                playbackState: Int
            ) {
                when (playbackState) {
                    Player.STATE_READY -> {
                        // A ready state while paused does not lock the save button.
                        if (playWhenReady) {
                            binding.waitView.setVisible(true)
                            binding.saveButton.isEnabled = false
                        }
                    }
                    Player.STATE_ENDED -> {
                        binding.waitView.setVisible(false)
                        // After the audio ends, save is usable only if an option was already
                        // chosen.
                        binding.saveButton.isEnabled = selectedOption != null
                        // Each play attaches a new listener, so it detaches here to keep listeners
                        // from piling up.
                        player?.removeListener(this)
                    }
                }
            }            }

        player?.addListener(listener)
        player?.playUri(requireContext(), uri, false)
    }

    override fun onFinished() {
        binding.saveButton.setOnClickListener { onContinueClick() }
    }

    override fun onOptionChosen(option: QuestionOption) {
        // Options without their own sound fall back to the generic feedback sound.
        val soundPath = option.sound?.let {
        Uri.parse("file:///android_asset/sound/${it.name.lowercase(Locale.getDefault())}")
        }?: Uri.parse("file:///android_asset/sound/feedback_button_alternative.wav")

        if (soundPath != Uri.EMPTY) {
            // Stopping first lets the option sound cut off whatever is playing.
            player?.stop()
            player?.playUri(requireContext(), soundPath, true)
        }
    }

    override fun onOptionCleared(option: QuestionOption) {
        // Records the choice and enables save, with vibration and sound as feedback.
        selectedOption = option
        binding.saveButton.isEnabled = true
        requireContext().vibrate()
        onOptionChosen(option)
    }

    private fun onContinueClick() {
        // Disabling save and showing the wait view blocks repeat taps while setupPlayer runs.
        binding.saveButton.isEnabled = false
        binding.waitView.setVisible(true)
        setupPlayer()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RecyclerLayoutBinding.inflate(layoutInflater, container, false)
        return binding.root
    }
}
