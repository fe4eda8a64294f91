package br.org.ralretec.edu.presentation.ui.quiz.fragments

import app.question.QuestionOptionAdapter
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import br.org.ralretec.edu.data.model.Question
import br.org.ralretec.edu.data.model.QuestionOption
import br.org.ralretec.edu.data.model.QuestionTitle
import br.org.ralretec.edu.domain.enums.EnumFile
import com.google.android.exoplayer2.Player
import app.ui.binding.ListScreenBinding2
import app.analytics.playUri
import app.util.setVisible
import app.util.vibrate
import java.util.Locale

/**
 * Questão de múltipla escolha exibida em grade de 2 colunas
 */
class QuizQME2x2Fragment : QuizAbstractFragment<ListScreenBinding2>(), QuestionOptionAdapter.Listener {

    override var binding: ListScreenBinding2? = null

    /**
     * The binding is created here and read through requireBinding() in every later callback.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ListScreenBinding2.inflate(layoutInflater, container, false)
        return requireBinding().root
    }

    override fun onQuestionSelected(question: Question) {
        // Titles are handled by type code. One question can carry both an audio and a text title,
        // and any other type shows nothing in this layout.
        for (questionTitle in question.questionTitles) {
            if (questionTitle.type?.code == EnumFile.AUDIO.toString()) {
                with(requireBinding().backButton) {
                    setVisible(true)
                    setOnClickListener { playTitleSound(questionTitle) }
                    // Plays the title sound as soon as the question appears; later taps on
                    // backButton replay it.
                    callOnClick()
                }
            } else if (questionTitle.type?.code == EnumFile.TEXT.toString()) {
                with(requireBinding().questionText) {
                    setVisible(true)
                    text = Html.fromHtml(questionTitle.description)
                }
            }
        }

        requireBinding().recyclerView.let {
            // Options fill a two-column grid, so four options give a 2x2 layout.
            it.layoutManager = GridLayoutManager(requireContext(), 2)
            it.adapter = QuestionOptionAdapter(question.questionOptions.toMutableList(), this, 2)
        }
    }

    override fun onFinished() {
        requireBinding().button.setOnClickListener {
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
        requireBinding().button.isEnabled = true
        requireContext().vibrate()
        onOptionChosen(option)
    }

    private fun playTitleSound(title: QuestionTitle) {
        val soundFile = Uri.parse("file:///android_asset/sound/" + title.file?.name?.lowercase(Locale.getDefault()))
        // Keeps the button disabled while the title sound plays and restores it when playback ends
        val listener = object : Player.Listener {
            override fun r0(playWhenReady: Boolean, playbackState: Int) {
                when (playbackState) {
                    Player.STATE_READY -> {
                        if (playWhenReady) {
                            requireBinding().wv.setVisible(true)
                            requireBinding().button.isEnabled = false
                        }
                    }
                    Player.STATE_ENDED -> {
                        requireBinding().wv.setVisible(false)
                        // The button comes back only once an option has been picked; with none
                        // chosen it stays disabled after the sound.
                        requireBinding().button.isEnabled = selectedOption?.let { true } ?: false
                        player?.w(this)
                    }
                }
            }
        }
        player?.I(listener)
        player?.playUri(requireContext(), soundFile, false)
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
            // Stopping first cuts off any sound still playing, such as the title sound, so only
            // this option's sound is heard.
            player?.stop()
            player?.playUri(requireContext(), soundFile, true)
        }
    }
}
