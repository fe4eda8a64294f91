/*
 * Shows the end-of-quiz screen. It processes the finished quiz through the shared QuizViewModel,
 * may play a closing video, and then sends the user to MainActivity. The navigation args choose
 * the path. Tab "quiz" builds no player and, once processing succeeds, returns RESULT_OK and
 * finishes the activity. Other tabs get a player and two buttons that unlock only after processing
 * succeeds and, on "socio", after the video has ended. The player is rebuilt in onResume and
 * released in onStop, so each resume starts from a fresh instance.
 */
package br.org.ralretec.edu.presentation.ui.quiz

import kotlinx.coroutines.launch
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.ui.binding.VideoPlayerBinding5
import br.org.ralretec.edu.data.model.UserScore
import br.org.ralretec.edu.domain.enums.EnumDomain
import br.org.ralretec.edu.presentation.ui.MainActivity
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import presentation.viewmodel.quiz.QuizResultFragmentArgs
import presentation.viewmodel.quiz.QuizViewModel
import app.presentation.viewmodel.Result
import app.remote.FirebaseFunctions.Companion.logScore
import app.util.AnalyticsEvent
import app.analytics.logFragmentEvent
import app.analytics.playUri
import java.util.Date

class QuizResultFragment : Fragment() {
    /**
     * Built by setupPlayer, then released and set to null in onStop; it stays null on the quiz
     * tab, where setupPlayer returns early.
     */
    private var player: ExoPlayer? = null
    private var _binding: VideoPlayerBinding5? = null

    private val quizViewModel: QuizViewModel by activityViewModel()
    private var videoLink =
        Uri.parse("file:///android_asset/video/pos-prova.mp4")
    /**
     * Navigation arguments that supply skipProcess, kidId and from.
     */
    private val sessionViewModel: QuizResultFragmentArgs by navArgs()

    /**
     * When true, onViewCreated skips analytics and processing, and the player listener unlocks the
     * buttons on STATE_ENDED without checking the quiz result.
     */
    private val videoEnded by lazy {
        sessionViewModel.skipProcess
    }

    private val kidId by lazy {
        // Prefers the kid held by the view model and falls back to the navigation argument; it is
        // resolved once, on first use in onContinueClick.
        quizViewModel.getKid()?.id ?: sessionViewModel.kidId
    }

    private val tab by lazy {
        sessionViewModel.from
    }

