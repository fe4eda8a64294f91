/*
 * Holds the state for the kid history screens. Each load runs its use-case call in viewModelScope
 * and publishes Loading, then Success or Failure, on its own LiveData. The expected flow is reset,
 * observe kidState, loadKid, then loadSocioData once the kid arrives, which starts the
 * socio-emotional and special requests side by side. save writes either a regular entry chosen by
 * emotionalIndex or the held especial object for the kid in kidState, and reports progress on
 * historyState.
 */
package app.sybeza

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.math.sync.KidUseCase
import app.math.sync.SybeZaUseCases
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.SybeZa
import br.org.ralretec.edu.data.model.SybeZaEspecial
import br.org.ralretec.edu.domain.enums.EnumSybeza
import app.presentation.viewmodel.Result
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date

class SybezaViewModel(
    val useCases: KidUseCase,
    val socioUseCase: SybeZaUseCases,
) : ViewModel() {

    var kidState = MutableLiveData<Result<Kid>>()
    var kidsState = MutableLiveData<Result<List<Kid>>>()
    var currentKid: Kid? = null

    var historyState = MutableLiveData<Result<Unit>>()

    var socioState = MutableLiveData<Result<Pair<Kid, List<SybeZa>>>>()
    var especialState = MutableLiveData<Result<SybeZaEspecial?>>()
    var currentKidId: String? = null

    init {
        // historyState starts out holding null rather than a Result, so its observers must accept
        // a null value before any save.
        historyState.value = null
    }

    var especialDate: Date = Date()
    /**
     * Created once per view model with the current time; reset does not replace it, so the same
     * object is carried from one kid to the next.
     */
    val especial = SybeZaEspecial(createdAt = Calendar.getInstance().time)
    var emotionalIndex: Int? = null
    var canSave: Boolean? = null

    fun reset() {
        // Fresh LiveData objects drop any stale result, but observers of the old instances stop
        // receiving updates; kidsState, historyState, currentKid and especial are left as they
        // were.
        kidState = MutableLiveData()
        socioState = MutableLiveData()
        especialState = MutableLiveData()
        emotionalIndex = null
        canSave = null
        currentKidId = null
    }

    fun loadKid(kidId: String) {
        viewModelScope.launch {
            kidState.value = Result.Loading
            try {
                val kid = useCases.getKid(kidId)
                currentKid = kid
                kidState.value = Result.Success(currentKid!!)
            } catch (e: Throwable) {
                kidState.value = Result.Failure(e)
            }
        }
    }

    fun loadKids() {
        viewModelScope.launch {
            kidsState.value = Result.Loading
            try {
                val kids = useCases.searchKids()
                kidsState.value = Result.Success(kids)
            } catch (e: Throwable) {
                kidsState.value = Result.Failure(e)
            }
        }
    }

    fun loadSybeZaEspecial(kid: Kid) {
        viewModelScope.launch {
            especialState.value = Result.Loading
            try {
                val especial = socioUseCase.getSpecialSybeZa(kid)
                especialState.value = Result.Success(especial)
            } catch (e: Throwable) {
                especialState.value = Result.Failure(e)
                e.printStackTrace()
            }
        }
    }

    fun loadSocioEmotionals(kid: Kid) {
        viewModelScope.launch {
            socioState.value = Result.Loading
            try {
                val items = socioUseCase.getSocioEmotionals(kid)
                socioState.value = Result.Success(kid to items)
            } catch (e: Throwable) {
                socioState.value = Result.Failure(e)
                e.printStackTrace()
            }
        }
    }

    fun loadSocioData(kid: Kid) {
        // Each call launches its own coroutine, so the two results may arrive in either order.
        loadSocioEmotionals(kid)
        loadSybeZaEspecial(kid)
    }

    fun save() {
        viewModelScope.launch {
            historyState.value = Result.Loading
            try {
                // If kidState does not hold a Success, this cast throws and the catch below
                // reports it as a Failure on historyState.
                val kid = (kidState.value as Result.Success<Kid>).data
                // A chosen index saves a regular entry, otherwise the special one is saved
                if (emotionalIndex != null) {
                    socioUseCase.saveSybeZa(kid, EnumSybeza.fromInt(emotionalIndex!!))
                } else {
                    socioUseCase.saveSpecialSybeZa(kid, especial)
                }
                historyState.value = Result.Success(Unit)
            } catch (e: Throwable) {
                historyState.value = Result.Failure(e)
            }
        }
    }
}
