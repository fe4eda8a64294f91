/*
 * Playback helpers. playUri stops the ExoPlayer, plays a URI from a progressive source and can
 * also vibrate. playFeedbackSound plays a positive or negative raw clip with a matching vibration
 * and frees its MediaPlayer when the clip ends.
 */
package app.analytics

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import br.org.ralretec.edu.R
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource

fun ExoPlayer.playUri(
    context: Context, uri: Uri,
    withVibration: Boolean = false
) {
    // Stopping first drops whatever media was loaded before the new source is prepared.
    stop()
    DefaultDataSource.Factory(context).let { factory ->
        ProgressiveMediaSource.Factory(factory)
            .createMediaSource(MediaItem.fromUri(uri))
    }.let {
        prepare(it)
        playWhenReady = true
        if (withVibration)
            context.vibrate()
    }
}

fun playFeedbackSound(context: Context, success: Boolean) {
    MediaPlayer.create(
        context, if (success)
            R.raw.positive
        else
            R.raw.negative
    ).apply {
        start()
        setOnCompletionListener { releasePlayer(this, it) }
    }.let {
        if (success)
            context.vibrate(75L)
        else
            context.vibrate(500L)
    }
}

/**
 * Resets and then releases the player; any exception is swallowed so the completion callback never
 * throws.
 */
fun releasePlayer(mp: MediaPlayer, it: MediaPlayer?) = try {
    mp.reset()
    mp.release()
} catch (e: Exception) {
}
