/*
 * Runs a math quiz that shows one question fragment at a time inside a navigation host, using the
 * view model and audio player from BaseMathAudioActivity. onCreate needs a kid id extra; it starts
 * the quiz and subscribes to question and progress state. Each question result picks a fragment by
 * model code and navigates to it, while a failure or an unmapped code leads to the result
 * fragment. The next button, wait overlay and progress bar are shared views, toggled by option
 * taps, player state changes and the next click, which asks the base class for the next question.
 */
package br.org.ralretec.edu.presentation.ui.math

import android.animation.ValueAnimator
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import resource.Resource
import app.digital.dialogs.QuitTestDialog
import app.util.AnalyticsEvent
import app.util.getAppContext
import app.util.logActivityError
import app.util.logActivityEventWithBundle
import app.util.playVideo
import app.util.setVisible
import app.util.showToast
import app.util.vibrate
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.math.MathOption
import br.org.ralretec.edu.data.model.math.MathQuestion
import br.org.ralretec.edu.domain.enums.EnumDomain
import br.org.ralretec.edu.domain.enums.EnumQuestionType
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import java.io.File

/**
 * isAudio is passed as false for every question of this quiz.
 */
class MathActivity : BaseMathAudioActivity(isAudio = false) {

    /**
     * Lazily read from the intent extras; it is null when there are no extras or the key is
     * absent, and onCreate then closes the activity.
     */
    val kidId: String? by lazy {
        intent.extras?.getString(EXTRA_KID_ID, null)
    }

    /**
     * Back never leaves directly; the user must confirm in the quit dialog.
     */
    override fun onBackPressed() {
        showExitDialog()
    }

