/*
 * Shows a full-screen, cancelable dialog that plays a help video for the model name passed to
 * newInstance. Once the view exists, the dialog asks the view model for the video and collects its
 * result flow. On success it builds a progressive media source and starts playback. On failure it
 * shows an alert and closes itself. When playback first reaches READY, it passes the Firestore
 * document for that model and the remote-config shard count to incrementRandomShard. The player is
 * built in onStart and released in onPause, and dismissal is forwarded to the host activity when
 * it implements OnDismissListener.
 */
package ui.helpvideo

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.analytics.launchOnViewLifecycle
import app.presentation.viewmodel.Result
import app.support.incrementRandomShard
import app.ui.binding.VideoDialogBinding
import app.ui.digitalquiz.DigitalQuizViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.tapadoo.alerter.Alerter
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.Video
import br.org.ralretec.edu.presentation.util.Logger
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

class HelpVideoDialog : DialogFragment() {
  private var dismissListener: OnDismissListener? = null
  val viewModel: DigitalQuizViewModel by viewModel()
  /**
   * Read once when the fragment is constructed; the remote-config long is truncated to Int.
   */
  private var shards = FirebaseRemoteConfig.getInstance().getLong("shards").toInt()
  /**
   * Assigned in initPlayer from onStart, and used by onPause and playVideo.
   */
  lateinit var videoPlayer: ExoPlayer
  private var binding: VideoDialogBinding? = null
  /**
   * Kept so a later playVideo call can detach the previous listener before adding a new one.
   */
  private var readyListener: Player.Listener? = null

  companion object {
    fun newInstance(model: String): HelpVideoDialog {
      val fragment = HelpVideoDialog()
      fragment.arguments =
        bundleOf(
          "model" to model,
        )
      return fragment
    }
  }

  interface OnDismissListener {
    fun onDismiss()
  }

  override fun onCreateDialog(sis: Bundle?): Dialog {
    val dialog = super.onCreateDialog(sis)
    dialog.setCanceledOnTouchOutside(true)
    dialog.setCancelable(true)
    dialog.window?.apply {
      requestFeature(Window.FEATURE_NO_TITLE)
      setBackgroundDrawableResource(android.R.color.transparent)
      // NOT_TOUCH_MODAL lets touches outside the window reach windows behind it, and
      // WATCH_OUTSIDE_TOUCH still reports them to this dialog.
      setFlags(
        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
      )
      setFlags(
        WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
        WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
      )
    }
    return dialog
  }

  fun initPlayer() {
    videoPlayer = ExoPlayer.Builder(requireContext()).build()
    binding!!.playerView.player = videoPlayer
  }

  private fun createMediaSource(uri: Uri): MediaSource {
    val dataSourceFactory = DefaultDataSource.Factory(requireContext())
    return ProgressiveMediaSource
      .Factory(dataSourceFactory)
      .createMediaSource(MediaItem.fromUri(uri))
  }

  private fun onCloseClicked(view: View?) {
    dismissAllowingStateLoss()
  }

  private fun playVideo(video: Video) {
    with(video) {
      val uri = Uri.parse(url!!)!!
      val mediaSource = createMediaSource(uri)
      // With playWhenReady set, playback starts by itself as soon as prepare() brings the player
      // to READY.
      videoPlayer.playWhenReady = true
      videoPlayer.seekTo(0L)
      videoPlayer.setMediaSource(mediaSource)
      videoPlayer.prepare()

      // Repeated Success emissions would otherwise stack listeners and run observeVideoDocument
      // more than once.
      readyListener?.let { videoPlayer.removeListener(it) }
      readyListener = object : Player.Listener {
        override fun onPlayerStateChanged(
          playWhenReady: Boolean,
          playbackState: Int,
        ) {
          when (playbackState) {
            Player.STATE_READY -> {
              // Runs the first time the player reaches READY; the listener is then dropped.
              observeVideoDocument()
              videoPlayer.removeListener(this)
            }
            Player.STATE_ENDED -> {
              // Removed on ENDED too, so no callbacks remain after the video finishes.
              videoPlayer.removeListener(this)
            }
          }
        }
      }
      videoPlayer.addListener(readyListener!!)
    }
  }

  private fun observeVideoDocument() {
    FirebaseFirestore
      .getInstance()
      .document("da_help_videos/${requireArguments().getString("model")}")
      .run {
        incrementRandomShard(this, shards)
      }
  }

  fun setupViewModels() {
    arguments?.getString("model")?.let {
      viewModel.getHelpVideo(it)
    } ?: run {
      // Without a model there is nothing to fetch, so the dialog closes and returns before any
      // flow collection starts.
      dismiss()
      Logger.forTag("HelpVideoDialog").log("Model is null, did you use the getInstance method?")
      return
    }

    launchOnViewLifecycle {
      viewModel.videoFlow.collectLatest { result ->
        when (result) {
          is Result.Success -> result.data?.let { playVideo(it) }
          is Result.Failure -> {
            Alerter
              .create(requireActivity())
              .setText(getString(R.string.error))
              .setBackgroundColorRes(R.color.error)
              // animation resource
              .setEnterAnimation(R.anim.da_alert_enter)
              .show()
            // Goes through the button's listener, which onStart sets to dismissAllowingStateLoss.
            binding!!.closeButton.callOnClick()
          }
          else -> {}
        }
      }
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    try {
      // If the host does not implement the interface, the cast throws. The exception is logged and
      // dismissListener stays null.
      dismissListener = context as OnDismissListener
    } catch (e: Exception) {
      Logger.forTag("HelpVideoDialog").log("OnDismissListener not implemented on activity")
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    // Inflates with the fragment's own layoutInflater rather than the inflater parameter.
    binding = VideoDialogBinding.inflate(layoutInflater)
    return binding!!.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Cleared so the fragment holds no view references after its view is destroyed.
    binding = null
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    dismissListener?.onDismiss()
  }

  override fun onPause() {
    super.onPause()
    // The player is released and detached from the view, so onStart must build a new one.
    videoPlayer.release()
    binding!!.playerView.player = null
  }

  override fun onStart() {
    super.onStart()
    initPlayer()
    dialog?.let {
      it.window?.setLayout(
        WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.MATCH_PARENT,
      )
      // The close handler is bound on every start, after the dialog window is sized to fill the
      // screen.
      binding!!.closeButton.setOnClickListener(this::onCloseClicked)
    }
  }

  override fun onViewCreated(
    v: View,
    sis: Bundle?,
  ) {
    super.onViewCreated(v, sis)
    // Runs after the view exists, because the collected results use the binding and the view
    // lifecycle.
    setupViewModels()
  }
}
