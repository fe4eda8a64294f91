/*
 * Base for math quiz activities that also listen to ExoPlayer, with subclasses supplying the
 * button, progress and playback hooks. playNext is the shared path for moving on from a question.
 * In audio mode it saves progress, logs an answer event with the seconds since startTime, resets
 * the timer and after delayMillis loads the options for the next position. Otherwise it resets the
 * timer and only saves progress after the delay. onTimeUp takes the same path, and
 * attachPlayerView hooks this class to a view's player.
 */
package br.org.ralretec.edu.presentation.ui.math

import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.garderel.QuizMathViewModel
import app.util.AnalyticsEvent
import app.util.logActivityEventWithBundle
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.math.MathOption
import br.org.ralretec.edu.data.model.math.MathQuestion
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.ShuffleOrder
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.io.File
import java.util.Date

/**
 * isAudio picks the branch playNext takes and is copied into viewModel.online on every call.
 */
abstract class BaseMathAudioActivity(val isAudio: Boolean): AppCompatActivity(), Player.Listener {

    var playerView: PlayerView? = null
    lateinit var audioPlayer: SimpleExoPlayer
    lateinit var dataSource: com.google.android.exoplayer2.upstream.DataSource.Factory
    /**
     * Start of timing for the current question; playNext measures elapsed seconds from here and
     * then resets it.
     */
    var startTime: Date = Date()
    val delayMillis = 750L

    val viewModel by lazy {
        getViewModel<QuizMathViewModel>()
    }

    /**
     * Built on first access from the raw resource names in R.array.da_playlist; dataSource must
     * already be assigned then, or the lateinit read throws.
     */
    private val playlistSource: ConcatenatingMediaSource by lazy {
        val playlist = resources. getStringArray(R.array.da_playlist)
        val mediaSources = playlist.map { name ->
            val uri = RawResourceDataSource.buildRawResourceUri(
                resources.getIdentifier(name, "raw", packageName))
            ProgressiveMediaSource.Factory(dataSource)
                .createMediaSource(MediaItem.fromUri(uri))
        }

        // The first argument makes the concatenation atomic, and the shuffle order is sized to
        // match the playlist, whose sources are also shuffled in the list.
        ConcatenatingMediaSource(true,
            ShuffleOrder.DefaultShuffleOrder(playlist.size),
            *mediaSources.shuffled().toTypedArray())
    }

    abstract fun setButtonsEnabled(enabled: Boolean)
    abstract fun setProgressVisible(visible: Boolean)
    abstract fun playOption(option: MathOption)
    abstract fun playFile(file: File?)
    abstract fun playTitle(file: File?, player: SimpleExoPlayer, start: Boolean = true, onDone: () -> Unit = {})

    fun attachPlayerView(playerVideo: PlayerView) {
        playerView = playerVideo

        // The listener is added only if the view already holds a player; a player set on the view
        // later is not listened to.
        playerView?.player?.addListener(this)
        playerView?.requestFocus()
    }

    private fun advanceAfterAnswer(question: MathQuestion) {
        // Requests the options for the following position, e.g. a question at position 3 leads to
        // loading position 4.
        viewModel.loadCorrectOptions(question.position + 1)
    }

    private fun advanceWithoutAnswer() {
        viewModel.saveProgress()
    }

    /**
     * A timed question's time ran out (Model50, which has nothing to answer): the quiz moves on
     * as it does from the next button.
     */
    fun onTimeUp() {
        playNext()
    }

    fun playNext() {
        viewModel.online = isAudio

        if (isAudio) {
            viewModel.saveProgress()

            val question = viewModel.questionFromState

            // With no current question nothing is logged, the timer keeps running and nothing
            // advances.
            question?.let { q ->

                val level = intent.getIntExtra("level", 0)
                val now = Date()
                // Whole seconds, truncated: 2,999 ms gives 2.
                val duration = (now.time - startTime.time) / 1000L

                logActivityEventWithBundle(AnalyticsEvent.DIGITAL_ACTIVITY_ANSWER,
                    this.toString() + ".next()",
                    bundleOf("question_id" to q.id,
                        "is_correct" to viewModel.quizStarted,
                        "level" to level,
                        "duration" to duration))

                // Reset right after logging, so the next question's time counts from now rather
                // than from after the delay.
                startTime = Date() //reset start time

                // The advance is posted, so the current question stays on screen for delayMillis;
                // each call to playNext posts its own advance.
                Handler().postDelayed({
                    advanceAfterAnswer(q)
                }, delayMillis)
            }
        } else {
            val question = viewModel.questionFromState

            if (question != null) {
                startTime = Date() //reset start time
                Handler().postDelayed({
                    advanceWithoutAnswer()
                }, delayMillis)
            }
        }
    }
}
