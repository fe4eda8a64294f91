/*
 * Base fragment for quiz screens that owns two ExoPlayer instances, ties them to the fragment
 * lifecycle, and relays question and answer events. Players are built in onStart on API 24+ or in
 * onResume below that, and released in the matching onStop or onPause. Building them also starts a
 * collector of viewModel.questionFlow that clears selectedOption and calls onQuestionSelected for
 * each successful question. setupPlayer plays the click sound on player. When that sound ends, the
 * result is reported to the host activity. secondPlayer is the one shown in playerView.
 */
package br.org.ralretec.edu.presentation.ui.quiz.fragments

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.Question
import br.org.ralretec.edu.data.model.QuestionOption
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.android.exoplayer2.util.Util
import kotlinx.coroutines.flow.collectLatest
import presentation.quiz.QuizSelectionListener
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import presentation.viewmodel.quiz.QuestionOptionListener
import presentation.viewmodel.quiz.QuizViewModel
import app.presentation.viewmodel.Result
import app.util.AnalyticsEvent
import app.analytics.launchOnViewLifecycle
import kotlinx.coroutines.Job
import app.analytics.logFragmentEvent
import app.util.logFragmentMessage
import app.analytics.playUri

abstract class QuizAbstractFragment<T> : Fragment(), QuizSelectionListener, Player.Listener {

    /**
     * Subclasses assign this on inflation. It is null before that and after onDestroyView.
     */
    abstract var binding: T?

    /** If Binding is not Inflated to Layout, it'll be throws RuntimeException. */
    fun requireBinding(): T {
        return binding!!
    }

    var playerView: PlayerView? = null
    var player: ExoPlayer? = null
        private set
    var secondPlayer : ExoPlayer? = null
        private set
    val viewModel: QuizViewModel by activityViewModel()
    /**
     * Casts on first use, so the host activity must implement QuestionOptionListener or a
     * ClassCastException is thrown.
     */
    val quizInterface by lazy { this.activity as QuestionOptionListener }
    /**
     * Reset to null on every new question. While null, isAnswerCorrect returns false.
     */
    var selectedOption: QuestionOption? = null
    /** The question collector of the current players; it ends when they are released. */
    private var questionJob: Job? = null

    /**
     * Call this before the players are built, so the view receives secondPlayer and the listener.
     */
    fun bindPlayerView(playerView: PlayerView?) {
        this.playerView = playerView
    }

    private fun initializePlayers() {
        createPlayers()
    }

    private fun createPlayers() {
        player = ExoPlayer.Builder(this.requireContext()).build()
        secondPlayer = ExoPlayer.Builder(this.requireContext()).build()
        // Only secondPlayer is attached to the view. player has no view and is used for the click
        // sound.
        playerView?.player = secondPlayer

        with(playerView) {
            // playerView.player is now secondPlayer, so the fragment listens to that player and
            // not to player.
            this?.player?.addListener(this@QuizAbstractFragment)
            this?.requestFocus()
        }

        // Started once per player creation. releasePlayers cancels it, so only one collector runs
        // at a time.
        setupViewModel()
    }


    private fun releasePlayers() {
        // Cancelled first so no question is handled while the players are being released or are
        // null.
        questionJob?.cancel()
        player?.release()
        player = null

        secondPlayer?.release()
        secondPlayer = null
    }

    private fun setupViewModel() {
        questionJob = launchOnViewLifecycle {
            // collectLatest abandons handling of an older emission when a newer one arrives.
            viewModel.questionFlow.collectLatest { result ->
                when (result) {
                    is Result.Success<*> -> {
                        (result.data as Question?)?.run {
                            logFragmentMessage("QuestionID: $id")
                            this@QuizAbstractFragment.selectedOption = null
                            this@QuizAbstractFragment.onQuestionSelected(this)
                        }
                    }

                    is Result.Loading -> Unit
                    is Result.Failure -> result.throwable.printStackTrace()
                    null -> Unit
                }
            }
        }
    }

    open fun isAnswerCorrect(): Boolean = selectedOption?.iscorrect ?: false

    fun logFragmentLoad() {
        logFragmentEvent(
            AnalyticsEvent.LOAD_FRAGMENT,
            "${this}.onViewCreated()",
            bundleOf(
                "question_type_id" to viewModel.getQuestion()?.questionTypeId,
                "question_type" to viewModel.getQuestion()?.questionType?.code,
                "question_id" to viewModel.getQuestion()?.id,
                "bundle_id" to viewModel.quiz?.id,
                "level" to viewModel.getQuestion()?.level,
                "school_year" to viewModel.getQuestion()?.schoolYear,
                "domain" to viewModel.quiz?.domainCode,
            ),
        )
    }

    fun setupPlayer() {
        val uri = RawResourceDataSource.buildRawResourceUri(R.raw.click)

        player?.playUri(requireContext(), uri)

        // The answer is sent only after the click sound reaches STATE_ENDED. It uses the selection
        // current at that moment.
        player?.addListener(object : Player.Listener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                if (playbackState == Player.STATE_ENDED) {
                    quizInterface.onOptionChanged(isAnswerCorrect(), selectedOption)
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // On API 24+ a paused activity can still be visible in multi-window mode, so players live
        // from onStart to onStop. Below that, they live from onResume to onPause.
        if (Util.SDK_INT > 23) {
            initializePlayers()
        }
    }

    override fun onResume() {
        super.onResume()
        if (Util.SDK_INT <= 23) {
            initializePlayers()
        }
    }

    override fun onPause() {
        super.onPause()
        if (Util.SDK_INT <= 23) {
            releasePlayers()
        }
    }

    override fun onStop() {
        super.onStop()
        if (Util.SDK_INT > 23) {
            releasePlayers()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onFinished()
        logFragmentLoad()
    }
}
