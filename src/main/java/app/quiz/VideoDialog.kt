/*
 * Plays a video file from app-private storage in a dialog with a close button. The player is built
 * in onAttach and released in onDestroy, so it outlives each view. onViewCreated attaches the
 * player to the player view, loads the file named by videoFilePath and starts playback as soon as
 * it is ready. The path comes from the field set by newInstance or, after the fragment is
 * recreated, from its arguments.
 */
package app.quiz

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import br.org.ralretec.edu.R
import app.util.getAppContext
import app.ui.binding.VideoDialogBinding
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer

class VideoDialog : DialogFragment() {
    private var _binding: VideoDialogBinding? = null
    val binding get() = _binding!!
    private lateinit var player: SimpleExoPlayer
    /**
     * The arguments are read only while the backing field is null, so a value set directly takes
     * precedence.
     */
    private var videoFilePath: String? = null
        get() = field ?: arguments?.getString("videoFilePath")

    companion object {
        fun newInstance(videoFilePath: String): VideoDialog {
            val fragment = VideoDialog()
            fragment.videoFilePath = videoFilePath
            // Also kept in the arguments, where a copy the system recreates finds it.
            fragment.arguments = bundleOf("videoFilePath" to videoFilePath)
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        player = SimpleExoPlayer.Builder(context).build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogTheme)

    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = VideoDialogBinding.inflate(layoutInflater)

        return binding.root

    }



    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the build in onAttach; a released player cannot be reused, and a new one is
        // built only on the next attach.
        player.release()
    }



    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the view's binding is not held after the view is gone; reading binding after
        // this point throws.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        preparePlayer()
        binding.closeButton.setOnClickListener { onCloseClick(it) }
    }
    private fun preparePlayer() {
        // Any exception during setup is printed and closes the dialog, so a broken file never
        // leaves an empty player on screen.
        try {
            val playerView = binding.playerView
            playerView.player = player
            val videoFile = getAppContext().getFileStreamPath(videoFilePath)!!
            val mediaSource = MediaItem.fromUri(Uri.fromFile(videoFile))
            player.setMediaItem(mediaSource)
            player.prepare()
            player.playWhenReady = true

        } catch (e: Exception) {
            e.printStackTrace()
            dismiss()
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }


}