    // region activity callbacks
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_math)
        setupNextButton()
        observeViewModel()

        // Without a kid id the activity finishes right after setting its layout, so no quiz is
        // started and no analytics event is logged.
        if (kidId != null) {
            hideSystemUi()
            viewModel.startQuiz(kidId!!)
            logActivityEventWithBundle(
                AnalyticsEvent.TEST_START, "${MathActivity::class.java.name}.onCreate",
                bundleOf("domain" to EnumDomain.MATH.code),
            )
        }
        else
            finish()
    }

    /**
     * A swipe or a dialog can bring the system bars back, so they are hidden again each time the
     * window regains focus.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            hideSystemUi()
        }
    }
    // endregion

    // region setup
    fun setupNextButton() {
        findViewById<AppCompatImageButton>(R.id.btn_next)!!.setOnClickListener { button ->
            onNextClicked(button)
        }
    }

    fun observeViewModel() {
        // The question stream drives navigation, and the relative position stream drives the
        // animated progress bar.
        viewModel.questionState.observe(this, Observer { onQuestionResult(it) })
        viewModel.relativePositionState.observe(this, Observer { observeProgress(it) })
    }

    private fun onQuestionResult(result: Resource<MathQuestion?>) {
        if (result is Resource.Success) {
            Log.d("MATH", "${result.data?.id} Questão")
            navigateToQuestion(result.data)
            // Clearing the selection here means the next button stays disabled after a title plays
            // until an option of the new question is tapped.
            viewModel.currentOption = null
        } else if (result is Resource.Failure) {
            result.exception.printStackTrace()

            // A null question has no model code, so getFragmentIdForQuestion maps it to the result
            // fragment.
            navigateToQuestion(null)
        }
    }

    private fun observeProgress(result: Resource<Int>) {
        if (result is Resource.Success) {
            // Animates from the bar's current value to the new one over 500 ms; for example, 40 to
            // 60 passes through values in between, each clamped by setProgressValue.
            val animator = ValueAnimator.ofInt(findViewById<ProgressBar>(R.id.total_progress_bar)!!.progress, result.data)
            animator.addUpdateListener { animator: ValueAnimator -> setProgressValue(animator.animatedValue as Int) }
            animator.duration = 500
            animator.start()
        }
    }
    // endregion

    // region overrides

    override fun playOption(option: MathOption) {
        // Choosing any option is what makes the next button usable.
        findViewById<AppCompatImageButton>(R.id.btn_next)!!.isEnabled = true
        vibrate()
        // soundId names a file in the app's private storage; a null soundId gives a null file, and
        // playFile then uses the default feedback sound.
        val soundFile = option.soundId?.let { getAppContext().getFileStreamPath(it) }

        playFile(soundFile)
    }

    override fun playFile(file: File?) {
        // The bundled feedback sound is the fallback, and an option's own file replaces it.
        var audio = Uri.parse("file:///android_asset/sound/feedback_button_alternative.wav")
        if (file != null) {
            audio = Uri.fromFile(file)
        }
        if (audio != Uri.EMPTY)
            audioPlayer.playVideo(this, audio, true)
    }

    override fun playTitle(file: File?, player: SimpleExoPlayer, isAlternative: Boolean, onFinish: () -> Unit) {
        var audio: Uri? = null
        if (file != null) {
            audio = Uri.fromFile(file)
        }
        // The listener is added on each call and removes itself only when playback ends, right
        // before running onFinish.
        player.addListener(object : Player.Listener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                when (playbackState) {
                    Player.STATE_READY -> {
                        if (playWhenReady) {
                            // While the title plays, the wait view is shown only for the
                            // alternative case, and next is disabled so the question cannot be
                            // skipped.
                            findViewById<View>(R.id.wait_view)!!.setVisible(isAlternative)
                            findViewById<AppCompatImageButton>(R.id.btn_next)
                                ?.setEnabled(false)
                        }
                    }
                    Player.STATE_ENDED -> {
                        findViewById<View>(R.id.wait_view)!!.setVisible(false)
                        // After the title ends, next is enabled only if an option was already
                        // chosen.
                        findViewById<AppCompatImageButton>(R.id.btn_next)?.isEnabled = viewModel.currentOption != null
                        player.removeListener(this)
                        onFinish()
                    }
                }
            }
        })
        // With no file, nothing plays here, and the listener stays attached until this player next
        // reaches STATE_ENDED.
        if (audio != null)
            player.playVideo(this, audio, false)
    }


    override fun setButtonsEnabled(enabled: Boolean) {
        findViewById<AppCompatImageButton>(R.id.btn_next)!!.isEnabled = enabled
    }

    /**
     * Unlike the listener in playTitle, this shows the wait view whenever the player is ready,
     * whatever the value of playWhenReady.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            Player.STATE_READY -> {
                findViewById<View>(R.id.wait_view)!!.setVisible(true)
                findViewById<AppCompatImageButton>(R.id.btn_next)!!.isEnabled = false
            }
            Player.STATE_ENDED -> {
                findViewById<View>(R.id.wait_view)!!.setVisible(false)
                findViewById<AppCompatImageButton>(R.id.btn_next)!!.isEnabled = viewModel.currentOption != null
            }
        }
    }

    override fun setProgressVisible(value: Boolean) {
        // GONE also removes the overlay from layout, not just from view.
        findViewById<View>(R.id.wait_view)!!.visibility = if (value) View.VISIBLE else View.GONE
    }
    // endregion

    // region helpers
    fun getFragmentIdForQuestion(question: MathQuestion?): Int? =
        when (question?.modelId) {
            // The first matching code wins. A null question or any unlisted code goes to the
            // result fragment, and that branch also hides the next button and progress bar.
            EnumQuestionType.MODEL36.code -> R.id.model36Fragment
            EnumQuestionType.MODEL38.code -> R.id.model38Fragment
            EnumQuestionType.MODEL39.code -> R.id.model39Fragment
            EnumQuestionType.MODEL40.code -> R.id.model40Fragment
            EnumQuestionType.MODEL41.code -> R.id.model41Fragment
            EnumQuestionType.MODEL42.code -> R.id.model42Fragment
            EnumQuestionType.MODEL43.code -> R.id.model43Fragment
            EnumQuestionType.MODEL44.code -> R.id.model44Fragment
            EnumQuestionType.MODEL45.code -> R.id.model45Fragment
            EnumQuestionType.MODEL46.code -> R.id.model46Fragment
            EnumQuestionType.MODEL47.code -> R.id.model47Fragment
            EnumQuestionType.MODEL48.code -> R.id.model48Fragment
            EnumQuestionType.MODEL49.code -> R.id.model49Fragment
            EnumQuestionType.MODEL50.code -> R.id.model50Fragment
            EnumQuestionType.MODEL52.code -> R.id.model52Fragment
            EnumQuestionType.MODEL53.code -> R.id.model53Fragment
            EnumQuestionType.MODEL55.code -> R.id.model55Fragment
            EnumQuestionType.MODEL56.code -> R.id.model56Fragment
            EnumQuestionType.MODEL57.code -> R.id.model57Fragment
            EnumQuestionType.MODEL54.code -> R.id.model54Fragment
            else -> {
                findViewById<AppCompatImageButton>(R.id.btn_next)
                    ?.setVisible(false)
                findViewById<ProgressBar>(R.id.total_progress_bar)
                    ?.setVisible(false)
                R.id.mathQuizResultFragment
            }
        }


    fun hideSystemUi() {
        // Immersive mode hides the status and navigation bars, and the layout flags keep content
        // drawn beneath them so it does not shift when they reappear.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE
            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            or View.SYSTEM_UI_FLAG_FULLSCREEN
            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
    }

    fun navigateToQuestion(question: MathQuestion?) {
        val fragmentId = getFragmentIdForQuestion(question)
        if (fragmentId != null) {
            val options = NavOptions.Builder()
                .setEnterAnim(R.anim.nav_default_enter_anim)
                .build()
            // Navigation passes no arguments; the question itself is presumably read by the
            // fragment from the shared view model.
            findNavController(R.id.navigationFragment).navigate(fragmentId, null, options)
        } else {
            showToast("Prova finalizada")
            logActivityError("Prova finalizada")
            finish()
        }
    }

    fun showExitDialog() {
        QuitTestDialog
            .newInstance()
            .show(supportFragmentManager, null)
    }

    fun onNextClicked(view: View) {
        // Disabling the button first keeps a second tap from calling playNext again until a player
        // callback or an option tap enables it.
        view.isEnabled = false
        findViewById<View>(R.id.wait_view)!!.setVisible(true)
        super.playNext()
    }

    fun setProgressValue(value: Number) {
        val progress = value.toInt()
        // Clamps to the 0..100 range; for example, 120 becomes 100 and -5 becomes 0.
        when {
            progress < 0 ->
                findViewById<ProgressBar>(R.id.total_progress_bar)?.setProgress(0)
            progress > 100 ->
                findViewById<ProgressBar>(R.id.total_progress_bar)?.setProgress(100)
            else ->
                findViewById<ProgressBar>(R.id.total_progress_bar)?.setProgress(progress)
        }
    }
    // endregion

    // region companion object
    companion object {
        /**
         * Callers must put the kid id under this key, or the activity finishes at once.
         */
        const val EXTRA_KID_ID = "kidId"
    }
    // endregion
}
