/*
 * Declares the hooks a quiz screen implements to play title video or audio from local files and to
 * track answer-option selection.
 */
package app.audio

import br.org.ralretec.edu.data.model.digital_activity.DAQuestionOption
import br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments.BaseQuizFragment
import com.google.android.exoplayer2.ui.PlayerView
import java.io.File

interface VideoControls {
    fun playTitleVideo(url: File, playerView: PlayerView, play: Boolean = true)
    /**
     * The default listener calls refreshAnswer only when the implementer is a BaseQuizFragment;
     * for any other implementer it does nothing.
     */
    fun playTitleAudio(url: File, play: Boolean = true, listener: () -> Unit = { (this as? BaseQuizFragment<*>)?.refreshAnswer() })
    fun setOptionSelected(selected: Boolean, option: DAQuestionOption?)
    fun onOptionSelected(option : DAQuestionOption)
    fun onSoundFile(soundFile: File)
    fun onVideoFinished()
}
