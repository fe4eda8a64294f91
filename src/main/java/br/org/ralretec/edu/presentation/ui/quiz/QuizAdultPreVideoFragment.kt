/*
 * Plays a bundled pre-quiz video for adults and lets the user continue only once it has finished.
 * onViewCreated fills the kid fields from the arguments. The player is built and released in a
 * lifecycle pair chosen by API level, and this fragment listens to its own player so that playback
 * states toggle the play button. Pressing that button stops playback and navigates to the quiz
 * questions with the kid id and the aptitude flag.
 */
package br.org.ralretec.edu.presentation.ui.quiz

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import br.org.ralretec.edu.R
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import app.ui.binding.VideoPlayerBinding
import app.analytics.playUri
import com.google.android.exoplayer2.util.Util

class QuizAdultPreVideoFragment : Fragment(), Player.Listener {
    private var _binding: VideoPlayerBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    val binding: VideoPlayerBinding
        get() = _binding!!
    private var exoPlayer: ExoPlayer? = null
    private var kidId: String? = null
    private var kidName: String? = null
    private var kidSchoolYear: Int? = null
    private var domainCode: String? = null
    private var aptitude: Boolean = false

    private fun initializePlayer() {
        exoPlayer =
            ExoPlayer.Builder(requireContext())
                .build()
        binding.playerView.player = exoPlayer

        // Registers this fragment on the player just assigned, so onPlayerStateChanged drives the
        // button.
        binding.playerView.player?.addListener(this)

        binding.playerView.requestFocus()


        exoPlayer?.playUri(
            context = requireContext(),
            uri = Uri.parse("file:///android_asset/video/pre-prova-adulto.mp4"),
        )
    }

    private fun onNextClicked(view: View) {
        exoPlayer?.stop()
        val bundle =  Bundle()
        // kidId is read again from the arguments rather than from the field, and only it and
        // aptitude are forwarded.
        bundle.putString("kidId", arguments?.getString("kidId"))
        bundle.putBoolean("aptitude", aptitude)
        findNavController().navigate(R.id.action_video_panel_prequiz_adult_to_quizQuestionsFragment, bundle)
    }

    private fun setUpListeners() {
        binding.playButton.setOnClickListener(::onNextClicked)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = VideoPlayerBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Above API 23 the player lives from onStart to onStop, and at or below it from onResume
        // to onPause, so each creation is matched by one release.
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            initializePlayer()
        }
    }

    override fun onResume() {
        super.onResume()
        if (Util.SDK_INT <= Build.VERSION_CODES.M) {
            initializePlayer()
        }
    }

    override fun onPause() {
        super.onPause()
        if (Util.SDK_INT <= Build.VERSION_CODES.M) {
            exoPlayer?.release()
        }
    }

    override fun onStop() {
        super.onStop()
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            exoPlayer?.release()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
          kidId = it.getString("kidId")
          kidName = it.getString("kidName")
          // getInt returns 0 when the key is absent, so kidSchoolYear is never null once arguments
          // exist.
          kidSchoolYear = it.getInt("kidSchoolYear")
          domainCode = it.getString("domainCode")
          aptitude = it.getBoolean("aptitude")
        }

        setUpListeners()
    }

    @Deprecated("Deprecated in Java")
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // READY disables the button while the video plays and ENDED enables it, while other states
        // leave it unchanged.
        when(playbackState) {
            Player.STATE_READY -> {
                binding.playButton.isEnabled = false
            }
            Player.STATE_ENDED -> {
                binding.playButton.isEnabled = true
            }
        }
    }


}
