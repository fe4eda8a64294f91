/*
 * Loads award data into two StateFlows that screens collect; each goes from null to Loading and
 * then to a Success or Failure. loadAwards combines two use-case calls into one AwardsState, and
 * load fetches the awards for a list of codes.
 */
package awards

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AwardUseCases
import app.auth.KidUseCases
import app.presentation.viewmodel.Result
import br.org.ralretec.edu.data.model.Award
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * A kid's awards (every award with the codes the kid has unlocked) and the awards of a list of
 * codes. Both states hold null until their first load.
 */
class AwardViewModel(
    private val awardUseCases: AwardUseCases,
    private val kidUseCases: KidUseCases
) : ViewModel() {

    private val awardsState = MutableStateFlow<Result<AwardsState>?>(null)
    val awards: StateFlow<Result<AwardsState>?> = awardsState

    private val itemsState = MutableStateFlow<Result<List<Award>>?>(null)
    val items: StateFlow<Result<List<Award>>?> = itemsState

    fun loadAwards(kidId: String) {
        viewModelScope.launch {
            awardsState.value = Result.Loading
            val kid = kidUseCases.getKid(kidId)
            val all = kidUseCases.getAllAwards()
            // Both calls always run; the kid's failure is checked first, so it is the one reported
            // when both fail. A kid whose awards are null gets an empty list of unlocked codes.
            awardsState.value = when {
                kid is Result.Failure -> kid
                all is Result.Failure -> all
                else -> Result.Success(
                    AwardsState(
                        (all as Result.Success).data,
                        (kid as Result.Success).data.awards.orEmpty()
                    )
                )
            }
        }
    }

    fun load(codes: Array<String>) {
        viewModelScope.launch {
            itemsState.value = Result.Loading
            // Each call starts its own coroutine, so when calls overlap, whichever finishes last
            // sets the state.
            itemsState.value = awardUseCases.getAwardsByCode(codes)
        }
    }
}
