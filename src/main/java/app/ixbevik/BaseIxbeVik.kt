/*
 * Runs the shared base of a quiz activity: a looping background playlist player tied to the
 * lifecycle, plus the answer flow that subclasses trigger through onQuestionAnswered. initPlayers
 * assigns dataSource, and it must run before playlistSource is first read, because the lazy block
 * uses dataSource. Each answer saves progress, logs an analytics bundle with the seconds since the
 * previous answer, then asks the view model for the next question after delayMillis.
 */
package app.ixbevik

import app.util.AnalyticsEvent
import analytics.logActivityEventWithBundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionOption
import com.google.android.exoplayer2.source.o_2
import com.google.android.exoplayer2.source.s_2
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.android.exoplayer2.util.c_2
import cq.q_2
import java.io.File
import java.util.Date
import org.koin.androidx.viewmodel.ext.android.viewModel
import xb.h1_2
import xb.u1_2
import z2.b_2

abstract class BaseIxbeVik : AppCompatActivity(), h1_2.c_2 {
    abstract fun showOption(questionOption: DAQuestionOption)

    abstract fun playAudio(audio: File)

    abstract fun playTitle(file: File, players: u1_2, autoPlay: Boolean = true, onComplete: () -> Unit = {})

    abstract fun setAudioEnabled(isEnabled: Boolean)

    abstract fun setBackgroundEnabled(isEnabled: Boolean)

    val viewModel: DigitalQuizViewModel by viewModel()
    lateinit var dataSource: com.google.android.exoplayer2.upstream.d_2

    lateinit var audioPlayer: u1_2
    lateinit var backgroundPlayer: u1_2
    var playerView: PlayerView? = null
        private set

    /**
     * Set when the activity object is created and reset after each logged answer, so each duration
     * covers only the time since the previous answer.
     */
    private var startTime = Date()

    // One media source built from the raw resources named in R.array.da_playlist
    val playlistSource by lazy {
        val shuffleOrder = s_2.a_2(resources.getStringArray(R.array.da_playlist).size)
        val sources = resources.getStringArray(R.array.da_playlist)
            .map { name ->
                val resourceId = resources.getIdentifier(name, "raw", packageName)
                val uri = RawResourceDataSource.buildRawResourceUri(resourceId)
                o_2.b_2(dataSource).d(uri)
            }

        // Built only once per activity instance. Later initPlayers calls assign a new dataSource,
        // but this source keeps the one captured on its first read.
        com.google.android.exoplayer2.source.d_2(true, shuffleOrder, *q_2.c(sources).toTypedArray())
    }

    val delayMillis = 750L

    fun attachPlayerView(playerVideo: PlayerView) {
        this.playerView = playerVideo
        this.playerView?.player?.v(this)
        this.playerView?.requestFocus()
    }

    fun initPlayers() {
        dataSource = com.google.android.exoplayer2.upstream.d_2(this, c_2.h0(this, "org.example.app"))

        // Each call replaces the field with a new player. The lifecycle pairing releases the
        // previous instance before this runs again.
        backgroundPlayer = u1_2.b_2(this).x()
        backgroundPlayer.k1(0.05f)
        backgroundPlayer.t(2)
        backgroundPlayer.U0(playlistSource)
        backgroundPlayer.y(true)
    }

    override fun onPause() {
        super.onPause()

        backgroundPlayer?.stop()

        // At Util.SDK_INT of 23 or below, the players are released here and rebuilt in onResume. Above
        // 23, onStop and onStart do this instead, so each creation is paired with one release.
        if (c_2.a <= 23) {
            releaseBackgroundPlayer()
        }
    }

    override fun onResume() {
        super.onResume()
        if (c_2.a <= 23) {
            initPlayers()
        }
    }

    override fun onStart() {
        super.onStart()
        if (c_2.a > 23) initPlayers()
    }

    override fun onStop() {
        super.onStop()
        if (c_2.a > 23) releaseBackgroundPlayer()
    }

    fun onQuestionAnswered() {
        viewModel.saveProgress()

        // With no current question, progress is still saved, but nothing is logged and the quiz
        // does not advance.
        viewModel.currentQuestion?.let {
            val level = intent.getIntExtra("level", 0)
            val now = Date()
            // Gives whole seconds, truncated: 4,750 ms elapsed gives 4.
            val duration = (now.time - startTime.time) / 1000

            val bundle = b_2.a(
                "question_id" to it.id,
                "is_correct" to (viewModel.isAnswered),
                "level" to level,
                "duration" to duration
            )

            logActivityEventWithBundle(AnalyticsEvent.DIGITAL_ACTIVITY_ANSWER, "$this.next()", bundle)
            startTime = Date()

            // Runs on the looper of the calling thread. The lambda keeps the answered question, so
            // an answer at position 2 requests next(position = 3) even if currentQuestion changes
            // during the delay.
            Handler().postDelayed({
                viewModel.next(position = it.position + 1)
            }, delayMillis)
        }
    }

    fun releaseBackgroundPlayer() {
        backgroundPlayer.W0()
    }
}
