/*
 * Drives one kid's quiz session, publishing each asynchronous step as a StateFlow that starts null
 * and shows Result.Loading before the use case's result. loadKid must succeed before createQuiz,
 * loadNumberQuestions or nextQuestion, because each asserts the kid is non-null. createQuiz must
 * succeed before nextQuestion or processQuiz, which assert the quiz property. saveProgress records
 * an answer and then calls nextQuestion, so repeated answers walk through the quiz until
 * processQuiz finishes it.
 */
package presentation.viewmodel.quiz

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.KidUseCases
import app.auth.QuizUseCases
import app.presentation.viewmodel.Result
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.Question
import br.org.ralretec.edu.data.model.QuestionOption
import br.org.ralretec.edu.data.model.Quiz
import br.org.ralretec.edu.domain.enums.EnumDomain
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class QuizViewModel(
    val useCase: QuizUseCases,
    private val kidUseCases: KidUseCases
) : ViewModel() {

    /**
     * Set only by a successful createQuiz; saveProgress skips saving while it is null, but
     * nextQuestion and processQuiz assert it is non-null.
     */
    var quiz: Quiz? = null

    private val _kid = MutableStateFlow<Result<Kid>?>(null)
    @JvmField val kidFlow: StateFlow<Result<Kid>?> = _kid

    private val _question = MutableStateFlow<Result<Question?>?>(null)
    @JvmField val questionFlow: StateFlow<Result<Question?>?> = _question

    private val _finished = MutableStateFlow<Result<Boolean>?>(null)
    @JvmField val finishedFlow: StateFlow<Result<Boolean>?> = _finished

    private val _quiz = MutableStateFlow<Result<Quiz>?>(null)
    @JvmField val quizFlow: StateFlow<Result<Quiz>?> = _quiz

    private val _numbers = MutableStateFlow<Result<List<Int>>?>(null)
    @JvmField val numbersFlow: StateFlow<Result<List<Int>>?> = _numbers

    fun saveProgress(correct: Boolean, option: QuestionOption?) {
        viewModelScope.launch {
            // Requires questionFlow to hold Success; any other state, such as null or Loading,
            // makes this cast throw inside the coroutine.
            val question = (getQuestionFlow().value as Result.Success).data
            val kid = getKid()
            if (kid != null) {
                if (question != null) {
                    quiz?.let {
                        useCase.saveAnswer(kid.id, correct, question, quiz = it, option = option, index = 129, answer = question.axisCode)
                    }
                }
            }

            // Runs even when nothing was saved, so a missing kid, question or quiz still advances
            // to the next question.
            nextQuestion()
        }
    }

    fun getKid() = (kidFlow.value as? Result.Success)?.data

    fun getQuestion() = (questionFlow.value as? Result.Success)?.data

    fun getKidFlow(): StateFlow<Result<Kid>?> = kidFlow
    fun getQuestionFlow(): StateFlow<Result<Question?>?> = questionFlow
    fun getFinishedFlow(): StateFlow<Result<Boolean>?> = finishedFlow
    fun getQuizFlow(): StateFlow<Result<Quiz>?> = quizFlow
    fun getNumbersFlow(): StateFlow<Result<List<Int>>?> = numbersFlow

    fun createQuiz(enumDomain: EnumDomain) {
        viewModelScope.launch {
            _quiz.value = Result.Loading
            // The flow always receives the result, but the quiz property changes only on success,
            // so a failure leaves the previous quiz in place.
            val result = useCase.createQuiz(getKid()!!, enumDomain)
            if (result is Result.Success) {
                quiz = result.data
            }
            _quiz.value = result

        }
    }

    fun loadKid(id: String) {
        viewModelScope.launch {
            _kid.value = Result.Loading
            _kid.value = useCase.getKid(id)

        }
    }

    fun loadNumberQuestions(domain: EnumDomain) {
        viewModelScope.launch {
            // domain.code must match an EnumDomain constant name, or valueOf throws.
            val result = useCase.questionsAmount(
                domain = EnumDomain.valueOf(domain.code),
                index = getKid()!!.schoolYear
            )
            _numbers.value = result

        }
    }

    fun nextQuestion() {
        viewModelScope.launch {
            _question.value = Result.Loading
            val result = useCase.nextQuestion(getKid()!!.id, quiz!!, index = getKid()!!.schoolYear)
            _question.value = result

        }
    }

    fun processQuiz() {
        viewModelScope.launch {
            _finished.value = Result.Loading
            useCase.processQuiz(this@QuizViewModel.quiz!!.id)
            // Runs only after processQuiz returns, and finishedFlow reports true whatever either
            // call returns.
            kidUseCases.syncQuizzes()
            _finished.value = Result.Success(true)
        }
    }
}
