/*
 * Runs a child's quiz session, exposing each step as LiveData that moves from Loading to Success
 * or Failure inside a viewModelScope coroutine, with failures reported. The steps go through the
 * use-case object: load the kid, create a quiz, fetch questions, save answers, then process the
 * quiz. Later calls read the kid and quiz back from the Success values of earlier states. So
 * getKid(id) must succeed before createQuiz, getNumberQuestions or next, and createQuiz before
 * next, saveProgress or processQuiz. Otherwise the !! throws, and the catch records the error.
 */
package app.quiz

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.math.sync.QuizUseCases
import app.util.reportError
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.Question
import br.org.ralretec.edu.data.model.QuestionOption
import br.org.ralretec.edu.data.model.Quiz
import br.org.ralretec.edu.domain.enums.EnumDomain
import app.presentation.viewmodel.Result
import kotlinx.coroutines.launch

class QuizViewModel(val useCase: QuizUseCases) : ViewModel() {
    val kidState = MutableLiveData<Result<Kid>>()
    val questionState = MutableLiveData<Result<Question?>>()
    val finishState = MutableLiveData<Result<Boolean>>()
    val quizState = MutableLiveData<Result<Quiz>>()
    val questionNumbers = MutableLiveData<List<Int>>()


    fun createQuiz(enumDomain: EnumDomain) {
        viewModelScope.launch {
            quizState.value = Result.Loading
            try {
                quizState.value = Result.Success(useCase.createQuiz(getKid()!!, enumDomain))
            } catch (e: Throwable) {
                quizState.value = Result.Failure(e)
                e.printStackTrace()
                reportError(e)
            }
        }
    }

    /**
     * Returns null while the kid is loading, has failed or was never requested, because the safe
     * cast only matches Success.
     */
    fun getKid() = (kidState.value as? Result.Success<Kid>)?.data

    fun getKid(id: String) {
        viewModelScope.launch {
            kidState.value = Result.Loading
            try {
                kidState.value = Result.Success(useCase.getKid(id))
            } catch (e: Throwable) {
                kidState.value = Result.Failure(e)
                e.printStackTrace()
                reportError(e)
            }
        }
    }

    fun getQuestion() = (questionState.value as? Result.Success<Question?>)?.data

    fun getQuiz() = (quizState.value as? Result.Success<Quiz>)?.data

    /**
     * Posts the question indexes for this domain at the kid's school year; a failure is only
     * logged and reported, so questionNumbers keeps its previous value.
     */
    fun getNumberQuestions(domain: EnumDomain) {
        viewModelScope.launch {
            try {
                questionNumbers.postValue(
                    useCase.getQuestionIndexes(
                        EnumDomain.valueOf(domain.code),
                        getKid()!!.schoolYear
                    )
                )
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                reportError(throwable)
            }
        }
    }

    fun next() {
        viewModelScope.launch {
            questionState.value = Result.Loading
            try {
                questionState.value =
                    Result.Success(useCase.getQuestion(getKid()!!.id, getQuiz()!!, getKid()!!.schoolYear))
            } catch (e: Throwable) {
                questionState.value = Result.Failure(e)
                e.printStackTrace()
                reportError(e)
            }
        }
    }

    /**
     * finishState becomes Success(true) only after the processQuiz call returns without throwing.
     */
    fun processQuiz() {
        viewModelScope.launch {
            finishState.value = Result.Loading
            try {
                useCase.processQuiz(getQuiz()!!.id)
                finishState.value = Result.Success(true)
            } catch (e: Throwable) {
                finishState.value = Result.Failure(e)
                e.printStackTrace()
                reportError(e)
            }
        }
    }


    /**
     * Saves the answer for the question currently held in questionState, then calls next() to load
     * the following one. If questionState is not Success, the hard cast throws, the error is
     * reported, and next() is skipped.
     */
    fun saveProgress(correct: Boolean, option: QuestionOption?) {
        viewModelScope.launch {
            try {
                val question = (questionState.value as Result.Success<Question?>).data!!
                useCase.saveAnswer(
                    getKid()!!.id,
                    correct,
                    question,
                    getQuiz()!!,
                    option,
                    78
                )
                next()
            } catch (e: Throwable) {
                e.printStackTrace()
                reportError(e)
            }
        }
    }
}
