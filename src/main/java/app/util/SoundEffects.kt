/*
 * Plays short raw sounds through one MediaPlayer kept in a file-level variable. Each new sound
 * first stops and releases the previous player, so only one player from here is held at a time.
 * The default completion listener releases the player once its sound ends.
 */
package app.util

import android.content.Context
import android.media.MediaPlayer
import androidx.annotation.RawRes
import br.org.ralretec.edu.R

/**
 * Play Sound given an ID and an optional OnCompletionListener.
 */
fun Context.playSound(
    @RawRes soundId: Int,
    onCompletionListener: MediaPlayer.OnCompletionListener = defaultCompletionListener
) {
    // Releases the old player before its reference is overwritten; otherwise it could no longer be
    // stopped or released from here.
    stopCurrentSound()
    // MediaPlayer.create returns null when the resource can't be prepared; then currentPlayer
    // stays null and nothing plays.
    currentPlayer = MediaPlayer.create(this, soundId)?.apply {
        setOnCompletionListener(onCompletionListener)
        start()
    }
}

fun Context.playClickSound(onCompletionListener: MediaPlayer.OnCompletionListener = defaultCompletionListener) {
    playSound(R.raw.feedback_click, onCompletionListener)
}

fun Context.playErrorSound(onCompletionListener: MediaPlayer.OnCompletionListener = defaultCompletionListener) {
    playSound(R.raw.feedback_error, onCompletionListener)
}

fun Context.playSelectSound(onCompletionListener: MediaPlayer.OnCompletionListener = defaultCompletionListener) {
    playSound(R.raw.feedback_select, onCompletionListener)
}

fun Context.playTabSound(onCompletionListener: MediaPlayer.OnCompletionListener = defaultCompletionListener) {
    playSound(R.raw.feedback_tab, onCompletionListener)
}

/**
 * Does nothing when no player is held, and always clears the reference so a released player is
 * never reused.
 */
fun stopCurrentSound() {
    currentPlayer?.run {
        if (isPlaying) stop()
        release()
    }
    currentPlayer = null
}

private var currentPlayer: MediaPlayer? = null
/**
 * A caller-supplied listener replaces this one, and the player is then released only by the next
 * playSound or stopCurrentSound call.
 */
private val defaultCompletionListener = MediaPlayer.OnCompletionListener { onSoundCompleted(it) }

private fun onSoundCompleted(mediaPlayer: MediaPlayer) {
    stopCurrentSound()
}
