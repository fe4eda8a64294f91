/*
 * Plays a bundled asset video after the aptitude test, keeps the continue button disabled until
 * playback ends, then moves to the result screen. The player is built in onViewCreated, played in
 * onStart, paused in onStop and released in onDestroyView, so onStart and onStop depend on
 * setupPlayer having already run.
 */
package br.org.ralretec.edu.presentation.ui.aptitude

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import br.org.ralretec.edu.R
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import app.util.navigateIfNotCurrent
import app.util.playVideo

class AptitudePostVideoFragment : Fragment() {

    /**
     * Reassigned with a fresh player each time the view is created, because the previous one is
     * released with its view.
     */
    lateinit var videoPlayer: SimpleExoPlayer

    private fun navigateToResult(view: View) {
        // Passes this fragment's own arguments unchanged to the result destination.
        findNavController()
            .navigateIfNotCurrent(
                R.id.action_aptitudePostVideoFragment_to_aptitudeResultFragment,
                arguments
            )
    }

    private fun setupPlayer() {
        videoPlayer =
            SimpleExoPlayer.Builder(requireContext())
                .build()

        requireView().findViewById<PlayerView>(R.id.playerView)!!.player =
            videoPlayer

        val videoUri = Uri.parse("file:///android_asset/video/pos-prova.mp4")

        videoPlayer.addListener(object : Player.Listener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                when (playbackState) {
                    // Any later READY state, such as after re-buffering, locks the button again
                    // until the video reaches the end.
                    Player.STATE_READY -> requireView().findViewById<AppCompatButton>(R.id.continueButton)!!.isEnabled =
                        false
                    Player.STATE_ENDED -> requireView().findViewById<AppCompatButton>(R.id.continueButton)!!.isEnabled =
                        true
                }
            }
        })

        videoPlayer.playVideo(requireContext(), videoUri)

        requireView().findViewById<AppCompatButton>(R.id.continueButton)!!.setOnClickListener{ navigateToResult(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_aptitude_post_video, container, false)
    }

    override fun onStop() {
        super.onStop()
        videoPlayer.pause()
    }

    override fun onStart() {
        super.onStart()
        videoPlayer.play()
    }

    override fun onDestroyView() {
        // A released player cannot be reused; the next view creation builds a new one in
        // setupPlayer.
        videoPlayer.release()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPlayer()
    }
}
