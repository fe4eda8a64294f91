/*
 * Plays one video from the intent's "videoURL" extra full screen in ExoPlayer, and records views
 * and watch time. Lifecycle callbacks build the player through startPlayback and tear it down
 * through releasePlayer, which saves position, item index and play state so the next build resumes
 * where it stopped. The first time a player here reaches the ready state, updateShards writes to
 * the video's Firestore document, and each pause logs an analytics event with the elapsed time.
 * Orientation comes from navigation args and the shard count comes from Remote Config.
 */
package br.org.ralretec.edu.presentation.ui.videos

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.navigation.navArgs
import app.util.AnalyticsEvent
import app.analytics.logActivityEventWithBundle
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.ui.binding.PlayerControlsBinding2
import app.ui.binding.VideoBinding
import app.data.util.ConnectivityCheck
import app.support.incrementRandomShard
import br.org.ralretec.edu.R
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.util.Util
import com.google.firebase.firestore.FirebaseFirestore
import com.tapadoo.alerter.Alerter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import video.ui.VideoActivityArgs
import java.util.Date

class VideoActivity : AppCompatActivity() {
    private var videoId: String = ""
    private var videoTitle: String? = null
    private var videoUrl: String? = null
    private var player : ExoPlayer? = null
    private var mediaItemIndex = 0
    private var playbackPosition = 0L
    private var playWhenReady = true
    /**
     * Set once when the activity object is created and never reset, so every pause reports seconds
     * since creation, not since the last resume.
     */
    private var startTime = Date()
    /**
     * Kept on the activity, not the player, so rebuilding the player after a stop and start does
     * not count the view again.
     */
    private var viewCounted = false
    private val viewModel: VideoActivityArgs by navArgs()
    private val binding: VideoBinding by lazy { VideoBinding.inflate(layoutInflater) }
    private val orientation by lazy { viewModel.videoOrientation }
    /**
     * Read once at construction from the Remote Config key "shards", narrowed from Long to Int,
     * and passed unchanged to incrementRandomShard.
     */
    private var shards = FirebaseRemoteConfig.getInstance().getLong("shards").toInt()
    fun onBackClick(view: View) {
        onBackPressed()
    }
    fun onCloseClick(view: View) {
        finish()
    }
    private fun releasePlayer(){
        // Saving these before release lets startPlayback seek back: releasing at 42000 ms in item
        // 0 makes the next player start at item 0, 42000 ms, and stay paused if the user had
        // paused.
        player?.let { exoPlayer ->
            playWhenReady = exoPlayer.playWhenReady
            playbackPosition = exoPlayer.currentPosition
            mediaItemIndex = exoPlayer.currentMediaItemIndex
            exoPlayer.release()
        }
        player = null
    }
    fun updateShards() {
        // The new scope is not tied to the activity, so the Firestore call runs on the IO
        // dispatcher and can outlive the screen.
        CoroutineScope(Dispatchers.IO).launch {
            FirebaseFirestore.getInstance().document("videos/${videoId}").apply {  incrementRandomShard(this, shards) }
        }
    }
    fun buildMediaSource(uri: Uri) : MediaSource {
        val dataSourceFactory : DataSource.Factory = DefaultDataSource.Factory(this)
        return ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(MediaItem.fromUri(uri))
    }
    @Suppress("DEPRECATION")
    fun hideSystemUi() {
        // The immersive sticky flags hide the status and navigation bars, and a swipe shows them
        // only briefly before they hide again.
        binding.playerView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LOW_PROFILE
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        PlayerControlsBinding2.bind(binding.root).apply {
            videoId = intent.getStringExtra("videoId") ?: ""
            videoTitle = intent.getStringExtra("videoTitle")
            // Extras are read here, before onStart and onResume run, because both need videoUrl;
            // without a URL playback never starts.
            videoUrl = intent.getStringExtra("videoURL")
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            previousButton.setOnClickListener {
                onCloseClick(it)
            }
        }
    }
    override fun onPause() {
        super.onPause()
        // On API 24 and up the player lives from onStart to onStop, so it survives a pause in
        // multi-window mode; below 24 it is tied to onResume and onPause.
        if (Util.SDK_INT < 24) {
            releasePlayer()
        }
        // Integer division truncates to whole seconds, so 95400 ms gives 95.
        val elapsedTimeInSeconds = (Date().time - startTime.time) / 1000
        this.logActivityEventWithBundle(
            AnalyticsEvent.VDEO_VIEW,
            "VideoActivity.onPause()",
            bundleOf(
            "video_id" to videoId.toString(),
            "video_title" to videoTitle.toString(),
            "duration" to elapsedTimeInSeconds)
        )
    }
    override fun onResume() {
        super.onResume()
        // On API 24 and up, onStart has normally built the player already, so this builds one only
        // while player is still null, as after startPlayback found no connection.
        if ((Util.SDK_INT < 24 || player == null)) {
            videoUrl?.let {
                hideSystemUi()
                startPlayback(it)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        if (Util.SDK_INT >= 24) {
            videoUrl?.let {
                hideSystemUi()
                startPlayback(it)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        if (Util.SDK_INT >= 24) {
            releasePlayer()
        }
    }
    @Suppress("DEPRECATION")
    @SuppressLint("SourceLockedOrientationActivity")
    fun startPlayback(s: String) {
        // The navigation argument "l" forces landscape, and any other value forces portrait.
        if (orientation == "l") {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }else{
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // Without a connection no player is created, so player stays null and the alert's back
        // button leaves the screen.
        if (!ConnectivityCheck.isConnected(this)){
            Alerter.create(this)
                .setIcon(R.drawable.cross)
                .setTitle(R.string.check_your_internet_connection)
                .setBackgroundColorRes(R.color.colorError)
                .setDuration(7000L)
                .enableSwipeToDismiss()
                .setText(R.string.check_connection)
                .addButton("Voltar", R.style.ThemeOverlay_Material3_Snackbar_TextView) { onBackClick(it) }
                .show()
        } else {
            // Each call builds a new player, and its seek controls step 5000 ms back or forward.
            player = ExoPlayer.Builder(this)
                .setSeekBackIncrementMs(5000L)
                .setSeekForwardIncrementMs(5000L)
                .build()
            player?.let {
                binding.playerView.player = it
                val mediaSource = buildMediaSource(s.toUri())
                it.playWhenReady = playWhenReady
                // This seek takes effect because prepare is called with resetPosition and
                // resetState both false.
                it.seekTo(mediaItemIndex, playbackPosition)
                it.prepare(mediaSource, false, false)
                // A fresh listener goes on each new player, since release discards the previous
                // player along with its listeners.
                it.addListener(object : Player.Listener {
                    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                        super.onPlayerStateChanged(playWhenReady, playbackState)
                        // Fires on every transition into READY, including after a seek or
                        // rebuffer; only the first one for this activity increments the counter.
                        if (playbackState == Player.STATE_READY && !viewCounted) {
                            viewCounted = true
                            updateShards()
                        }
                    }
                })
            }
        }
    }
}
