/*
 * Holds the state for picking a kid: the current user's id, one loaded kid, a filtered kid list
 * and the filter values, each exposed as a StateFlow. Both load methods set Loading first and then
 * the use case's result, so collectors see Loading before each answer. The filter state starts
 * from StateFilterKidUI's defaults and changes only through setProfile.
 */
package app.presentation.sybeza

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.KidUseCases
import app.auth.SettingsUseCases
import app.kids.StateFilterKidUI
import app.kids.KidEntry
import app.presentation.viewmodel.Result
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.domain.enums.EnumDomain
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SocioKidSelectViewModel(
    private val kidUseCases: KidUseCases,
    private val userUseCases: SettingsUseCases
) : ViewModel() {
    var selectedKidId: String? = null
        private set

    init {
        // Keeps the id of the current user once it has been loaded
        viewModelScope.launch {
            // Any result other than Success leaves the id null, and it stays null until this
            // coroutine finishes.
            selectedKidId = (userUseCases.currentUser(false) as? Result.Success)?.data?.id
        }
    }

    private val kidState = MutableStateFlow<Result<Kid>?>(null)
    val kidStateFlow = kidState.asStateFlow()
    fun loadKid(kidId: String) {
        viewModelScope.launch {
            kidState.value = Result.Loading
            val result = kidUseCases.getKid(kidId)
            kidState.value = result
        }
    }

    private var kidsState = MutableStateFlow<Result<List<KidEntry>>?>(null)
    val kidsStateFlow: StateFlow<Result<List<KidEntry>>?> = kidsState
    fun loadKids(name: String, schoolYear: Int, showOnlySharedKids: Boolean, domain: EnumDomain) {
        viewModelScope.launch {
            kidsState.value = Result.Loading
            try {
                val result = kidUseCases.getKids(name, schoolYear, showOnlySharedKids, domain)
                kidsState.value = result
            } catch (e: Throwable) {
                kidsState.value = Result.Failure(e)
            }
        }
    }

    private val profileState =
        MutableStateFlow(value = StateFilterKidUI())
    val profileStateFlow: StateFlow<StateFilterKidUI> = profileState

    /**
     * Defaults are read from the current state when the call is made, so only the given fields
     * change: setProfile(schoolYear = 3) keeps the current name, shared-kids flag and domain.
     */
    fun setProfile(
        name: String = profileState.value.name,
        schoolYear: Int = profileState.value.schoolYear,
        showOnlySharedKids: Boolean = profileState.value.showOnlySharedKids,
        domain: EnumDomain = profileState.value.domain
    ) {
        var stateProfile: StateFilterKidUI

        // compareAndSet succeeds only while the state still equals the value read in the same
        // pass; otherwise the loop reads again and retries.
        do{
            val value =profileState.value
            stateProfile= StateFilterKidUI(name, schoolYear, showOnlySharedKids, domain)
        }while (!profileState.compareAndSet(value,stateProfile))
    }

}
