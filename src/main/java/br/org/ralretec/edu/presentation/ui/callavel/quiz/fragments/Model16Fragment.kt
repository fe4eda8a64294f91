/*
 * A quiz screen where the learner draws a letter, which is handwriting-recognized and compared
 * with the expected answer. setupViewModels takes the first successful question, parses its rules
 * and passes it to showQuestion, which loads the image, Lottie, audio and expected text. Then
 * either the Lottie intro plays or the drawing tools appear at once. StrokeManager collects
 * strokes from drawingView. The check button turns blue only when strokes exist and the English
 * model is reported downloaded. Pressing it recognizes the drawing and checkAnswer either advances
 * the quiz or clears the canvas and plays feedback audio.
 */
package br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.digital_activity.DAQuestion
import br.org.ralretec.edu.domain.enums.EnumFile
import br.org.ralretec.edu.presentation.ui.drawletters.StrokeManager
import app.ui.binding.DrawLettersBinding
import dalsavan.RecognitionContext
import kotlinx.coroutines.flow.collectLatest
import app.presentation.viewmodel.Result
import app.analytics.appContext
import app.analytics.launchOnViewLifecycle
import app.analytics.loadImage
import app.util.setVisible
import java.io.File
import java.nio.charset.Charset
import java.util.Locale

/**
 * Implements StrokeListener so strokeManager can report downloaded languages back to this
 * fragment.
 */
