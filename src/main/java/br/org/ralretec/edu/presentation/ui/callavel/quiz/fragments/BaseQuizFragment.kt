/*
 * Base fragment for quiz question screens, giving each fragment its own audio and video ExoPlayer.
 * The players are built in onAttach and released in onDestroy; on API 23 and lower they are also
 * released in onPause and rebuilt in onResume. Answer state lives in the activity-scoped
 * DigitalQuizViewModel: updateAnswer writes it and refreshAnswer reads it back. Playback is handed
 * to the host BaseQuizActivity, which receives this fragment's audio player. parseRules fills the
 * rules map, which isAutoplay reads on every resume.
 */
package br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.util.AnalyticsEvent
import app.util.getAppContext
import app.util.logFragmentEventWithBundle
import app.util.playFeedbackSound
import app.util.setVisible
import app.ui.digitalquiz.DigitalQuizViewModel
import br.org.ralretec.edu.data.model.digital_activity.DAQuestion
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionOption
import br.org.ralretec.edu.domain.enums.EnumFile
import br.org.ralretec.edu.presentation.ui.callavel.quiz.BaseQuizActivity
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import java.io.File
import org.koin.androidx.viewmodel.ext.android.activityViewModel

abstract class BaseQuizFragment<T> : Fragment(), QuizFragment {

    val viewModel: DigitalQuizViewModel by activityViewModel()
    /**
     * Holds the key-value options that parseRules reads from the question's rules string; each
     * parse clears it first.
     */
    val rules = mutableMapOf<String, String>()
    /**
     * Throws ClassCastException on first use if the host activity is not a BaseQuizActivity.
     */
    open val quizActivity: BaseQuizActivity by lazy {
        activity as BaseQuizActivity
    }

    /**
     * Autoplay stays on unless the rule is exactly "false", so a missing key or a value such as
     * "no" keeps it on.
     */
    val isAutoplay: Boolean
        get() = rules["autoplay"] != "false"
    lateinit var audioPlayer: ExoPlayer
    lateinit var videoPlayer: ExoPlayer
    /**
     * Lets onResume rebuild the players after a release and stops onDestroy from releasing them
     * twice.
     */
    private var playersReleased = false

    private fun initPlayers() {
        audioPlayer = ExoPlayer.Builder(requireContext()).build()
        videoPlayer = ExoPlayer.Builder(requireContext()).build()
        // The activity plays title audio and stopAudio stops through this reference, so it must
        // point at the new player.
        quizActivity.audioPlayer = audioPlayer
        playersReleased = false
    }

    private fun releasePlayers() {
        audioPlayer.release()
        videoPlayer.release()
        playersReleased = true
    }


    override fun playTitleAudio(
        file: File?,
        autoplay: Boolean,
        onFinish: () -> Unit
    ) {
        // Set again here because the activity is shared, and any fragment's initPlayers may have
        // replaced its reference.
        quizActivity.audioPlayer = audioPlayer
        quizActivity.playFileOnPlayer(file, audioPlayer, autoplay, onFinish = onFinish)
    }

    open fun refreshAnswer() {
        updateAnswer(viewModel.isAnswered, viewModel.selectedOption)
    }

    /**
     * Throws NullPointerException when no binding is set, including after onDestroy clears it.
     */
    fun requireBinding(): T {
        return binding!!
    }

    /**
     * Toca o vídeo do quiz no VideoPlayer da atividade
     * @param file O arquivo de vídeo a ser reproduzido
     * @param playerVideo O playerView onde o vídeo será reproduzido
     * @param autoplay Se o vídeo deve iniciar automaticamente ao ser carregado (padrão: true)
     * @param screenOrientation Orientação da tela para o vídeo (padrão: portrait)
     * @param onStart Callback executado quando o vídeo inicia
     * @param onFinish Callback executado quando o vídeo termina
     */
    override fun playTitleVideo(
        file: File?,
        playerVideo: PlayerView,
        autoplay: Boolean,
        screenOrientation: Int,
        onStart: () -> Unit,
        onFinish: () -> Unit
    ) {
        // The view is bound to this fragment's video player before the activity attaches it and
        // starts playback; the orientation is requested last.
        playerVideo.player = videoPlayer
        quizActivity.attachPlayerView(playerVideo)
        quizActivity.playFileOnPlayer(file, videoPlayer, autoplay, onStart = {onStart()}, onFinish = {onFinish()})
        quizActivity.requestedOrientation = screenOrientation
    }

