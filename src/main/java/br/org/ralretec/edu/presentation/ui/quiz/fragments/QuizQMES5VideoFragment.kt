/*
 * Runs a multiple-choice question whose prompt is a video. onQuestionSelected resets the answer
 * state, plays the question's video on secondPlayer and fills a three-column grid of options. Each
 * option tap toggles that option in selectedOptions, vibrates and plays a sound on player. The
 * confirm button is enabled only while at least one option is selected, and player states lock it
 * while a clip runs. isAnswerCorrect compares the selection against correctOptions, which are
 * gathered when the question loads.
 */
package br.org.ralretec.edu.presentation.ui.quiz.fragments

import app.question.SelectableOptionAdapter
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
import com.google.android.exoplayer2.Player
import app.ui.binding.PlayerListBinding
import app.analytics.playUri
import app.util.setVisible
import app.util.vibrate
import java.util.Locale

internal class QuizQMES5VideoFragment : QuizAbstractFragment<PlayerListBinding>(),
    SelectableOptionAdapter.Listener {

    //setup

    override var binding: PlayerListBinding? = null


    //adapter

    override fun onOptionChosen(option: QuestionOption) {
        // An option with its own sound plays that asset by its lower-cased name, so a sound named
        // Cat.WAV plays sound/cat.wav. Any other option plays the shared feedback click.
        val uri = when {
            option.sound != null -> {
                val name = option.sound!!.name.lowercase(Locale.getDefault())
                "file:///android_asset/sound/${name}".toUri()
            }
            else -> "file:///android_asset/sound/feedback_button_alternative.wav".toUri()
        }
        if (uri != Uri.EMPTY) player?.playUri(requireContext(), uri, true)
    }


    //screen

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PlayerListBinding.inflate(layoutInflater, container, false)

        return requireBinding().root
    }

    override fun onQuestionSelected(question: Question) {
        // Clears all selection and correct-answer state first, so nothing from the previous
        // question carries into isAnswerCorrect or the button state.
        selectedOption = null
        selectedOptions.clear()
        correctOptions.clear()
        val questionTitle = question.questionTitles.filter {
            it.type?.code == EnumFile.VIDEO.code
        }

        var name = ""
        // If several video titles match, the last one wins. A matching title with no file is
        // skipped.
        questionTitle.forEach {
            it.file?.name?.let { n -> name = n.lowercase(Locale.getDefault()) }
        }

        val uri = "file:///android_asset/video/${name}".toUri()
        // The video goes to secondPlayer, which leaves player free for the option sounds played
        // from onOptionChosen.
        secondPlayer?.playUri(requireContext(), uri)

        val manager = GridLayoutManager(requireContext(), 3)
        val adapter =
            SelectableOptionAdapter(question.questionOptions.toMutableList(), this, 2)

        requireBinding().recycler.run {
            layoutManager = manager
            this.adapter = adapter
        }

        // Correct options are recorded here, per question, for isAnswerCorrect. If no option is
        // flagged, the list stays empty.
        val correctOption =
            question.questionOptions.filter { it.iscorrect }
        correctOptions.addAll(correctOption)
    }

    override fun onFinished() {
        // Attaches the player view first and only then lets the confirm button react to clicks.
        bindPlayerView(requireBinding().player)
        requireBinding().button.setOnClickListener { onConfirmClick(it) }
    }

    //answer

    private val selectedOptions = mutableListOf<QuestionOption>()
    private var correctOptions = arrayListOf<QuestionOption>()

    override fun getSelectedOptions() = selectedOptions

    /**
     * Despite its name, this toggles the option. Tapping a selected option removes it and tapping
     * any other adds it, so several options can be chosen. The button state follows the list, then
     * the device vibrates and the option's sound plays.
     */
    override fun onOptionCleared(option: QuestionOption) {
        if (selectedOptions.contains(option)) {
            selectedOptions.remove(option)
        } else {
            selectedOptions.add(option)
        }

        requireBinding().button.isEnabled = selectedOptions.isNotEmpty()

        requireContext().vibrate()
        onOptionChosen(option)
    }

    /**
     * Disabling the clicked button and showing the empty overlay stops a second confirm from
     * firing before setupPlayer takes over.
     */
    private fun onConfirmClick(view: View) {
        view.isEnabled = false
        requireBinding().empty.setVisible(true)
        setupPlayer()
    }

    //player

    override fun isAnswerCorrect(): Boolean {
        // Correct only when no wrong option is picked and every correct one is. With correct {A,
        // B}, selecting {A} or {A, B, C} gives false and {A, B} gives true. An empty selection
        // passes only if no option is flagged correct.
        return selectedOptions.all {
            it.iscorrect
        } && selectedOptions.containsAll(correctOptions)
    }

    /**
     * On READY the overlay covers the screen and confirm is turned off. On ENDED the overlay goes
     * and confirm returns if anything is selected. Other states change nothing.
     */
    override fun onPlayerStateChanged(play: Boolean, state: Int) =
        when (state) {
            Player.STATE_ENDED -> {
                requireBinding().empty.setVisible(false)
                requireBinding().button.isEnabled = selectedOptions.isNotEmpty()

            }
            Player.STATE_READY -> {
                requireBinding().empty.setVisible(true)
                requireBinding().button.isEnabled = false
            }
            else -> Unit
        }
}
