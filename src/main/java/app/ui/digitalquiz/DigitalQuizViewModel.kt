package app.ui.digitalquiz

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.IxbeVikUseCase
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.Video
import br.org.ralretec.edu.data.model.digital_activity.DAQuestion
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionOption
import br.org.ralretec.edu.domain.enums.EnumDomain
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.prefs.PreferenceStore
import app.presentation.viewmodel.Result

class DigitalQuizViewModel(
    val useCase: IxbeVikUseCase,
    private val sharedPreference: PreferenceStore
) : ViewModel() {

    // Result<Kid> or null initially
    private val _kidFlow = MutableStateFlow<Result<Kid>?>(null)
    val kidFlow: StateFlow<Result<Kid>?> = _kidFlow.asStateFlow()

    /**
     * This is null while the kid is loading, after an error, or before getKid is called.
     */
    val kid: Kid? get() = (_kidFlow.value as? Result.Success<Kid>)?.data

    // Result<DAQuestion> or null initially
    private val _questionFlow = MutableStateFlow<Result<DAQuestion?>?>(null)
    val questionFlow: StateFlow<Result<DAQuestion?>?> = _questionFlow.asStateFlow()

    // Question currently loaded
    private val _currentQuestionFlow = MutableStateFlow<Result<DAQuestion?>?>(null)
    val currentQuestionFlow: StateFlow<Result<DAQuestion?>?> = _currentQuestionFlow.asStateFlow()
    val currentQuestion: DAQuestion? get() = (_currentQuestionFlow.value as? Result.Success<DAQuestion?>)?.data

    private val _numberQuestionsFlow = MutableStateFlow<List<String>?>(null)
    val numberQuestionsFlow: StateFlow<List<String>?> = _numberQuestionsFlow.asStateFlow()

    // Help video result
    private val _videoFlow = MutableStateFlow<Result<Video?>?>(null)
    val videoFlow: StateFlow<Result<Video?>?> = _videoFlow.asStateFlow()

    lateinit var ixbeVikId: String
    val correctOptions = arrayListOf<DAQuestionOption>()
    var selectedOption: DAQuestionOption? = null
    var isAnswered = false

    // Returns the looked-up domain, or the default when there is no id or the lookup fails
    fun getBundleDomain(domainId: String?): EnumDomain {
        var domain = EnumDomain.PORTUGUESE
        if (domainId != null) {
            // Failures inside the lookup are swallowed by runCatching, and the default is
            // kept.
            runBlocking {
                runCatching {
                    domain = useCase.getDomain(domainId)
                }
            }
        }
        return domain
    }

    fun getKid(id: String) {
        viewModelScope.launch {
            // Loading is emitted first, so observers see a pending state before the result
            // replaces it.
            _kidFlow.value = Result.Loading
            _kidFlow.value = useCase.getKid(id)
        }
    }

    fun getNumberQuestions(ixbeVikId: String) {
        viewModelScope.launch {
            _numberQuestionsFlow.value = useCase.getDAIdentifiers(ixbeVikId)
        }
    }

    fun getQuestionById(questionId: String) {
        viewModelScope.launch {
            _currentQuestionFlow.value = Result.Loading
            _currentQuestionFlow.value = useCase.getQuestionById(questionId)
        }
    }

    fun publishQuestion() {
        // This copies whatever state is current, including Loading or an error, not only a loaded
        // question.
        _questionFlow.value = _currentQuestionFlow.value
    }

    fun saveProgress() {
        viewModelScope.launch {
            // This throws inside the coroutine unless kid and currentQuestion are loaded
            // successfully and ixbeVikId has been set.
            useCase.saveAnswer(kid!!.id, ixbeVikId, currentQuestion!!.id, isAnswered, selectedOption)
        }
    }

    fun next(position: Int) {
        // A new question starts unanswered: no verdict carries over from the previous one.
        isAnswered = false
        viewModelScope.launch {
            _currentQuestionFlow.value = Result.Loading
            _currentQuestionFlow.value = useCase.nextQuestion(position, ixbeVikId)

            // The list is rebuilt only after the new question arrives, and it stays empty if that
            // load fails.
            correctOptions.clear()
            currentQuestion?.options?.let { options ->
                val correct = options.filter { it.isCorrect }.sortedBy { it.position }
                correctOptions.addAll(correct)
            }
        }
    }

    fun getHelpVideo(model: String) {
        viewModelScope.launch {
            _videoFlow.value = Result.Loading
            _videoFlow.value = useCase.getHelpVideo(model)
        }
    }

    fun persistKid() {
        // This does nothing if no kid is loaded, and it throws if ixbeVikId was never set.
        kid?.id?.let {
            sharedPreference.putString(it, ixbeVikId)
        }
    }
}
