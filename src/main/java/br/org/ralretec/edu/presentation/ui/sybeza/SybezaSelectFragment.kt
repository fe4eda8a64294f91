/*
 * Shows a mood-selection screen for a kid. It plays an intro video from the app assets, then lets
 * the user pick one of three emotions by tapping an image or a radio button, and each emotion
 * limits a Lottie animation to one frame range. The view model's kid flow drives setup: a null
 * value starts the load, success builds the views and logs an event, and failure pops back past
 * the kid details screen. The chosen mode, date and emotion are kept in the view model and read
 * when the continue button navigates onward. The video player is created and released in lifecycle
 * callbacks chosen by SDK level.
 */
package br.org.ralretec.edu.presentation.ui.sybeza

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.domain.enums.EnumSybeza
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import app.util.AnalyticsEvent
import app.analytics.launchOnViewLifecycle
import app.analytics.logFragmentEvent
import app.analytics.navigateSafely
import app.analytics.playUri
import androidx.core.view.isVisible
import app.ui.binding.PlayerControlsBinding
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.presentation.sybeza.SocioSelectEmotionViewModel
import app.presentation.sybeza.SybezaSelectFragmentArgs
import app.presentation.viewmodel.Result
import app.support.Refreshable
import com.google.android.exoplayer2.util.Util
import java.util.Date

class SybezaSelectFragment : Fragment(), Refreshable, View.OnClickListener {

    private var _binding: PlayerControlsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding: PlayerControlsBinding get() = _binding!!
    /**
     * Assigned by setupPlayer, which onStart or onResume calls before the matching onStop or
     * onPause releases it.
     */
    lateinit var player: ExoPlayer
    val viewModel: SocioSelectEmotionViewModel by viewModel()
    private val navOptions: NavOptions = NavOptions.Builder().setEnterAnim(R.anim.zoom_in).build()

    private val kidViewModel: SybezaSelectFragmentArgs by navArgs()
    /**
     * Lottie frame ranges indexed by mood: 0 is very sad, size / 2 = 1 is indifferent, and size -
     * 1 = 2 is very happy.
     */
    private val segments = listOf(0..162, 163..294, 294..435)

