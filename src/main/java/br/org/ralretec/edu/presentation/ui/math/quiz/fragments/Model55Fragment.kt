/*
 * Runs a handwritten-answer math question: the child draws on a paint view, a stroke recognizer
 * turns the ink into text, and pressing the host activity's answer button compares that text with
 * the expected answer. The first successful question state renders the titles (label, expected
 * answer, images, Lottie, audio) and picks the recognition language from the question extras.
 * setupPaint wires the paint view, the clear button and the answer button to the shared
 * recognizer. The download callback and content events decide whether buttons are enabled. State
 * shared across these paths is the expected text, the language-ready flag and the last audio file,
 * which is replayed after a wrong answer.
 */
package br.org.ralretec.edu.presentation.ui.math.quiz.fragments

import android.animation.Animator
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.math.MathQuestion
import br.org.ralretec.edu.domain.enums.EnumFile
import br.org.ralretec.edu.presentation.ui.drawletters.PaintView
import br.org.ralretec.edu.presentation.ui.math.callavel.MathDAQuizActivity
import com.airbnb.lottie.LottieAnimationView
import app.audio.AudioHelper
import helper.ExtrasReader
import br.org.ralretec.edu.presentation.ui.drawletters.StrokeManager
import java.io.File
import java.nio.charset.Charset
import dalsavan.RecognitionContext
import resource.Resource
import app.util.fromHtml
import app.util.setVisible
import app.util.loadImage
import app.util.getAppContext

class Model55Fragment : BaseMathQuizFragment(), StrokeManager.DownloadedLanguagesListener {

    /**
     * One recognizer instance is shared by the paint view, the clear button, the answer button and
     * the language callback, so resetting it affects all of them.
     */
    private val recognizer = StrokeManager()

