package br.org.ralretec.edu.presentation.ui.sybeza

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.Kid
import com.airbnb.lottie.LottieAnimationView
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.util.Util
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import resource.Resource
import app.support.Refreshable
import app.util.AnalyticsEvent
import app.util.ViewUtils
import app.util.logFragmentEventWithBundle
import app.util.navigateIfNotCurrent
import app.util.playVideo
import app.sybeza.SybezaViewModel
import java.util.Date

class SybeZaSliderFragment : Fragment(), Refreshable {
    private val viewModel: SybezaViewModel by sharedViewModel(from = { activity as ViewModelStoreOwner })
    lateinit var player: SimpleExoPlayer

    private val navOptions = NavOptions.Builder()
        .setEnterAnim(R.anim.nav_default_enter_anim)
        .build()

    // animation frame ranges for the three slider positions
    private val segments = listOf(
        IntRange(0, 162),
        IntRange(163, 294),
        IntRange(294, 435)
    )

    private fun findSegment(bar: SeekBar): IntRange {
        // find returns the first matching range, so progress 294 (shared by the second and third
        // ranges) maps to the second. The fallback range 0..435 is not an element of segments, so
        // indexOf on it yields -1.
        return segments.find { it.first <= bar.progress && bar.progress <= it.last } ?: IntRange(
            segments.first().first,
            segments.last().last
        )
    }

    private fun onConfirmClicked(view: View) {
        val seekBar = requireView().findViewById<AppCompatSeekBar>(R.id.slider)
        val index = segments.indexOf(findSegment(seekBar))

        // Segment indexes 0, 1 and 2 become 1, 3 and 5.
        viewModel.emotionalIndex = index * 2 + 1

        findNavController().navigateIfNotCurrent(
            R.id.action_sybeZaSliderFragment_to_sybeZaSlider2Fragment,
            null,
            navOptions
        )

        // Confirm stays disabled until a drag starts or a position image is tapped.
        requireView().findViewById<AppCompatButton>(R.id.confirm_button).isEnabled = false
    }

    private fun onStartClicked(view: View) {
        requireView().findViewById<AppCompatSeekBar>(R.id.slider).progress = 0
        segments.first().let {
            requireView().findViewById<LottieAnimationView>(R.id.lottie).setMinAndMaxFrame(it.first, it.last)
        }
        requireView().findViewById<AppCompatButton>(R.id.confirm_button).isEnabled = true
    }

    private fun onMiddleClicked(view: View) {
        // 435 / 2 = 217, which falls in the middle range (163..294).
        requireView().findViewById<AppCompatSeekBar>(R.id.slider).progress =
            requireView().findViewById<AppCompatSeekBar>(R.id.slider).max / 2
        segments[segments.size / 2].let {
            requireView().findViewById<LottieAnimationView>(R.id.lottie).setMinAndMaxFrame(it.first, it.last)
        }
        requireView().findViewById<AppCompatButton>(R.id.confirm_button).isEnabled = true
    }

    private fun onEndClicked(view: View) {
        requireView().findViewById<AppCompatSeekBar>(R.id.slider).progress =
            requireView().findViewById<AppCompatSeekBar>(R.id.slider).max
        segments.last().let {
            requireView().findViewById<LottieAnimationView>(R.id.lottie).setMinAndMaxFrame(it.first, it.last)
        }
        requireView().findViewById<AppCompatButton>(R.id.confirm_button).isEnabled = true
    }

    private fun setupViews() {
        val kid = (viewModel.kidState.value as? Resource.Success<Kid>)?.data

        // With no loaded kid, pop back past the selection screen, inclusive. Returning skips all
        // listener wiring.
        if (kid == null) {
            findNavController().popBackStack(R.id.sybeZaKidSelectionFragment2, true)
            return
        }

        requireView().findViewById<AppCompatTextView>(R.id.question_text).text =
            getString(R.string.socioemocional_how_you_feel, kid.firstName())
        requireView().findViewById<AppCompatButton>(R.id.confirm_button)
            .setOnClickListener { view -> onConfirmClicked(view) }
        // Max equals the last animation frame (435), so progress values double as frame numbers
        // passed to setFrame.
        requireView().findViewById<AppCompatSeekBar>(R.id.slider).max =
            segments.last().last

        requireView().findViewById<AppCompatSeekBar>(R.id.slider)
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Programmatic progress changes (snap, position taps, the default) set their
                    // own frame range, so only drags scrub the animation here.
                    if (fromUser) {
                        val segment = findSegment(requireView().findViewById<AppCompatSeekBar>(R.id.slider))
                        requireView().findViewById<LottieAnimationView>(R.id.lottie)
                            .setMinAndMaxFrame(segment.first, segment.last)
                        requireView().findViewById<LottieAnimationView>(R.id.lottie)
                            .setFrame(progress)
                    }
                }

