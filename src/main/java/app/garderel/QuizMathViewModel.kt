/*
 * Holds the state of one math quiz session and publishes each loading step as a LiveData Resource
 * that moves from Loading to Success or Failure. Offline, startQuiz loads the kid, creates a quiz,
 * fetches the ordered question ids and requests the first question. saveProgress then stores each
 * answer and calls advanceToNextQuestion, which also refreshes the progress percentage. Online,
 * the load methods read from ixbeVikUseCase, and several of them need ixbeVikId assigned first.
 * completeQuiz processes the quiz held in quizState, so it depends on startQuiz having succeeded.
 */
package app.garderel

import app.math.sync.IxbeVikUseCase
import app.math.sync.MathQuizUseCase
import app.prefs.PreferenceStore
import app.util.reportError
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.Quiz
import br.org.ralretec.edu.data.model.math.MathOption
import br.org.ralretec.edu.data.model.math.MathQuestion
import br.org.ralretec.edu.domain.enums.EnumDomain
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import resource.Resource
import kotlinx.coroutines.launch

/**
 * Drives the math quiz. An offline quiz uses quizUseCase, and the flag online switches saving and
 * question loading to ixbeVikUseCase.
 */
class QuizMathViewModel(val quizUseCase: MathQuizUseCase,
                        val ixbeVikUseCase: IxbeVikUseCase,
                        private val sharedPreference: PreferenceStore
) : ViewModel() {

    /**
     * Set by startQuiz or loadKid; most methods force-unwrap it, so they throw a
     * NullPointerException until one of those has finished.
     */
    var kid: Kid? = null

    /**
     * Last question returned by advanceToNextQuestion; its id is the starting point for the next
     * lookup and is null on the first call.
     */
    var currentQuestion: MathQuestion? = null

    /**
     * Set to true by startQuiz, and also passed as lastAnswerCorrect to getNextQuestion.
     */
    var quizStarted: Boolean = false

    var currentOption: MathOption? = null
    /**
     * Must be assigned before saveProgress runs online, and before persistKidActivity or
     * loadCorrectOptions.
     */
    lateinit var ixbeVikId: String

    val completedState = MutableLiveData<Resource<Boolean>>()
    val quizState = MutableLiveData<Resource<Quiz>>()
    val questionState = MutableLiveData<Resource<MathQuestion?>>()
    /**
     * Starts at Success(0) so observers show 0 percent before any question has loaded.
     */
    val relativePositionState = MutableLiveData<Resource<Int>>(Resource.Success(0))
    val kidState = MutableLiveData<Resource<Kid>>()
    /**
     * Filled with postValue, which may be called from any thread.
     */
    val questionListState = MutableLiveData<List<String>>()

    /**
     * Only ever set to true, when two consecutive questions have different axisId values; nothing
     * in this class resets it.
     */
    var answerCorrect: Boolean = false

    /**
     * Set by a question screen without options once its question is shown (Model44, Model54).
     */
    var questionReady: Boolean = false

    var online: Boolean = false

    val quizFromState: Quiz? get() {
        return (quizState.value as? Resource.Success)?.data
    }

    val questionFromState: MathQuestion? get() {
        return (questionState.value as? Resource.Success)?.data
    }

    /**
     * Declared as val and only cleared and refilled, so callers that hold this list see the
     * updated contents.
     */
    val correctOptions: ArrayList<MathOption> = ArrayList()
    /**
     * Replaced by startQuiz; computeRelativePosition derives progress from the order of ids in
     * this list.
     */
    var questionIds : ArrayList<String> = ArrayList()

    fun saveProgress() {
        if (online) {
            viewModelScope.launch {
                // Unlike the offline branch, no advance to the next question follows this save.
                ixbeVikUseCase.saveMathAnswer(kid!!.id, ixbeVikId, questionFromState!!.id, quizStarted, currentOption!!)
            }
        } else {
            viewModelScope.launch {
                try {
                    (questionState.value as Resource.Success).data!!.let {
                        quizUseCase.saveAnswer(kid!!.id,
                        quizStarted,
                        it,
                        quizFromState!!,
                        currentOption,
                        78
                        )
                    }
                    // Runs only after saveAnswer returns, so the next question is never fetched
                    // before the answer is stored.
                    advanceToNextQuestion()
                } catch (t : Throwable) {
                    t.printStackTrace()
                }
            }
        }
    }

    /**
     * Does nothing when kid or its id is null. Reading ixbeVikId before it is assigned
     * throws UninitializedPropertyAccessException.
     */
    fun persistKidActivity() {
        kid?.id?.let {
            sharedPreference.putString(it, ixbeVikId)
        }
    }

    fun startQuiz(id: String) {
        viewModelScope.launch {
            kid = quizUseCase.getKid(id)
            val quiz = quizUseCase.createQuiz(kid!!, EnumDomain.MATH)
            quizState.value = Resource.Success(quiz)
            quizStarted = true
            // The cast succeeds only if the use case returns an ArrayList.
            questionIds = quizUseCase.getTopologicalOrder(kid!!.schoolYear, EnumDomain.MATH) as ArrayList<String>
            // Launches a separate coroutine, so startQuiz finishes before the first question
            // arrives.
            advanceToNextQuestion()
            quizStarted = true
        }
    }

    fun loadKid(id: String) {
        viewModelScope.launch {
            kidState.value = Resource.Loading
            kidState.value = Resource.Success(ixbeVikUseCase.getKid(id))
            // Reads the kid back from the Success value that was just stored.
            kid = (kidState.value as Resource.Success).data
        }
    }

    fun loadQuestionCount(ixbeVikId: String) {
        viewModelScope.launch {
            val ids = ixbeVikUseCase.getAnswerIds(ixbeVikId)
            questionListState.postValue(ids)
        }
    }

    fun loadQuestionById(questionId: String) {
        if(online) {
            viewModelScope.launch {
                questionState.value = Resource.Loading
                try {
                    val question = ixbeVikUseCase.getMathQuestion(questionId)
                    questionState.value = Resource.Success(question)

                } catch (t: Throwable) {
                    questionState.value = Resource.Failure(t)
                    t.printStackTrace()
                }
            }

        } else {
            viewModelScope.launch {
                questionState.value = Resource.Loading
                try {
                    val question = quizUseCase.getQuestion(questionId)
                    questionState.value = Resource.Success(question)

                    // Only the offline branch updates the progress percentage.
                    computeRelativePosition(kid!!.schoolYear, questionId)
                } catch (t: Throwable) {
                    // Failure is written only while Loading still shows; if the question already
                    // loaded and the kid lookup throws, the Success value stays.
                    if (questionState.value is Resource.Loading) questionState.value = Resource.Failure(t)
                    t.printStackTrace()
                }
            }
        }
    }

    fun computeRelativePosition(position: Int, id: String) {
        viewModelScope.launch {
            try {
                val index = questionIds.indexOf(id)
                // An id that is not in the list, or an empty list, leaves the previous percentage
                // in place, which also avoids dividing by zero.
                if (index < 0) return@launch
                // Float division avoids integer truncation to 0; index 3 of 12 ids gives 3/12*100
                // = 25, and index 1 of 3 gives 33.33, which toInt truncates to 33.
                val relativePosition = index.toFloat() / (questionIds.size) * 100
                relativePositionState.value = Resource.Success(relativePosition.toInt())
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    fun advanceToNextQuestion() {
        viewModelScope.launch {
            try {
                questionState.value = Resource.Loading
                // Passes null as questionId when there is no current question yet.
                val nextQuestion = quizUseCase.getNextQuestion(grade = kid!!.schoolYear, questionId = currentQuestion?.id, lastAnswerCorrect = quizStarted)
                // Flags a change of axis between consecutive questions
                if(currentQuestion != null && nextQuestion != null) {
                    if(currentQuestion!!.axisId != nextQuestion.axisId) {
                        answerCorrect = true
                    }
                }
                currentQuestion = nextQuestion
                questionState.value = Resource.Success(nextQuestion)
                // When getNextQuestion returns null, the state becomes Success(null) and progress
                // is not updated.
                questionFromState?.let {
                    computeRelativePosition(kid!!.schoolYear, it.id)
                }

            } catch (pt: Throwable) {
                questionState.value = Resource.Failure(pt)
                pt.printStackTrace()
            }
        }
    }

    fun completeQuiz() {
        viewModelScope.launch {
            completedState.value = Resource.Loading
            try {
                // Throws a NullPointerException inside the try when quizState holds no Success,
                // and that sets completedState to Failure.
                quizUseCase.processQuiz(quizFromState!!.id)
                completedState.value = Resource.Success(true)
            } catch (pt: Throwable) {
                completedState.value = Resource.Failure(pt)
                pt.printStackTrace()
                reportError(pt)
            }
        }
    }

    fun loadCorrectOptions(questionId: Int) {
        viewModelScope.launch {
            questionState.value = Resource.Loading

            try {
                val question = ixbeVikUseCase.nextQuestionMath(questionId, ixbeVikId)
                questionState.value = Resource.Success(question)

                // Cleared only after the fetch succeeds, so on failure the previous correct
                // options remain.
                correctOptions.clear()

                // Keeps the options flagged isCorrect and sorts them by position before storing
                // them.
                questionFromState?.options?.filter { it.isCorrect }?.sortedWith(PositionComparator())?.let {
                    correctOptions.addAll(it)
                }
            } catch (pt: Throwable) {
                questionState.value = Resource.Failure(pt)
                pt.printStackTrace()
            }
        }
    }

}
