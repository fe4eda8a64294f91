/*
 * Shows one quiz question as text, an image and up to two audio buttons over a Lottie animation,
 * and plays the animation once the audio sequence has nothing left to play. observeViewModel shows
 * the first successful non-null question after parseRules, and questionReceived then blocks any
 * rebuild. The start-up choice plays the first audio on autoplay, else the second audio if
 * visible, else mutes music and schedules the animation. Audio callbacks lead the first clip into
 * the second and end in scheduleAutoAdvance, which runs runAnimationIntro 250 ms later.
 */
package br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.fromHtmlCompat
import app.util.getAppContext
import app.analytics.launchOnViewLifecycle
import app.analytics.loadImage
import app.util.setVisible
import app.presentation.viewmodel.Result
import app.ui.binding.LottieOverlayBinding
import br.org.ralretec.edu.data.model.digital_activity.DAQuestion
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionTitle
import br.org.ralretec.edu.domain.enums.EnumFile
import kotlinx.coroutines.flow.collectLatest

class Model33Fragment : BaseQuizFragment<LottieOverlayBinding>() {

    override var binding: LottieOverlayBinding? = null

    /**
     * Set once by showQuestion and never cleared; it blocks later emissions and tells onResume
     * there is a question to start.
     */
    private var questionReceived = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View{
        binding = LottieOverlayBinding.inflate(layoutInflater, container, false)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeViewModel()
    }

    fun observeViewModel() {
        launchOnViewLifecycle {
            // collectLatest cancels any block still running when a new result arrives. A Success
            // with null data leaves questionReceived false, so a later emission can still be
            // shown.
            viewModel.questionFlow.collectLatest { result ->
                when (result) {
                    is Result.Success -> {
                        if (!questionReceived) {
                            val question = result.data ?: return@collectLatest
                            parseRules(question)
                            showQuestion(question)
                        }
                    }

                    is Result.Loading -> {}

                    is Result.Failure -> {
                        result.throwable.printStackTrace()
                    }
                    null -> {}
                }
            }
        }
    }

    fun showQuestion(question: DAQuestion) {
        questionReceived = true

        // Configura loading e auto-play
        quizActivity.setMusicEnabled(true)
        // Music is on and the player is set to play when ready before any audio button is clicked
        // below.
        audioPlayer.playWhenReady = true


        // Itera sobre os títulos para configurar elementos da UI
        question.titles?.forEach { it ->
            when (it.typeId) {

                EnumFile.AUDIO.code -> {
                    // Position 0 goes to imageView2, whose clip leads to the second audio or to
                    // the animation. Position 2 goes to imageView3, whose clip leads to the
                    // animation. Both views are shown whether or not fileId is set, and other
                    // positions are ignored.
                    when (it.position) {
                        0 -> {
                            requireBinding().imageView2.setVisible(true)
                            requireBinding().imageView2.setOnClickListener { view ->
                                openQuestionFileWithCallback(it)
                            }
                        }

                        2 -> {
                            requireBinding().imageView3.setVisible(true)
                            requireBinding().imageView3.setOnClickListener { view ->
                                openQuestionFile(it)
                            }
                        }
                    }
                }

                // Every text title with a non-empty description writes to the same textView, so
                // the last one in titles order is the one shown.
                EnumFile.TEXT.code -> {
                    if (!it.description.isNullOrEmpty()) {
                        requireBinding().textView.text = it.description.toString().fromHtmlCompat()
                        requireBinding().textView.setVisible(true)
                    }
                }

                EnumFile.IMAGE.code -> {
                    val fileId = it.fileId
                    // Only null is skipped; an empty fileId still passes this check.
                    if (fileId != null) {
                        requireBinding().imageView.loadImage(
                            getAppContext().getFileStreamPath(fileId)
                        )
                        requireBinding().imageView.setVisible(true)
                    }
                }

            }
        }

            // Bound before the first resume, the choice below is left to onResume, so it is made once.
            if (!isResumed) return
            // Se autoPlay estiver ativado, simula um clique para tocar o áudio da pergunta
            if (isAutoplay) {
                requireBinding().imageView2.callOnClick()
            } else if (requireBinding().imageView3.visibility == View.VISIBLE) {
                requireBinding().imageView3.callOnClick()
            } else{
                // Example: with autoplay off and no position 2 audio, music is muted and the
                // animation starts 250 ms later, turning music back on.
                quizActivity.setMusicEnabled(false)
                scheduleAutoAdvance()
            }


    }

    /**
     * Each resume after the question is bound makes the start-up audio choice (showQuestion makes
     * it only when bound later), so coming back to the screen replays the
     * audio or re-arms the advance.
     */
    override fun onResume() {
        super.onResume()
        // Before a question arrives there is nothing to play, so the choice is left to
        // showQuestion.
        if (!questionReceived) return
        if (isAutoplay)
            requireBinding().imageView2.callOnClick()
        else if (requireBinding().imageView3.visibility == View.VISIBLE) {
            requireBinding().imageView3.callOnClick()
        }else{
            quizActivity.setMusicEnabled(false)
            scheduleAutoAdvance()
        }

    }

    private fun runAnimationIntro() {
        quizActivity.setMusicEnabled(true)
        audioPlayer.playWhenReady = true

        requireBinding().animationView.apply {
            // Playback starts inside frames 1 to 11; the range is then changed to 11 to 161 with
            // looping turned on.
            setMinAndMaxFrame(1, 11)
            playAnimation()
            setMinAndMaxFrame(11, 161)
            loop(true)
        }
    }


    private fun openQuestionFileWithCallback(
        questionTitle: DAQuestionTitle
    ) {

        playTitleAudio(
            getAppContext().getFileStreamPath(questionTitle.fileId.toString())
        ) {
            // If a second audio exists, music is re-enabled and that clip plays next, with the
            // animation following it; otherwise the animation is scheduled directly.
            if (requireBinding().imageView3.visibility == View.VISIBLE) {
                quizActivity.setMusicEnabled(true)
                requireBinding().imageView3.callOnClick()
            }else{
                scheduleAutoAdvance()
            }
        }

    }

    private fun openQuestionFile(
        questionTitle: DAQuestionTitle
    ) {
        playTitleAudio(
            getAppContext().getFileStreamPath(questionTitle.fileId.toString())
        ){
            scheduleAutoAdvance()
        }
    }

    private fun scheduleAutoAdvance(){
        // The Handler is built without a Looper argument, so it posts to the calling thread's
        // looper. runAnimationIntro, which turns music back on and plays the animation, runs 250
        // ms later.
        Handler().postDelayed({ runAnimationIntro() }, 250L)
    }
}
