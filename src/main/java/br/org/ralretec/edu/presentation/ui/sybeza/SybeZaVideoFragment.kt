/*
 * Plays a video bundled with the app for the kid chosen earlier in the flow, then moves on to the
 * slider screen when the video ends. It observes the activity-shared kidState to fill a greeting
 * with the kid's first name. That observer is dropped in onPause and added back in onResume if
 * kidState has none. initPlayer creates the ExoPlayer, which is released in matching lifecycle
 * callbacks chosen by API level: onStart/onStop above 23, onResume/onPause at 23 or below. A
 * player listener disables the action button once playback is ready and navigates when it ends.
 */
package br.org.ralretec.edu.presentation.ui.sybeza

import org.koin.androidx.viewmodel.ext.android.activityViewModel
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavOptions
import app.presentation.viewmodel.Result
import androidx.navigation.fragment.NavHostFragment
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Player
import app.resid.ViewIds
import app.sybeza.SybezaViewModel
import app.util.navigateIfNotCurrent
import app.util.playVideo
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.presentation.util.views.FButton
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.util.Util

class SybeZaVideoFragment : Fragment() {

    /**
     * A new instance is assigned on every initPlayer call, and the callback pairs below release
     * each one once.
     */
    lateinit var player: SimpleExoPlayer

    // View model shared with the hosting activity
    private val viewModel: SybezaViewModel by activityViewModel()

    private val navOptions: NavOptions =
            NavOptions.Builder().setEnterAnim(R.anim.nav_default_enter_anim).build()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_sybeza_video_kid, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeKid()
    }

    private fun observeKid() {
        viewModel.kidState.observe(viewLifecycleOwner) { onKidLoaded(it) }
    }


    private fun onKidLoaded(result: Result<Kid>) {
        if (result is Result.Success) {
            // The string resource takes the kid's first name as its format argument.
            requireView().findViewById<TextView>(ViewIds.how_you_feel_text)!!
                .text = getString(R.string.socioemocional_how_you_feel, result.data.firstName())
        }
    }


    override fun onPause() {
        super.onPause()
        viewModel.kidState.removeObservers(this.viewLifecycleOwner)
        // At API 23 or below the player is torn down on pause, matching its creation in onResume.
        if (Util.SDK_INT <= 23) {
            player.release()
        }
    }

    override fun onResume() {
        super.onResume()
        // hasObservers counts observers from any owner of the shared kidState, and if one exists
        // no new observer is added here.
        if (!viewModel.kidState.hasObservers()) {
            observeKid()
        }
        if (Util.SDK_INT <= 23) {
            initPlayer()
        }
    }

    override fun onStart() {
        super.onStart()
        // Above API 23 the player lives from onStart to onStop, so it is kept while the fragment
        // is paused but still started.
        if (Util.SDK_INT > 23) {
            initPlayer()
        }
    }

    override fun onStop() {
        super.onStop()
        if (Util.SDK_INT > 23) {
            player.release()
        }
    }


    private fun initPlayer() {
        // Each call builds a fresh player and attaches it to the same PlayerView, replacing the
        // one released in the matching stop or pause callback.
        player = SimpleExoPlayer.Builder(requireContext()).build()
        requireView().findViewById<PlayerView>(ViewIds.player_view)!!.player = player
        // With the controller hidden, the viewer has no play or seek controls, so playback runs
        // until the ended state triggers navigation.
        requireView().findViewById<PlayerView>(ViewIds.player_view)!!.setUseController(false)
        val mediaUri = Uri.parse("file:///android_asset/video/tita_socioemocional.m4v")
        val listener = object : Player.Listener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                when (playbackState) {
                    // ready
                    3 -> {
                        requireView().findViewById<FButton>(ViewIds.action_button)!!.isEnabled = false
                    }
                    // ended
                    4 -> {
                        // Navigation runs from the player callback, so the slider screen opens as
                        // soon as playback reaches the ended state.
                        NavHostFragment.findNavController(this@SybeZaVideoFragment).navigateIfNotCurrent(
                    R.id.action_sybeZaVideo2Fragment_to_sybeZaSliderFragment,
                                null,
                                navOptions
                        )
                    }
                }
            }
        }
        player.addListener(listener)
        // The listener is added before playVideo, so state changes from the start of playback
        // reach it.
        player.playVideo(requireContext(), mediaUri)
    }
}
