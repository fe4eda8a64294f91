/*
 * Runs a quiz session. It requests the question count and the first question, then collects
 * currentQuestionFlow; for each successful result it navigates to the fragment destination for
 * that question type, animates the progress bar and clears the selected option. The action button
 * routes the answer by question type: some types submit at once, and others show a correct or
 * incorrect bottom sheet whose button calls submitAnswerAndAdvance. Audio played through the
 * inherited players lowers the background music, shows the footer and locks the action button
 * until playback ends. A failed load, or a type with no destination, persists the kid and finishes
 * the activity.
 */
package br.org.ralretec.edu.presentation.ui.callavel.quiz

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ProgressBar
import androidx.activity.addCallback
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.digital_activity.DAQuestion
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionOption
import br.org.ralretec.edu.domain.enums.EnumQuestionType
import br.org.ralretec.edu.presentation.util.Logger
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.ui.binding.CoordinatorScreenBinding
import app.quiz.ExitConfirmDialog
import app.analytics.playUri
import app.util.getAppContext
import app.util.playFeedbackSound
import app.util.setVisible
import app.util.vibrate
import ui.helpvideo.HelpVideoDialog
import ui.helpvideo.HelpVideoDialog.OnDismissListener
import kotlinx.coroutines.flow.collectLatest
import app.prefs.PreferenceStore
import app.presentation.viewmodel.Result
import java.io.File
import java.util.Locale

/**
 * Implements OnDismissListener so that onDismiss can raise the background volume back to 0.05
 * after showQuestionVideo lowered it to 0.01.
 */
class DigitalQuizActivity : BaseQuizActivity(), OnDismissListener {

    private lateinit var binding: CoordinatorScreenBinding
    private lateinit var navController: NavController
    /**
     * Assigned at the start of setupButtons, before setupMusicButton reads it.
     */
    private lateinit var prefs: PreferenceStore

    /**
     * Read lazily from the intent extras; null when the extra is absent.
     */
    private val ixbeVikId : String? by lazy { intent?.extras?.getString("ixbeVikId", null) }
    private val kidId : String? by lazy { intent?.extras?.getString("kidId", null) }

    /**
     * Question types whose action-button click does nothing. setupViewModel also hides the button
     * for them.
     */
    private val hiddenNextTypeIds = listOf(
        EnumQuestionType.MODEL12.code,
        EnumQuestionType.MODEL13.code,
        EnumQuestionType.MODEL16.code
    )

    /**
     * Question types submitted straight from the action button, with no sheet or sound, whatever
     * isAnswered says.
     */
    private val directSubmitTypeIds = listOf(
        EnumQuestionType.MODEL15.code,
        EnumQuestionType.MODEL21.code,
        EnumQuestionType.MODEL27.code,
        EnumQuestionType.MODEL28.code,
        EnumQuestionType.MODEL30.code,
    )

    /**
     * The state the feedback sheets were last set to: expanded while a sheet is shown, collapsed
     * once its button is pressed. addSheetCallback snaps a drag back to this value.
     */
    private var bottomSheetState = BottomSheetBehavior.STATE_EXPANDED

    /**
     * Lets addSheetCallback attach at most one callback per behavior, even though a sheet is shown
     * again for every answer.
     */
    private val sheetsWithCallback = mutableSetOf<BottomSheetBehavior<*>>()

    /**
     * showCorrectSheet picks one of these at random each time it runs; incorrectAnimationIds
     * serves showIncorrectSheet the same way.
     */
    private val correctAnimationIds =
        listOf(R.raw.answer_correct, R.raw.answer_correct_polichinelo)
    private val incorrectAnimationIds =
        listOf(R.raw.answer_incorrect_watermelon, R.raw.answer_incorrect_bones)

