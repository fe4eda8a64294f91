/*
 * Plays one raw sound at a time through a single file-level MediaPlayer. playSound releases any
 * current player before creating the next one, and by default the player releases itself once
 * playback completes. The chime, alert, notice and tap helpers each pass a fixed raw resource.
 */
package app.analytics

import android.content.Context
import android.media.MediaPlayer
import android.media.MediaPlayer.OnCompletionListener
import androidx.annotation.RawRes
import br.org.ralretec.edu.R

private val releaseOnCompletion = OnCompletionListener { onPlaybackComplete(it) }
private var currentPlayer: MediaPlayer? = null

fun onPlaybackComplete(player: MediaPlayer) = stopCurrentPlayer()

fun stopCurrentPlayer() {
    currentPlayer?.run {
        if (isPlaying)
            stop()
        release()
    }
    // Clearing the field lets a later call create a fresh player instead of touching a released
    // one.
    currentPlayer = null
}

fun Context.playSound(
    @RawRes audioFile: Int,
    onCompletion: OnCompletionListener = releaseOnCompletion
) {
    stopCurrentPlayer()
    // MediaPlayer.create returns null when the player cannot be created; currentPlayer then stays
    // null and nothing plays.
    currentPlayer = MediaPlayer.create(this, audioFile)
    currentPlayer?.apply {
        // With a custom listener the player is not released at completion; it stays until the next
        // stopCurrentPlayer.
        setOnCompletionListener(onCompletion)
        start()
    }
}

fun Context.playChimeSound(onCompletion: OnCompletionListener = releaseOnCompletion) =
    playSound(R.raw.chime, onCompletion)


fun Context.playAlertSound(onCompletion: OnCompletionListener = releaseOnCompletion) =
    playSound(R.raw.alert, onCompletion)


fun Context.playNoticeSound(onCompletion: OnCompletionListener = releaseOnCompletion) =
    playSound(R.raw.notice, onCompletion)

fun Context.playTapSound(onCompletion: OnCompletionListener = releaseOnCompletion) =
    playSound(R.raw.tap, onCompletion)
