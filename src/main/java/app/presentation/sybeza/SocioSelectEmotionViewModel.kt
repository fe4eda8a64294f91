/*
 * Holds the choices made on an emotion-selection screen and loads one kid into a state flow. That
 * flow is null until loadKid runs, then Loading, then whatever result getKid returns. The selected
 * kid, emotion and date are plain fields that callers set and read directly.
 */
package app.presentation.sybeza

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.KidUseCases
import app.presentation.viewmodel.Result
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.domain.enums.EnumSybeza
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.Date

class SocioSelectEmotionViewModel(
    private val kidUseCases: KidUseCases
) : ViewModel() {
    var selectedKidId: String? = null
    var selectedEmotion: EnumSybeza? = null

    private val mutableKid = MutableStateFlow<Result<Kid>?>(null)
    val kid = mutableKid.asStateFlow()
    /**
     * Defaults to the moment the view model is created.
     */
    var selectedDate: Date = Date()


    fun loadKid(kidId: String) {
        viewModelScope.launch {
            mutableKid.value = Result.Loading
            val result = kidUseCases.getKid(kidId)
            mutableKid.value = result
        }
    }

}