                override fun onStartTrackingTouch(bar: SeekBar) {
                    // touching the slider counts as a selection
                    requireView().findViewById<AppCompatButton>(R.id.confirm_button).isEnabled = true
                }

                override fun onStopTrackingTouch(bar: SeekBar?) {
                    if (bar != null) {
                        // snap progress bar to the selected segment
                        val segment = findSegment(bar)
                        // Integer division gives 435 / 2 = 217. Index 0, 1 and 2 snap to 0, 217
                        // and 434, each inside its own range. Because this progress change is
                        // programmatic, onProgressChanged sees fromUser = false and skips its
                        // animation update, so the frames are set explicitly below.
                        bar.progress =
                            requireView().findViewById<AppCompatSeekBar>(R.id.slider).max / 2 * segments.indexOf(
                                segment
                            )

                        // switch animation to that segment
                        val seg = findSegment(bar)
                        requireView().findViewById<LottieAnimationView>(R.id.lottie)
                            .setMinAndMaxFrame(seg.first, seg.last)
                    }
                }
            })

        requireView().findViewById<View>(R.id.imageView1)
            .setOnClickListener { view -> onStartClicked(view) }
        requireView().findViewById<View>(R.id.imageView3)
            .setOnClickListener { view -> onMiddleClicked(view) }
        requireView().findViewById<View>(R.id.imageView5)
            .setOnClickListener { view -> onEndClicked(view) }

        // select middle position of progress bar by default
        requireView().findViewById<AppCompatSeekBar>(R.id.slider).progress =
            requireView().findViewById<AppCompatSeekBar>(R.id.slider).max / 2
        // segments.size / 2 = 1, the range containing the default progress of 217.
        segments[segments.size / 2].let {
            requireView().findViewById<LottieAnimationView>(R.id.lottie).setMinAndMaxFrame(it.first, it.last)
        }

        viewModel.mode = "traditional"
    }

    private fun setupPlayer() {
        player = SimpleExoPlayer.Builder(requireContext()).build()
        requireView().findViewById<PlayerView>(R.id.videoplayer).player = player
        requireView().findViewById<PlayerView>(R.id.videoplayer).useController = false

        val uri = Uri.parse("file:///android_asset/video/socioemocional_tita.m4v")

        // READY shows the video and the wait view. ENDED hides both and reveals the animation.
        val listener = object : Player.EventListener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                when (playbackState) {
                    Player.STATE_READY -> {
                        ViewUtils.setVisible(requireView().findViewById(R.id.videoplayer), true)
                        ViewUtils.setVisible(requireView().findViewById(R.id.wait_view), true)
                    }
                    Player.STATE_ENDED -> {
                        ViewUtils.setVisible(requireView().findViewById(R.id.lottie), true)

                        ViewUtils.setVisible(requireView().findViewById(R.id.videoplayer), false)
                        ViewUtils.setVisible(requireView().findViewById(R.id.wait_view), false)
                    }
                }
            }
        }
        player.addListener(listener)
        player.playVideo(requireContext(), uri)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_sybeza_slider, container, false)
    }

    /**
     * On SDK 23 and below the player lives from onResume to onPause. Above 23 it lives from
     * onStart to onStop. Each release must stay paired with its matching setup hook, because
     * player is lateinit and is assigned only in setupPlayer.
     */
    override fun onPause() {
        super.onPause()
        if (Util.SDK_INT <= 23) {
            player.release()
        }
    }

    override fun onResume() {
        super.onResume()
        if ((Util.SDK_INT <= 23)) {
            setupPlayer()
        }
    }

    override fun onStart() {
        super.onStart()
        if (Util.SDK_INT > 23) {
            setupPlayer()
        }
    }

    override fun onStop() {
        super.onStop()
        if (Util.SDK_INT > 23) {
            player.release()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews()

        viewModel.mode = "traditional"
        viewModel.date = Date()

        // kid can be null here when setupViews has already popped back. schoolYear is then logged
        // as null.
        val kid = (viewModel.kidState.value as? Resource.Success<Kid>)?.data
        logFragmentEventWithBundle(
            this,
            AnalyticsEvent.SYBEZA_START,
            "$this.setupViews()",
            bundleOf(
                "mode" to "traditional",
                "schoolYear" to kid?.schoolYear
            )
        )
    }

    override fun onRefresh() {}
}
