/*
 * Shows a quiz question's video on the second player above a three-column grid of selectable
 * options, and judges a multi-select answer. onQuestionSelected clears the previous selection,
 * plays the last title whose file is a video and records the correct options. onOptionCleared then
 * toggles options and plays feedback. The button stays disabled while the wv indicator shows
 * during playback and is enabled only once an option is selected.
 */
package br.org.ralretec.edu.presentation.ui.quiz.fragments

import app.question.SelectableOptionAdapter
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
import app.ui.binding.QuizVideoBinding
import app.analytics.playUri
import app.analytics.playUri
import app.util.setVisible
import app.util.vibrate
import java.util.Locale

class QuizQMES2x3VideoFragment : QuizAbstractFragment<QuizVideoBinding>(), SelectableOptionAdapter.Listener {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = QuizVideoBinding.inflate(layoutInflater, container, false)
        return requireBinding().root
    }


    /**
     * Correct options of the current question, rebuilt on each onQuestionSelected.
     */
    var correctOptions: ArrayList<QuestionOption> = arrayListOf()

    val selectedOptions: ArrayList<QuestionOption> = ArrayList()

    override fun getSelectedOptions(): List<QuestionOption> = selectedOptions


    /**
     * True only when no wrong option is selected and every correct one is; with correct {A, B},
     * {A, B} passes and {A} fails.
     */
    override fun isAnswerCorrect(): Boolean {
        for (option in selectedOptions) {
            if (!option.iscorrect) {
                return false
            }
        }
        return selectedOptions.containsAll(correctOptions)
    }


    override fun onOptionChosen(option: QuestionOption) {


        val path = if (option.sound != null)
            Uri.parse("file:///android_asset/sound/${option.sound!!.name.lowercase(Locale.getDefault())}")
        else Uri.parse("file:///android_asset/sound/feedback_button_alternative.wav")

        if (path != Uri.EMPTY) {
            player?.playUri(requireContext(), path, true)
        }
    }


    override fun onQuestionSelected(question: Question) {

        // Resets choices so answers from the previous question do not carry into isAnswerCorrect
        // or the button state.
        selectedOptions.clear()

        var path = ""

        // Checks the file's own type rather than the title's; the last matching file wins and
        // titles without a file are skipped.
        question.questionTitles.forEach { title ->
            val file = title.file
            if (file != null && file.type?.code == EnumFile.VIDEO.code)
                path = file.name.lowercase(Locale.getDefault())
        }

        // With no video file, nothing is played.
        if (path.isNotEmpty()) {
            val videoUri = Uri.parse("file:///android_asset/video/${path}")
            secondPlayer?.playUri(requireContext(), videoUri)
        }

        val adapter = SelectableOptionAdapter(question.questionOptions.toList(), this, 2)

        requireBinding().list.layoutManager = GridLayoutManager(requireContext(), 3)
        requireBinding().list.adapter = adapter

        correctOptions.clear()
        correctOptions.addAll(question.questionOptions.filter { it.iscorrect })

    }

    override fun onFinished() {
        bindPlayerView(requireBinding().playerView)

        // The button disables itself on click, blocking repeat taps until playback ends.
        requireBinding().button.setOnClickListener {
            it.isEnabled = false
            requireBinding().wv.setVisible(true)
            this.setupPlayer()
        }
    }


    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            Player.STATE_READY -> {
                requireBinding().wv.setVisible(true)
                requireBinding().button.isEnabled = false
            }

            Player.STATE_ENDED -> {
                requireBinding().wv.setVisible(false)
                requireBinding().button.isEnabled = selectedOptions.size > 0
            }
        }
    }


    /**
     * Toggles the option in or out of the selection. Its sound plays exactly once: before the
     * button update and vibration when the option has its own sound, after them when the generic
     * sound is used.
     */
    override fun onOptionCleared(option: QuestionOption) {
        if (selectedOptions.contains(option))
            selectedOptions.remove(option)
        else
            selectedOptions.add(option)

        if (option.sound != null)
            onOptionChosen(option)


        requireBinding().button.isEnabled = selectedOptions.size > 0
        requireContext().vibrate()
        if (option.sound == null)
            onOptionChosen(option)
    }


    override var binding: QuizVideoBinding? = null
}
