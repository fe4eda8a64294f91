/*
 * Shows one quiz question as media plus a grid of selectable answer options, and judges a
 * multi-select answer. onQuestionSelected lays out the question's titles (video on the second
 * player, an auto-played title sound behind settingsButton, description text), builds the option
 * grid and records the correct options. onOptionCleared toggles choices into selectedOptions,
 * which both isAnswerCorrect and the backButton state read. backButton stays disabled while
 * trackTopDivider is shown during playback, and it comes back only once at least one option is
 * selected.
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
import br.org.ralretec.edu.data.model.QuestionTitle
import br.org.ralretec.edu.domain.enums.EnumFile
import com.google.android.exoplayer2.Player
import app.ui.binding.PlayerButtonsBinding
import app.util.setVisible
import app.analytics.playUri
import app.util.vibrate
import java.util.Locale

class QuizQMES2x3Video2Fragment : QuizAbstractFragment<PlayerButtonsBinding>(), SelectableOptionAdapter.Listener {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PlayerButtonsBinding.inflate(layoutInflater, container, false)
        return requireBinding().root
    }


    /**
     * Options flagged correct in the current question, rebuilt in onQuestionSelected; while it is
     * empty, isAnswerCorrect only checks that nothing wrong is selected.
     */
    var correctOptions: ArrayList<QuestionOption> = arrayListOf()

    /**
     * Options the user has toggled on; membership follows QuestionOption equality, and its size
     * decides whether backButton is enabled.
     */
    val selectedOptions: ArrayList<QuestionOption> = ArrayList()

    override fun getSelectedOptions(): List<QuestionOption> = selectedOptions


    /**
     * Exact-set check: false as soon as one selected option is wrong, otherwise true only if every
     * correct option is selected. Example: correct {A, B}; {A} gives false, {A, B, C} with C wrong
     * gives false, {A, B} gives true.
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


        // Plays the option's own sound file from assets/sound, name lowercased, or the generic
        // feedback sound when the option has none.
        val path = if (option.sound != null)
            Uri.parse("file:///android_asset/sound/${option.sound!!.name.lowercase(Locale.getDefault())}")
        else Uri.parse("file:///android_asset/sound/feedback_button_alternative.wav")

        if (path != Uri.EMPTY) {
            player?.playUri(requireContext(), path, true)
        }
    }


    override fun onQuestionSelected(question: Question) {

        // Titles are handled in list order; views are only shown here, except that an untyped
        // title hides all three.
        question.questionTitles.forEach { title ->
            when (title.type?.code) {
                EnumFile.VIDEO.code -> {
                    requireBinding().playerView.visibility = View.VISIBLE
                    var path = ""
                    // Every video title is rescanned and the last one wins. A video title with no
                    // file is skipped.
                    question.questionTitles.forEach { title ->
                        if (title.type?.code == EnumFile.VIDEO.code)
                            title.file?.name?.let { path = it.lowercase(Locale.getDefault()) }
                    }

                    if (path.isNotEmpty()) {
                        val videoUri = Uri.parse("file:///android_asset/video/${path}")
                        secondPlayer?.playUri(requireContext(), videoUri)
                    }
                }

                EnumFile.AUDIO.code -> {
                    val button = requireBinding().settingsButton

                    // Every click replays the title sound; callOnClick starts it once right away
                    // when the question opens.
                    button.setOnClickListener {
                        playTitleVideoSound(title)
                    }
                    button.isEnabled = true
                    button.setVisible(true)
                    button.callOnClick()
                }

                EnumFile.TEXT.code -> {
                    val textView = requireBinding().mainTextView
                    textView.setVisible(true)
                    textView.text = title.description
                }

                // Because titles are processed in order, an untyped title that comes after others
                // also hides views they already showed.
                null -> {
                    requireBinding().playerView.setVisible(false)
                    requireBinding().settingsButton.setVisible(false)
                    requireBinding().mainTextView.setVisible(false)
                }
            }
        }


        // Options are laid out in a two-column grid and report toggles back to this fragment as
        // listener.
        val adapter = SelectableOptionAdapter(question.questionOptions.toList(), this, 3)

        requireBinding().trackRecycler.layoutManager = GridLayoutManager(requireContext(), 2)
        requireBinding().trackRecycler.adapter = adapter

        // Cleared first so the previous question's correct options do not leak into
        // isAnswerCorrect.
        correctOptions.clear()
        correctOptions.addAll(question.questionOptions.filter { it.iscorrect })

    }

    override fun onFinished() {
        bindPlayerView(requireBinding().playerView)

        // Disabling the button inside its own click handler blocks further taps until a playback
        // end re-enables it.
        requireBinding().backButton.setOnClickListener {
            it.isEnabled = false
            requireBinding().trackTopDivider.setVisible(true)
            this.setupPlayer()
        }
    }

    fun playTitleVideoSound(title: QuestionTitle) {

        // Does nothing when the title has no file.
        title.file?.let { file ->
            val path = Uri.parse("file:///android_asset/sound/${file.name.lowercase(Locale.getDefault())}")
            // Blocks the button while the title sound plays and detaches itself once it has ended
            val listener = object : Player.Listener {
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    when (playbackState) {
                        Player.STATE_READY -> {
                            if (playWhenReady) {
                                requireBinding().trackTopDivider.setVisible(true)
                                requireBinding().backButton.isEnabled = false
                            }
                        }

                        Player.STATE_ENDED -> {
                            requireBinding().trackTopDivider.setVisible(false)
                            requireBinding().backButton.isEnabled = selectedOptions.size > 0
                            // Removing itself keeps the listener from this click from reacting to
                            // later sounds on the same player.
                            player?.removeListener(this)
                        }
                    }
                }
            }

            // Registered before playback starts so the listener sees this sound's READY state.
            player?.addListener(
                listener
            )
            player?.playUri(requireContext(), path, false)
        }
    }

    /**
     * Same indicator and button handling as the title-sound listener, except that READY disables
     * the button even when playback is paused.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            Player.STATE_READY -> {
                requireBinding().trackTopDivider.setVisible(true)
                requireBinding().backButton.isEnabled = false
            }

            Player.STATE_ENDED -> {
                requireBinding().trackTopDivider.setVisible(false)
                requireBinding().backButton.isEnabled = selectedOptions.size > 0
            }
        }
    }


    /**
     * Despite the name this toggles: an absent option is added, a present one removed. Example:
     * with {A} selected, toggling A leaves {} and disables backButton; toggling B gives {A, B}.
     * After a vibration, the option's sound then plays.
     */
    override fun onOptionCleared(option: QuestionOption) {
        if (selectedOptions.contains(option))
            selectedOptions.remove(option)
        else
            selectedOptions.add(option)


        requireBinding().backButton.isEnabled = selectedOptions.size > 0
        requireContext().vibrate()
        onOptionChosen(option)
    }


    /**
     * Assigned in onCreateView and read through requireBinding.
     */
    override var binding: PlayerButtonsBinding? = null
}
