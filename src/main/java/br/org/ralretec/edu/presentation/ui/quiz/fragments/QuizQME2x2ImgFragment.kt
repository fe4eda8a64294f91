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
import br.org.ralretec.edu.data.model.QuestionTitle
import br.org.ralretec.edu.domain.enums.EnumFile
import com.google.android.exoplayer2.Player
import app.ui.binding.ImageListBinding
import app.util.getDrawableByName
import app.analytics.loadImage
import app.analytics.playUri
import app.util.setVisible
import app.util.vibrate
import java.util.Locale

class QuizQME2x2ImgFragment : QuizAbstractFragment<ImageListBinding>(), QuestionOptionAdapter.Listener {

    override var binding: ImageListBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ImageListBinding.inflate(layoutInflater, container, false)
        return requireBinding().root
    }

    override fun onQuestionSelected(question: Question) {
        // Clearing the last selection keeps the button disabled after the title sound until an
        // option is picked for this question.
        selectedOption = null
        for (questionTitle in question.questionTitles) {
            // A question may mix audio and image titles. Text titles have no view in this layout.
            if (questionTitle.type?.code == EnumFile.AUDIO.code) {
                requireBinding().imageTwo.let {
                    with(it) {
                        setVisible(true)
                        setOnClickListener { playTitleSound(questionTitle) }
                        // Plays the title sound at once when the question appears; tapping
                        // imageTwo replays it.
                        callOnClick()
                    }
                }
            } else if (questionTitle.type?.code == EnumFile.TEXT.code) {
                // Text titles are ignored
            } else if (questionTitle.type?.code == EnumFile.IMAGE.code) {
                requireBinding().iv.let {
                    // An image title's file name is looked up as a drawable by name. A null file
                    // on an image title throws here because of the non-null assertion.
                    val resource = context?.getDrawableByName(questionTitle.file!!.name)
                    it.loadImage(resource)
                }
            }
        }
        requireBinding().list.let {
            // Options fill a two-column grid, so four options give a 2x2 layout.
            it.layoutManager = GridLayoutManager(requireContext(), 2)
            it.adapter = QuestionOptionAdapter(question.questionOptions.toMutableList(), this, 2)
        }
    }

    override fun onFinished() {
        requireBinding().actionButton.setOnClickListener {
            // Disabling the button first keeps a second tap from calling setupPlayer again while
            // wv is visible.
            it.isEnabled = false
            requireBinding().wv.setVisible(true)
            setupPlayer()
        }
    }

    override fun onOptionCleared(option: QuestionOption) {
        // The option is stored before its sound plays so that the end of a title sound can
        // re-enable the button.
        selectedOption = option
        requireBinding().actionButton.isEnabled = true
        requireContext().vibrate()
        onOptionChosen(option)
    }

    private fun playTitleSound(title: QuestionTitle) {
        // A title without a file plays nothing and adds no listener, so the button keeps its
        // current state.
        title.file?.let {
            val soundFile = Uri.parse("file:///android_asset/sound/" + it.name.lowercase(Locale.getDefault()))
            // Keeps the button disabled while the title sound plays and restores it when playback ends
            val listener = object : Player.Listener {
                override fun r0(playWhenReady: Boolean, playbackState: Int) {
                    when (playbackState) {
                        Player.STATE_READY -> {
                            if (playWhenReady) {
                                requireBinding().wv.setVisible(true)
                                requireBinding().actionButton.isEnabled = false
                            }
                        }
                        Player.STATE_ENDED -> {
                            requireBinding().wv.setVisible(false)
                            // The button comes back only once an option has been picked; with none
                            // chosen it stays disabled after the sound.
                            requireBinding().actionButton.isEnabled = selectedOption?.let { true } ?: false
                            player?.w(this)
                        }
                    }
                }
            }
            player?.I(listener)
            player?.playUri(requireContext(), soundFile, false)
        }
    }

    override fun onOptionChosen(option: QuestionOption) {
        val empty = Uri.EMPTY
        // Options without their own sound use the shared feedback sound. Asset names are
        // lowercased with the default locale.
        val soundFile = if (option.sound != null) {
            Uri.parse("file:///android_asset/sound/" + option.sound!!.name.lowercase(Locale.getDefault()))
        } else {
            Uri.parse("file:///android_asset/sound/feedback_button_alternative.wav")
        }
        if (soundFile != empty) {
            // Stopping first cuts off any sound still playing, such as the title sound, before
            // this option's sound starts.
            player?.stop()
            player?.playUri(requireContext(), soundFile, true)
        }
    }
}
