/*
 * Base for quiz screens that plays shuffled, looping background music from raw resources, times
 * each answered question and moves the shared DigitalQuizViewModel to the next question after a
 * short delay. Subclasses supply answer handling and per-file playback through the abstract
 * members. initPlayers creates the preference store, data source factory and background player,
 * and it must run before mediaSource is first read, because that source needs dataSource. On API
 * above 23 the lifecycle callbacks create the player in onStart and release it in onStop; on 23
 * and below they use onResume and onPause.
 */
package br.org.ralretec.edu.presentation.ui.callavel.quiz

import app.util.AnalyticsEvent
import app.util.logActivityEventWithBundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionOption
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.ShuffleOrder
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import java.io.File
import java.util.Date
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.prefs.PreferenceStore
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.util.Util
import app.ui.digitalquiz.DigitalQuizViewModel

abstract class BaseQuizActivity: AppCompatActivity(), Player.Listener {

    val viewModel by viewModel<DigitalQuizViewModel>()

    var playerView: PlayerView? = null
        private set

    lateinit var mPrefs: PreferenceStore
    lateinit var backgroundPlayer: ExoPlayer
    lateinit var audioPlayer: ExoPlayer
    lateinit var dataSource: DefaultDataSource.Factory

    /**
     * Start of the current question's timer. It is set when the activity is constructed and reset
     * after each submitted answer.
     */
    private var startTime = Date()

    private val postDelayMillis = 750L

    /**
     * Resolves each name in das_music to a raw resource URI and wraps it in a progressive source.
     * It then shuffles the list and concatenates it atomically with a random shuffle order sized
     * to the same count. The source is built once and reused by every later initPlayers call.
     */
    val mediaSource: ConcatenatingMediaSource by lazy {
        val randomOrder = ShuffleOrder.DefaultShuffleOrder(resources.getStringArray(R.array.das_music).size)
        val audios = resources
            .getStringArray(R.array.das_music)
            .map { file ->
                val rawResourceUri = RawResourceDataSource.buildRawResourceUri(
                    resources.getIdentifier(file, "raw", packageName)
                )
                ProgressiveMediaSource.Factory(dataSource)
                    .createMediaSource(MediaItem.fromUri(rawResourceUri))
            }
            .shuffled()
            .toTypedArray()

        ConcatenatingMediaSource(true, randomOrder, *audios)
    }

    abstract fun onOptionSelected(option: DAQuestionOption)
    abstract fun setAnswerEnabled(enabled: Boolean)

    /**
     * This activity becomes a listener only if the view already has a player; otherwise no
     * listener is added.
     */
    fun attachPlayerView(playerVideo: PlayerView) {
        playerView = playerVideo
        playerView?.player?.addListener(this)
        playerView?.requestFocus()
    }

    abstract fun playFileOnPlayer(
        file: File?,
        player: ExoPlayer,
        footerVisible: Boolean = true,
        onStart: () -> Unit = {},
        onFinish: () -> Unit = {}
    )
    abstract fun playAudioFile(file: File?)
    abstract fun setMusicEnabled(enabled: Boolean)

    fun initPlayers() {
        mPrefs = PreferenceStore(this)
        dataSource = DefaultDataSource.Factory(this)

        // The player runs at 5% volume, loops the whole playlist, and starts automatically unless
        // the is_da_music_initial preference is false (it defaults to true).
        backgroundPlayer = ExoPlayer.Builder(this).build().apply {
            volume = 0.05f
            repeatMode = Player.REPEAT_MODE_ALL
            setMediaSource(mediaSource)
            playWhenReady =  mPrefs.getBoolean("is_da_music_initial", true)
            prepare()
        }
    }

    fun releaseBackgroundPlayer() {
        backgroundPlayer.release()
    }

    /**
     * Progress is saved first. Only when a current question exists does the method log the answer
     * and schedule the move to the next position.
     */
    fun submitAnswerAndAdvance() {
        viewModel.saveProgress()

        viewModel.currentQuestion?.let { question ->
            val level = intent.getIntExtra("level", 0)

            val endTime = Date()
            // Integer division truncates, so 4,500 ms elapsed is logged as 4.
            val duration = (endTime.time - startTime.time) / 1000   // in seconds
            logActivityEventWithBundle(
                AnalyticsEvent.DIGITAL_ACTIVITY_ANSWER, "${ this }.next()", bundleOf(
                    "question_id" to question.id,
                    "is_correct" to viewModel.isAnswered,
                    "level" to level,
                    "duration" to duration
                )
            )

            // The timer is reset before the delayed advance, so the 750 ms wait counts toward the
            // next question.
            startTime = Date()

            Handler().postDelayed({
                // The next position is the current one plus one; for example, position 3 advances
                // to 4.
                viewModel.next(question.position + 1)
            }, postDelayMillis)
        }
    }

    override fun onPause() {
        super.onPause()
        // The player is stopped on every pause but released here only on API 23 and below, which
        // pairs with onResume creating it.
        backgroundPlayer.stop()
        if (Util.SDK_INT <= 23) {
            releaseBackgroundPlayer()
        }
    }

    override fun onResume() {
        super.onResume()
        if (Util.SDK_INT <= 23) {
            initPlayers()
        }
    }

    override fun onStart() {
        super.onStart()
        // On API above 23 the player lives from onStart to onStop, paired with
        // releaseBackgroundPlayer in onStop.
        if (Util.SDK_INT > 23) {
            initPlayers()
        }
    }

    override fun onStop() {
        super.onStop()
        if (Util.SDK_INT > 23) {
            releaseBackgroundPlayer()
        }
    }
}
