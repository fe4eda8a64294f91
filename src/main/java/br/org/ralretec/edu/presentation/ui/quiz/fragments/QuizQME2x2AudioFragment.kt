/*
 * Runs a multiple-choice audio question: the titles of a Question are played in order through two
 * players, and the options are shown in a two-column grid. The order-0 title plays on player. The
 * order-1 title is loaded paused on secondPlayer, which is bound to the on-screen controls.
 * Player.Listener callbacks chain the order-2 title after them: if the order-0 description is
 * "text", order 0 starts secondPlayer and order 2 follows it; otherwise order 2 follows order 0
 * directly. Choosing an option plays its sound, stores selectedOption and enables the continue
 * button, which stops playback and hands off to setupPlayer.
 */
package br.org.ralretec.edu.presentation.ui.quiz.fragments

import app.question.QuestionOptionAdapter
import app.ui.binding.PlayerBinding2
import app.analytics.playUri
import app.util.setVisible
import app.util.vibrate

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

import com.google.android.exoplayer2.Player

import java.util.Locale

class QuizQME2x2AudioFragment : QuizAbstractFragment<PlayerBinding2>(), QuestionOptionAdapter.Listener {

    override var binding: PlayerBinding2? = null
    var autoStart: Boolean = true
    /**
     * Holds the order-0 title listener so that each later sound can detach it before reusing
     * player. Otherwise that sound's STATE_ENDED would rerun the chain. Only onQuestionSelected
     * assigns it.
     */
    private var titleListener: Player.Listener? = null

    /**
     * Replays the order-2 title from the thumbnail after pausing secondPlayer. first() throws
     * NoSuchElementException when no title has order 2.
     */
    private fun onTitleButtonClick(question: Question, view: View) {
        secondPlayer?.playWhenReady = false

        val pergunta = question.questionTitles
            .filter { it.order == 2 }
            .first()
        playTitleSound(pergunta)
    }