    /**
     * Valid only after onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    private fun isVideoEnded() = videoEnded

    private fun isQuizTab() = tab == "quiz"

    private fun setupViewModels() {
        // Starts processing and then collects results; collectLatest keeps the coroutine
        // collecting, so later emissions still update the buttons, and it pauses while the
        // fragment is below STARTED.
        lifecycleScope.launchWhenStarted {
            quizViewModel.processQuiz()
            quizViewModel.finishedFlow.collectLatest {
                when (it) {
                    is Result.Loading -> {
                        binding.secondaryButton.isEnabled = false
                        binding.primaryButton.isEnabled = false
                        // The loading animation appears only on the quiz tab; other tabs keep it
                        // gone.
                        binding.animationView.visibility =
                            if (tab == "quiz") View.VISIBLE else View.GONE
                    }
                    is Result.Success -> {
                        if (isQuizTab()) {
                            activity?.setResult(Activity.RESULT_OK)
                            activity?.finish()
                        } else {
                            // Processing finished while the video is still playing, so the buttons
                            // stay locked until the player reaches STATE_ENDED.
                            // Tabs other than "socio" load no video, so nothing is left to wait for.
                            if (tab != "socio" || player?.playbackState == Player.STATE_ENDED) {
                                binding.secondaryButton.isEnabled = true
                                binding.primaryButton.isEnabled = true
                            }
                        }
                    }
                    is Result.Failure -> {
                        it.throwable.printStackTrace()
                        binding.animationView.visibility = View.GONE
                        // Unlocks both buttons even if the video is still playing, so a failed run
                        // does not leave the user stuck.
                        binding.secondaryButton.isEnabled = true
                        binding.primaryButton.isEnabled = true
                    }
                    // A null value leaves the screen unchanged.
                    null -> Unit
                }
            }
        }
    }


    private fun setupPlayer() {
        // The quiz tab finishes the activity on success, so it needs no player or button handlers.
        if (isQuizTab()) {
            return
        }
        // Releases any earlier instance before building a new one, so repeated onResume calls do
        // not leave a player running.
        player?.release()
        player = ExoPlayer.Builder(requireContext()).build()
        binding.playerView.player = player
        // The buttons stay disabled while the video is playing.
        val listener: Player.Listener = object : Player.Listener {
            override fun onPlayerStateChanged(
                playWhenReady: Boolean,
                playbackState: Int,
            ) {
                when (playbackState) {
                    // Re-locks the buttons whenever playback becomes ready, for example when the
                    // video starts.
                    Player.STATE_READY -> {
                        binding.secondaryButton.isEnabled = false
                        binding.primaryButton.isEnabled = false
                    }
                    Player.STATE_ENDED -> {
                        if (isVideoEnded()) {
                            binding.secondaryButton.isEnabled = true
                            binding.primaryButton.isEnabled = true
                            return
                        }

                        // Without skipProcess, the buttons open here only if processing has
                        // already succeeded; if processing finishes later, the Success branch of
                        // setupViewModels sees STATE_ENDED and unlocks them instead.
                        if (quizViewModel.finishedFlow.value == Result.Success(true)) {
                            binding.secondaryButton.isEnabled = true
                            binding.primaryButton.isEnabled = true
                        }
                    }
                }
            }
        }
        player?.addListener(listener)
        binding.secondaryButton.setOnClickListener {
            onExitClick(it)
        }
        binding.primaryButton.setOnClickListener {
            onContinueClick(it)
        }
    }

    private fun onExitClick(v: View) {
        player?.stop()
        // Disabling the tapped button stops a second tap from launching MainActivity twice.
        v.isEnabled = false
        startActivity(Intent(activity, MainActivity::class.java))
        activity?.finishAffinity()
    }

    private fun onContinueClick(v: View) {
        v.isEnabled = false
        // For example, tab "socio" gives tabStart "socio"; every other tab gives "quiz".
        val tabStart = if (tab == "socio") "socio" else "quiz"
        val extras = bundleOf(
            "screen" to "kids",
            "kidId" to kidId,
            "ageVerification" to true,
            "tabStart" to tabStart
        )

        // This reads the fragment's raw arguments under the key "tab", not the from navigation
        // argument.
        if (arguments?.getString("tab") == "covid") {
            extras.putString("tab", "covid")
        }

        val intent = Intent(activity, MainActivity::class.java)
        intent.putExtras(extras)
        startActivity(intent)
        // finishAffinity removes this activity and those under it with the same affinity, so Back
        // does not return to the result screen.
        activity?.finishAffinity()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = VideoPlayerBinding5.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // setupPlayer must run first so that playUri below has a player; only "socio" loads a
        // video, so other non-quiz tabs get an idle player.
        setupPlayer()
        val videoTab = listOf("socio")
        if (videoTab.contains(tab)) {
            videoLink = Uri.parse("file:///android_asset/video/pos_prova.m4v")
            player?.playUri(requireContext(), videoLink)
        }
    }

    override fun onStop() {
        super.onStop()
        player?.stop()
        player?.release()
        player = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On the quiz tab with no quiz in the view model, there is nothing to process, so the user
        // is sent back to MainActivity.
        if ((isQuizTab() && quizViewModel.quiz == null)) {
            player?.stop()
            startActivity(Intent(activity, MainActivity::class.java))
            activity?.finishAffinity()
            return
        }

        if (!isVideoEnded()) {
            val currentDate = Date()
            val duration =
                (currentDate.time - (quizViewModel.quiz?.createdAt ?: Date()).time) / 1000

            logFragmentEvent(
                AnalyticsEvent.TEST_FINISH,
                method = "${QuizResultFragment::class.java.name}.onViewCreated()",
                bundle = bundleOf(
                    "domain" to EnumDomain.PORTUGUESE.code,
                    "duration" to duration
                )
            )
            // Score logging and processing both run only when skipProcess is false.
            this.logScore(UserScore.COMPLETE_QUIZ)
            setupViewModels()
        }
    }
}