class Model16Fragment :
    BaseQuizFragment<DrawLettersBinding>(),
    StrokeManager.StrokeListener {
    override var binding: DrawLettersBinding? = null

    /**
     * Becomes true only in onDownloadedLanguages when "en" is reported; it gates both the check
     * click and the blue tint.
     */
    private var englishReady = false
    private var audioFile: File? = null

    /**
     * Expected letter, taken from the question's TEXT title; empty until a question is shown.
     */
    private var answer = ""

    private val strokeManager = StrokeManager()

    companion object

    /**
     * Set at the start of showQuestion so later Success emissions don't rebuild the screen or bind
     * listeners twice.
     */
    private var questionLoaded = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DrawLettersBinding.inflate(layoutInflater, container, false)
        return requireBinding().root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Views and the stroke manager are wired before the question flow is collected, so a
        // question never arrives at unbound views.
        setupViews()
        setupViewModels()
    }

    private fun setupViews() {

        // View and manager are linked both ways: the view feeds strokes to the manager, and the
        // manager drives the view.
        requireBinding().drawingView.setStrokeManager(strokeManager)
        strokeManager.attachView(requireBinding().drawingView)
        strokeManager.setInteractive(true)

        strokeManager.setRecognitionEnabled(false)
        strokeManager.setLanguage("en")
        // The listener is set before start() so callbacks raised once started reach this fragment.
        strokeManager.setListener(this)
        strokeManager.start()

        requireBinding().btnClear.setOnClickListener {
            // Clearing only acts while the drawing view is shown; during the Lottie intro it is
            // hidden and the button is disabled.
            if (requireBinding().drawingView.isVisible) {
                strokeManager.reset()
                requireBinding().drawingView.clearCanvas()
                requireBinding().btnCheck.setColorFilter(
                    resources.getColor(
                        R.color.gray,
                        null
                    )
                )
                requireBinding().btnCheck.imageTintMode = PorterDuff.Mode.ADD
            }
        }

        requireBinding().btnCheck.setOnClickListener {
            // Clicks before the English model is ready do nothing; only the success path is
            // handled, so a failed recognition leaves the screen unchanged.
            if (englishReady) {
                strokeManager
                    .recognize()
                    .addOnSuccessListener { checkAnswer(it) }
            }
        }

        requireBinding().drawingView
            .setContentListener { content ->
                updateCheckButton(content)
            }

        // Starts grey because no strokes have been drawn yet.
        requireBinding().btnCheck.setColorFilter(
            resources.getColor(
                R.color.gray,
                null
            )
        )
        requireBinding().btnCheck.imageTintMode = PorterDuff.Mode.ADD
    }

    override fun onDownloadedLanguages(downloadedLanguageTags: Set<String?>) {
        val en = downloadedLanguageTags.contains("en")

        if (en) {
            englishReady = true
            // Re-evaluates the tint in case strokes were drawn before the model became ready.
            updateCheckButton(strokeManager.currentContent())
            animateCheckButton()
        } else {
            // englishReady stays false until a later call includes "en".
            strokeManager.downloadLanguage()
        }
    }

    /**
     * Adapts optional lambdas into an AnimatorListener; any callback not supplied is a no-op.
     */
    private fun createAnimatorListener(
        onStart: (Animator) -> Unit = {},
        onEnd: (Animator) -> Unit = {},
        onCancel: (Animator) -> Unit = {},
        onRepeat: (Animator) -> Unit = {},
    ): Animator.AnimatorListener =
        object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) = onCancel(animation)

            override fun onAnimationEnd(animation: Animator) = onEnd(animation)

            override fun onAnimationRepeat(animation: Animator) = onRepeat(animation)

            override fun onAnimationStart(animation: Animator) = onStart(animation)
        }

    /**
     * Case-insensitive match only for the listed letters: answer "C" with recognized "c" gives
     * "C", which is listed and equal, so true. Answer "A" with "a" is false, because "A" is not
     * listed. The expected answer itself is not uppercased.
     */
    private fun matchesAnswer(text: String): Boolean {
        return text.uppercase(Locale.getDefault()) in listOf(
            "C",
            "K",
            "S",
            "Z"
        ) && answer == text.uppercase(Locale.getDefault()) ||
            text.uppercase(Locale.getDefault()) in listOf(
                "O",
                "P",
                "U",
                "V",
                "W",
                "X"
            ) && answer == text.uppercase(Locale.getDefault())
    }

    /**
     * Skips work while the fragment is not visible. Both branches use the ADD tint mode and differ
     * only in colour.
     */
    private fun updateCheckButton(content: RecognitionContext) {
        if (!isVisible) {
            return
        }
        if (content.strokes.isEmpty() || !englishReady) {
            requireBinding().btnCheck.setColorFilter(
                resources.getColor(
                    R.color.gray,
                    null
                )
            )
            requireBinding().btnCheck.imageTintMode = PorterDuff.Mode.ADD
        } else {
            requireBinding().btnCheck.setColorFilter(
                resources.getColor(
                    R.color.blue_primary,
                    null
                )
            )
            requireBinding().btnCheck.imageTintMode = PorterDuff.Mode.ADD
        }
    }

    fun showQuestion(question: DAQuestion) {
        questionLoaded = true
        question.titles?.forEach { title ->
            when (title.typeId) {
                EnumFile.IMAGE.code -> {
                    requireBinding().ivBackgroud.loadImage(
                        image = appContext.getFileStreamPath(title.fileId.toString()),
                    )
                    requireBinding().ivBackgroud.scaleType = ImageView.ScaleType.FIT_CENTER
                }

                EnumFile.LOTTIE.code -> {
                    loadLottie(appContext.getFileStreamPath(title.fileId.toString()))
                }

                EnumFile.AUDIO.code -> {
                    // The first non-empty audio title binds the repeat button and becomes the
                    // question audio. Later audio titles, or ones with no file, only stop
                    // autoplay.
                    if (title.fileId.isNullOrEmpty() || requireBinding().repeatIb.hasOnClickListeners()
                    ) {
                        audioPlayer.playWhenReady = false
                    } else {
                        rules["autoplay"] = "false"

                        requireBinding().repeatIb.setOnClickListener {
                            playTitleAudio(
                                appContext.getFileStreamPath(
                                    title.fileId.toString()
                                )
                            )
                        }
                    }
                }

                EnumFile.TEXT.code -> {
                    // Falls back to "A" when the text title has no description.
                    answer =
                        title.description ?: "A"
                }
            }
        }

        // The last audio title with position above 3 is the feedback played on a wrong answer. A
        // null fileId there leaves no feedback audio.
        audioFile =
            question.titles
                ?.findLast { it.typeId == EnumFile.AUDIO.code && it.position > 3 }
                ?.fileId
                ?.let { appContext.getFileStreamPath(it) }
        // Runs after every title is processed, so the Lottie listener is already attached when the
        // animation starts.
        handleLottieSkip()
    }

    private fun handleLottieSkip() {
        // With skipLottie true the tools show at once; otherwise they appear when the animation's
        // onEnd fires.
        if (rules["skipLottie"]?.toBoolean() == true) {
            showInteractiveState()
        } else {
            requireBinding().lottieView.playAnimation()
        }
    }

    /**
     * Reads the whole file as UTF-8 JSON text.
     */
    private fun loadLottie(file: File) {
        requireBinding().lottieView.let { view ->
            view.setAnimationFromJson(
                file.readBytes().toString(Charset.forName("UTF-8")),
                null
            )
            // At start the drawing tools are hidden and the audio is paused, so the intro plays
            // alone.
            view.addAnimatorListener(
                createAnimatorListener(
                    onStart = {
                        audioPlayer.playWhenReady = false
                        requireBinding().btnClear.isEnabled = false
                        requireBinding().drawingView.setVisible(false)
                        requireBinding().actionsLayout.setVisible(false)
                        requireBinding().btnCheck.setVisible(false)
                        requireBinding().lottieView.setVisible(true)
                    },
                    onEnd = {
                        showInteractiveState()
                    }
                )
            )
        }
    }

    private fun showInteractiveState() {
        requireBinding().btnClear.isEnabled = true
        requireBinding().drawingView.setVisible(true)
        requireBinding().actionsLayout.setVisible(true)
        requireBinding().btnCheck.setVisible(true)
        requireBinding().lottieView.setVisible(false)
        // Does nothing if showQuestion bound no audio to the repeat button.
        requireBinding().repeatIb.performClick() // Plays the question audio
    }

    fun setupViewModels() {
        launchOnViewLifecycle {
            // collectLatest cancels an unfinished block when a new result arrives; questionLoaded
            // still limits setup to the first success.
            viewModel.questionFlow.collectLatest { result ->
                when (result) {
                    null -> Unit
                    is Result.Success -> {
                        if (questionLoaded) {
                            return@collectLatest
                        }
                        result.data?.let {
                            // Rules are parsed before the question is shown, since showQuestion
                            // reads rules["skipLottie"] and writes rules["autoplay"].
                            parseRules(it)
                            showQuestion(it)
                        }
                    }
                    is Result.Loading -> {}
                    is Result.Failure -> {
                        // Failures are only logged; the screen is left as it is.
                        result.throwable.printStackTrace()
                    }
                }
            }
        }
    }

    private fun checkAnswer(text: String?) {
        // A correct answer either matches exactly or passes matchesAnswer. A null result counts as
        // wrong.
        if (text == null || !(answer == text || matchesAnswer(text))) {
            // Reuses the clear button's handler, which resets strokes and greys the check button.
            requireBinding().btnClear.performClick() // Clear the canvas
            audioFile?.let {
                playTitleAudio(it, true)
            }
        } else {
            // Marks the question answered before asking the activity to submit and move on.
            viewModel.isAnswered = true
            quizActivity.submitAnswerAndAdvance()
        }
    }

    /**
     * Fades the check button in from transparent over 300 ms once English recognition becomes
     * available.
     */
    private fun animateCheckButton() {
        val alphaAnimation =
            ObjectAnimator
                .ofFloat(
                    requireBinding().btnCheck,
                    "alpha",
                    0f,
                    1f
                ).apply {
                    duration = 300
                }
        alphaAnimation.start()
    }
}
