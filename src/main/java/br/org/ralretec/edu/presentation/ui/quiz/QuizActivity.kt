/*
 * Runs a quiz inside a navigation host, showing one fragment per question and a progress bar above
 * them. The kid id from the intent is loaded first; each successful kid result requests the
 * question count, which sizes the bar, and creates a quiz for the intent's domain. Once the quiz
 * exists, nextQuestion asks for a question, and each question result picks a fragment by question
 * type and animates the bar. A failed or missing question leads to the completion screen.
 * Fragments report option toggles back through onOptionChanged, which saves them in the shared
 * view model.
 */
package br.org.ralretec.edu.presentation.ui.quiz

import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import app.util.AnalyticsEvent
import app.util.logActivityEventWithBundle
import app.util.setVisible
import app.presentation.viewmodel.Result
import app.ui.binding.LoadingBinding
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.Question
import br.org.ralretec.edu.data.model.QuestionOption
import br.org.ralretec.edu.domain.enums.EnumDomain
import br.org.ralretec.edu.domain.enums.EnumQuestionType
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import presentation.viewmodel.quiz.QuestionOptionListener
import presentation.viewmodel.quiz.QuizViewModel

class QuizActivity : AppCompatActivity(), QuestionOptionListener {

    companion object {}

    private val quizViewModel by viewModel<QuizViewModel>()
    /**
     * One options instance, built once, gives every question navigation the same zoom-in enter
     * animation.
     */
    private val navOptions = NavOptions.Builder().setEnterAnim(R.anim.zoom_in).build()
    private val binding: LoadingBinding by lazy {
        LoadingBinding.inflate(layoutInflater)
    }

    /**
     * Lazy and nullable, but setupViewModel unwraps it with !!, so the launching intent must carry
     * a "kidId" string extra.
     */
    private val kidId by lazy {
        intent.extras?.getString("kidId")
    }

    /**
     * Read on first use, inside the kid collectors; the intent must carry an EnumDomain under
     * "domainCode", since the cast does not accept null.
     */
    private val domain by lazy {
        intent.extras?.getSerializable("domainCode") as EnumDomain
    }