    /**
     * Set again from the rules of each successfully loaded question. When true, the action button
     * submits directly and shows no feedback sheet.
     */
    private var skipFeedback : Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {


        super.onCreate(savedInstanceState)
        binding = CoordinatorScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // setContentView must run before this lookup, because the NavHostFragment lives inside the
        // inflated layout.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment
        navController = navHostFragment.navController

        // setupButtons creates prefs before setupMusicButton uses it. The flow collector is
        // started before the question count and the first question are requested below.
        setupButtons()
        setupViewModel()
        registerBackHandler()

        kidId?.let { viewModel.getKid(it) }
        // Without a ixbeVikId in the extras, no questions are requested.
        if (ixbeVikId != null) {
            viewModel.ixbeVikId = ixbeVikId!!
            viewModel.getNumberQuestions(ixbeVikId!!)
        }

        // Runs only while no question is loaded, so a recreation keeps the current question.
        if (viewModel.currentQuestion == null) resetQuestionIndex()
    }

    private fun setupButtons() {
        prefs = PreferenceStore(this)

        binding.closeButton.setOnClickListener { showExitDialog() }
        binding.coverImage.setOnClickListener { showQuestionVideo() }
        setupMusicButton()

        // The button disables itself first so that repeated taps cannot submit twice. For example,
        // a MODEL27 question submits at once even when unanswered. A type in neither list,
        // answered correctly with skipFeedback false, shows the correct sheet and plays the
        // positive sound.
        binding.actionButton.setOnClickListener {
            it.isEnabled = false
            binding.guideline.setGuidelinePercent(0F)
            binding.footerSection.root.setVisible(true)
            viewModel.currentQuestion?.let { question ->
                when {
                    hiddenNextTypeIds.contains(question.questionTypeId) -> { }
                    directSubmitTypeIds.contains(question.questionTypeId) -> super.submitAnswerAndAdvance()
                    // isAnswered alone decides between the correct sheet and the incorrect sheet.
                    viewModel.isAnswered -> if(skipFeedback) {super.submitAnswerAndAdvance()} else {showCorrectSheet(); playFeedbackSound(this, true)}
                    else -> if(skipFeedback) { super.submitAnswerAndAdvance()} else {showIncorrectSheet(); playFeedbackSound(this, false)}
                }
            }
        }
    }

    private fun setupViewModel() {
        lifecycleScope.launch {
            // lifecycleScope ties this collection to the activity's lifecycle, so it stops when
            // the activity is destroyed.
            viewModel.currentQuestionFlow.collectLatest { result ->

                when (result) {
                    is Result.Success -> {
                        // The question's rules are ';'-separated "key=value" pairs
                        skipFeedback = result?.data?.rules
                            ?.split(";")
                            ?.find { it.contains("skipFeedback") }
                            ?.split("=")
                            ?.lastOrNull()
                            ?.toBoolean()?: false

                        // The cover image is hidden for MODEL15 and MODEL30. The action button is
                        // forced visible for MODEL21 and MODEL15; otherwise it is hidden only for
                        // hiddenNextTypeIds.
                        result.data?.questionTypeId?.let { typeId ->
                            binding.coverImage.setVisible(!listOf(
                                EnumQuestionType.MODEL15.code,
                                EnumQuestionType.MODEL30.code
                            ).contains(typeId))

                            if(typeId == EnumQuestionType.MODEL21.code || typeId == EnumQuestionType.MODEL15.code) {
                                binding.actionButton.setVisible(true)
                            } else {
                                binding.actionButton.setVisible(!hiddenNextTypeIds.contains(typeId))
                            }

                        }
                        "${result.data?.questionType?.code}".apply { Logger.forTag(getString(R.string.logger_tag_db)).log(this) }
                        // Clearing selectedOption matters because the end-of-playback handlers
                        // re-enable the action button only when an option is selected.
                        navigateToQuestion(result.data)
                        updateProgress(result.data)
                        viewModel.selectedOption = null
                    }
                    is Result.Failure -> {
                        result.throwable.printStackTrace()
                        // A null question maps to no destination, so a failed load persists the
                        // kid and finishes the activity.
                        navigateToQuestion(null)
                    }
                    else -> { /* Intentionally left blank */ }
                }

            }
        }
    }

    private fun registerBackHandler() {
        // Back presses never close the activity directly; they always open the exit confirmation
        // dialog.
        this.onBackPressedDispatcher.addCallback(this) { showExitDialog() }
    }

