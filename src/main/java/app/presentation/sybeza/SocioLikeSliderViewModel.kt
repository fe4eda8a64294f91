/*
 * Looks up a kid by id, saves the given status for that kid through the Sybeza use case, and
 * reports the outcome through one StateFlow that goes to Loading, then to Success with the kid or
 * to Failure.
 */
package app.presentation.sybeza

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.KidUseCases
import app.auth.SybezaUseCases
import app.presentation.viewmodel.Result
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.domain.enums.EnumSybeza
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class SocioLikeSliderViewModel(
    private val sybezaUseCase: SybezaUseCases,
    private val kidUseCases: KidUseCases
) : ViewModel() {

    var liked: Boolean? = null

    private var kidState = MutableStateFlow<Result<Kid>?>(null)
    val kidStateFlow: StateFlow<Result<Kid>?> = kidState

    fun saveStatus(status: EnumSybeza, kidId: String) {
        viewModelScope.launch {
            kidState.value = Result.Loading
            try {
                val result = kidUseCases.getKid(kidId)
                // A Failure is rethrown so the catch below publishes it; any other non-Success
                // result makes the cast fail, which also ends as a Failure.
                if (result is Result.Failure) {
                    throw result.throwable
                }
                val kid = (result as Result.Success<Kid>).data
                sybezaUseCase.saveSybeza(kid, status)
                kidState.value = Result.Success(kid)
            } catch (e: Throwable) {
                kidState.value = Result.Failure(e)
            }
        }
    }
}
