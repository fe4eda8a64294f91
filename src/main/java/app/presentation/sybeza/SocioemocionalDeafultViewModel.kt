/*
 * Feeds a sybeza screen with three things: a paged flow of extra content in the SYBEZA category, a
 * combined load of one kid with its sybeza list, and whether the current user is anonymous. Each
 * load runs in viewModelScope and reports through its own state. Callers collect the flows and can
 * rely on anonymous only after the user lookup has finished.
 */
package app.presentation.sybeza

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.auth.ExtraContentUseCases
import app.auth.KidUseCases
import app.auth.SettingsUseCases
import app.auth.SybezaUseCases
import app.presentation.viewmodel.Result
import br.org.ralretec.edu.data.model.AdditionalMaterial
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.SybeZa
import br.org.ralretec.edu.data.model.User
import br.org.ralretec.edu.domain.enums.ExtraCategoryLabels
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class SocioemocionalDeafultViewModel(
    private val extraUseCase: ExtraContentUseCases,
    private val sybezaUseCase: SybezaUseCases,
    private val kidUseCases: KidUseCases,
    private val settingsUseCases: SettingsUseCases,
) : ViewModel() {


    /**
     * False until the loadUserType coroutine completes, and stays false when the user lookup fails
     * or yields no user.
     */
    var anonymous = false

    // The user type is requested before the paging flow is built
    init {
        loadUserType()
    }

    /**
     * Pages hold three items with a prefetch distance of one. cachedIn keeps loaded pages in
     * viewModelScope, so a new collector such as a recreated view reuses them. The factory builds
     * a fresh source whenever the old one is invalidated.
     */
    val sybezaMaterials: Flow<PagingData<AdditionalMaterial>> = Pager(
        config = PagingConfig(
            pageSize = 3,
            prefetchDistance = 1,
            enablePlaceholders = false
        ),
        pagingSourceFactory = {
            extraUseCase.getPagedCategory(ExtraCategoryLabels.SYBEZA.label, 3, 4)
        }
    ).flow.cachedIn(viewModelScope)



    /**
     * Null before the first load; a Success pairs the kid with its sybeza list.
     */
    private var socioemotionalsState = MutableStateFlow<Result<Pair<Kid, List<SybeZa>>>?>(null)
    val socioemotionals: StateFlow<Result<Pair<Kid, List<SybeZa>>>?> = socioemotionalsState

    fun loadSocioemotionals(kidId: String) {
        viewModelScope.launch {
            socioemotionalsState.value = Result.Loading
            try {
                // The two lookups run one after the other, and an exception from either lands in
                // the catch and becomes a Failure.
                val result = sybezaUseCase.getSybeza(kidId)
                val kidResult = kidUseCases.getKid(kidId)
                // A failed kid lookup turns the whole load into a Failure, even when the
                // sybeza list loaded.
                val kid = (kidResult as? Result.Success)?.data ?: throw Exception("Kid not found")
                socioemotionalsState.value = Result.Success(kid to result)
            } catch (e: Throwable) {
                socioemotionalsState.value = Result.Failure(e)
                e.printStackTrace()
            }
        }
    }

    fun loadUserType() {
        viewModelScope.launch {
            val result = settingsUseCases.currentUser(false) as? Result.Success
            val user = result?.data as User?
            anonymous = user?.isAnonymous == true
        }
    }

}
