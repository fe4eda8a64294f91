package kids

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.KidUseCases
import app.kids.SaveKidForm
import app.presentation.viewmodel.Result
import br.org.ralretec.edu.data.model.Kid
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * The kid form: loads the kid being edited (an empty Kid when adding), checks whether another kid
 * may be added, and saves the form.
 */
class KidEditViewModel(private val kidUseCases: KidUseCases) : ViewModel() {

    /**
     * The avatar picked on this screen; null until one is picked.
     */
    var avatar: String? = null

    private val mutableKid = MutableStateFlow<Result<Kid>?>(null)
    val kid: StateFlow<Result<Kid>?> = mutableKid

    fun loadKid(kidId: String?) {
        viewModelScope.launch {
            mutableKid.value = Result.Loading
            mutableKid.value = if (kidId == null) Result.Success(Kid()) else kidUseCases.getKid(kidId)
        }
    }

    /**
     * Emits false when the user may not add another kid.
     */
    fun checkKidLimit(): Flow<Boolean> = flow {
        emit(kidUseCases.canAddKids())
    }

    fun saveKid(kidId: String?, form: SaveKidForm): Flow<Result<Boolean>> = flow {
        emit(Result.Loading)
        emit(kidUseCases.saveKid(kidId.orEmpty(), form, isNew = kidId == null))
    }
}
