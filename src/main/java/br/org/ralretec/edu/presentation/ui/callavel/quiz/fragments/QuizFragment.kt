/*
 * Declares the playback and answer calls a quiz screen offers; defaults let callers pass only the
 * file, with autoplay on and video in portrait.
 */
package br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments

import android.content.pm.ActivityInfo
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionOption
import com.google.android.exoplayer2.ui.PlayerView
import java.io.File

interface QuizFragment {

    /**
     * The default onFinish refreshes the answer only when the implementer is a BaseQuizFragment;
     * otherwise it does nothing.
     */
    fun playTitleAudio(
        file: File?,
        autoplay: Boolean = true,
        onFinish: () -> Unit = { (this as? BaseQuizFragment<*>)?.refreshAnswer() }
    )
    fun playTitleVideo(
        file: File?,
        playerVideo: PlayerView,
        autoplay: Boolean = true,
        orientation: Int = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
        onStart: () -> Unit = {},
        onFinish: () -> Unit = {}
    )
    fun updateAnswer(isCorrect: Boolean, option: DAQuestionOption?)
    fun stopAudio()
    fun selectOption(option: DAQuestionOption)
    fun playAudio(file: File?)
}
