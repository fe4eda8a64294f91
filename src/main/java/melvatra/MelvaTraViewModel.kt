/*
 * Holds UI state for viewing a kid, finding a destination user by email, listing who a kid is
 * shared with, and sharing the kid with that user. Each call launches a coroutine in
 * viewModelScope that sets Loading, then stores what KidsSharedWithUseCase returns. For kid,
 * destUser and shareResult, null means nothing requested yet or a reset. The share list instead
 * keeps following a flow until the next getMelvaTraWith call.
 */
package melvatra

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.MelvaTraWith
import br.org.ralretec.edu.data.model.User
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.presentation.viewmodel.Result
import app.auth.KidsSharedWithUseCase

class MelvaTraViewModel(
    val useCase: KidsSharedWithUseCase
) : ViewModel() {

    private val _kid = MutableStateFlow<Result<Kid?>?>(null)
    val kid: StateFlow<Result<Kid?>?> = _kid

    private val _destUser = MutableStateFlow<Result<User>?>(null)
    val destUser: StateFlow<Result<User>?> = _destUser

    /**
     * Starts at Loading rather than null, so the list reads as loading before getMelvaTraWith is
     * first called.
     */
    private val _melvaTraWith =
        MutableStateFlow<Result<List<MelvaTraWith>>?>(Result.Loading)
    val melvaTraWith: StateFlow<Result<List<MelvaTraWith>>?> = _melvaTraWith

    private val _shareResult = MutableStateFlow<Result<Boolean>?>(null)
    val shareResult: StateFlow<Result<Boolean>?> = _shareResult

    fun getDestUser(email: String) {
        viewModelScope.launch {
            _destUser.value = Result.Loading
            _destUser.value = useCase.getDestUser(email)
        }
    }

    fun getKid(kidId: String) {
        viewModelScope.launch {
            _kid.value = Result.Loading
            _kid.value = useCase.getKid(kidId)
        }
    }

    /**
     * Kept so the next getMelvaTraWith call can stop the previous collection.
     */
    private var melvaTraWithJob: Job? = null

    fun getMelvaTraWith(kidId: String) {
        // Without this, an older kid's list flow could keep overwriting the list for the newly
        // requested kid.
        melvaTraWithJob?.cancel()
        melvaTraWithJob = viewModelScope.launch {
            _melvaTraWith.value = Result.Loading
            val result = useCase.getMelvaTraWith(kidId)
            when (result) {
                is Result.Success -> {
                    // Success carries a flow of the share list; mirror each emission
                    result.data.collectLatest {
                        _melvaTraWith.value = Result.Success(it)
                    }
                }
                is Result.Failure -> {
                    // The Failure is stored unchanged because it fits the list's Result type.
                    _melvaTraWith.value = result
                }
                else -> {}
            }
        }
    }

    /**
     * The Job is returned so a caller can join it before it reads destUser again.
     */
    fun setDestUserToDefault(): Job {
        return viewModelScope.launch {
            _destUser.value = null
        }
    }

    fun setShareResultToDefault(): Job {
        return viewModelScope.launch {
            _shareResult.value = null
        }
    }

    /**
     * shareResult keeps its last outcome until setShareResultToDefault clears it back to null.
     */
    fun shareKid(kidId: String, destUserId: String) {
        viewModelScope.launch {
            _shareResult.value = Result.Loading
            _shareResult.value = useCase.shareKid(kidId, destUserId)
        }
    }
}
