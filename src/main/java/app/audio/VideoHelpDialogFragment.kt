/*
 * Shows a full-screen dialog that fetches a help video for model through DigitalQuizViewModel and
 * streams it into a PlayerView. onStart builds and attaches a player, and onResume observes the
 * view model and starts the fetch. onPause calls W0 on the player and detaches it, so each resume
 * repeats the fetch. The first ready report after a successful fetch calls
 * ShardedCounter.incrementShard on the model's Firestore document. A failed fetch closes the
 * dialog, and every dismissal runs onDismiss.
 */
package app.audio

import android.app.Dialog
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import app.ixbevik.DigitalQuizViewModel
import app.resid.ViewIds
import app.resource.Resource
import app.support.ShardedCounter
import app.viewmodel.BaseDialogFragment
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.Video
import com.google.android.exoplayer2.source.j_2
import com.google.android.exoplayer2.source.o_2
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.firebase.firestore.FirebaseFirestore
import org.koin.androidx.viewmodel.ext.android.getViewModel
import pl.g_2
import xb.h1_2
import xb.u1_2
import xm.b_2

class VideoHelpDialogFragment(
    private val model: String = "",
    private val onDismiss: () -> Unit = {}
) : BaseDialogFragment() {

    private val viewModel: DigitalQuizViewModel by lazy {
        getViewModel<DigitalQuizViewModel>()
    }

    private lateinit var videoPlayer: u1_2

    private fun observeViewModel() {
        // The view lifecycle owner stays the same across resumes, so removing observers first
        // stops repeated onResume calls from stacking observers and handling each result more than
        // once.
        viewModel.videoState.removeObservers(viewLifecycleOwner)
        viewModel.videoState.observe(viewLifecycleOwner) {
            onVideoResult(it)
        }
        viewModel.getHelpVideo(model)
    }

    // Only Success and Failure are handled; any other Resource result is ignored.
    private fun onVideoResult(result: Resource<Video>) {
        when(result) {
            is Resource.Success -> {
                playVideo(result.value)
            }
            is Resource.Failure -> {
                b_2.c.b(requireActivity())
                    .t("Ocorreu um erro. Tente novamente.")
                    .m(R.color.error)
                    .p(R.anim.alerter_slide_in_from_top)
                    .j()
                    .w()
                // Closing goes through the close button's listener, which onStart sets, so the
                // failure path uses the same close route as a tap.
                requireView().findViewById<ImageView>(ViewIds.btClose).callOnClick()
            }
        }
    }

    private fun playVideo(video: Video) {
        val uri = Uri.parse(video.url!!)
        val mediaSource = createMediaSource(uri)
        videoPlayer.y(true)
        videoPlayer.Y(0)
        videoPlayer.U0(mediaSource)
        videoPlayer.v(object : h1_2.c_2 {
            private var counted = false

            override fun M(playWhenReady: Boolean, playbackState: Int) {
                super.M(playWhenReady, playbackState)
                when (playbackState) {
                    // playback ready
                    3 -> {
                        // Runs on the first report of state 3 for each playVideo call.
                        if (!counted) {
                            counted = true
                            loadHelpVideo()
                        }
                    }
                    // playback ended
                    4 -> {
                        videoPlayer.s(this)
                    }
                }
            }
        })
    }

    private fun initVideoPlayer() {
        // A new player is built on every onStart and replaces the lateinit field; onPause detaches
        // the previous one from the view.
        videoPlayer = u1_2.b_2(requireContext()).x()
        requireView().findViewById<PlayerView>(ViewIds.playerView).player = videoPlayer
    }

    private fun createMediaSource(uri: Uri): j_2 {
        // The second argument is the user-agent string sent with the HTTP requests for the video.
        val dataSourceFactory = DefaultDataSourceFactory(requireContext(), "exoplayer-codelab")
        return o_2.b_2(dataSourceFactory)
            .d(uri)
    }

    private fun loadHelpVideo() {
        val docRef = FirebaseFirestore.getInstance().document(
            "da_help_videos/" + model
        )
        ShardedCounter.incrementShard(docRef, shards)
    }

    // This initializer runs once, when the instance is constructed and before any lifecycle
    // callback, so the shard count stays fixed for the dialog's life.
    private val shards: Int = g_2.n().l("shards").toInt()

    private fun onCloseClicked(view: View) {
        b0()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated dialog has lost its video's model and its screen's onDismiss, so it closes instead of showing.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_help_video, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Both an outside touch and the back button cancel the dialog, and cancelling ends in
            // onDismiss.
            setCanceledOnTouchOutside(true)
            setCancelable(true)
            window?.apply {
                // requestFeature must run before the content is set, which is why it happens here
                // while the dialog is created.
                requestFeature(Window.FEATURE_NO_TITLE)
                setBackgroundDrawableResource(android.R.color.transparent)
                // FLAG_NOT_TOUCH_MODAL lets outside touches reach the windows behind, and
                // FLAG_WATCH_OUTSIDE_TOUCH still reports those touches to this window.
                setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                )
                setFlags(
                    WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                    WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        initVideoPlayer()
        dialog?.apply {
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val btClose = requireView().findViewById<View>(ViewIds.btClose)
            btClose.setOnClickListener(::onCloseClicked)
        }
    }

    override fun onResume() {
        super.onResume()
        observeViewModel()
    }

    override fun onPause() {
        super.onPause()
        // W0 runs on the current player before it is detached; the next onStart builds a fresh
        // one.
        videoPlayer.W0()
        requireView().findViewById<PlayerView>(ViewIds.playerView).player = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs the caller's callback after the framework's own handling on every dismissal,
        // including the one onCreate triggers for a recreated dialog.
        onDismiss.invoke()
    }
}
