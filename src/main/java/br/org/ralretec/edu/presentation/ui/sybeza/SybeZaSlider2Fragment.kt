/*
 * Shows a feedback video loaded from an asset URI, then a Lottie animation driven by a slider that
 * settles at one of two ends, and records the child's answer in the activity-shared
 * SybezaViewModel. setupViews wires the slider, the end buttons and submit, and all of them map
 * slider positions onto the two frame windows in kRanges. Submitting sets canSave and calls save,
 * and observeViewModel waits for historyState to succeed before it logs an analytics event, resets
 * the view model and navigates to the quiz result. The player is built and released in a pair of
 * lifecycle callbacks chosen by SDK level.
 */
package br.org.ralretec.edu.presentation.ui.sybeza

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import br.org.ralretec.edu.data.model.Kid
import com.airbnb.lottie.LottieAnimationView
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.util.Util
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.resid.ViewIds
import app.presentation.viewmodel.Result
import app.sybeza.SybezaViewModel
import app.util.AnalyticsEvent
import app.util.logFragmentEventWithBundle
import app.util.navigateIfNotCurrent
import app.util.playVideo
import app.util.setVisible
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import java.util.Date

class SybeZaSlider2Fragment : Fragment() {
    /**
     * Assigned only by initializePlayer, so onPause or onStop must not run their release before it
     * has been called.
     */
    lateinit var player: SimpleExoPlayer
    /**
     * Shared with the other fragments of the flow, so canSave, especialDate and currentKidId set
     * elsewhere are read here.
     */
    val viewModel: SybezaViewModel by sharedViewModel()

    fun setupViews() {
        view?.findViewById<AppCompatButton>(ViewIds.submit)!!.setOnClickListener(::onSubmitClicked)
        // 320 must equal the end of kRanges.last(), and half of it is the 160 threshold used when
        // the slider snaps.
        view?.findViewById<AppCompatSeekBar>(ViewIds.slider)!!.max = 320
        view?.findViewById<AppCompatSeekBar>(ViewIds.slider)!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress doubles as the frame number. For example, progress 200 falls in
                // 161..320, so the window becomes 161..320 and frame 200 is shown.
                val range = segmentOf(view?.findViewById<SeekBar>(ViewIds.slider)!!)
                view?.findViewById<LottieAnimationView>(ViewIds.lottie)!!.setMinAndMaxFrame(range.first, range.last)
                view?.findViewById<LottieAnimationView>(ViewIds.lottie)!!.frame = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // Submit is enabled by touching the slider or by either end button, and
                // onSubmitClicked disables it again.
                view?.findViewById<AppCompatButton>(ViewIds.submit)!!.isEnabled = true
            }

