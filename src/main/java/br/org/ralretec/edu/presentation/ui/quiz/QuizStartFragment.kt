/*
 * Plays a bundled intro video and loads a kid record so the user can start a quiz. Data flows in
 * order: onViewCreated starts observing, loadKid is called, and a successful kidFlow result calls
 * bindViews. A click on the button, or the automatic click when auto-start is set, runs
 * onStartClicked, which creates the quiz and calls nextQuestion once quizFlow succeeds. A failure
 * in either flow finishes the host activity and shows an error toast. The player is built and
 * released in lifecycle callbacks, and the fragment listens to it to switch the start button on
 * and off.
 */
package br.org.ralretec.edu.presentation.ui.quiz

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.analytics.appContext
import br.org.ralretec.edu.R
import br.org.ralretec.edu.domain.enums.EnumDomain
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.util.Util
import databinding.VideoPlayerBinding
import app.util.AnalyticsEvent
import app.analytics.launchOnViewLifecycle
import app.analytics.logFragmentEvent
import app.analytics.playUri
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.presentation.viewmodel.Result
import presentation.viewmodel.quiz.QuizStartFragmentArgs
import presentation.viewmodel.quiz.QuizViewModel

class QuizStartFragment : Fragment(), Player.Listener {
    private var _binding: VideoPlayerBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    private val args: QuizStartFragmentArgs by navArgs()
    /**
     * Lazy, so navigation arguments are read on first use rather than at construction.
     */
    private val isAutoStart: Boolean by lazy { args.aptitude }
    private val domainCode: String? by lazy { args.kidId }
    private val domain: EnumDomain by lazy { args.domain }

    /**
     * Scoped to the activity, so quiz and kid state is shared with other fragments of the same
     * activity.
     */
    private val viewModel: QuizViewModel by activityViewModel()
    private var player: ExoPlayer? = null

    private fun startPlayer() {
        // Each call builds a new player and overwrites the previous reference, so the matching
        // release callback must run before the next start.
        player = ExoPlayer.Builder(requireContext()).build()
        binding.playerView.player = player
        // Registers this fragment, so onPlayerStateChanged receives this player's state changes.
        binding.playerView.player?.addListener(this)
        binding.playerView.requestFocus()

        val uri = Uri.parse("file:///android_asset/video/pre-prov-crianca.mp4")
        player?.playUri(requireContext(), uri)
    }

    private fun onStartClicked(view: View) {
        // Disabled before createQuiz is called, so the button cannot be pressed again during quiz
        // creation.
        binding.actionButton.isEnabled = false
        player?.stop()

        viewModel.createQuiz(domain)

        launchOnViewLifecycle {
            // A new collector starts on every click and lives until the view lifecycle ends.
            viewModel.quizFlow.collectLatest { result ->

                when (result) {
                    is Result.Success -> {
                        viewModel.nextQuestion()
                    }

                    is Result.Failure -> {
                        requireActivity().finish()
                        // Falls back to the application context when the fragment is no longer
                        // attached after finish.
                        Toast.makeText(context ?: appContext, R.string.quiz_start_error, Toast.LENGTH_LONG).show()
                        result.throwable.printStackTrace()
                    }

                    else -> {}
                }
            }
        }

        logFragmentEvent(
            event = AnalyticsEvent.TEST_START,
            method = "${QuizStartFragment::class.java.name}.setupViews()",
            bundle = bundleOf("domain" to domain.code),
        )
    }

    private fun observeViewModels() {
        launchOnViewLifecycle {
            // The kidId argument must be non-null here, or the not-null assertion throws.
            viewModel.loadKid(domainCode!!)

            viewModel.kidFlow.collectLatest { result ->

                when (result) {
                    is Result.Success -> {
                        // Runs on every Success emission, so the caption and click listener are
                        // rebound each time.
                        bindViews()
                    }

                    is Result.Failure -> {
                        requireActivity().finish()
                        Toast.makeText(context ?: appContext, R.string.quiz_start_error, Toast.LENGTH_LONG).show()
                        result.throwable.printStackTrace()
                    }

                    else -> {}
                }
            }
        }
    }

    private fun bindViews() {
        binding.captionText.text = getString(R.string.label_video_caption, viewModel.getKid()?.name)

        // The method reference passes the clicked View, which onStartClicked ignores.
        binding.actionButton.setOnClickListener(::onStartClicked)

        if (isAutoStart) {
            // With auto-start, the quiz starts without waiting for the video to end.
            binding.actionButton.performClick()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View {
        _binding = VideoPlayerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModels()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    // Above API 23 the player lives between onStart and onStop, otherwise between onResume and onPause
    override fun onStart() {
        super.onStart()
        if (Util.SDK_INT > 23) {
            startPlayer()
        }
    }

    override fun onResume() {
        super.onResume()
        if (Util.SDK_INT <= 23) {
            startPlayer()
        }
    }

    override fun onPause() {
        super.onPause()
        if (Util.SDK_INT <= 23) {
            player?.release()
        }
    }

    override fun onStop() {
        super.onStop()
        if (Util.SDK_INT > 23) {
            player?.release()
        }
    }

    // The start button is disabled while the video plays and enabled once it has ended
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // Only READY and ENDED change the button; buffering and idle states leave it as it was.
        when (playbackState)  {
            Player.STATE_READY -> {
                binding.actionButton.isEnabled = false
            }

            Player.STATE_ENDED -> {
                binding.actionButton.isEnabled = true
            }

            else -> {
                // skip
            }
        }
    }
}
