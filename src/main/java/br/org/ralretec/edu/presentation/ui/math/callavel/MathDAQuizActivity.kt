/*
 * Runs a math test screen that shows one question at a time, plays its sounds and gives feedback
 * after each answer. onCreate reads the intent extras and asks viewModel for the kid, the question
 * count and the first question. The questionState observer then navigates to the fragment for each
 * question's model and moves the progress bar. Choosing an option stores it in
 * viewModel.currentOption and enables the answer button. That button either calls playNext
 * directly or first opens a correct or wrong bottom sheet. The sheets, their drag callback and the
 * answer handler share sheetState and skipFeedback.
 */
package br.org.ralretec.edu.presentation.ui.math.callavel

import android.animation.ValueAnimator
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.navigation.NavOptions
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.math.MathOption
import br.org.ralretec.edu.data.model.math.MathQuestion
import br.org.ralretec.edu.domain.enums.EnumQuestionType
import br.org.ralretec.edu.presentation.ui.math.BaseMathAudioActivity
import br.org.ralretec.edu.presentation.util.views.FButton
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.digital.dialogs.QuitTestDialog
import java.io.File
import app.resid.ViewIds
import resource.Resource
import app.util.getAppContext
import app.util.logActivityError
import app.util.playFeedbackSound
import app.util.playVideo
import app.util.setVisible
import app.util.showToast
import app.util.vibrate
import androidx.navigation.Navigation
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer

class MathDAQuizActivity : BaseMathAudioActivity(true) {

    /**
     * State a dragged feedback sheet is forced back to; the show methods set it to expanded and
     * the next buttons set it to collapsed.
     */
    private var sheetState = BottomSheetBehavior.STATE_EXPANDED

    /**
     * Recomputed from the rules of every question that loads; when true the answer button skips
     * the feedback sheets for any model.
     */
    private var skipFeedback: Boolean = false

    val kidId by lazy {
        intent.extras?.getString("kidId", null)
    }

    val ixbeVikId by lazy {
        intent.extras?.getString("ixbeVikId", null)
    }

    // Models that go straight to the next question without a feedback sheet
    val modelIds = listOf(
        EnumQuestionType.MODEL42.code,
        EnumQuestionType.MODEL50.code
    )

    private val extraModelIds: List<String> = emptyList()

    /**
     * One of these is picked at random each time the correct sheet opens, and the same holds for
     * wrongAnimations on the wrong sheet.
     */
    private val correctAnimations = listOf(
        R.raw.lottie_acerto_1,
        R.raw.lottie_acerto_2
    )

    private val wrongAnimations = listOf(
        R.raw.lottie_erro_1,
        R.raw.lottie_erro_2
    )

    /**
     * Enabling the answer button only here means a question cannot be answered until an option has
     * been chosen.
     */
    override fun playOption(option: MathOption) {
        viewModel.currentOption = option
        findViewById<AppCompatImageButton>(ViewIds.answer_button)!!.isEnabled = true
        vibrate()
        // getFileStreamPath resolves soundId inside the app's private files directory; a null
        // soundId passes null and playFile falls back to the bundled button sound.
        playFile(option.soundId?.let { getAppContext().getFileStreamPath(it) })
    }

    override fun playFile(file: File?) {
        // A missing file still gives feedback, because the asset WAV is played instead of nothing.
        val uri = file?.let {
            Uri.fromFile(it)
        } ?: Uri.parse("file:///android_asset/sound/feedback_button_alternative.wav")
        if (uri != Uri.EMPTY) {
            audioPlayer.playVideo(this, uri, true)
        }
    }

