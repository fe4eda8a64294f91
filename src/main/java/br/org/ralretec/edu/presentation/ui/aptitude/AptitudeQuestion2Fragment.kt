package br.org.ralretec.edu.presentation.ui.aptitude

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import br.org.ralretec.edu.R
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import app.ui.binding.FragmentAptitudeQuestion2Binding
import app.analytics.navigateSafely
import app.analytics.playUri
import app.util.setVisible
import navigation.NavigationOptions
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import util.PlatformUtil
import viewmodel.AptitudeViewModel

/**
 * Listens to the intro player, whose listener is added in initializePlayers; the continue video
 * reports through its own listener.
 */
class AptitudeQuestion2Fragment : Fragment(), Player.Listener {

    var _binding: FragmentAptitudeQuestion2Binding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    val binding get() = _binding!!

    var player: ExoPlayer? = null
    var secondPlayer: ExoPlayer? = null
    /**
     * Scoped to the activity, so answers set here survive navigation to the next question.
     */
    private val viewModel by activityViewModel<AptitudeViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAptitudeQuestion2Binding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Players are created and released in matching callbacks: onStart/onStop above API 23,
     * onResume/onPause at or below it. Each path creates and releases them once per cycle.
     */
    override fun onStart() {
        super.onStart()
        if (PlatformUtil.sdkInt > 23) {
            initializePlayers()
        }
    }

    override fun onResume() {
        super.onResume()
        if (PlatformUtil.sdkInt <= 23) {
            initializePlayers()
        }
    }

    override fun onPause() {
        super.onPause()
        if (PlatformUtil.sdkInt <= 23) {
            releasePlayers()
        }
    }

    override fun onStop() {
        super.onStop()
        if (PlatformUtil.sdkInt > 23) {
            releasePlayers()
        }
    }

    private fun initializePlayers() {
        player = ExoPlayer.Builder(requireContext()).build()
        secondPlayer = ExoPlayer.Builder(requireContext()).build()
        binding.playerView.player = player
        binding.playerView.player?.addListener(this)
        binding.playerView.requestFocus()
        loadIntroVideo()
    }

    private fun loadIntroVideo() {
        val videoUri = RawResourceDataSource.buildRawResourceUri(R.raw.video_apt_2)
        player?.playUri(this.requireContext(), videoUri)
        // Stays disabled until an answer is picked and loadSecondVideo enables it.
        binding.buttonContinue.isEnabled = false
    }

    private fun releasePlayers() {
        player?.release()
        // Nulling the fields turns later ?. calls, such as answer clicks after release, into
        // no-ops.
        player = null
        secondPlayer?.removeListener(this)
        secondPlayer?.release()
        secondPlayer = null
    }

    fun loadSecondVideo() {
        val videoUri = RawResourceDataSource.buildRawResourceUri(R.raw.video_apt_2_yes_no)
        secondPlayer?.playUri(this.requireContext(), videoUri)
        binding.buttonContinue.isEnabled = true
    }

    private fun setupClickListeners() {
        binding.buttonFalse.setOnClickListener(::onTrueClick)
        binding.buttonTrue.setOnClickListener(::onFalseClick)
        binding.buttonContinue.setOnClickListener(::onContinueClick)
    }

    private fun onTrueClick(v: View) {
        binding.buttonFalse.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.baseline_check_23, R.drawable.rounded_start, 0, 0)
        binding.buttonTrue.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.rounded_end, 0, 0)
        viewModel.setAnswer(true)
        loadSecondVideo()
    }

    private fun onFalseClick(v: View) {
        binding.buttonFalse.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.rounded_start, 0, 0)
        binding.buttonTrue.setCompoundDrawablesWithIntrinsicBounds(R.drawable.baseline_check_23, R.drawable.rounded_end, 0, 0)
        viewModel.setAnswer(false)
        loadSecondVideo()
    }

    private fun onContinueClick(view: View) {
        binding.blankPage.setVisible(true)
        // Disabled so a second tap cannot restart the video or add another navigation listener.
        view.isEnabled = false
        val videoUri = RawResourceDataSource.buildRawResourceUri(R.raw.video_apt_2_continue)
        secondPlayer?.playUri(this.requireContext(), videoUri)
        // Moves on to the next question once this video has finished
        secondPlayer?.addListener(object : Player.Listener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                if(playbackState == Player.STATE_ENDED) {
                    // Passes this fragment's arguments on to the next question unchanged.
                    findNavController().navigateSafely(
                        R.id.action_question2_to_question3,
                        arguments,
                        NavigationOptions.Builder()
                            .setEnterAnim(R.anim.nav_default_enter_anim)
                            .build()
                    )
                }
            }
        })
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // Hides the blank overlay once the intro finishes.
        if (playbackState == Player.STATE_ENDED) {
            binding.blankPage.setVisible(false)
        }
    }

}
