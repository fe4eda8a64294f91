package app.util

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import br.org.ralretec.edu.R
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util

/**
 * Reproduz a mídia da URI informada e, se solicitado, vibra.
 */
fun SimpleExoPlayer.playVideo(context: Context, uri: Uri, withVibration: Boolean = false) {
    stop()
    val dataSourceFactory = DefaultDataSourceFactory(
        context,
        Util.getUserAgent(context, "app.example.learning")
    )
    val videoSource = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
    prepare(videoSource)
    playWhenReady = true
    if (withVibration) {
        context.vibrate()
    }
}

/**
 * Toca um som de sucesso ou erro de acordo com a validação feita anteriormente e vibra por um tempo conforme o resultado.
 */
fun playFeedbackSound(context: Context, status: Boolean) {
    val mp: MediaPlayer = if (status) {
        MediaPlayer.create(context, R.raw.feedback_button_next)
    } else {
        MediaPlayer.create(context, R.raw.feedback_negativo)
    }
    // The player is released on completion, so the caller keeps no reference to it.
    mp.start()
    mp.setOnCompletionListener { completedPlayer ->
        releasePlayer(mp, completedPlayer)
    }
    // Success gets a short vibration (75) and failure a longer one (500).
    if (status) {
        context.vibrate(75)
    } else {
        context.vibrate(500)
    }
}

/**
 * Libera o MediaPlayer ao fim da reprodução.
 */
private fun releasePlayer(mp: MediaPlayer, completedPlayer: MediaPlayer) {
    // Errors from reset or release are swallowed because the player is being discarded anyway.
    try {
        mp.reset()
        mp.release()
    } catch (ignored: Exception) {
        // no-op
    }
}
