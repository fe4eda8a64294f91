/*
 * Drives a quiz screen. Each loader starts a coroutine on viewModelScope, sets its LiveData to
 * Loading, calls IxbeVikUseCase, then publishes Success or Failure. currentKid and currentQuestion
 * read back only Success payloads, so saveProgress and saveLastKid depend on getKid and next (or
 * getQuestionById) having succeeded first. ixbeVikId must be assigned before next, saveProgress or
 * saveLastKid run. Answers are saved from the isAnswered and selectedOption fields the caller sets
 * beforehand.
 */
package app.ixbevik

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.math.sync.IxbeVikUseCase
import app.prefs.PreferenceStore
import resource.Resource
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.Video
import br.org.ralretec.edu.data.model.digital_activity.DAQuestion
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionOption
import br.org.ralretec.edu.domain.enums.EnumDomain
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class DigitalQuizViewModel(
    val useCase: IxbeVikUseCase,
    private val sharedPreference: PreferenceStore
) : ViewModel() {

    /**
     * Reading this before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var ixbeVikId: String
    var isAnswered: Boolean = false
    var selectedOption: DAQuestionOption? = null

    val kidState = MutableLiveData<Resource<Kid>>()
    val questionState = MutableLiveData<Resource<DAQuestion>>()
    val numberQuestionsState = MutableLiveData<List<String>>()
    /**
     * Only next rebuilds this list, so after getQuestionById it still holds the previous
     * question's options.
     */
    val correctOptions = arrayListOf<DAQuestionOption>()
    val videoState = MutableLiveData<Resource<Video>>()

    /**
     * Gets the domain of a digital activity using its [id]
     */
    fun getBundleDomain(id: String?): EnumDomain {
        // Returned unchanged when id is null or the lookup fails, because runCatching discards the
        // exception.
        var domain = EnumDomain.PORTUGUESE
        if (id != null) {
            // The lookup finishes before the value is returned
            runBlocking {
                // runBlocking holds the calling thread until getDomain returns.
                runCatching { domain = useCase.getDomain(id) }
            }
        }
        return domain
    }

    /**
     * Gets the help video for [model]
     */
    fun getHelpVideo(model: String) {
        viewModelScope.launch {
            try {
                videoState.value = Resource.Loading
                val video = useCase.getVideo(model)
                videoState.value = Resource.Success(video)
            } catch (e: Throwable) {
                e.printStackTrace()
                videoState.value = Resource.Failure(e)
            }
        }
    }

    fun getKid(id: String) {
        viewModelScope.launch {
            kidState.value = Resource.Loading
            try {
                kidState.value = Resource.Success(useCase.getKid(kidId = id))
            } catch (e: Throwable) {
                e.printStackTrace()
                kidState.value = Resource.Failure(e)
            }
        }
    }

    fun getNumberQuestions(ixbeVikId: String) {
        viewModelScope.launch {
            // Unlike the other loaders, this one sets no Loading or Failure state, and an
            // exception from listIds is not caught here.
            numberQuestionsState.postValue(useCase.listIds(ixbeVikId))
        }
    }

    fun getQuestionById(questionId: String) {
        viewModelScope.launch {
            questionState.value = Resource.Loading
            try {
                // The !! turns a null result into a NullPointerException, which the catch
                // publishes as Failure.
                questionState.value = Resource.Success(useCase.getQuestion(questionId = questionId)!!)
            } catch (e: Throwable) {
                e.printStackTrace()
                questionState.value = Resource.Failure(e)
            }
        }
    }

    fun next(position: Int) {
        viewModelScope.launch {
            questionState.value = Resource.Loading
            try {
                val question = useCase.nextQuestion(position, ixbeVikId)
                questionState.value = Resource.Success(question!!)
                // questionState is set to Success before this step, so currentQuestion already
                // returns the new question. For example, correct options at positions 3 and 1 are
                // stored as [1, 3].
                correctOptions.clear()
                currentQuestion?.options?.let { options ->
                    correctOptions.addAll(options.filter { it.isCorrect }
                        .sortedWith(compareBy { it.position })
                    )
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                // Clearing here keeps the correct options of the previous question from outliving
                // a failed load.
                correctOptions.clear()
                questionState.value = Resource.Failure(e)
            }
        }
    }

    /**
     * Updates the answer using the current [Kid], [ixbeVikId] and [DAQuestion].
     * It also uses [isAnswered] and [selectedOption].
     *
     * Note:
     * The caller should use [isAnswered] and [selectedOption] to update [DigitalQuizViewModel] attributes,
     * therefore, this function does not have parameters for them.
     */
    fun saveProgress() {
        viewModelScope.launch {
            // A missing kid, question or selected option makes the !! throw inside the coroutine,
            // and this method does not catch it.
            useCase.saveAnswer(
                kidId = currentKid!!.id,
                bundleId = this@DigitalQuizViewModel.ixbeVikId,
                questionId = currentQuestion!!.id,
                isRight = isAnswered,
                answer = selectedOption!!
            )
        }
    }

    /**
     * Saves the last [ixbeVikId] and [Kid] used.
     */
    fun saveLastKid() {
        // Does nothing if no kid has loaded; ixbeVikId must already be set, since reading
        // an unset lateinit throws.
        currentKid?.id?.let { kidId ->
            sharedPreference.putString(kidId, this.ixbeVikId)
        }
    }

    /**
     * Null while the kid is loading, after a failure, or before getKid has run.
     */
    val currentKid: Kid?
        get() = (kidState.value as? Resource.Success<Kid>)?.data

    val currentQuestion: DAQuestion?
        get() = (questionState.value as? Resource.Success<DAQuestion>)?.data
}
