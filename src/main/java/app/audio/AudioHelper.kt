package app.audio

import br.org.ralretec.edu.data.model.math.MathOption
import com.google.android.exoplayer2.ui.PlayerView
import java.io.File

/**
 * What a math question screen offers its dialogs and adapters: option selection and playback of
 * the question's files.
 */
interface AudioHelper {
    fun onOptionSelected(option: MathOption)
    fun openFile(file: File?)
    fun playAudio(file: File?, isTitle: Boolean = false, onFinish: () -> Unit = {})
    fun playVideo(file: File?, playerVideo: PlayerView, isTitle: Boolean)

    object AudioPlayer {
        /**
         * Plays the file through the screen's own audio player; onFinished runs when it ends.
         */
        fun play(fragment: AudioHelper, file: File?, isTitle: Boolean = false, onFinished: () -> Unit = {}) {
            fragment.playAudio(file, isTitle, onFinished)
        }
    }
}