            // Snaps the slider to the nearer end and plays that half of the animation
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekBar?.apply {
                    // Progress 159 snaps to 0 and the first window. Progress 160 is not below 160,
                    // so it snaps to 320 and the last window, even though 160 lies in the first
                    // range.
                    val values = if (seekBar.progress < 160) {
                        progress = 0
                        kRanges.first()
                    } else {
                        progress = 320
                        kRanges.last()
                    }
                    view?.findViewById<LottieAnimationView>(ViewIds.lottie)!!.setMinAndMaxFrame(values.first, values.last)
                }
            }

        })
        // imageView1 jumps to the lower end and imageView5 to the upper end, each doing the same
        // work as a snap.
        view?.findViewById<View>(ViewIds.imageView1)!!.setOnClickListener(::onRewindClicked)
        view?.findViewById<View>(ViewIds.imageView5)!!.setOnClickListener(::onForwardClicked)

        // The slider starts at 160. kRanges.size / 2 is 1, so the initial frame window is
        // 161..320.
        view?.findViewById<AppCompatSeekBar>(ViewIds.slider)!!.progress = view?.findViewById<AppCompatSeekBar>(ViewIds.slider)!!.max / 2
        val range = kRanges[kRanges.size / 2]
        view?.findViewById<LottieAnimationView>(ViewIds.lottie)!!.setMinAndMaxFrame(range.first, range.last)
    }

    /**
     * Returns the window that holds the current progress. If no window holds it, the fallback
     * spans from the first start to the last end, which is 0..320.
     */
    fun segmentOf(seekBar: SeekBar) = kRanges.firstOrNull { seekBar.progress in it }
        ?: kRanges.first().first.rangeTo(kRanges.last().last)

    private fun onSubmitClicked(v: View) {
        // Every path that enables submit leaves progress at 0 or 320, so the answer is positive
        // only for the upper end.
        viewModel.canSave = view?.findViewById<AppCompatSeekBar>(ViewIds.slider)!!.progress > 145
        // Disabling the button stops a second save from the same press until the slider is used
        // again.
        v.isEnabled = false
        viewModel.save()
    }


    private fun onForwardClicked(view: View) {
        this.view?.findViewById<AppCompatSeekBar>(ViewIds.slider)!!.let {
            it.progress = it.max
        }

        val range = kRanges.last()
        this.view?.findViewById<LottieAnimationView>(ViewIds.lottie)!!.setMinAndMaxFrame(range.first, range.last)
        this.view?.findViewById<AppCompatButton>(ViewIds.submit)!!.isEnabled = true
    }

    private fun onRewindClicked(view: View) {
        this.view?.findViewById<AppCompatSeekBar>(ViewIds.slider)!!.progress = 0
        val range = kRanges.first()
        this.view?.findViewById<LottieAnimationView>(ViewIds.lottie)!!.setMinAndMaxFrame(range.first, range.last)
        this.view?.findViewById<AppCompatButton>(ViewIds.submit)!!.isEnabled = true
    }

    /**
     * These are two adjacent frame windows that together cover every slider value from 0 to 320.
     */
    val kRanges = listOf(
        0.rangeTo(160),
        161.rangeTo(320)
    )

    fun initializePlayer() {
        player = SimpleExoPlayer.Builder(requireContext())
            .build()
        view?.findViewById<PlayerView>(ViewIds.videoplayer)!!.player = player
        view?.findViewById<PlayerView>(ViewIds.videoplayer)!!.useController = false
        val videoUrl =
            Uri.parse("file:///android_asset/video/socioemocional_feedback.m4v")
        player.addListener(object : Player.Listener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                // 3 = ready, 4 = ended
                if (playbackState == 3) {
                    view?.findViewById<View>(ViewIds.wait_view)!!.setVisible(true)
                } else if (playbackState == 4) {
                    // At the end of playback the animation takes the player's place and wait_view,
                    // shown once the player was ready, is hidden.
                    view?.findViewById<View>(ViewIds.lottie)!!.setVisible(true)
                    view?.findViewById<View>(ViewIds.videoplayer)!!.setVisible(false)
                    view?.findViewById<View>(ViewIds.wait_view)!!.setVisible(false)
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                error.printStackTrace()
            }
        })
        player.playVideo(requireContext(), videoUrl)
    }

    @SuppressLint("InlinedApi")
    override fun onStart() {
        super.onStart()
        // Above API 23 the player is set up in onStart and released in onStop. At or below, this
        // happens in onResume and onPause. Each pair must use the same test.
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            initializePlayer()
        }
    }

    @SuppressLint("InlinedApi")
    override fun onResume() {
        super.onResume()
        if (Util.SDK_INT <= Build.VERSION_CODES.M) {
            initializePlayer()
        }
    }

    @SuppressLint("InlinedApi")
    override fun onPause() {
        super.onPause()
        if (Util.SDK_INT <= Build.VERSION_CODES.M) {
            // This releases the player but keeps the reference, and the next onResume builds a new
            // one.
            player.release()
        }
    }

    @SuppressLint("InlinedApi")
    override fun onStop() {
        super.onStop()
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            player.release()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(
        br.org.ralretec.edu.R.layout.fragment_sybeza_slider2,
        container,
        false
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews()
        observeViewModel()
    }

    fun observeViewModel() {
        // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed.
        viewModel.historyState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is Result.Success -> {
                    val params = "${this}.onViewCreated().onCreateSybeza()"
                    val now = Date()
                    // This is whole seconds since especialDate. For example, 90,500 ms gives 90.
                    val duration = (now.time - viewModel.especialDate.time) / 1000

                    // This is the same answer that onSubmitClicked stored before saving.
                    val liked = viewModel.canSave == true
                    // If kidState is not a Success, kid is null and both schoolYear and kidId are
                    // sent as null.
                    val kid = (viewModel.kidState.value as? Result.Success<Kid>)?.data
                    val bundle = bundleOf(
                        "liked" to liked,
                        "duration" to duration,
                        "schoolYear" to kid?.schoolYear
                    )
                    // The mode key is added only when a current kid id is set.
                    viewModel.currentKidId?.apply {
                        bundle.putString("mode", this)
                    }
                    logFragmentEventWithBundle(
            AnalyticsEvent.SYBEZA_FINISH,
                        params,
                        bundle
                    )
                    // LiveData hands its last value to new observers, so the Success is cleared to
                    // stop a later observer from logging and navigating again.
                    viewModel.historyState.removeObservers(viewLifecycleOwner)
                    viewModel.historyState.value = null
                    val navController = findNavController()
                    val navBundle = Bundle()
                    navBundle.putBoolean("skipProcess", true)
                    navBundle.putString("kidId", kid?.id)
                    navBundle.putString("from", "socio")
                    // Only the "covid" id adds a tab argument.
                    if (viewModel.currentKidId == "covid") {
                        navBundle.putString("tab", "covid")
                    }

                    // The kid and currentKidId have already been read, so resetting here does not
                    // change the bundle passed to navigation.
                    viewModel.reset()
                    navController.navigateIfNotCurrent(
                        br.org.ralretec.edu.R.id.action_sybeZaSlider2Fragment_to_quizResultFragment2,
                        navBundle
                    )
                }
                is Result.Failure -> state.throwable.printStackTrace()
                else -> Unit
            }
        }
    }
}
