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

class Model16Fragment :
    BaseQuizFragment<DrawLettersBinding>(),
    StrokeManager.StrokeListener {
    override var _binding: DrawLettersBinding? = null

    private var englishReady = false
    private var audioFile: File? = null

    private var answer = ""

    private val strokeManager = StrokeManager()

    companion object

    private var questionLoaded = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DrawLettersBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupViewModels()
    }

    private fun setupViews() {

        binding.drawingView.setStrokeManager(strokeManager)
        strokeManager.attachView(binding.drawingView)
        strokeManager.setInteractive(true)

        // Recognition runs only when requested through recognize() on the check button.
        strokeManager.setRecognitionEnabled(false)
        strokeManager.setLanguage("en")
        strokeManager.setListener(this)
        strokeManager.start()

        binding.btnClear.setOnClickListener {
            if (binding.drawingView.isVisible) {
                strokeManager.reset()
                binding.drawingView.clearCanvas()
                binding.btnCheck.setColorFilter(
                    resources.getColor(
                        R.color.gray,
                        null
                    )
                )
                binding.btnCheck.imageTintMode = PorterDuff.Mode.ADD
            }
        }

        binding.btnCheck.setOnClickListener {
            // Taps are ignored until the "en" recognition model is reported as downloaded.
            if (englishReady) {
                strokeManager
                    .recognize()
                    .addOnSuccessListener { checkAnswer(it) }
            }
        }

        binding.drawingView
            .setContentListener { content ->
                updateCheckButton(content)
            }

        binding.btnCheck.setColorFilter(
            resources.getColor(
                R.color.gray,
                null
            )
        )
        binding.btnCheck.imageTintMode = PorterDuff.Mode.ADD
    }

    /**
     * englishReady stays false until a call whose set contains "en". Until then, each call without
     * it requests the download.
     */
    override fun onDownloadedLanguages(downloadedLanguageTags: Set<String?>) {
        val en = downloadedLanguageTags.contains("en")

        if (en) {
            englishReady = true
            updateCheckButton(strokeManager.currentContent())
            animateCheckButton()
        } else {
            strokeManager.downloadLanguage()
        }
    }

    /**
     * Any callback not supplied is a no-op.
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

    private fun matchesAnswer(text: String): Boolean {
        // Ignoring case only applies to C, K, S, Z, O, P, U, V, W and X. For example, answer "C"
        // accepts a drawn "c", but answer "A" does not accept "a".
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

    private fun updateCheckButton(content: RecognitionContext) {
        // Nothing is tinted while the fragment is not visible.
        if (!isVisible) {
            return
        }
        // The button stays gray until there is at least one stroke and the English model is ready.
        if (content.languages.isEmpty() || !englishReady) {
            binding.btnCheck.setColorFilter(
                resources.getColor(
                    R.color.gray,
                    null
                )
            )
            binding.btnCheck.imageTintMode = PorterDuff.Mode.ADD
        } else {
            binding.btnCheck.setColorFilter(
                resources.getColor(
                    R.color.blue_primary,
                    null
                )
            )
            binding.btnCheck.imageTintMode = PorterDuff.Mode.ADD
        }
    }

    fun showQuestion(question: DAQuestion) {
        questionLoaded = true
        question.titles?.forEach { title ->
            when (title.typeId) {
                EnumFile.IMAGE.code -> {
                    binding.ivBackgroud.loadImage(
                        file = appContext.getFileStreamPath(title.fileId.toString()),
                    )
                    binding.ivBackgroud.scaleType = ImageView.ScaleType.FIT_CENTER
                }

                EnumFile.LOTTIE.code -> {
                    loadLottie(appContext.getFileStreamPath(title.fileId.toString()))
                }

                EnumFile.AUDIO.code -> {
                    // Only the first audio title with a non-empty fileId gets the repeat listener.
                    // Every later audio title, and any with an empty id, turns autoplay off
                    // instead.
                    if (title.fileId.isNullOrEmpty() || binding.repeatIb.hasOnClickListeners()
                    ) {
                        audioPlayer.setAutoPlay(false)
                    } else {
                        mediaOptions["autoplay"] = "false"

                        binding.repeatIb.setOnClickListener {
                            open(
                                appContext.getFileStreamPath(
                                    title.fileId.toString()
                                )
                            )
                        }
                    }
                }

                EnumFile.TEXT.code -> {
                    // A TEXT title without a description makes "A" the answer. With no TEXT title,
                    // the answer stays empty.
                    answer =
                        title.description ?: "A"
                }
            }
        }

        // The last audio title with position above 3 is the feedback played on a wrong answer. A
        // null fileId there throws.
        audioFile =
            question.titles
                ?.findLast { it.typeId == EnumFile.AUDIO.code && it.position > 3 }
                ?.let { appContext.getFileStreamPath(it.fileId!!) }
        handleLottieSkip()
    }

    private fun handleLottieSkip() {
        // toBoolean ignores case, so "TRUE" also skips straight to the drawing state.
        if (mediaOptions["skipLottie"]?.toBoolean() == true) {
            showInteractiveState()
        } else {
            binding.lottieView.x()
        }
    }

    private fun loadLottie(file: File) {
        binding.lottieView.let { view ->
            view.A(
                file.readBytes().toString(Charset.forName("UTF-8")),
                null
            )
            // While the animation plays, the drawing and its controls are hidden. When it ends,
            // showInteractiveState restores them.
            view.i(
                createAnimatorListener(
                    onStart = {
                        audioPlayer.setAutoPlay(false)
                        binding.btnClear.isEnabled = false
                        binding.drawingView.setVisible(false)
                        binding.actionsLayout.setVisible(false)
                        binding.btnCheck.setVisible(false)
                        binding.lottieView.setVisible(true)
                    },
                    onEnd = {
                        showInteractiveState()
                    }
                )
            )
        }
    }

    private fun showInteractiveState() {
        binding.btnClear.isEnabled = true
        binding.drawingView.setVisible(true)
        binding.actionsLayout.setVisible(true)
        binding.btnCheck.setVisible(true)
        binding.lottieView.setVisible(false)
        // This does nothing audible if no audio title set a click listener on repeatIb.
        binding.repeatIb.performClick() // Plays the question audio
    }

    fun setupViewModels() {
        launchOnViewLifecycle {
            viewModel.questionFlow().collectLatest { result ->
                when (result) {
                    is Result.Success -> {
                        // The flow can emit Success more than once. Only the first question is
                        // bound, so the answer, the audio click listener and the animation
                        // listener are set a single time.
                        if (questionLoaded) {
                            return@collectLatest
                        }
                        result.data?.let {
                            bindQuestion(it)
                            showQuestion(it)
                        }
                    }
                    is Result.Loading -> {}
                    is Result.Failure -> {
                        result.throwable.printStackTrace()
                    }
                }
            }
        }
    }

    private fun checkAnswer(text: String?) {
        // A null result counts as wrong. Otherwise the answer must match exactly, or match
        // ignoring case for one of the letters in matchesAnswer.
        if (text == null || !(answer == text || matchesAnswer(text))) {
            // The clear handler only resets strokes while drawingView is visible.
            binding.btnClear.performClick() // Clear the canvas
            audioFile?.let {
                open(it, true)
            }
        } else {
            viewModel.setCorrect(true)
            audioPlayer.playAudio()
        }
    }

    /**
     * Fades the check button in from transparent to opaque over 300 ms once English is ready.
     */
    private fun animateCheckButton() {
        val alphaAnimation =
            ObjectAnimator
                .ofFloat(
                    binding.btnCheck,
                    "alpha",
                    0f,
                    1f
                ).apply {
                    duration = 300
                }
        alphaAnimation.start()
    }
}
