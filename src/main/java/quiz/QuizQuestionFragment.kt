/*
 * Serves as an abstract base for quiz question screens. It shares QuizViewModel with its activity,
 * takes one question from questionState, shows it, and reports the selected option to the activity
 * through OptionSelectListener once a feedback sound ends. resumePlayback calls onQuizReset, then
 * creates both players and starts observing. The lifecycle hooks run that resume and pausePlayers
 * from either onResume/onPause or onStart/onStop, depending on c_2.a compared with 23.
 */
package quiz

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.quiz.OptionSelectListener
import app.quiz.QuizViewModel
import resource.Resource
import app.util.AnalyticsEvent
import app.util.logFragmentEventWithBundle
import app.util.logFragmentMessage
import app.util.playVideo
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.Question
import br.org.ralretec.edu.data.model.QuestionOption
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.android.exoplayer2.util.c_2
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import xb.h1_2
import xb.u1_2

abstract class QuizQuestionFragment() : Fragment(), QuizFragmentListener,
    h1_2.c_2 {
    /**
     * Because the view model is shared with the activity, every question fragment in the same
     * activity sees the same questionState.
     */
    val viewModel: QuizViewModel by sharedViewModel()
    /**
     * The cast runs on first use and throws if the host activity does not implement
     * OptionSelectListener.
     */
    val quizInterface: OptionSelectListener by lazy {
        activity as OptionSelectListener
    }
    /**
     * Both players stay unset until initPlayers runs, so pausePlayers before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var audioPlayer: u1_2
    lateinit var videoPlayer: u1_2
    var playerView: PlayerView? = null
    var selectedOption: QuestionOption? = null
    /**
     * The subclass reset runs before new players and the observer exist.
     */
    fun resumePlayback() {
        onQuizReset()
        initPlayers()
    }

    fun initPlayers() {
        audioPlayer = u1_2.b_2(requireContext()).x()
        videoPlayer = u1_2.b_2(requireContext()).x()
        // If playerView is still null, no video player is attached and the two calls after it are
        // skipped.
        playerView?.player = videoPlayer
        playerView?.player?.v(this)
        playerView?.requestFocus()
        observeViewModel()
    }


    /**
     * A missing selection counts as wrong.
     */
    open fun isCorrectAnswer(): Boolean {
        return selectedOption?.iscorrect ?: false
    }

    fun playNextFeedbackSound() {
        val audioUri =
            RawResourceDataSource.buildRawResourceUri(R.raw.feedback_button_next)
        audioPlayer.playVideo(
            requireContext(), audioUri
        )
        // The answer is reported only after the feedback sound reaches playbackState 4, so the
        // activity moves on once the sound has finished.
        audioPlayer.v(
            object : h1_2.c_2 {
                override fun M(
                    playWhenReady: Boolean,
                    playbackState: Int
                ) {
                    // state 4: playback ended
                    if (playbackState == 4) {
                        // Dropping the observer first keeps a later questionState update from
                        // redrawing this fragment.
                        viewModel.questionState.removeObservers(viewLifecycleOwner)
                        quizInterface.onOptionSelected(isCorrectAnswer(), selectedOption)
                    }
                }
            })
    }

    fun pausePlayers() {
        audioPlayer.W0()
        videoPlayer.W0()
    }

    fun observeViewModel() {
        viewModel.questionState.observe(viewLifecycleOwner) { onQuestionState(it) }
    }

    /**
     * Success with a question clears the previous selection before showQuestion. The observer is
     * removed after any Success, even one with null data, so each observation handles a single
     * result. Loading does nothing, and Failure only prints the stack trace.
     */
    private fun onQuestionState(resources: Resource<*>) {
        when (resources) {
            is Resource.Success<*> -> {
                val question = resources.data as Question?
                if (question != null) {
                    logFragmentMessage("QuestionID: ${question.id}")
                    selectedOption = null
                    showQuestion(question)
                }
                viewModel.questionState.removeObservers(viewLifecycleOwner)
            }
            is Resource.Loading<*> -> {

            }
            is Resource.Failure<*> -> {
                resources.exception.printStackTrace()
            }

        }
    }

    override fun onPause() {
        super.onPause()
        // For any value of c_2.a, exactly one pair of hooks runs: onResume/onPause when it is 23
        // or less, otherwise onStart/onStop.
        if (c_2.a <= 23) pausePlayers()
    }

    override fun onResume() {
        super.onResume()
        if (c_2.a <= 23) resumePlayback()
    }

    override fun onStart() {
        super.onStart()
        if (c_2.a > 23) resumePlayback()
    }

    override fun onStop() {
        super.onStop()
        if (c_2.a > 23) pausePlayers()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Safe calls on question and quiz put null values in the analytics bundle when either is
        // missing.
        logFragmentEventWithBundle(
            AnalyticsEvent.LOAD_FRAGMENT, "$this.onViewCreated()",
            bundleOf(
                "question_type_id" to viewModel.question?.questionTypeId,
                "question_type" to viewModel.question?.questionType?.code,
                "question_id" to viewModel.question?.id,
                "bundle_id" to viewModel.quiz?.id,
                "level" to viewModel.question?.level,
                "school_year" to viewModel.question?.schoolYear,
                "domain" to viewModel.quiz?.domainCode
            )
        )
    }

}