    /**
     * Choosing an option enables the action button and gives haptic feedback. The option's sound
     * is looked up by name in the app's private files; with no soundId, playAudioFile(null) falls
     * back to the bundled asset.
     */
    override fun onOptionSelected(option: DAQuestionOption) {

        viewModel.selectedOption = option

        binding.actionButton.isEnabled = true

        vibrate()
        playAudioFile(option.soundId?.let { getAppContext().getFileStreamPath(it) })
    }

    override fun setAnswerEnabled(enabled: Boolean) {
        binding.actionButton.isEnabled = enabled
    }

    override fun setMusicEnabled(enabled: Boolean) {
        binding.footerSection.root.isVisible = enabled
    }

    override fun playFileOnPlayer(
        file: File?,
        player: ExoPlayer,
        footerVisible: Boolean,
        onStart: () -> Unit,
        onFinish: () -> Unit
    ) {
        with(player) {

            // A null file returns before any listener is attached, so onStart and onFinish never
            // run.
            if (file == null) return
            val uri = file.toUri()

            // A new listener is added on every call. It removes itself on error or when playback
            // ends, so listeners do not pile up on the shared player.
            addListener(object : Player.Listener {
                override fun onPlayerError(error: PlaybackException) {
                    error.printStackTrace()
                    removeListener(this)
                    binding.coverImage.isEnabled = true
                    // On error, the UI is restored just as at the end of playback, except that the
                    // action button is enabled even with no option selected.
                    backgroundPlayer.setVolume(0.05F)
                    binding.footerSection.root.setVisible(false)
                    binding.actionButton.isEnabled = true
                }

                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    when (playbackState) {
                        Player.STATE_READY -> {
                            // READY while paused is ignored. Only actual playback ducks the music
                            // to 0.01, locks the cover and the action button, and calls onStart.
                            playWhenReady.also { isReady ->
                                if (isReady) {
                                    binding.coverImage.isEnabled = false
                                    backgroundPlayer.setVolume(0.01F)
                                    binding.footerSection.root.setVisible(footerVisible)
                                    binding.actionButton.isEnabled = false
                                    onStart()
                                } else return
                            }
                        }
                        Player.STATE_ENDED -> {
                            binding.coverImage.isEnabled = true
                            backgroundPlayer.setVolume(0.05F)
                            binding.footerSection.root.setVisible(false)
                            // After playback the answer can be submitted only if an option was
                            // already selected.
                            binding.actionButton.isEnabled = viewModel.selectedOption != null
                            removeListener(this)
                            onFinish()
                        }
                    }
                }
            })

            player.playUri(this@DigitalQuizActivity, uri, false)
        }
    }

    override fun playAudioFile(file: File?) {
        // A null file plays the bundled asset sound instead of nothing.
        var uri = if (file != null) file.toUri() else "file:///android_asset/sound/feedback_button_alternative.wav".toUri()
        if (uri != Uri.EMPTY) audioPlayer.playUri(this, uri, true)
    }

    override fun onDismiss() {
        // Any exception from the volume change is logged and swallowed, so a dialog dismissal
        // never crashes the activity.
        try {
            backgroundPlayer.setVolume(0.05F)
        } catch (e: Exception)  {
            Logger.forTag("DAQuizActivity:onDismiss").log("${e.message}")
        }
    }

    private fun updateProgress(question: DAQuestion?) {
        // The first question (position 1) leaves the bar as it is. For example, position 3 of 10
        // questions gives 3 / 10 * 100 = 30. If the count is not loaded, the divisor is 1, so
        // position 3 gives 300. The bar animates for 1500 ms from its current progress.
        question?.takeIf { it.position != 1 }?.run {
            val current = ((position.toFloat() / (viewModel.numberQuestionsFlow.value?.size ?: 1)) * 100).toInt()
            val progressAnimation = ProgressBarAnimation(binding.progressBar, binding.progressBar.progress, current)
            progressAnimation.duration = 1500
            binding.progressBar.startAnimation(progressAnimation)
        }
    }

    /**
     * Same ducking and button locking as playFileOnPlayer, but the footer is always shown and the
     * cover image is left untouched.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            Player.STATE_READY -> {
                backgroundPlayer.setVolume(0.01F)
                binding.footerSection.root.setVisible(true)
                binding.actionButton.isEnabled = false
            }
            Player.STATE_ENDED -> {
                backgroundPlayer.setVolume(0.05F)
                binding.footerSection.root.setVisible(false)
                binding.actionButton.isEnabled = viewModel.selectedOption != null
            }
        }
    }

    // Keeps the sheet from being dragged out of its current state
    private fun addSheetCallback(behavior: BottomSheetBehavior<*>) {
        // add returns false when the behavior is already tracked, so a second callback is never
        // attached.
        if (!sheetsWithCallback.add(behavior)) return
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_DRAGGING) behavior.state = bottomSheetState
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }

    inner class ProgressBarAnimation(
        private val progressBar: ProgressBar,
        private val from: Int,
        private val to: Int,
    ) : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            super.applyTransformation(interpolatedTime, t)
            // Linear interpolation between the two values. For example, from 20 to 60 at
            // interpolatedTime 0.5 gives 20 + 40 * 0.5 = 40.
            progressBar.progress = (from + (to - from) * interpolatedTime).toInt()
        }
    }

    /**
     * Maps each type code to its navigation destination. A null question, a null type or an
     * unknown code yields null, which navigateToQuestion treats as the end of the quiz.
     */
    private fun questionLayoutId(question: DAQuestion?) = when (question?.questionType?.code) {
        EnumQuestionType.MODEL1.code -> R.id.da_model1
        EnumQuestionType.MODEL2.code -> R.id.da_model2
        EnumQuestionType.MODEL3.code -> R.id.da_model3
        EnumQuestionType.MODEL4.code -> R.id.da_model4
        EnumQuestionType.MODEL5.code -> R.id.da_model5
        EnumQuestionType.MODEL6.code -> R.id.da_model6
        EnumQuestionType.MODEL7.code -> R.id.da_model7
        EnumQuestionType.MODEL8.code -> R.id.da_model8
        EnumQuestionType.MODEL9.code -> R.id.da_model9
        EnumQuestionType.MODEL10.code -> R.id.da_model10
        EnumQuestionType.MODEL11.code -> R.id.da_model11
        EnumQuestionType.MODEL12.code -> R.id.da_model12
        EnumQuestionType.MODEL13.code -> R.id.da_model13
        EnumQuestionType.MODEL14.code -> R.id.da_model14
        EnumQuestionType.MODEL15.code -> R.id.da_model15
        EnumQuestionType.MODEL16.code -> R.id.da_model16
        EnumQuestionType.MODEL17.code -> R.id.da_model17
        EnumQuestionType.MODEL18.code -> R.id.da_model18
        EnumQuestionType.MODEL19.code -> R.id.da_model19
        EnumQuestionType.MODEL20.code -> R.id.da_model20
        EnumQuestionType.MODEL21.code -> R.id.da_model21
        EnumQuestionType.MODEL22.code -> R.id.da_model22
        EnumQuestionType.MODEL23.code -> R.id.da_model23
        EnumQuestionType.MODEL24.code -> R.id.da_model24
        EnumQuestionType.MODEL25.code -> R.id.da_model25
        EnumQuestionType.MODEL26.code -> R.id.da_model26
        EnumQuestionType.MODEL27.code -> R.id.da_model27
        EnumQuestionType.MODEL28.code -> R.id.da_model28
        EnumQuestionType.MODEL29.code -> R.id.da_model29
        EnumQuestionType.MODEL30.code -> R.id.da_model30
        EnumQuestionType.MODEL31.code -> R.id.da_model31
        EnumQuestionType.MODEL32.code -> R.id.da_model32
        EnumQuestionType.MODEL33.code -> R.id.da_model33
        EnumQuestionType.MODEL34.code -> R.id.da_model34
        EnumQuestionType.MODEL35.code -> R.id.da_model35
        else -> null
    }

    private fun updateMusicIcon(playing: Boolean) {
        if(playing) {
            binding.thumbnail.setImageResource(R.drawable.baseline_music_note_24)
        } else {
            binding.thumbnail.setImageResource(R.drawable.baseline_music_off_24)
        }
    }

    private fun setupMusicButton() {

        // The stored flag only chooses the initial icon; this method neither starts nor pauses the
        // player.
        val sharedPref = prefs.getBoolean("is_da_music_initial", true)

        updateMusicIcon(sharedPref)

        binding.thumbnail.setOnClickListener {
            // The toggle reads the player's real isPlaying state, not the stored flag, so the icon
            // follows what is actually audible.
            when (backgroundPlayer.isPlaying) {
                true -> {
                    backgroundPlayer.pause()
                    updateMusicIcon(false)
                }
                false -> {
                    backgroundPlayer.play()
                    updateMusicIcon(true)
                }
            }
        }
    }

    private fun navigateToQuestion(question: DAQuestion?) {

        // Every question pushes a new destination with a fade-in animation. With no destination,
        // the kid is persisted before the activity finishes.
        questionLayoutId(question).let {
            if(it == null){
                viewModel.persistKid()
                finish()
            } else {
                val navOptions = NavOptions.Builder().setEnterAnim(R.anim.fade_in).build()
                navController.navigate(it, null, navOptions)
            }
        }
    }

    private fun showExitDialog() {

    ExitConfirmDialog.newInstance().show(supportFragmentManager, null)
}

    private fun showQuestionVideo() {
        // Returns silently when no question, or no question type, is loaded.
        val question = (viewModel.currentQuestion ?: return)
        val questionType = question.questionType ?: return
        // Other sounds are stopped and the music is lowered before the dialog opens; onDismiss
        // raises it again.
        audioPlayer.stop()
        playerView?.player?.stop()
        backgroundPlayer.setVolume(0.01F)
        // The dialog receives the type code in upper case, converted with the device's default
        // locale.
        HelpVideoDialog.newInstance(questionType.code.uppercase(Locale.getDefault())).show(supportFragmentManager,null)
    }

    private fun showIncorrectSheet() {

    // The sheet is first collapsed with a peek height of 0 and only expanded at the end of the
    // method. Setting bottomSheetState alongside it lets the drag callback hold the sheet in
    // place.
    val behavior = BottomSheetBehavior.from(binding.topSection.root)
    behavior.state = BottomSheetBehavior.STATE_COLLAPSED
    behavior.peekHeight = 0
    addSheetCallback(behavior)

        binding.topSection.lottie.apply {
            setAnimation(incorrectAnimationIds.random())
            playAnimation()
        }

        binding.topSection.accept.setOnClickListener {
            // The accept button makes itself unclickable before submitting, so the answer cannot
            // be submitted twice.
            binding.topSection.accept.isClickable = false
            behavior.peekHeight = 0
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            bottomSheetState = BottomSheetBehavior.STATE_COLLAPSED
            super.submitAnswerAndAdvance()
        }

        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetState = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun showCorrectSheet() {

    // Same show sequence as showIncorrectSheet, but on the bottom section with a random correct
    // animation.
    val behavior = BottomSheetBehavior.from(binding.bottomSection.root)
    behavior.state = BottomSheetBehavior.STATE_COLLAPSED
    behavior.peekHeight = 0
    addSheetCallback(behavior)

        binding.bottomSection.animation.apply {
            setAnimation(correctAnimationIds.random())
            playAnimation()
        }

        binding.bottomSection.button.setOnClickListener {
            it.isClickable = false
            behavior.peekHeight = 0
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            bottomSheetState = BottomSheetBehavior.STATE_COLLAPSED
            // Before advancing, the correct path also hides the information and message views in
            // the top section.
            binding.topSection.information.setVisible(false)
            binding.topSection.message.setVisible(false)
            super.submitAnswerAndAdvance()
        }

        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetState = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Delegates to viewModel.next with 1. onCreate calls it only while no question is loaded.
     */
    private fun resetQuestionIndex() = viewModel.next(1)

}