    fun parseRules(question: DAQuestion) {
        // Splits on ';' and then '='. For example "autoplay=false;x=1" gives autoplay→false and
        // x→1. A part without '=', such as "flag", maps to itself because its first and last
        // pieces match. "a=b=c" gives a→c, and parts with an empty key or value are skipped.
        rules.clear()
        if (question.rules.isNotEmpty()) {
            question.rules.split(";").forEach {
                val key = it.split("=").firstOrNull()
                val value = it.split("=").lastOrNull()
                if (!key.isNullOrEmpty() && !value.isNullOrEmpty()) {
                    rules[key] = value
                }
            }
        }
    }

    fun setFeedbackSound(enabled: Boolean) {
        playFeedbackSound(requireContext(), enabled)
    }

    abstract var binding: T?

    open fun startMusic() {
        // The preference defaults to true, so music plays unless it is explicitly turned off.
        if (quizActivity.mPrefs.getBoolean("is_da_music_initial", true)) {
            quizActivity.backgroundPlayer.play()
        }
    }

    open fun pauseMusic() {
        if (quizActivity.mPrefs.getBoolean("is_da_music_initial", true)) {
            quizActivity.backgroundPlayer.pause()
        }
    }

    override fun updateAnswer(
        isCorrect: Boolean,
        option: DAQuestionOption?
    ) {
        // isAnswered stores whether the chosen option is correct, not merely whether an option was
        // chosen.
        viewModel.isAnswered = isCorrect
        viewModel.selectedOption = option
    }

    override fun stopAudio() {
        // Stops the activity's audio player, which initPlayers and playTitleAudio point at this
        // fragment's player, and then turns music off.
        quizActivity.audioPlayer.stop()
        quizActivity.setMusicEnabled(false)
    }

    override fun selectOption(option: DAQuestionOption) {
        updateAnswer(option.isCorrect, option)
        quizActivity.onOptionSelected(option)
    }

    override fun playAudio(file: File?) {
        quizActivity.playAudioFile(file)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initPlayers()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!playersReleased) {
            releasePlayers()
        }
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Both players stop whenever the fragment is paused, on every API level.
        audioPlayer.stop()
        videoPlayer.stop()
        // On API 23 and lower the players are released here, and playersReleased makes onResume
        // build new ones.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            releasePlayers()
        }
    }

    override fun onResume() {
        super.onResume()
        if (playersReleased) {
            initPlayers()
        }
        if (isAutoplay) {
            // Finds the first title of audio type. A non-empty file id plays the title audio,
            // whose default onFinish refreshes the answer. An empty id, no audio title or no
            // current question turns music off instead.
            viewModel.currentQuestion?.titles?.find { it.typeId == EnumFile.AUDIO.code }?.fileId?.let { fileId ->
                if (fileId.isNotEmpty()) {
                    // Resolves the id to a file in the app's private files directory.
                    val file = getAppContext().getFileStreamPath(fileId)
                    playTitleAudio(file)
                } else {
                    quizActivity.setMusicEnabled(false)
                }
            } ?: quizActivity.setMusicEnabled(false)
        } else {
            quizActivity.setMusicEnabled(false)
            // Without autoplay, the saved answer is restored at once instead of after the title
            // audio.
            refreshAnswer()
        }
    }

    override fun onStart() {
        super.onStart()
        // Calls publishQuestion on every start, so it runs again each time the fragment returns to
        // the foreground.
        viewModel.publishQuestion()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Logs a load event with the current question's fields; each field is null when there is
        // no current question.
        logFragmentEventWithBundle(
            AnalyticsEvent.LOAD_FRAGMENT,
            method = "$this.onViewCreated()",
        bundle = bundleOf(
            "question_type_id" to viewModel.currentQuestion?.questionTypeId,
            "question_type" to viewModel.currentQuestion?.questionType?.code,
            "question_id" to viewModel.currentQuestion?.id,
            "bundle_id" to viewModel.currentQuestion?.bundleId,
            "school_year" to viewModel.currentQuestion?.schoolYear,
            "domain" to viewModel.getBundleDomain(viewModel.currentQuestion?.bundleId).code))

    }

    // members the model screens call
    fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)
    fun onSoundFileReady(file: File?) = playAudio(file)

}
