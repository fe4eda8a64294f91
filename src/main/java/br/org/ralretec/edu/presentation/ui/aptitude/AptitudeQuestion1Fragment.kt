package br.org.ralretec.edu.presentation.ui.aptitude

import app.ui.iconlist.IconTextAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import br.org.ralretec.edu.R
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import app.ui.binding.ProgressListBinding
import app.analytics.playUri
import app.util.setVisible
import app.util.vibrate
import util.AndroidVersion

class AptitudeQuestion1Fragment : Fragment(), IconTextAdapter.OnItemTouchListener, Player.Listener {
    private var _binding: ProgressListBinding? = null
    val binding: ProgressListBinding
        get() = _binding!!
    private var player: ExoPlayer? = null
    private var labels: Array<String>? = null
    private var images: IntArray? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = ProgressListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Each SDK range builds and releases the player in paired callbacks (resume/pause up to
        // 23, start/stop above), so at most one player exists at a time.
        if (AndroidVersion.SDK_INT <= 23) releasePlayer()
    }

    override fun onResume() {
        super.onResume()
        if (AndroidVersion.SDK_INT <= 23) initPlayer()
    }

    override fun onStart() {
        super.onStart()
        // Above SDK 23 the player lives from onStart to onStop, so playback continues while
        // visible but not resumed.
        if (AndroidVersion.SDK_INT > 23) initPlayer()
    }

    override fun onStop() {
        super.onStop()
        if (AndroidVersion.SDK_INT > 23) releasePlayer()
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        labels = arrayOf("Clique aqui")

        images = intArrayOf(R.drawable.ic_undo)

        with(binding.list) {
            layoutManager = GridLayoutManager(this@AptitudeQuestion1Fragment.context, 1)
            adapter = IconTextAdapter(requireContext(), labels, null).apply {
                setTouchListener(this@AptitudeQuestion1Fragment)
            }
        }

        binding.imageButton.setOnClickListener { onRetryClick() }
        binding.button.setOnClickListener { onStartClick(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPlayerStateChanged(
        playWhenReady: Boolean, playbackState: Int
    ) {
        when (playbackState) {
            // Hides the overlay shown by onStartClick once any clip played by this player ends.
            Player.STATE_ENDED -> binding.blankPage.setVisible(false)
        }
    }

    private fun onStartClick(view: View) {
        binding.blankPage.setVisible(true)
        // Blocks repeated starts. Releasing a list item re-enables the button.
        view.isEnabled = false
        val uri = RawResourceDataSource.buildRawResourceUri(R.raw.sample_beep_tone)
        // While the player is released, player is null, so the sound and listener are skipped.
        player?.playUri(requireContext(), uri)
        // A new navigation listener is added on each start. The beep ending is what triggers
        // navigation.
        player?.addListener(
            PlayerNavigationListener(this)
        )
    }

    private fun onRetryClick() {
        playIntroVideo()
    }

    // Pressing shows the item's image; releasing plays a sound and enables the start button.
    override fun onItemTouch(
        v: View, position: Int, event: MotionEvent
    ) {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_BUTTON_PRESS -> {
                // Pressed padding lowers the bottom from 33 to 22, shrinking the item by 11 px.
                v.setPadding(22, 33, 22, 22)
                // images has one entry, so any position past 0 shows no image.
                images?.getOrNull(position)?.let {
                    v.findViewById<ImageView>(R.id.image).run {
                        setImageResource(it)
                        visibility = View.VISIBLE
                    }
                }
                requireContext().vibrate()
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_BUTTON_RELEASE -> {
                v.setPadding(22, 33, 22, 33)
                val uri = RawResourceDataSource.buildRawResourceUri(R.raw.sample_img)
                player?.playUri(requireContext(), uri)
                binding.button.isEnabled = true
            }
        }
    }

    private fun initPlayer() {
        // The intro replays every time the player is rebuilt, that is on each start or resume.
        player = ExoPlayer.Builder(requireContext()).build().apply {
            addListener(this@AptitudeQuestion1Fragment)
        }
        playIntroVideo()
    }

    fun playIntroVideo() {
        val uri = RawResourceDataSource.buildRawResourceUri(R.raw.sample_intro)
        player?.playUri(requireContext(), uri)
    }

    private fun releasePlayer() {
        // Detach before release so no state callback reaches a discarded player.
        player?.removeListener(this)
        player?.release()
        player = null
    }
}
