/*
 * Shows a quiz question's video and lets the user answer once the video ends or fails.
 * onViewCreated starts setupViewModels, which collects questionFlow. Each successful, non-null
 * question goes to parseRules and then to playQuestionVideo, which reads rules for screen
 * orientation and background music. onStop restarts music that a question had paused and puts the
 * activity back in portrait.
 */
package br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments

import app.util.getAppContext
import app.analytics.launchOnViewLifecycle
import app.analytics.logThrowable
import app.presentation.viewmodel.Result
import app.ui.binding.Model15Binding
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import br.org.ralretec.edu.data.model.digital_activity.DAQuestion
import br.org.ralretec.edu.domain.enums.EnumFile
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import kotlinx.coroutines.flow.collectLatest

class Model15Fragment : BaseQuizFragment<Model15Binding>() {

    /**
     * Reset from the "backgroundMusic" rule each time a question plays; onStop reads it to decide
     * whether music must be started again.
     */
    var backgroundMusicEnabled: Boolean = true

    override var binding: Model15Binding? = null

    fun pausePlayback() {
        videoPlayer.pause()
    }

    fun playQuestionVideo(question: DAQuestion) {
        // The last video title wins; no video title leaves the id empty.
        val videoFileID =
            question.titles?.lastOrNull { it.typeId == EnumFile.VIDEO.code }?.let { it.fileId.toString() } ?: ""

        if (videoFileID.isNotEmpty()) {
            // A missing rule or any value other than "landscape" in any letter case gives
            // portrait.
            val orientation =
                if (rules["screenOrientation"]?.uppercase() != "LANDSCAPE") {
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                } else {
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }

            // The id is used as a file name in the app's private files directory.
            val file = getAppContext().getFileStreamPath(videoFileID)
            playTitleVideo(file, requireBinding().playerView, false, orientation)

            // The listener goes on whatever player playerView holds after playTitleVideo; if that
            // is null, nothing re-enables answering here.
            requireBinding().playerView.player?.addListener(object : Player.Listener {
                override fun onPlayerError(error: PlaybackException) {
                    super.onPlayerError(error)

                    quizActivity.setAnswerEnabled(true)
                    updateAnswer(true, null)
                    logThrowable(error)
                }

                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    // Music is switched off on every state change, including buffering and ended,
                    // not only on start.
                    quizActivity.setMusicEnabled(false)

                    if (playbackState == Player.STATE_ENDED) {
                        quizActivity.setAnswerEnabled(true)
                        updateAnswer(true, null)
                    }
                }
            })
        }

        // toBoolean is true only for "true" in any case, so "TRUE" gives true and "yes" gives
        // false; a missing rule gives true.
        backgroundMusicEnabled =
            rules["backgroundMusic"]?.toBoolean() ?: true
        if (!backgroundMusicEnabled) {
            pauseMusic()
        }
    }

    fun setupViewModels() {
        launchOnViewLifecycle {
            viewModel.questionFlow.collectLatest {
                when (it) {
                    is Result.Failure -> {
                        it.throwable.printStackTrace()
                    }

                    is Result.Success -> {
                        it.data?.let { question ->
                            parseRules(question)
                            // parseRules runs first because playQuestionVideo reads rules.
                            playQuestionVideo(question)
                        }
                    }

                    else -> {}
                }
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = Model15Binding.inflate(layoutInflater, container, false)
        return requireBinding().root
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        if (!backgroundMusicEnabled) {
            startMusic()
        }

        // Portrait is requested even if the question asked for landscape.
        quizActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewModels()
    }
}