    private fun playTitleSound(title: QuestionTitle) {
        title.file?.let {
            val uri = "file:///android_asset/sound/${it.name.lowercase(Locale.getDefault())}".toUri()

            val listener = object : Player.Listener {
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    when (playbackState) {
                        Player.STATE_READY -> {
                            // The divider shows and the button is disabled only while the title
                            // actually plays, not when it is merely prepared.
                            if (playWhenReady) {
                                requireBinding().divider.setVisible(true)
                                requireBinding().button.isEnabled = false
                            }
                        }

                        Player.STATE_ENDED -> {
                            requireBinding().divider.setVisible(false)
                            // Continue is re-enabled after the title only if an option was already
                            // picked.
                            requireBinding().button.isEnabled = selectedOption != null
                            // Removes itself so later sounds on the shared player do not toggle
                            // the divider or button.
                            player?.removeListener(this)
                        }
                    }
                }
            }

            // Without this, the end of this title would also fire the order-0 listener, which
            // would start secondPlayer or replay this same title.
            titleListener?.let { l -> player?.removeListener(l) }
            player?.addListener(listener)

            player?.stop()

            player?.apply {
                playUri(requireContext(), uri, false)
            }
        }
    }

    /**
     * Clique no botão de continuar.
     */
    private fun onContinueClick(view: View) {
        secondPlayer?.playWhenReady = false
        secondPlayer?.pause()

        titleListener?.let { l -> player?.removeListener(l) }
        player?.stop()

        // Disabled before setupPlayer so a second tap cannot run it again.
        view.isEnabled = false
        requireBinding().divider.setVisible(true)

        setupPlayer()
    }

    /**
     * Falls back to feedback_button_alternative.wav when the option has no sound; for example,
     * sound "A.WAV" becomes .../sound/a.wav.
     */
    override fun onOptionChosen(option: QuestionOption) {
        val uri = Uri.EMPTY

        val soundName = when (option.sound != null) {
            true -> option.sound?.name?.lowercase(Locale.getDefault())
            else -> "feedback_button_alternative.wav"
        }
        val soundUri = "file:///android_asset/sound/$soundName".toUri()

        if (soundUri != uri) {
            // Detaches the order-0 chain and cuts off any title still playing, so the option sound
            // starts alone.
            titleListener?.let { l -> player?.removeListener(l) }
            player?.stop()

            player?.apply {
                // The option sound plays with a vibration.
                playUri(requireContext(), soundUri, true)
            }
        }
    }

    /**
     * Resets the selection, then walks the titles in ascending order. Only orders 0 and 1 start
     * playback here, and order 2 is reached through the listeners.
     */
    override fun onQuestionSelected(question: Question) {
        requireBinding().button.isEnabled = false
        selectedOption = null

        question.questionTitles
            .sortedWith(OrderComparator())
            .forEach {
                when (it.order) {
                    // título de ordem 0: toca no player principal
                    0 -> {
                        // The description decides what follows order 0: "text" continues into the
                        // second player, and anything else jumps straight to order 2.
                        val listener: Player.Listener = if (it.description.equals("text")) {
                            object : Player.Listener {
                                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                                    when (playbackState) {
                                        Player.STATE_READY -> {
                                            requireBinding().divider.setVisible(true)
                                        }
                                        Player.STATE_ENDED -> {
                                            player?.removeListener(this)
                                            // Starts the paused order-1 sound that was loaded in
                                            // the branch below.
                                            secondPlayer?.playWhenReady = true
                                        }
                                    }
                                }
                            }
                        } else {
                            object : Player.Listener {
                                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                                    when (playbackState) {
                                        Player.STATE_READY -> {
                                            requireBinding().divider.setVisible(true)
                                        }
                                        Player.STATE_ENDED -> {
                                            player?.removeListener(this)
                                            // Order 1 stays paused here and can only be started
                                            // from playerControl.
                                            playTitleSound(question.questionTitles
                                                .filter { title -> title.order == 2 }
                                                .first())
                                        }
                                    }
                                }
                            }
                        }

                        player?.addListener(listener)
                        // Saved so that playTitleSound, onContinueClick and onOptionChosen can
                        // remove it.
                        titleListener = listener

                        val uri = "file:///android_asset/sound/${it.file?.name?.lowercase(Locale.getDefault())}".toUri()
                        player?.apply {
                            playUri(requireContext(), uri, false)
                        }
                    }

                    // título de ordem 1: carrega no segundo player, pausado
                    1 -> {
                        val listener = object : Player.Listener {
                            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                                if (playbackState == Player.STATE_ENDED) {
                                    secondPlayer?.removeListener(this)
                                    // Only the "text" path chains order 2 after order 1; the other
                                    // path already played it after order 0, so order 2 plays once
                                    // automatically either way.
                                    if (question.questionTitles
                                            .filter { title -> title.order == 0 }
                                            .first().description == "text") {
                                        playTitleSound(question.questionTitles
                                            .filter { title -> title.order == 2 }
                                            .first())
                                    }
                                }
                            }
                        }

                        secondPlayer?.addListener(listener)

                        val uri = "file:///android_asset/sound/${it.file?.name?.lowercase(Locale.getDefault())}".toUri()
                        // Binds the controls to secondPlayer so the user can replay the order-1
                        // sound.
                        requireBinding().playerControl.player = secondPlayer
                        secondPlayer?.apply {
                            playUri(requireContext(), uri, false)
                        }
                        // Keeps it loaded but silent until the order-0 listener or the user starts
                        // it.
                        secondPlayer?.playWhenReady = false
                    }
                }
            }

        requireBinding().thumbnail.setOnClickListener { onTitleButtonClick(question, it) }
        // The options are reshuffled each time a question is shown.
        val adapter = QuestionOptionAdapter(question.questionOptions.shuffled(), this, 2)

        requireBinding().recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        requireBinding().recyclerView.adapter = adapter
    }

    /**
     * Wires the continue button and attaches player to the view once the base class reports it is
     * finished.
     */
    override fun onFinished() {
        requireBinding().button.setOnClickListener { onContinueClick(it) }
        bindPlayerView(requireBinding().playerView)
    }

    /**
     * Pauses secondPlayer, plays the option feedback, and records the option as the current
     * choice.
     */
    override fun onOptionCleared(option: QuestionOption) {
        secondPlayer?.playWhenReady = false
        secondPlayer?.pause()

        onOptionChosen(option)
        // Besides enabling continue here, a non-null selectedOption lets the title listener in
        // playTitleSound re-enable the button when a title ends.
        selectedOption = option
        requireBinding().button.isEnabled = true

        requireContext().vibrate()
    }

    /**
     * Disposição do layout da tela.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PlayerBinding2.inflate(layoutInflater, container, false)
        return requireBinding().root
    }

    /**
     * Only secondPlayer is paused, and player is left as it is.
     */
    override fun onPause() {
        super.onPause()
        secondPlayer?.playWhenReady = false
        secondPlayer?.pause()
    }

    /**
     * Sorts titles by ascending order; a null title or null order throws NullPointerException
     * through !!.
     */
    class OrderComparator : Comparator<QuestionTitle> {
        override fun compare(q1: QuestionTitle?, q2: QuestionTitle?): Int {
            return q1?.order!!.compareTo(q2?.order!!)
        }
    }
}