    /**
     * Moves the bar linearly between two values as the animation runs; for start 1000, end 3000
     * and interpolatedTime 0.5, progress becomes 1000 + 2000 × 0.5 = 2000.
     */
    inner class ProgressBarAnimation(
        private val progressBar: ProgressBar,
        private val startProgress: Int,
        private val endProgress: Int
    ) : Animation() {

        override fun applyTransformation(interpolatedTime: Float, transformation: Transformation) {
            super.applyTransformation(interpolatedTime, transformation)
            val currentProgress =
                startProgress + (endProgress - startProgress) * interpolatedTime
            progressBar.progress = currentProgress.toInt()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The graph's start destination (the adult pre-video) gets the activity's extras: the kid's
        // id and the aptitude flag it hands on to the quiz's start screen. A recreated activity's
        // graph keeps the state it restored.
        if (savedInstanceState == null) {
            (supportFragmentManager.findFragmentById(R.id.fg) as NavHostFragment).navController
                .setGraph(R.navigation.quiz_graph, intent.extras)
        }

        setupViewModel()
        startQuiz()
        // Back closes the activity only while the questionnaire screen is shown
        onBackPressedDispatcher.addCallback(this) {
            val navEntry = Navigation.findNavController(this@QuizActivity, R.id.fg).currentDestination
            if (navEntry?.id == R.id.questionnaireFragment) {
                finish()
            }
        }
    }

    /**
     * Starts the kid load and two collectors. Because the count collector is nested in
     * collectLatest, a new kid emission cancels it and loads the count again.
     */
    private fun setupViewModel() {
        quizViewModel.loadKid(kidId!!)

        lifecycleScope.launch {
            quizViewModel.getKidFlow().collectLatest {
                if (it is Result.Success) {
                    quizViewModel.loadNumberQuestions(domain)

                    quizViewModel.getNumbersFlow().collectLatest { questions ->
                        if (questions is Result.Success) {
                            // One thousand units per question plus one spare step. With four ids
                            // the max is 5000, while updateProgress moves the fourth question
                            // (index 3) only to 3000.
                            binding.progressBar.max =(questions.data.size + 1) * 1000
                        }
                    }
                }
            }
        }

        // Only Success and Failure act here; any other Result state is ignored. A failure
        // navigates with null, which destinationFor resolves to the completion screen.
        lifecycleScope.launch {
            quizViewModel.getQuestionFlow().collectLatest { question ->
                when (question) {
                    is Result.Success -> {
                        binding.progressBar.setVisible(true)
                        navigateToQuestion(question.data)
                        updateProgress(question.data)
                    }

                    is Result.Failure -> {
                        question.throwable.printStackTrace()
                        navigateToQuestion(null)
                    }

                    else -> {}
                }
            }
        }


    }

    /**
     * Collects the kid flow separately from setupViewModel, so both react to the same kid result.
     * Each successful kid logs a test-start event and creates a new quiz.
     */
    private fun startQuiz() {
        lifecycleScope.launch {
            quizViewModel.getKidFlow().collectLatest { kid ->

                if (kid is Result.Success) {
                    logActivityEventWithBundle(
                        AnalyticsEvent.TEST_START,
                        "${this@QuizActivity.javaClass.name}.onCreate.startQuiz",
                        bundleOf("domain" to domain.code)
                    )
                    quizViewModel.createQuiz(domain)
                    quizViewModel.getQuizFlow().collectLatest {
                        if (it is Result.Success) {
                            quizViewModel.nextQuestion()
                            // Ends only this emission's handling; the quiz flow is still
                            // collected, and each later Success calls nextQuestion again.
                            return@collectLatest
                        }
                        if (it is Result.Failure) {
                            // The activity finishes and an error toast is shown when the quiz
                            // cannot be created.
                            finish()
                            Toast
                                .makeText(
                                    this@QuizActivity,
                                    R.string.msg_error,
                                    Toast.LENGTH_LONG
                                )
                                .show()
                            it.throwable.printStackTrace()
                            return@collectLatest
                        }
                    }
                }
            }
        }
    }

    /**
     * The toggle value and option are passed to saveProgress unchanged.
     */
    override fun onOptionChanged(value: Boolean, questionOption: QuestionOption?) {
        quizViewModel.saveProgress(value, questionOption)
    }

    private fun navigateToQuestion(question: Question?) {
        val navHost = Navigation.findNavController(this@QuizActivity, R.id.fg)
        val destinationId = destinationFor(question)
        // Each question adds a new destination to the back stack, with no arguments, using the
        // shared zoom-in options.
        navHost.navigate(destinationId, null, navOptions)
    }

    /**
     * Matches on the type's code rather than the enum value. A null question, a question without a
     * type, or an unlisted code all take the else branch. That branch also hides the progress bar
     * and clears the container's padding before returning the completion screen.
     */
    private fun destinationFor(question: Question?): Int {
        val code = question?.questionType?.code
        return when (code) {
            EnumQuestionType.QME1x4.code -> R.id.qme1x4Fragment
            EnumQuestionType.QME2x2.code -> R.id.qme2x2Fragment
            EnumQuestionType.QME2x2Video.code -> R.id.qme2x2VideoFragment
            EnumQuestionType.QMES2x3.code -> R.id.qmes2x3Fragment
            EnumQuestionType.QMES3x2.code -> R.id.qmes3x2Fragment
            EnumQuestionType.QMES5.code -> R.id.qmes5Fragment
            EnumQuestionType.QORD1x3.code -> R.id.qord1x3Fragment
            EnumQuestionType.QORD3x2.code -> R.id.qord3x2Fragment
            EnumQuestionType.QORD3x2Fill.code -> R.id.qord3x2FillFragment
            EnumQuestionType.QMES2x3Video.code -> R.id.qmes2x3VideoFragment
            EnumQuestionType.QORD1x2Fill.code -> R.id.qord1x2FillFragment
            EnumQuestionType.QME1x4Video.code -> R.id.qme1x4VideoFragment
            EnumQuestionType.QMES2x3Video2.code -> R.id.qmes2x3Video2Fragment
            EnumQuestionType.QME2x2Image.code -> R.id.qme2x2ImageFragment
            EnumQuestionType.QME2x2Text.code -> R.id.qme2x2TextFragment
            EnumQuestionType.QME2x2Text2.code -> R.id.qme2x2Text2Fragment
            EnumQuestionType.QME2x2Audio.code -> R.id.qme2x2AudioFragment
            else -> {
                binding.progressBar.setVisible(false)
                binding.container.setPadding(0, 0, 0, 0)
                 R.id.completeFragment
            }
        }
    }

    private fun updateProgress(question: Question?) {
        // Reads the count flow's current value instead of collecting it. If the count has not
        // arrived as a Success yet, no animation runs.
        val questions = quizViewModel.getNumbersFlow().value
        if (question != null && questions is Result.Success) {
            // Position of this question's id in the loaded id list; an id that is not in the list
            // gives -1 and a target of -1000.
            val index: Int = questions.data.indexOf(question.id)

            val animation = ProgressBarAnimation(
                binding.progressBar,
                binding.progressBar.progress,
                (index) * 1000
            )
            animation.duration = 1500 // Duration of the animation in milliseconds
            binding.progressBar.startAnimation(animation)
        }
    }

}