    override fun refresh() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = PlayerControlsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set before collection starts, so the continue button always finds a mode and a creation
        // date to send.
        viewModel.selectedKidId = "traditional"
        viewModel.selectedDate = Date()
        collectKid()
    }

    private fun collectKid() {
        launchOnViewLifecycle {
            // collectLatest cancels the handling of an older value when a newer one arrives, so
            // only the latest kid state updates the UI.
            viewModel.kid.collectLatest {
                when (it) {
                    is Result.Success -> {
                        setupViews(it.data)
                        logFragmentEvent(AnalyticsEvent.SYBEZA_START, "${this@SybezaSelectFragment}.setupViews()",
                                bundleOf(
                                        "mode" to "traditional",
                                        "schoolYear" to it.data.schoolYear
                                ))
                    }

                    is Result.Failure -> findNavController().popBackStack(R.id.kidDetails, true)
                    is Result.Loading -> Unit
                    // Null means no load has been requested yet, so the kid id from the navigation
                    // arguments is passed to the view model.
                    null              -> viewModel.loadKid(kidViewModel.kidId)
                }
            }
        }
    }

    private fun setupPlayer() {
        // Continue stays disabled until selectMood enables it. This runs on every start or resume,
        // so a screen that comes back disabled needs a new pick.
        binding.firstButton.isEnabled = false
        player = ExoPlayer.Builder(requireContext()).build()
        binding.playerView.player = player
        binding.playerView.useController = false
        val mediaUri = Uri.parse("file:///android_asset/video/socioemocional_tita.mp4")
        val playerListener = object : Player.Listener {
            // READY shows the video and its progress bar. ENDED swaps them for the Lottie view,
            // which then shows the frames of the selected mood.
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                when (playbackState) {
                    Player.STATE_READY -> {
                        binding.playerView.isVisible = true
                        binding.progressLayout.isVisible = true
                    }
                    Player.STATE_ENDED -> {
                        binding.lottieView.isVisible = true
                        binding.playerView.isVisible = false
                        binding.progressLayout.isVisible = false
                    }
                }
            }
        }
        player.addListener(playerListener)
        player.playUri(requireContext(), mediaUri)
    }

    fun setupViews(kid: Kid) {
        binding.apply {
            titleText.text = getString(R.string.socio_select_text, kid.firstName())
            firstButton.setOnClickListener {
                // The arguments are built from the view-model state at click time, so they carry
                // the last picked emotion's code.
                findNavController().navigateSafely(R.id.action_kidDetails_to_evaluation,
                        bundleOf("kidId" to kidViewModel.kidId,
                                "mode" to viewModel.selectedKidId,
                                "socioCreatedAt" to viewModel.selectedDate.time,
                                "socioStatus" to viewModel.selectedEmotion?.code
                        ),
                navOptions)
                // Disabling after the first tap stops a second tap from starting another
                // navigation.
                binding.firstButton.isEnabled = false
            }
            thirdImage.setOnClickListener(this@SybezaSelectFragment)
            thirdRadioButton.setOnClickListener(this@SybezaSelectFragment)
            secondImage.setOnClickListener(this@SybezaSelectFragment)
            secondRadioButton.setOnClickListener(this@SybezaSelectFragment)
            firstImage.setOnClickListener(this@SybezaSelectFragment)
            firstRadioButton.setOnClickListener(this@SybezaSelectFragment)
            // Before any pick the animation shows the middle range, index 3 / 2 = 1, which is
            // frames 163..294.
            segments[segments.size / 2].apply { lottieView.setMinAndMaxFrame(first, last) }
            viewModel.selectedKidId = "traditional"
        }
    }

    fun updateMoodChecks(emotion: EnumSybeza) {
        binding.apply {
            thirdRadioButton.isChecked = emotion == EnumSybeza.VERY_SAD
            secondRadioButton.isChecked = emotion == EnumSybeza.INDIFFERENT
            firstRadioButton.isChecked = emotion == EnumSybeza.VERY_HAPPY
        }
    }

    fun selectMood(emotion: EnumSybeza, segmentIndex: Int) {
        viewModel.selectedEmotion = emotion
        updateMoodChecks(viewModel.selectedEmotion!!)
        // The index picks the frame range, so the animation matches the chosen mood.
        segments[segmentIndex].apply { binding.lottieView.setMinAndMaxFrame(first, last) }
        binding.firstButton.isEnabled = true
    }

    /**
     * An image and its radio button share a branch. For example, tapping secondImage selects
     * INDIFFERENT with index 3 / 2 = 1, checks only secondRadioButton and enables continue.
     */
    override fun onClick(view: View?) = when (view?.id) {
        binding.thirdImage.id, binding.thirdRadioButton.id -> selectMood(EnumSybeza.VERY_SAD, 0)
        binding.secondImage.id, binding.secondRadioButton.id -> selectMood(EnumSybeza.INDIFFERENT, segments.size / 2)
        binding.firstImage.id, binding.firstRadioButton.id -> selectMood(EnumSybeza.VERY_HAPPY, segments.size - 1)
        else -> Unit
    }

    // Above API 23 the player lives from onStart to onStop, otherwise from onResume to onPause
    override fun onStart() {
        super.onStart()
        if (Util.SDK_INT > 23) setupPlayer()
    }

    override fun onResume() {
        super.onResume()
        if (Util.SDK_INT <= 23) setupPlayer()
    }

    override fun onPause() {
        super.onPause()
        if (Util.SDK_INT <= 23) player.release()
    }

    override fun onStop() {
        super.onStop()
        if (Util.SDK_INT > 23) player.release()
    }
}
