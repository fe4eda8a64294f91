/*
 * Backs the aptitude screen by loading a kid and saving an active flag through KidUseCase. Each
 * call publishes Loading, then Success or Failure, on LiveData the UI observes. domain, kidId and
 * saved are plain fields the caller sets, and saveAptitude needs kidId set before it runs.
 */
package aptitude

import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.domain.enums.EnumDomain
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.math.sync.KidUseCase
import app.util.reportError
import resource.Resource

class AptitudeViewModel(val useCase: KidUseCase) : ViewModel() {

    val saveResult = MutableLiveData<Resource<Boolean>>()
    val kidResult = MutableLiveData<Resource<Kid>>()
    var domain: EnumDomain = EnumDomain.PORTUGUESE
    var kidId: String? = null
    var saved: Boolean = false


    fun getKid(id: String) {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so assigning value here is allowed and
            // observers see Loading before the suspending call.
            kidResult.value = Resource.Loading
            try {
                kidResult.value = Resource.Success(useCase.getKid(id))
            } catch (err: Throwable) {
                kidResult.value = Resource.Failure(err)
                err.printStackTrace()
            }
        }
    }

    fun saveAptitude(isActive: Boolean) {
        viewModelScope.launch {
            saveResult.value = Resource.Loading
            try {
                // If kidId was never set, the !! throws inside the try, and the error is published
                // as a Failure rather than crashing the coroutine.
                useCase.saveAptitude(kidId = kidId!!, active = isActive)
                saveResult.value = Resource.Success(true)
            } catch (err: Throwable) {
                saveResult.value = Resource.Failure(err)
                err.printStackTrace()
                // Save errors are also passed to reportError, while getKid errors are only
                // printed.
                reportError(err)
            }
        }
    }
}
