/*
 * Shows a question's image and runs a countdown, in seconds from the question's "time" extra or 10
 * by default, that drains the progress bar while the answer buttons stay disabled. Under 30% of
 * the time left the bar shakes; at the end the bar is emptied, timeUp is set and
 * quizActivity.onTimeUp is called. The timer is cancelled in onStop and started again in onStart
 * unless time has run out, and CountDownTimer.start begins again from the full duration.
 */
package br.org.ralretec.edu.presentation.ui.math.quiz.fragments

import helper.ExtrasReader

import android.animation.Animator
import android.animation.AnimatorInflater
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import app.resid.ViewIds
import resource.Resource
import app.util.setVisible
import app.util.loadImage
import app.util.getAppContext
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.math.MathQuestion
import br.org.ralretec.edu.domain.enums.EnumFile

class Model50Fragment : BaseMathQuizFragment() {

    /**
     * Success with data shows the question once and removes the observer; Failure only prints the
     * trace.
     */
    private fun handleQuestionState(result: Resource<MathQuestion?>) {
        when(result) {
            is Resource.Success -> {
                result.data?.run {
                    showQuestion(this)
                    questionViewModel.questionState.removeObservers(viewLifecycleOwner)
                }
            }
            is Resource.Loading -> {
            }
            is Resource.Failure -> {
                result.exception.printStackTrace()
            }
        }
    }

    private var maxProgress = 0
    private lateinit var downTimer: CountDownTimer
    /**
     * Set by onFinish and cleared by startCountdown; while true, onStart does not restart the
     * timer.
     */
    private var timeUp = false
    private lateinit var shake: Animator

    override fun setupQuizView() {
        questionViewModel.questionState.observe(viewLifecycleOwner) { result ->
            handleQuestionState(result)
        }


    }

    fun showQuestion(question: MathQuestion) {
        // The image comes from the first title of image type, read from the app's private files
        // directory by its fileId.
        question.titles.firstOrNull { it.type == EnumFile.IMAGE.code }?.let { title ->
            val file = getAppContext().getFileStreamPath(title.fileId)
            requireView().findViewById<ImageView>(ViewIds.ivImage)!!.loadImage(file)
        }
        quizActivity.setButtonsEnabled(false)
        val countdown = ExtrasReader.read(question)["time"]
        startCountdown(countdown?.toLong() ?: 10L)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_model50, container, false)
    }

    override fun onStop() {
        super.onStop()
        if (::downTimer.isInitialized) downTimer.cancel()
    }

    override fun onStart() {
        super.onStart()
        if (::downTimer.isInitialized && !timeUp) downTimer.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        shake =  AnimatorInflater.loadAnimator(
            getAppContext(),
            R.animator.shake
        ).apply {
            setTarget(getView()?.findViewById<View>(ViewIds.progress_bar))
        }
    }
    /**
     * With a bar max of 100 and 10 seconds, totalMillis is 10000 and step is 100 ms, so the bar
     * drops one unit per tick; a max of 0 makes this Long division throw ArithmeticException.
     */
    private fun startCountdown(totalTimeInSeconds: Long) {
        maxProgress = requireView().findViewById<ProgressBar>(ViewIds.progress_bar)!!.max
        val totalMillis = totalTimeInSeconds * 1000
        val step = totalMillis / maxProgress
        // Any earlier timer is cancelled so two timers never write to the same bar.
        if (::downTimer.isInitialized) downTimer.cancel()
        timeUp = false
        downTimer = ProgressCountDownTimer(step, this@Model50Fragment, totalMillis)
        downTimer.start()

    }

    private class ProgressCountDownTimer(
        private val step: Long,
        private val fragment: Model50Fragment,
        private val totalMillis: Long
    ) : CountDownTimer(totalMillis, step) {
        override fun onTick(millisUntilFinished: Long) {
            // Remaining ticks become the progress: 6500 ms left with a 100 ms step gives 65.
            val tick = millisUntilFinished / step
            fragment.requireView().findViewById<ProgressBar>(ViewIds.progress_bar)!!.progress = tick.toInt()
            // Shake the progress bar once less than 30% of the time is left
            if ((millisUntilFinished.toFloat() / totalMillis.toFloat()) < 0.3) {
                // The animator is started again on any later tick after a run ends, so the bar
                // keeps shaking until time is up.
                if (!fragment.shake.isStarted) {
                    fragment.shake.start()
                }
            }
        }

        override fun onFinish() {
            // The last onTick can leave a nonzero value, so the bar is emptied here.
            fragment.requireView().findViewById<ProgressBar>(ViewIds.progress_bar)!!.progress = 0
            fragment.timeUp = true
            fragment.quizActivity.onTimeUp()
        }

    }
}
