/*
 * Removes one selected kid share. setSharedWith stores the selection and raises the in-progress
 * flag. removeSharing then deletes the share through the use case, may drop the local kid, and
 * reports Loading, Success or Failure through sharingResult. Calling removeSharing with no
 * selection stored works on a default MelvaTraWith.
 */
package viewmodel

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import br.org.ralretec.edu.data.model.MelvaTraWith
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.math.sync.KidUseCase
import app.math.sync.SettingsUseCases
import app.math.sync.UserUseCase
import kotlinx.coroutines.launch
import resource.Resource

class MelvaTraRemoveUserViewModel(
    val useCase: UserUseCase,
    val kidUseCases: KidUseCase,
    private val settingsUseCases: SettingsUseCases
) : ViewModel() {

    var sharingResult = MutableLiveData<Resource<Boolean>>()
        private set

    private val sharingInProgress = mutableStateOf(false)
    val sharingInProgressState: State<Boolean> = sharingInProgress

    private var melvaTraWith: MelvaTraWith? = null

    /**
     * With no selection stored, each call creates a new default object, and nothing is cached.
     */
    fun getSharedWith(): MelvaTraWith {
        return melvaTraWith ?: MelvaTraWith()
    }

    fun resetSharing() {
        sharingInProgress.value = false
        melvaTraWith = null
    }

    fun removeSharing() {
        viewModelScope.launch {
            try {
                sharingResult.value = Resource.Loading
                useCase.deleteSharedKid(getSharedWith().id)

                // Only a user who does not own the kid drops the kid's local copy
                if (getSharedWith().ownerEmail != settingsUseCases.getUser().email) {
                    kidUseCases.deleteLocalKid(getSharedWith().kidId)
                }
                // The selection is cleared only on success. After a failure it stays set, so the
                // removal can be retried.
                resetSharing()
                sharingResult.value = Resource.Success(true)
            } catch (e: Throwable) {
                e.printStackTrace()
                sharingResult.value = Resource.Failure(e)
            }
        }
    }

    fun setSharedWith(ksw: MelvaTraWith) {
        melvaTraWith = ksw
        sharingInProgress.value = true
    }
}
