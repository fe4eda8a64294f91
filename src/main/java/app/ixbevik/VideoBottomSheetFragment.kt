/*
 * Plays a bundled raw video in a bottom sheet that opens fully expanded and closes when the image
 * is tapped. The ExoPlayer is injected through Koin. It is attached to the player view and started
 * in onViewCreated, paused in onPause, and detached and stopped in onDestroyView before the
 * binding is cleared. The binding is non-null only between onCreateView and onDestroyView, and
 * currentBinding throws outside that window.
 */
package app.ixbevik

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.PlayerImageBinding
import br.org.ralretec.edu.R
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject

class VideoBottomSheetFragment : BottomSheetDialogFragment() {

    private var binding: PlayerImageBinding? = null

    /**
     * Resolved lazily by Koin the first time it is read, which happens in setupPlayer.
     */
    private val player: ExoPlayer by inject()

    private fun onCloseClick(v: View) {
        this.dismiss()
    }

    /**
     * Throws if read before onCreateView has set the binding or after onDestroyView has cleared it.
     */
    private val currentBinding: PlayerImageBinding get() = binding!!

    private fun setupPlayer() {
        currentBinding.player.player = player
        // Builds a URI for the raw resource so ExoPlayer can read the video packaged with the app.
        val mediaItem = MediaItem.fromUri(RawResourceDataSource.buildRawResourceUri(R.raw.da_example))
        player.setMediaItem(mediaItem)
        player.prepare()
        // With the controller hidden and playWhenReady set, playback starts by itself once
        // preparation finishes, and the user has no playback controls.
        currentBinding.player.useController = false
        player.playWhenReady = true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PlayerImageBinding.inflate(layoutInflater, container, false)
        return currentBinding.root
    }

    override fun onPause() {
        // Nothing here restarts playback on resume, so after a pause the video stays paused.
        player.pause()
        super.onPause()
    }

    override fun onDestroyView() {
        // The view is detached from the player and the player stopped while the binding still
        // exists, because currentBinding throws once binding is set to null.
        currentBinding.player.player = null
        player.stop()
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here rather than in onCreateView's caller because setupPlayer reads currentBinding,
        // which onCreateView has set by this point.
        setupPlayer()
        currentBinding.apply {
            // Tapping the image dismisses the sheet, which leads to the player cleanup in
            // onDestroyView.
            image.setOnClickListener(::onCloseClick)
        }
    }
}