    override fun playTitle(
        file: File?,
        player: SimpleExoPlayer,
        waitVisible: Boolean,
        onFinish: () -> Unit
    ) {
        val uri = file?.let {
            Uri.fromFile(it)
        }
        // The listener is attached before playback starts so the ready and ended transitions of
        // this title are not missed.
        player.addListener(object : Player.Listener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                when (playbackState) {
                    // 3 is ExoPlayer's ready state; while the title plays, the wait view follows
                    // waitVisible and the answer button is locked.
                    3 -> {
                        if (playWhenReady) {
                            findViewById<View>(ViewIds.wait_view)!!.setVisible(waitVisible)
                            findViewById<AppCompatImageButton>(ViewIds.answer_button)?.isEnabled = false
                        }
                    }
                    // 4 is the ended state; the answer button reopens only if an option was
                    // already chosen, and the listener removes itself so onFinish runs once.
                    4 -> {
                        findViewById<View>(ViewIds.wait_view)!!.setVisible(false)
                        findViewById<AppCompatImageButton>(ViewIds.answer_button)?.isEnabled =
                            viewModel.currentOption != null
                        player.removeListener(this)
                        onFinish.invoke()
                    }
                }
            }

            // On a playback error the button is re-enabled regardless of the chosen option and
            // onFinish is not invoked.
            override fun onPlayerError(error: PlaybackException) {
                player.removeListener(this)
                findViewById<View>(ViewIds.wait_view)!!.setVisible(false)
                findViewById<AppCompatImageButton>(ViewIds.answer_button)?.isEnabled = true
            }
        })
        // When file is null nothing is played.
        uri?.let {
            player.playVideo(
                this,
                it,
                false
            )
        }
    }

    override fun setButtonsEnabled(enabled: Boolean) {
        findViewById<AppCompatImageButton>(ViewIds.answer_button)!!.isEnabled = enabled
    }

    override fun setProgressVisible(visible: Boolean) {
        findViewById<View>(ViewIds.wait_view)!!.isVisible = visible
    }

    fun animateProgress(question: MathQuestion) {
        // Example: position 3 of a 10-question list gives 30.0. With no list the divisor is 1, so
        // position 3 gives 300, which setProgressValue caps at 100.
        val progress =
            question.position.toFloat() / (viewModel.questionListState.value?.size ?: 1) * 100
        val progressAnimator =
            ValueAnimator.ofInt(findViewById<ProgressBar>(ViewIds.progress_bar)!!.progress, progress.toInt())
        progressAnimator.addUpdateListener {
            val animatedValue = it.animatedValue as Int
            setProgressValue(animatedValue)
        }
        progressAnimator.duration = 500
        progressAnimator.start()
    }

    fun getFragmentId(question: MathQuestion?): Int? {
        // Maps a question's model code to its navigation destination; MODEL15 reuses the MODEL42
        // screen, and a null question falls into the else branch.
        return when (question?.modelId) {
            EnumQuestionType.MODEL36.code -> R.id.model36Fragment
            EnumQuestionType.MODEL38.code -> R.id.model38Fragment
            EnumQuestionType.MODEL39.code -> R.id.model39Fragment
            EnumQuestionType.MODEL40.code -> R.id.model40Fragment
            EnumQuestionType.MODEL41.code -> R.id.model41Fragment
            EnumQuestionType.MODEL15.code,
            EnumQuestionType.MODEL42.code -> R.id.model42Fragment
            EnumQuestionType.MODEL43.code -> R.id.model43Fragment
            EnumQuestionType.MODEL44.code -> R.id.model44Fragment
            EnumQuestionType.MODEL45.code -> R.id.model45Fragment
            EnumQuestionType.MODEL46.code -> R.id.model46Fragment
            EnumQuestionType.MODEL47.code -> R.id.model47Fragment
            EnumQuestionType.MODEL48.code -> R.id.model48Fragment
            EnumQuestionType.MODEL49.code -> R.id.model49Fragment
            EnumQuestionType.MODEL50.code -> R.id.model50Fragment
            EnumQuestionType.MODEL51.code -> R.id.model51Fragment
            EnumQuestionType.MODEL52.code -> R.id.model52Fragment
            EnumQuestionType.MODEL53.code -> R.id.model53Fragment
            EnumQuestionType.MODEL55.code -> R.id.model55Fragment
            EnumQuestionType.MODEL56.code -> R.id.model56Fragment
            EnumQuestionType.MODEL57.code -> R.id.model57Fragment
            EnumQuestionType.MODEL54.code -> R.id.model54Fragment
            EnumQuestionType.MODEL55.code -> R.id.model55Fragment
            else -> {
                // No screen for this question: hide the answer controls
                findViewById<AppCompatImageButton>(ViewIds.answer_button)?.setVisible(false)
                findViewById<ProgressBar>(ViewIds.progress_bar)?.setVisible(false)
                // A null result is what showNextQuestion treats as the end of the test.
                null
            }
        }
    }

    fun showNextQuestion(nextQuestion: MathQuestion?) {
        val fragmentId = getFragmentId(nextQuestion)
        // No screen means the test is over: the kid's activity is persisted before the toast, log
        // and finish close the screen.
        if (fragmentId == null) {
            viewModel.persistKidActivity()
            showToast("Prova finalizada")
            logActivityError("Prova finalizada")
            finish()
        } else {
            // Each question screen is entered with the default enter animation inside the
            // navigationFragment host.
            val options = NavOptions.Builder()
                .setEnterAnim(R.anim.nav_default_enter_anim)
                .build()
            Navigation.findNavController(this, R.id.navigationFragment)
                .navigate(fragmentId, null, options)
        }
    }

    override fun onBackPressed() {
        // Back does not leave directly; the quit dialog is shown instead.
        showExitDialog()
    }

    fun showExitDialog() {
        QuitTestDialog.newInstance().show(supportFragmentManager, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before setupAnswerButton and observeState, which both look up
        // views in it.
        setContentView(br.org.ralretec.edu.R.layout.activity_math)
        setupAnswerButton()
        observeState()
        // Each extra is optional; a missing kidId or ixbeVikId just skips its load.
        kidId?.let {
            viewModel.loadKid(it)
        }
        ixbeVikId?.let {
            viewModel.ixbeVikId = it
            viewModel.loadQuestionCount(it)
        }
        // Always starts at index 0, even when kidId or ixbeVikId is missing from the
        // intent.
        loadQuestion()
    }

    fun loadQuestion() {
        // Index 0 is passed on every call, so calling loadQuestion again requests the first
        // question again.
        viewModel.loadCorrectOptions(0)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The flags are reapplied each time the window regains focus, for example after the quit
        // dialog closes, so the bars stay hidden.
        if (hasFocus) {
            hideSystemUi()
        }
    }

    fun hideSystemUi() {
        // Immersive mode combined with the layout flags lets content draw under the hidden status
        // and navigation bars without reflowing when they reappear.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN
    }

    fun setupAnswerButton() {
        findViewById<AppCompatImageButton>(ViewIds.answer_button)!!.setOnClickListener {
            // Disabling the button and showing the wait view right away stops repeated taps from
            // triggering a second transition.
            it.isEnabled = false
            findViewById<View>(ViewIds.wait_view)!!.setVisible(true)
            if (modelIds.contains(viewModel.questionFromState?.modelId) || skipFeedback) {
                playNext()
            } else {
                // The sheet shown depends only on viewModel.quizStarted: true opens the correct
                // sheet and false opens the wrong one.
                if (viewModel.quizStarted) {
                    showCorrectAnswerSheet()
                } else {
                    showWrongAnswerSheet()
                }
            }
        }
    }

    fun observeState() {
        viewModel.questionState.observe(this) {
            when (it) {
                is Resource.Success -> {
                    Log.d("MATH", "${it.data?.id} Questão")
                    // Only a rule named skipFeedback whose value is exactly Boolean true sets the
                    // flag; a string "true" or a missing rule gives false, and a rule with a null
                    // name throws.
                    skipFeedback = it.data?.rules
                        ?.map { rule -> rule.name!! to rule.value }
                        ?.toMap<String, Any?>()
                        ?.getOrDefault(
                            "skipFeedback", false
                        ) == true

                    showNextQuestion(it.data)
                    it.data?.let { q ->
                        animateProgress(q)
                    }
                    // The option is cleared for the new question, so after a title plays the
                    // answer button stays disabled until a new option is chosen.
                    viewModel.currentOption = null
                }
                is Resource.Failure -> {
                    it.exception.printStackTrace()
                    // A load failure ends the test the same way as running out of questions.
                    showNextQuestion(null)
                }
                is Resource.Loading -> {}
            }
        }
    }

    fun showWrongAnswerSheet() {
        val behavior = BottomSheetBehavior.from(findViewById<ConstraintLayout>(ViewIds.wrongSheet)!!)

        // The sheet is collapsed with zero peek height before its content is prepared, and only
        // then expanded.
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
        behavior.setPeekHeight(0)
        addSheetCallback(behavior)
        findViewById<LottieAnimationView>(ViewIds.wrong_animation)!!.apply {
            setAnimation(wrongAnimations.random())
            playAnimation()
        }
        findViewById<FButton>(ViewIds.wrong_next_button)!!.setOnClickListener {
            // Making the button unclickable after the first tap keeps one sheet from calling
            // playNext twice.
            it.isClickable = false
            behavior.setPeekHeight(0)
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
            // sheetState is updated before playNext so that a drag during the transition keeps the
            // sheet collapsed.
            sheetState = BottomSheetBehavior.STATE_COLLAPSED
            playNext()
        }
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        sheetState = BottomSheetBehavior.STATE_EXPANDED
        playFeedbackSound(this, false)
    }

    fun showCorrectAnswerSheet() {
        val behavior = BottomSheetBehavior.from(findViewById<ConstraintLayout>(ViewIds.correctSheet)!!)
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
        behavior.setPeekHeight(0)
        addSheetCallback(behavior)
        findViewById<LottieAnimationView>(ViewIds.correct_animation)!!.apply {
            setAnimation(correctAnimations.random())
            playAnimation()
        }
        findViewById<FButton>(ViewIds.correct_next_button)!!.setOnClickListener {
            it.isClickable = false
            behavior.setPeekHeight(0)
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
            sheetState = BottomSheetBehavior.STATE_COLLAPSED
            // The correct sheet also hides the answer tip texts when moving on, which the wrong
            // sheet does not do.
            findViewById<TextView>(ViewIds.answer_tip_description)!!.setVisible(false)
            findViewById<TextView>(ViewIds.answer_tip_title)!!.setVisible(false)
            playNext()
        }
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        sheetState = BottomSheetBehavior.STATE_EXPANDED
        playFeedbackSound(this, true)
    }

    // Keeps the sheet from being dragged away from its current state
    fun addSheetCallback(behavior: BottomSheetBehavior<*>) {
        // Any drag is answered by snapping the sheet back to sheetState, so the sheet only opens
        // or closes through the code above.
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    behavior.setState(sheetState)
                }
            }
        })
    }

    fun setProgressValue(value: Number) {
        // Clamps to the bar's 0 to 100 range: -5 shows 0, 130 shows 100 and 42 shows 42.
        val intValue = value.toInt()
        when {
            intValue < 0 -> findViewById<ProgressBar>(ViewIds.progress_bar)?.progress = 0
            intValue > 100 -> findViewById<ProgressBar>(ViewIds.progress_bar)?.progress = 100
            else -> findViewById<ProgressBar>(ViewIds.progress_bar)?.progress = intValue
        }
    }
}
