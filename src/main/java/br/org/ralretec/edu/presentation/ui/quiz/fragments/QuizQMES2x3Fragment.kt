/*
 * Runs a multiple-choice question where several options may be picked. onQuestionSelected resets
 * the selection, plays any audio title, shows any text title, then lists the options in a
 * three-column grid through QuestionOptionAdapter2. Each toggle adds or removes an option in
 * selectedOptions, vibrates, and plays feedback on player. backButton acts as the submit control:
 * it is enabled only while at least one option is selected, is locked while media is ready, and
 * its click starts setupPlayer. The answer counts as correct only when the selection equals the
 * set of correct options.
 */
package br.org.ralretec.edu.presentation.ui.quiz.fragments

import app.question.QuestionOptionAdapter2
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.recyclerview.widget.GridLayoutManager
import br.org.ralretec.edu.data.model.Question
import br.org.ralretec.edu.data.model.QuestionOption
import br.org.ralretec.edu.data.model.QuestionTitle
import br.org.ralretec.edu.domain.enums.EnumFile
import com.google.android.exoplayer2.Player
import app.ui.binding.GuidelineButtonsBinding
import app.analytics.playUri
import app.util.setVisible
import app.util.vibrate
import java.util.Locale

// Questão MULTIPLE ESCOLHA
// Dar feedback conforme cada pressionamento
class QuizQMES2x3Fragment : QuizAbstractFragment<GuidelineButtonsBinding>(), QuestionOptionAdapter2.OptionListener {
    @JvmField
    var viewBinding: GuidelineButtonsBinding? = null

    /**
     * Options the user has toggled on, in toggle order; cleared for each new question.
     */
    private val selectedOptions = ArrayList<QuestionOption>()
    /**
     * Options flagged iscorrect for the current question, rebuilt in onQuestionSelected.
     */
    private var correctOptions = ArrayList<QuestionOption>()

    override var binding: GuidelineButtonsBinding?
        get() = viewBinding
        set(binding) {
            viewBinding = binding
        }

    override fun onFinished() {
        requireBinding().backButton.setOnClickListener(this::onSubmitButtonClick)
    }

    override fun onQuestionSelected(question: Question) {
        // Both selection holders are reset so a previous question's picks cannot carry into this
        // question's answer.
        selectedOption = null
        selectedOptions.clear()
        correctOptions = ArrayList(question.questionOptions.filter { it.iscorrect })

        question.questionTitles.forEach { title ->
            when (title.type?.code) {
                // callOnClick plays the audio title at once, and the same button replays it later.
                // With several audio titles, each is started here, but the button keeps only the
                // last one's listener.
                EnumFile.AUDIO.code -> requireBinding().menuBtn.apply {
                    setVisible(true)
                    setOnClickListener { view -> onAudioTitleClick(title, view) }
                }.callOnClick()

                // With several text titles, the last description is the one left shown.
                EnumFile.TEXT.code -> requireBinding().mainTextView.apply {
                    setVisible(true)
                    text = title.description
                }
            }
        }

        val adapter = QuestionOptionAdapter2(question.questionOptions.toList(), this)
        requireBinding().recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        requireBinding().recyclerView.adapter = adapter
    }

    override fun onSelectionChanged(option: QuestionOption) {
        val audioUri = if (option.sound != null) {
            "file:///android_asset/sound/${option.sound!!.name.lowercase(Locale.getDefault())}".toUri()
        } else {
            "file:///android_asset/sound/feedback_button_alternative.wav"
                .toUri()
        }
        if (audioUri != Uri.EMPTY) {
            player?.playUri(requireContext(), audioUri, true)
        }
    }

    override fun toggleOption(option: QuestionOption) {
        // A second tap on a selected option removes it, so toggling never puts duplicates in the
        // list.
        if (selectedOptions.contains(option)) selectedOptions.remove(option) else selectedOptions.add(option)
        // Example: picking A enables the button, and tapping A again empties the list and disables
        // it.
        requireBinding().backButton.isEnabled = selectedOptions.size > 0
        requireContext().vibrate()
        onSelectionChanged(option)
    }

    /**
     * Returns the live list rather than a copy, so callers see later toggles.
     */
    override fun getSelectedOptions(): List<QuestionOption> = selectedOptions

    /**
     * This is an exact match as sets. With correct options {A,B}, selecting {A} fails containsAll,
     * {A,B,C} with C wrong fails all, and only {A,B} passes. With no correct options and nothing
     * selected, both checks hold.
     */
    override fun isAnswerCorrect(): Boolean = selectedOptions.all { it.iscorrect } && selectedOptions.containsAll(correctOptions)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = GuidelineButtonsBinding.inflate(layoutInflater, container, false)
        return requireBinding().root
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            Player.STATE_READY -> {
                requireBinding().rightDivider.setVisible(true)
                requireBinding().backButton.isEnabled = false
            }
            Player.STATE_ENDED -> {
                requireBinding().rightDivider.setVisible(false)
                requireBinding().backButton.isEnabled = selectedOptions.size > 0
            }
        }
    }

    private fun playAudioTitle(audioTitle: QuestionTitle) {
        val uri = "file:///android_asset/sound/${audioTitle.file?.name?.lowercase(Locale.getDefault())}".toUri()
        // Keeps the submit button disabled while the title audio plays and detaches itself when it ends
        val listener = object : Player.Listener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                when (playbackState) {
                    Player.STATE_READY -> {
                        // Locks the button only when playback will actually run, unlike the
                        // fragment-wide handler above, which also reacts to a paused ready state.
                        if (playWhenReady) {
                            requireBinding().rightDivider.setVisible(true)
                            requireBinding().backButton.isEnabled = false
                        }
                    }
                    Player.STATE_ENDED -> {
                        requireBinding().rightDivider.setVisible(false)
                        requireBinding().backButton.isEnabled = selectedOptions.size > 0
                        // Removing itself on ENDED means this listener handles one playback end
                        // only, so listeners do not pile up across replays.
                        player?.removeListener(this)
                    }
                }
            }
        }
        // Added before playUri so it is in place when the first state change arrives.
        player?.addListener(listener)
        player?.playUri(requireContext(), uri, false)
    }

    private fun onAudioTitleClick(questionTitle: QuestionTitle, view: View) {
        playAudioTitle(questionTitle)
    }

    private fun onSubmitButtonClick(view: View) {
        // The button disables itself on tap and comes back through the STATE_ENDED handlers once
        // selectedOptions is non-empty.
        view.isEnabled = false
        requireBinding().rightDivider.setVisible(true)
        setupPlayer()
    }
}
