/*
 * Holds the state for one kid's detail screen as StateFlows. getCurrentUser and getKid each
 * publish Loading and then whatever Result the use case returns. On success they also cache the
 * data in user or kid. getKidOwnerInfo keeps collecting the shared-with stream for one kidId at a
 * time. checkForNewAwards is a cold flow that runs the award check each time it is collected.
 */
package kids

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AwardUseCases
import app.auth.KidUseCases
import app.auth.KidsSharedWithUseCase
import app.auth.SettingsUseCases
import br.org.ralretec.edu.data.model.Award
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.MelvaTraWith
import br.org.ralretec.edu.data.model.User
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import app.presentation.viewmodel.Result

class KidDetailViewModel(
    private val userUseCase: SettingsUseCases,
    private val kidUseCase: KidUseCases,
    private val sharedWithUseCase: KidsSharedWithUseCase,
    private val awardUseCase: AwardUseCases,
) : ViewModel() {

    /**
     * Nothing runs until the flow is collected, and each collection calls checkAwards again.
     */
    fun checkForNewAwards(kidId: String): Flow<List<Award>> = flow {
        emit(awardUseCase.checkAwards(kidId))
    }

    var kid: Kid? = null
    var user: User? = null

    /**
     * Null until getCurrentUser is first called.
     */
    private val _userState = MutableStateFlow<Result<User>?>(null)
    val userStateFlow = _userState.asStateFlow()

    fun getCurrentUser(forceRemote: Boolean) {
        viewModelScope.launch {
            _userState.value = Result.Loading
            val result = userUseCase.currentUser(forceRemote)
            // On a failed result, user keeps its previous value while the state flow carries the
            // failure.
            if(result is Result.Success){
                user = result.data
            }
            _userState.value = result
        }
    }

    private val _kidState = MutableStateFlow<Result<Kid>?>(null)
    val kidStateFlow = _kidState.asStateFlow()
    /**
     * Repeated calls are not cancelled. Whichever launch finishes last sets both kid and the
     * state.
     */
    fun getKid(id: String) {
        viewModelScope.launch {
            _kidState.value = Result.Loading
            val result = kidUseCase.getKid(id)
            if(result is Result.Success){
                kid = result.data
            }
            _kidState.value = result
        }
    }

    /**
     * Starts as an empty list, so collectors see empty before the first emission.
     */
    private val _sharedWithState = MutableStateFlow<List<MelvaTraWith>>(listOf())
    val sharedWithStateFlow = _sharedWithState.asStateFlow()

    private var kidOwnerInfoJob: Job? = null

    fun getKidOwnerInfo(kidId: String) {
        // Cancelling first means a stream for a previous kidId stops writing into the shared
        // state.
        kidOwnerInfoJob?.cancel()
        kidOwnerInfoJob = viewModelScope.launch {
            sharedWithUseCase.observeSharedWith(kidId).collect{
                _sharedWithState.value = it
            }
        }
    }

}
