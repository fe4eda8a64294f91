/*
 * Holds the quiz kid picker's state in two independent flows: the filter, edited through
 * updateSelection, and the kid list, filled by loadKids. loadKids takes explicit filter values and
 * does not read the selection.
 */
package presentation.viewmodel.quiz

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.KidUseCases
import app.kids.KidEntry
import app.kids.StateFilterKidUI
import app.presentation.viewmodel.Result
import br.org.ralretec.edu.domain.enums.EnumDomain
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class QuizKidSelectViewModel(private val useCase: KidUseCases) : ViewModel() {

    /**
     * Null until the first loadKids call, then Loading followed by the use case's Result.
     */
    private val mutableKids = MutableStateFlow<Result<List<KidEntry>>?>(null)
    val kids = mutableKids.asStateFlow()

    private val mutableSelection = MutableStateFlow(StateFilterKidUI())
    val selection: StateFlow<StateFilterKidUI> = mutableSelection

    // Unspecified arguments keep the current filter values
    fun updateSelection(
        name: String = selection.value.name,
        schoolYear: Int = selection.value.schoolYear,
        showOnlySharedKids: Boolean = selection.value.showOnlySharedKids,
        domain: EnumDomain = selection.value.domain
    ) {
        // Builds a new filter object; omitted parameters take their defaults from the value before
        // this update.
        mutableSelection.update { StateFilterKidUI(name, schoolYear, showOnlySharedKids, domain) }
    }

    fun loadKids(
        name: String,
        schoolYear: Int,
        showOnlySharedKids: Boolean,
        domain: EnumDomain
    ) {
        viewModelScope.launch {
            // Emitted before the suspending call so observers can show progress while getKids
            // runs.
            mutableKids.value = Result.Loading
            mutableKids.value = useCase.getKids(name, schoolYear, showOnlySharedKids, domain)
        }
    }
}
