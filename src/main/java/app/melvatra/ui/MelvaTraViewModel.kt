package app.melvatra.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.math.sync.UserUseCase
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.MelvaTraWith
import br.org.ralretec.edu.data.model.User
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel for sharing a kid with other users.
 */
class MelvaTraViewModel(val useCase: UserUseCase) : ViewModel() {
    // Kid data state
    private val _kid = MutableStateFlow<Kid?>(null)
    val kid: StateFlow<Kid?> = _kid.asStateFlow()

    // Destination user looked up by e-mail
    private val _destUser = MutableSharedFlow<User?>()
    /**
     * No replay, so a lookup result emitted while nothing is collecting is lost, and a late
     * collector never sees an earlier result.
     */
    val destUser: SharedFlow<User?> = _destUser.asSharedFlow()

    // Shared-with list
    private val _melvaTraWith = MutableStateFlow<List<MelvaTraWith>>(emptyList())
    val melvaTraWith: StateFlow<List<MelvaTraWith>> = _melvaTraWith.asStateFlow()

    // Share result state
    private val _shareResult = MutableStateFlow<Boolean?>(null)
    val shareResult: StateFlow<Boolean?> = _shareResult.asStateFlow()

    /** Load kid details by ID */
    fun loadKid(kidId: String) {
        viewModelScope.launch {
            _kid.value = useCase.getKidById(kidId)
        }
    }

    /** Load who this kid is shared with */
    fun loadMelvaTraWith(kidId: String) {
        viewModelScope.launch {
            try {
                // collect keeps this coroutine alive for as long as the flow emits, up to the
                // ViewModel being cleared. Each call starts another collector.
                useCase.getSharedKidsByUser(kidId).collect { list ->
                    _melvaTraWith.value = list
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /** Fetch destination user by email */
    fun fetchDestUser(email: String) {
        viewModelScope.launch {
            try {
                val userResp: User?  = useCase.getDestUser(email)
                _destUser.emit(userResp)
            } catch (e: Throwable) {
                e.printStackTrace()
                // A failed lookup emits the same null as a user not found.
                _destUser.emit(null)
            }
        }
    }

    /** Reset destination user to an empty user */
    fun resetDestUser(): Job = viewModelScope.launch {
        // An empty User rather than null, so observers can tell a reset apart from a failed or
        // empty lookup.
        _destUser.emit(User())
    }

    /** Reset share result flag */
    fun resetShareResult(): Job = viewModelScope.launch {
        // StateFlow skips equal values. Resetting to null lets a later identical result notify
        // observers again.
        _shareResult.emit(null)
    }

    /** Share kid with another user */
    fun shareKid(kidId: String, destUserId: String) {
        viewModelScope.launch {
            try {
                useCase.shareKid(kidId, destUserId)
                _shareResult.emit(true)
            } catch (e: Throwable) {
                e.printStackTrace()
                _shareResult.emit(false)
            }
        }
    }
}