    /**
     * Set to true only by the download callback and never set back to false.
     */
    private var languagesReady = false
    /**
     * Empty until showQuestion reads a text title whose position is not 5, then compared by exact
     * string equality in checkAnswer.
     */
    private var expectedText = ""
    private var lastAudioFile: File? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_model55, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupQuizView()
        setupPaint()
    }

    override fun setupQuizView() {
        // Loading is ignored and Failure is only printed, so the screen stays blank until a
        // Success carrying data arrives.
        questionViewModel.questionState.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Success -> {
                    resource.data?.let { question ->
                        showQuestion(question)
                        // Removing the observer after the first rendered question keeps later
                        // emissions from rendering titles and attaching click listeners a second
                        // time.
                        questionViewModel.questionState.removeObservers(viewLifecycleOwner)
                    }
                }
                is Resource.Loading -> {
                }
                is Resource.Failure -> {
                    resource.exception.printStackTrace()
                }
            }
        }
    }

    private fun setupPaint() {
        requireView().findViewById<PaintView>(R.id.drawing_view)!!.setStrokeManager(recognizer)
        // The paint view is also cast to the recognizer's content listener, so this cast throws if
        // PaintView stops implementing that interface.
        recognizer.setContentChangedListener(requireView().findViewById<PaintView>(R.id.drawing_view) as StrokeManager.ContentChangedListener)
        recognizer.setAutoRecognize(true)
        // Auto-clear is off, so drawn strokes stay on screen after recognition until the clear
        // button resets them.
        recognizer.setAutoClear(false)
        recognizer.setDownloadedLanguagesListener(this)
        // The listener is registered before the refresh, so any language report the refresh
        // produces reaches onDownloadedLanguagesChanged.
        recognizer.refreshDownloadedLanguages()

        requireView().findViewById<PaintView>(R.id.drawing_view)!!.setContentListener { event ->
            updateButtons(event)
        }

        requireView().findViewById<AppCompatImageButton>(R.id.btn_clear)!!.setOnClickListener {
            val paintView = requireView().findViewById<PaintView>(R.id.drawing_view)!!
            // While the Lottie animation runs the paint view is hidden, so clearing, including the
            // clear that checkAnswer triggers, does nothing then.
            if (paintView.getVisibility() == View.VISIBLE) {
                recognizer.reset()
                requireView().findViewById<PaintView>(R.id.drawing_view)!!.clear()
            }
        }

        val mathActivity = activity as? MathDAQuizActivity
        val btNext = mathActivity?.findViewById<View>(R.id.answer_button) as? ImageButton
        // If the host is not MathDAQuizActivity or has no answer button, no listener is attached;
        // only a successful recognition reaches checkAnswer, and a failed one is not handled here.
        btNext?.setOnClickListener { recognizer.recognize().addOnSuccessListener(::checkAnswer) }

    }

    override fun onDownloadedLanguagesChanged(downloadedLanguageTags: Set<String>) {
        // Either tag counts as ready, whichever language showQuestion selected.
        if (downloadedLanguageTags.contains("en") || downloadedLanguageTags.contains("zxx-Zsym-x-autodraw")) {
            languagesReady = true
            // Recomputes button state from the recognizer's current ink rather than waiting for
            // the next drawing event.
            updateButtons(recognizer.getInk())
        } else {
            recognizer.downloadLanguage()
        }
    }

    private fun updateButtons(event: RecognitionContext) {
        if (!isVisible) return
        // Until a recognition language is reported ready the buttons stay enabled whatever was
        // drawn; after that they are enabled only while the event's strokes are non-empty.
        quizActivity.setButtonsEnabled(!event.strokes.isEmpty() || !languagesReady)
    }

    /**
     * Adapts up to four lambdas to Animator.AnimatorListener; any callback not passed is a no-op.
     */
    fun createAnimatorListener(
        onStart: (Animator) -> Unit = {},
        onEnd: (Animator) -> Unit = {},
        onCancel: (Animator) -> Unit = {},
        onRepeat: (Animator) -> Unit = {}
    ): Animator.AnimatorListener {
        return object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) = onStart(animation)
            override fun onAnimationEnd(animation: Animator) = onEnd(animation)
            override fun onAnimationCancel(animation: Animator) = onCancel(animation)
            override fun onAnimationRepeat(animation: Animator) = onRepeat(animation)
        }
    }

    fun showQuestion(question: MathQuestion) {
        // Processar títulos baseado no tipo
        question.titles?.forEach { title ->
            when {
                title.type == EnumFile.TEXT.code -> {
                    // Position 5 is the visible label; any other position holds the expected
                    // answer. If several such titles exist, the last one wins, and a null
                    // description becomes "1".
                    when (title.position) {
                        5 -> {
                            requireView().findViewById<AppCompatTextView>(R.id.title_text)!!.text =
                                title.description.toString().fromHtml()

                            
                                requireView().findViewById<AppCompatTextView>(R.id.title_text)!!.setVisible(!title.description.isNullOrBlank()
                            )
                        }

                        else -> {
                            expectedText = title.description ?: "1"
                        }
                    }
                }

                title.type == EnumFile.IMAGE.code -> {
                    // Position 2 images go to the column view and every other position to the
                    // background; the view is hidden when fileId is blank.
                    val image = if (title.position == 2) {
                        requireView().findViewById<AppCompatImageView>(R.id.ivColumn)!!
                    } else {
                        requireView().findViewById<AppCompatImageView>(R.id.iv_background)!!
                    }
                    image.loadImage(getAppContext().getFileStreamPath(title.fileId))
                    image.scaleType = ImageView.ScaleType.FIT_CENTER
                    image.setVisible(!title.fileId.isNullOrBlank())
                }

                title.type == EnumFile.LOTTIE.code -> {
                    val lottieFilePath = getAppContext().getFileStreamPath(title.fileId)
                    loadLottie(lottieFilePath)
                }

                title.type == EnumFile.AUDIO.code -> {
                    val audioFile = getAppContext().getFileStreamPath(title.fileId)
                    // Each audio title overwrites both lastAudioFile and the repeat listener, so
                    // the last audio title is the one that plays.
                    lastAudioFile = audioFile

                    requireView().findViewById<AppCompatImageButton>(R.id.repeat_ib)!!
                        .setOnClickListener {
                            AudioHelper.AudioPlayer.play(this, audioFile)
                        }
                }
            }
        }

        // With a Lottie title, audio is not started here; the animation's end handler clicks
        // repeat instead. When audio autoplays, the progress indicator is not hidden here.
        if (autoplay && requireView().findViewById<View>(R.id.repeat_ib)!!.isVisible &&
            question.titles.all { it.type != EnumFile.LOTTIE.code }
        ) {
            requireView().findViewById<AppCompatImageButton>(R.id.repeat_ib)!!.callOnClick()
        } else {
            quizActivity.setProgressVisible(false)
        }

        // Only the extra "recognize" equal to "shapes" selects shape recognition; a missing or
        // different value falls back to English.
        if (ExtrasReader.read(question)["recognize"] == "shapes") {
            recognizer.setLanguage("zxx-Zsym-x-autodraw")
        } else {
            recognizer.setLanguage("en")
        }
    }

    private fun loadLottie(lottieFilePath: File) {
        val lottie = requireView().findViewById<LottieAnimationView>(R.id.lottie)!!
        // The whole file is read into memory as UTF-8 JSON; a missing file throws here.
        val lottieContent = String(lottieFilePath.readBytes(), Charset.forName("UTF-8"))

        lottie.setAnimationFromJson(lottieContent, null)
        // At start only the animation is shown; at end the titles, background and paint view come
        // back and the repeat button is clicked to play the question audio.
        lottie.addAnimatorListener(createAnimatorListener(
            onStart = {
                // Mostrar apenas o lottie
                quizActivity.setProgressVisible(false)
                requireView().findViewById<View>(R.id.titles_layout)!!.setVisible(false)
                requireView().findViewById<AppCompatImageView>(R.id.iv_background)!!.setVisible(false)
                requireView().findViewById<PaintView>(R.id.drawing_view)?.let { it.setVisible(false) }
                requireView().findViewById<LottieAnimationView>(R.id.lottie)?.let { it.setVisible(true) }
            },
            onEnd = {
                // Restaurar visibilidade normal e clicar no botão play
                requireView().findViewById<View>(R.id.titles_layout)!!.setVisible(true)
                requireView().findViewById<AppCompatImageView>(R.id.iv_background)!!.setVisible(true)
                requireView().findViewById<PaintView>(R.id.drawing_view)?.let { it.setVisible(true) }
                requireView().findViewById<LottieAnimationView>(R.id.lottie)?.let { it.setVisible(false) }
                requireView().findViewById<AppCompatImageButton>(R.id.repeat_ib)?.performClick()
            }
        ))
        lottie.playAnimation()
    }

    private fun checkAnswer(string: String?) {
        // The recognized text is always shown as a toast, even when it is null.
        Toast.makeText(requireActivity().applicationContext, string, Toast.LENGTH_SHORT).show()
        Log.d("TTTT", "string = $string, expected = $expectedText")
        // Comparison is exact and case-sensitive, so with expected "7" a result of "7" passes but
        // "7 " does not.
        if (string != null && expectedText == string) {
            questionViewModel.answerCorrect = true
            applyOption(true, null)
            quizActivity.playNext()
        } else {
            // A wrong or null result clears the drawing through the clear button's handler and
            // replays the last question audio, if one was set.
            view?.findViewById<AppCompatImageButton>(R.id.btn_clear)?.performClick()
            lastAudioFile?.let {
                AudioHelper.AudioPlayer.play(this, it, true)
            }
        }
    }
}
