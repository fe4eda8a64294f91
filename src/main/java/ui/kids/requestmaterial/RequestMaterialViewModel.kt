package ui.kids.requestmaterial

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.KidUseCases
import app.presentation.viewmodel.Result
import br.org.ralretec.edu.domain.enums.EnumDomain
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The material request of a kid: loads the signed-in user with the kid, then asks for the kid's
 * material in a domain. Both states hold null until their first call.
 */
class RequestMaterialViewModel(private val kidUseCases: KidUseCases) : ViewModel() {

    private val userState = MutableStateFlow<Result<RequestMaterialState>?>(null)

    private val requestState = MutableStateFlow<Result<List<String>>?>(null)

    fun userResult(): StateFlow<Result<RequestMaterialState>?> = userState

    fun materialRequest(): StateFlow<Result<List<String>>?> = requestState

    /**
     * The loaded user and kid; null until loadUser succeeds.
     */
    fun currentState(): RequestMaterialState? = (userState.value as? Result.Success)?.data

    fun loadUser(kidId: String) {
        viewModelScope.launch {
            userState.value = Result.Loading
            userState.value = try {
                val user = kidUseCases.getUser()
                when (val kid = kidUseCases.getKid(kidId)) {
                    is Result.Success -> Result.Success(RequestMaterialState(user, kid.data))
                    is Result.Failure -> kid
                    is Result.Loading -> kid
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Result.Failure(e)
            }
        }
    }

    fun requestMaterial(kidId: String, domain: EnumDomain) {
        viewModelScope.launch {
            requestState.value = Result.Loading
            requestState.value = kidUseCases.requestMaterial(kidId, domain)
        }
    }
}
