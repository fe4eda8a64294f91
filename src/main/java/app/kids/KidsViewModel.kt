/*
 * Holds the kids screen's data as pairs of a mutable state flow and a read-only view of it, where
 * null means the action has not run yet. Each action launches in viewModelScope, sets its flow to
 * Result.Loading and then to whatever the use case returns. The list filter lives in filterState,
 * and getKids uses its current values for any argument left out. getKidsFromRemote fetches remote
 * data first and then reloads the list through getKids.
 */
package app.kids

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AwardUseCases
import app.auth.IxbeVikUseCase
import app.auth.KidUseCases
import app.auth.KidsSharedWithUseCase
import app.history.portuguese.PortuguesePageQuizzesUiState
import app.kids.KidEntry
import app.presentation.viewmodel.Result
import br.org.ralretec.edu.data.model.Award
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.MelvaTraWith
import br.org.ralretec.edu.data.model.Recommendation
import br.org.ralretec.edu.domain.enums.EnumDomain
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class KidsViewModel(
    private val useCase: KidUseCases,
    private val daUseCase: IxbeVikUseCase,
    private val sharedWithUseCase: KidsSharedWithUseCase,
    private val awardUseCases: AwardUseCases
) : ViewModel() {

    val saveKidState = MutableStateFlow<Result<Boolean>?>(value = null)

    val saveKidStateFlow: StateFlow<Result<Boolean>?> = saveKidState

    val deleteKidState = MutableStateFlow<Result<Boolean>?>(value = null)

    val deleteKidStateFlow: StateFlow<Result<Boolean>?> = deleteKidState

    fun deleteKid(entityKey: String) {
        viewModelScope.launch {
            deleteKidState.value = Result.Loading
            // The use case's Result replaces Loading as it is, so a failure reaches the UI
            // unchanged.
            deleteKidState.value = useCase.deleteKid(entityKey)
        }
    }

    val kidsState = MutableStateFlow<Result<List<KidEntry>>?>(value = null)

    val kidsStateFlow: StateFlow<Result<List<KidEntry>>?> = kidsState

    val awardsState = MutableStateFlow<Result<List<Award>>?>(value = null)

    val awardsStateFlow: StateFlow<Result<List<Award>>?> = awardsState

    val kidCountState = MutableStateFlow<Result<Int>?>(value = null)

    val kidCountStateFlow: StateFlow<Result<Int>?> = kidCountState

    val kidState = MutableStateFlow<Result<Kid>?>(value = null)

    val kidStateFlow: StateFlow<Result<Kid>?> = kidState

    private val filterState = MutableStateFlow(value = StateFilterKidUI())

    val filterStateFlow: StateFlow<StateFilterKidUI> = filterState


    /**
     * Any argument left out keeps its current value, so updateFilter(schoolYear = 3) changes only
     * the year. A new StateFilterKidUI is built rather than changing the old one's vars, so
     * collectors see a new value.
     */
    fun updateFilter(
        name: String = filterState.value.name,
        schoolYear: Int = filterState.value.schoolYear,
        showOnlySharedKids: Boolean = filterState.value.showOnlySharedKids,
        domain: EnumDomain = filterState.value.domain
    ) {
        filterState.update { StateFilterKidUI(name, schoolYear, showOnlySharedKids, domain) }
    }

    var selectedKid: Kid = Kid()

    /**
     * A null kidId skips the lookup entirely.
     */
    fun getKid(kidId: String?) {
        viewModelScope.launch {
            kidState.value = Result.Loading

            val kid = kidId?.let { useCase.getKid(it) }

            // A null id and any lookup that is not Success both fall back to an empty Kid(), so
            // kidState ends in Success and never in Failure.
            selectedKid = (kid as? Result.Success<Kid>)?.data ?: Kid()

            kidState.value = Result.Success(selectedKid)
        }
    }

    /**
     * Reads the current filter but does not write to it, so explicit arguments apply to this load
     * only.
     */
    fun getKids(name: String = filterState.value.name, schoolYear: Int = filterState.value.schoolYear, showOnlySharedKids: Boolean = filterState.value.showOnlySharedKids, domain: EnumDomain = filterState.value.domain) {
        viewModelScope.launch {
            kidsState.value = Result.Loading
            kidsState.value = useCase.getKids(name, schoolYear, showOnlySharedKids, domain)
        }
    }

    private val quizzesState = MutableStateFlow<Result<PortuguesePageQuizzesUiState>?>(value = null)

    val quizzesStateFlow: StateFlow<Result<PortuguesePageQuizzesUiState>?> = quizzesState

    private val sharedWithState = MutableStateFlow<List<MelvaTraWith>>(value = emptyList())

    val sharedWithStateFlow: StateFlow<List<MelvaTraWith>> = sharedWithState

    fun getKidsFromRemote(userId: String) {
        viewModelScope.launch {
            kidsState.value = Result.Loading
            // A null return means the remote fetch succeeded, and anything else is the error to
            // report.
            val error = useCase.getAllKidsFromRemote(userId)

            if (error == null) {
                // getKids sets Loading again and then loads the list with the current filter.
                getKids()
            } else {
                kidsState.value = Result.Failure(error)
            }
        }
    }

    private val materialState = MutableStateFlow<Result<List<String>>?>(value = null)

    val materialStateFlow: StateFlow<Result<List<String>>?> = materialState

    /**
     * The result replaces Loading, and a later call overwrites an earlier one.
     */
    fun requestMaterial(kidId: String, enumDomain: EnumDomain) {
        viewModelScope.launch {
            materialState.value = Result.Loading
            materialState.value = useCase.requestMaterial(kidId, enumDomain)
        }
    }

    val recommendationsState = MutableStateFlow<Result<List<Recommendation>>?>(value = null)

    val recommendationsStateFlow: StateFlow<Result<List<Recommendation>>?> = recommendationsState

    private val syncQuizzesState = MutableStateFlow<Result<Boolean>?>(value = null)

    val syncQuizzesStateFlow: StateFlow<Result<Boolean>?> = syncQuizzesState

    fun syncQuizzes() {
        viewModelScope.launch {
            syncQuizzesState.value = Result.Loading
            syncQuizzesState.value = useCase.syncQuizzes()
        }
    }

    /**
     * There is no replay or buffer, so a value emitted while no one is collecting is not delivered
     * later.
     */
    private val actionEvents = MutableSharedFlow<Result<Boolean>>()

    val actionEventsFlow: SharedFlow<Result<Boolean>> = actionEvents.asSharedFlow()

}
