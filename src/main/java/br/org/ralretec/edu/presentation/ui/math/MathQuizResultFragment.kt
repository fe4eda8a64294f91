/*
 * End-of-quiz screen: it logs a finish event and a score, asks the shared view model to complete
 * the quiz and plays a closing video. The exit and restart buttons are enabled only once both
 * events have happened, in either order: the video has ended, and the completion state is
 * Success(true) or Failure. The player is rebuilt on each resume and stopped on stop. Exit returns
 * to MainActivity, and restart opens it with extras pointing to the kid's math tab; both finish
 * the activities in this task's affinity.
 */
package br.org.ralretec.edu.presentation.ui.math

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import resource.Resource
import app.garderel.QuizMathViewModel
import app.remote.FirebaseFunctions.Companion.logScore
import app.resid.ViewIds
import app.util.AnalyticsEvent
import app.util.logFragmentEventWithBundle
import app.util.playVideo
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.UserScore
import br.org.ralretec.edu.domain.enums.EnumDomain
import br.org.ralretec.edu.presentation.ui.MainActivity
import br.org.ralretec.edu.presentation.ui.math.callavel.MathDAQuizActivity
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import java.util.Date

class MathQuizResultFragment: Fragment() {

    // Shared with the hosting activity
    val viewModel by lazy {
        getSharedViewModel<QuizMathViewModel>()
    }
    var player: SimpleExoPlayer? = null
    /**
     * Asset URI of the closing video, played again on every resume.
     */
    var videoLink = Uri.parse("file:///android_asset/video/pos_prova.m4v")

    /**
     * Lazy, so the id read on first use is kept afterwards; it is null when the view model has no
     * kid.
     */
    val kidId by lazy { viewModel.kid?.id }

    fun onExitClick(view: View) {
        player?.stop()
        // Disabling the button blocks a second tap while the new activity starts.
        view.isEnabled = false
        startActivity(Intent(activity, MainActivity::class.java))
        // finishAffinity closes this activity and those below it with the same affinity, so back
        // does not lead into the finished quiz.
        activity?.finishAffinity()
    }

    fun onRestartClick(view: View) {
        view.isEnabled = false

        // Extras for MainActivity to open the kids screen on the math tab; kidId may be null.
        val bundle = bundleOf(
            "screen" to "kids",
            "kidId" to kidId,
            "ageVerification" to true,
            "tabStart" to "math")
        val intent = Intent(activity, MainActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
        activity?.finishAffinity()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_math_quiz_result, container, false)
    }

    fun setupPlayer() {

        // Any earlier player is released before a new one is built, since setupPlayer runs on
        // every onResume.
        player?.release()
        player = SimpleExoPlayer.Builder(requireContext()).build()
        // The !! throws if the view or its player view is absent; setupPlayer is only reached from
        // onResume, after the view has been created.
        view?.findViewById<PlayerView>(ViewIds.playerView)!!.player = player

        val playerListener = object: Player.Listener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {

                when (playbackState) {
                    // While the video is ready the host's progress indicator is hidden, whichever
                    // of the two activity types hosts this fragment, and both buttons stay
                    // disabled.
                    Player.STATE_READY -> {
                        (activity as? MathActivity)?.setProgressVisible(false)
                        (activity as? MathDAQuizActivity)?.setProgressVisible(false)
                        view?.findViewById<AppCompatButton>(ViewIds.exitButton)?.isEnabled = false
                        view?.findViewById<AppCompatButton>(ViewIds.restartButton)?.isEnabled = false
                    }
                    Player.STATE_ENDED -> {
                        // Buttons are only enabled once the quiz has been completed and the video ended
                        if (viewModel.completedState.value == Resource.Success(true) || viewModel.completedState.value is Resource.Failure) {
                            view?.findViewById<AppCompatButton>(ViewIds.exitButton)?.isEnabled = true
                            view?.findViewById<AppCompatButton>(ViewIds.restartButton)?.isEnabled = true
                        }
                    }
                }
            }
        }
        player?.addListener(playerListener)

        // Click handlers are set again on each setupPlayer call, replacing the earlier ones.
        view?.findViewById<AppCompatButton>(ViewIds.exitButton)?.setOnClickListener { onExitClick(it) }
        view?.findViewById<AppCompatButton>(ViewIds.restartButton)?.setOnClickListener { onRestartClick(it) }

    }

    override fun onResume() {
        super.onResume()
        setupPlayer()
        player?.let {
            it.playVideo(requireContext(), videoLink)
        }
    }


    override fun onStop() {
        super.onStop()
        // The player is stopped but kept; it is released when the next setupPlayer replaces it.
        player?.let {
            it.stop()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val now = Date()
        val quiz = viewModel.quizFromState
        // Seconds since the quiz was created, e.g. created 90 s earlier gives 90; with no quiz in
        // state the fallback is the current time, giving 0.
        val duration = (now.time - (quiz?.createdAt ?: Date()).time) / 1000L

        logFragmentEventWithBundle(AnalyticsEvent.TEST_FINISH,
            MathQuizResultFragment::class.java.name + ".onViewCreated()",
            bundleOf("domain" to EnumDomain.MATH.code,
                "duration" to duration))

        requireActivity().logScore(UserScore.COMPLETE_QUIZ)

        observeViewModel()
    }

    fun observeViewModel() {
        // Completion is requested before observing; LiveData then delivers the current state and
        // later changes while the view is active.
        viewModel.completeQuiz()
        viewModel.completedState
            .observe(viewLifecycleOwner) { state -> onQuizStateChanged(state) }
    }

    private fun onQuizStateChanged(state: Resource<Boolean>) {
        when (state) {
            is Resource.Loading -> {
                // Loading disables both buttons again, even if the video ended earlier.
                view?.findViewById<AppCompatButton>(ViewIds.exitButton)?.isEnabled = false
                view?.findViewById<AppCompatButton>(ViewIds.restartButton)?.isEnabled = false
            }
            is Resource.Success, is Resource.Failure -> {
                // A Failure is only printed and is then treated like completion, so the user can
                // still leave the screen.
                if (state is Resource.Failure) state.exception.printStackTrace()
                // This mirrors the STATE_ENDED check in setupPlayer. Whichever event comes last
                // enables the buttons, so both quiz completion (or its failure) and the end of the
                // video are needed, in either order.
                if (player?.playbackState == Player.STATE_ENDED) {
                    view?.findViewById<AppCompatButton>(ViewIds.exitButton)?.isEnabled = true
                    view?.findViewById<AppCompatButton>(ViewIds.restartButton)?.isEnabled = true
                }
            }
        }
    }


}
