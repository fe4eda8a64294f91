/*
 * Loads a kid's Portuguese history in one coroutine and publishes it through historyState as
 * Loading, followed by either the first Failure met or a Success holding a HistoryPageState. The
 * steps run in order: fetch the kid, fetch its Portuguese quizzes, then fetch recommendations for
 * the first quiz only when one exists. isUserPro mirrors the SettingPrefs flow started in init and
 * is copied into the state when Success is built. requestReport is separate and returns a cold
 * Flow reporting whether requestResume completed.
 */
package app.history.portuguese

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.KidUseCases
import app.presentation.viewmodel.Result
import app.prefs.SettingPrefs
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.QuizStatus
import br.org.ralretec.edu.domain.enums.EnumDomain
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class PortuguesePageViewModel(
    private val kidUseCase: KidUseCases,
    private val settingPrefs:SettingPrefs
) : ViewModel() {
    /**
     * Starts as null before any fetch; each fetchPortugueseHistory call resets it to Loading
     * first.
     */
    private val _historyState = MutableStateFlow<Result<HistoryPageState>?>(null)
    val historyState = _historyState.asStateFlow()
    private val _quizStatus = MutableStateFlow<Result<QuizStatus>?>(null)
    val quizStatus = _quizStatus.asStateFlow()

    /**
     * Stays false until the preference flow first emits, so an early fetch can publish false.
     */
    var isUserPro : Boolean = false

    init {
        viewModelScope.launch {
            settingPrefs.observeUserPro().collect {
                isUserPro = it
            }
        }
    }

    /**
     * Publishes a Failure and returns true so the caller stops; any other result returns false and
     * leaves the state untouched.
     */
    private fun emitStateIfLoading(it: Result<*>): Boolean {
        if (it is Result.Failure) {
            _historyState.value = it as Result<HistoryPageState>
            return true
        }
        return false
    }

    fun fetchPortugueseHistory(kidId: String) {
        viewModelScope.launch {
            _historyState.value = Result.Loading
            val resultKid = kidUseCase.getKid(kidId)
            if (emitStateIfLoading(resultKid))
                return@launch
            val kid = (resultKid as Result.Success<Kid>).data
            val portuguesePageDataResult =
                kidUseCase.getQuizzes(kid, EnumDomain.PORTUGUESE, 10)
            if (emitStateIfLoading(portuguesePageDataResult))
                return@launch
            val portuguesePageData = (portuguesePageDataResult as Result.Success<PortuguesePageQuizzesUiState>).data
            val quiz = portuguesePageData.quizzes.firstOrNull()
            // With no quizzes, recommendations are never requested and stay null, and a result
            // that is neither Success nor Failure also becomes null.
            val recommendationsResult = quiz?.run { kidUseCase.getRecommendations(this) }
            if (recommendationsResult != null && emitStateIfLoading(recommendationsResult))
                return@launch
            val recommendations = (recommendationsResult as? Result.Success)?.data
            // isUserAnonymous is always false in this state.
            _historyState.value = Result.Success(HistoryPageState(kid,
                portuguesePageData, recommendations, false, isUserPro))
        }
    }

    /**
     * Cold flow: requestResume runs once per collector. It emits false if the refresh throws,
     * otherwise true.
     */
    fun requestReport(kidId: String, domain: EnumDomain): Flow<Boolean> = flow {
        try {
            kidUseCase.requestResume(kidId, domain)
        } catch (e: Exception) {
            e.printStackTrace()
            emit(false)
            return@flow
        }
        try {
            // Reached only when requestResume returned normally; an exception thrown by the
            // collector during emit is logged and rethrown.
            emit(true)
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }
}
