/*
 * Plays a listen-first math question. bindQuestion wires an intro audio button for position 0, a
 * speech audio button, and the title image and text. autoPlay runs after binding and on every
 * resume. When the intro audio finishes, it chains to the speech audio if that button is visible,
 * and the last audio to finish calls startWithDelay. startWithDelay enables the quiz buttons; 250
 * ms later it marks the question ready and starts the looping Lottie animation.
 */
package br.org.ralretec.edu.presentation.ui.math.quiz.fragments

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.audio.AudioHelper
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.math.MathQuestion
import br.org.ralretec.edu.data.model.math.MathTitle
import br.org.ralretec.edu.domain.enums.EnumFile
import com.airbnb.lottie.LottieAnimationView
import resource.Resource
import app.resid.ViewIds
import app.util.fromHtml
import app.util.setVisible
import app.util.loadImage
import app.util.getAppContext

class Model54Fragment : BaseMathQuizFragment() {

    override fun setupQuizView() {
        questionViewModel.questionState.observe(viewLifecycleOwner) {
            onQuestionResult(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_model54, container, false)

    /**
     * Runs autoPlay on every resume, so returning to the fragment restarts the audio sequence from
     * autoPlay's first step.
     */
    override fun onResume() {
        super.onResume()
        autoPlay()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupQuizView()
    }

    /**
     * Buttons are enabled at once, and the intro animation follows 250 ms later on the current
     * thread's looper.
     */
    fun startWithDelay() {
        applyOption(true, null)
        quizActivity.setButtonsEnabled(true)
        Handler().postDelayed({
            playIntroAnimation()
        }, 250)
    }
    private fun playIntroAnimation() {
        questionViewModel.questionReady = true
        quizActivity.setButtonsEnabled(true)
        view?.findViewById<LottieAnimationView>(ViewIds.animation_view)?.let {
            // Playback starts in frames 1 to 11, then the range is widened to 11 to 161 with
            // looping, so that span repeats afterwards.
            it.setMinAndMaxFrame(1, 11)
            it.playAnimation()
            it.setMinAndMaxFrame(11, 161)
            it.loop(true)
        }
    }

    /**
     * When the intro audio finishes, a visible speech button continues the sequence; otherwise the
     * question starts.
     */
    private fun onSpeechAudioClick(title: MathTitle, clickedView: View) {
        AudioHelper.AudioPlayer.play(this, getAppContext().getFileStreamPath(title.fileId), onFinished = {
            if (view?.findViewById<View>(ViewIds.speech_image_button)?.visibility == View.VISIBLE) {
                view?.findViewById<AppCompatImageButton>(ViewIds.speech_image_button)?.callOnClick()
            } else {
                startWithDelay()
            }
        })
    }

    /**
     * The speech audio always ends by starting the question.
     */
    private fun onReplayAudioClick(title: MathTitle, clickedView: View) {
        AudioHelper.AudioPlayer.play(this, getAppContext().getFileStreamPath(title.fileId), onFinished = {
            startWithDelay()
        })
    }

    private fun onQuestionResult(questionState: Resource<MathQuestion?>) {
        when (questionState) {
            is Resource.Success -> {
                questionState.data?.let {
                    bindQuestion(it)
                    questionViewModel.questionState.removeObservers(viewLifecycleOwner)
                }
            }
            is Resource.Loading -> {
            }
            is Resource.Failure -> {
                questionState.exception.printStackTrace()
            }
        }
    }

    /**
     * Audio at position 0 goes to the intro button and any other position to the speech button.
     * Either button is shown when its file id is non-null, even if blank.
     */
    fun bindQuestion(question: MathQuestion) {
        question.titles?.forEach {
            if (it.type == EnumFile.AUDIO.code) {
                if (it.position == 0) {
                    view?.findViewById<AppCompatImageButton>(ViewIds.intro_audio_button)?.run {
                        if (it.fileId != null) {
                            this.setVisible(true)
                            setOnClickListener { view -> onSpeechAudioClick(it, view) }
                        }

                    }

                } else {
                    view?.findViewById<AppCompatImageButton>(ViewIds.speech_image_button)?.run {
                        if (it.fileId != null) {
                            this.setVisible(true)
                            setOnClickListener { view -> onReplayAudioClick(it, view) }
                        }

                    }
                }
            } else if (it.type == EnumFile.IMAGE.code)  {
                // Every image title writes the same views, so with several image titles the last
                // one is what shows.
                view?.findViewById<AppCompatImageView>(ViewIds.title_image)?.run {
                    this.loadImage(getAppContext().getFileStreamPath(it.fileId))
                    this.setVisible(!it.fileId.isNullOrBlank())
                }
                // A null description becomes the text "null", but the blank check then hides the
                // view.
                view?.findViewById<AppCompatTextView>(ViewIds.title_image_text)?.let { textView ->
                    textView.text = it.description.toString().trim().fromHtml()
                    textView.setVisible(!it.description.isNullOrBlank())
                }

            } else if (it.type == EnumFile.TEXT.code) {
                view?.findViewById<AppCompatTextView>(ViewIds.title_text)?.let { textView ->
                    textView.text = it.description.toString().trim().fromHtml()
                    textView.setVisible(!it.description.isNullOrBlank())
                }
            }
        }
        // Starts playback as soon as the question is bound.
        autoPlay()
    }

    /**
     * With autoplay on, the intro button is clicked. With it off, a visible speech button is
     * clicked; otherwise the buttons are disabled and then re-enabled by startWithDelay straight
     * away.
     */
    fun autoPlay() {
        val isAutoplay = autoplay
        if (isAutoplay) {
            view?.findViewById<AppCompatImageButton>(ViewIds.intro_audio_button)?.callOnClick()
        } else {
            if (view?.findViewById<View>(ViewIds.speech_image_button)?.visibility == View.VISIBLE) {
                view?.findViewById<AppCompatImageButton>(ViewIds.speech_image_button)?.callOnClick()
            } else {
                quizActivity.setButtonsEnabled(false)
                startWithDelay()
            }
        }
    }

}
