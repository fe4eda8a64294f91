package br.org.ralretec.edu.presentation.ui.videos

import android.content.Intent
import android.os.Looper
import br.org.ralretec.edu.R
import br.org.ralretec.edu.host.AppTest
import br.org.ralretec.edu.presentation.ui.MainHost
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A video of the library opens in VideoActivity with the extras the list's action_to_player hands
 * it (seed: video_1 plays the local placeholder file and has five view-counter shards).
 */
class VideoPlayerTest : AppTest() {

    /** Opens video_1 with the extras the list hands the player, online, and gives its player. */
    private fun openSeededVideo(): Player {
        MainHost.online()
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoActivity::class.java)
            .putExtra("videoId", "video_1").putExtra("videoOrientation", "l")
            .putExtra("videoTitle", "Lendo juntos").putExtra("videoURL", "asset:///videos/placeholder.wav")
        val activity = Robolectric.buildActivity(VideoActivity::class.java, intent).setup().get()
        return activity.findViewById<PlayerView>(R.id.playerView)!!.player!!
    }

    /** The views counted for video_1 over its counter's shards. */
    private fun views() = runBlocking { FirebaseFirestore.getInstance().collection("videos/video_1/shards").get().await() }
        .documents.sumOf { it.getLong("c") ?: 0L }

    @Test
    fun aSeededVideoPlaysAndCountsOneView() {
        val player = openSeededVideo()
        assertEquals("asset:///videos/placeholder.wav", player.currentMediaItem?.localConfiguration?.uri.toString())
        // ExoPlayer plays on its own thread by the device clock, which under Robolectric moves only
        // when the test moves it; the placeholder lasts a tenth of a second, so by the time this
        // looks the player may have played it to the end.
        await(20_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            player.playbackState.takeIf { it == Player.STATE_READY || it == Player.STATE_ENDED }
        }
        assertEquals(1L, await { views().takeIf { it > 0 } })
    }

    @Test
    fun aSeekBackToTheStartCountsNoSecondView() {
        val player = openSeededVideo()
        await(20_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            player.playbackState.takeIf { it == Player.STATE_READY || it == Player.STATE_ENDED }
        }
        await { views().takeIf { it > 0 } }

        // the user plays the video again from its start: the player goes through READY once more
        var readyAgain = false
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_READY) readyAgain = true
            }
        })
        player.seekTo(0)
        await(20_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            readyAgain.takeIf { it }
        }
        // the count is written off the main thread; give a second write time to land
        val deadline = System.currentTimeMillis() + 2000
        while (System.currentTimeMillis() < deadline && views() == 1L) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(1L, views())
    }
}
