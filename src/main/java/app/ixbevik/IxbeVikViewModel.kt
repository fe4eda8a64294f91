/*
 * Exposes one kid's trail of digital activities and related bundle operations to the UI through
 * StateFlows that start as null and are then filled with Result values from the use case inside
 * viewModelScope coroutines. loadPlanets fills the trail list, and hasAnyProgress and
 * findNextActivityIndex read that list synchronously, returning a fallback until it holds a
 * Success. The per-bundle calls checkBundle, handleSelectedDa and processResults each publish into
 * their own flow. processResults also removes the kid's stored preference entry and refreshes
 * newBundlesToday. clearCount, clearBundle and resetVM set flows back to null so that collectors
 * start from an empty state.
 */
package app.ixbevik

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.IxbeVikUseCase
import app.download.BundleDownloadResult
import app.prefs.PreferenceStore
import app.presentation.viewmodel.Result
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.digital_activity.DAAptitude
import br.org.ralretec.edu.data.model.digital_activity.DABundle
import br.org.ralretec.edu.data.model.digital_activity.DAPortugueseQuiz
import br.org.ralretec.edu.data.model.digital_activity.DisplayableDAItem
import br.org.ralretec.edu.domain.enums.EnumDomain
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 *Classe que representa o ViewModel para atividades digitais.
 */
class IxbeVikViewModel(
    val useCase: IxbeVikUseCase,
    val sharedPreference: PreferenceStore,
) : ViewModel() {
    // region State and Flow
    private val _daListState = MutableStateFlow<Result<List<DisplayableDAItem>>?>(null)
    val daListFlow: StateFlow<Result<List<DisplayableDAItem>>?> = _daListState

    private val _kidState = MutableStateFlow<Result<Kid>?>(null)
    val kidFlow: StateFlow<Result<Kid>?> = _kidState

    private val _planetState = MutableStateFlow<Result<BundleDownloadResult>?>(null)
    val planetFlow: StateFlow<Result<BundleDownloadResult>?> = _planetState

    private val _bundleState = MutableStateFlow<Result<DABundle>?>(null)
    val bundleFlow: StateFlow<Result<DABundle>?> = _bundleState

    /**
     * Holds the checked bundle paired with the needDownload flag that checkBundle obtained for it.
     */
    private val _newBundleState =
        MutableStateFlow<Result<Pair<DABundle, Boolean>>?>(null)

    val newBundleFlow: StateFlow<Result<Pair<DABundle, Boolean>>?> = _newBundleState

    private val _countState = MutableStateFlow<Result<Int>?>(null)
    val countFlow: StateFlow<Result<Int>?> = _countState
    // endregion

    private var domain: EnumDomain? = null
    // region Properties
    var currentKidId: String? = null
    var currentBundle: DABundle? = null

    /**
     * Set to -1 when the use case does not return Success, which keeps a failure distinct from
     * zero new bundles; it is written only inside coroutines, so reading it right after
     * loadPlanets or processResults may still give the old value.
     */
    var newBundlesToday: Int = 0
        private set
    /**
     * Written later by the coroutine in hasAlreadyDoneBundleId and is true only when countDAs
     * returned more than zero.
     */
    var downloadAllowed = false

    fun handleSelectedDa(da: DABundle) {
        viewModelScope.launch {
            // On Success the data is cast to a Flow and collected; each emission replaces
            // planetState, and collectLatest keeps this coroutine suspended until that flow
            // completes. Result types other than Success and Failure leave planetState unchanged.
            val daResult = useCase.handleSelectedDa(da)
            if (daResult is Result.Success<*>) {
                @Suppress("UNCHECKED_CAST")
                (daResult.data as Flow<BundleDownloadResult>).collectLatest { downloadResult ->
                    _planetState.value = Result.Success(downloadResult).let {
                        it
                    }
                }
            } else if (daResult is Result.Failure) {
                _planetState.value = daResult
            }
        }
    }

    fun hasAlreadyDoneBundleId(kidId: String, bundleId: String) {
        viewModelScope.launch {
            // Nothing is returned to the caller; the outcome is visible only through
            // downloadAllowed once this coroutine finishes.
            val countDAsResult = useCase.countDAs(kidId, bundleId)
            downloadAllowed = countDAsResult > 0
        }
    }

    /**
     * Function created to retrieve if has any progress on Activity screen
     * * if is loading returns true
     * * if is null returns true
     * @return true if any item of the trail has progress or the trail is not loaded. Otherwise, will return false
     */
    fun hasAnyProgress(): Boolean {
        // Every state that is not a Success, including null, Loading and Failure, counts as
        // progress.
        val daTrailResult = _daListState.value as? Result.Success ?: return true
        // Negated conjunction of three none checks, so the result is true if any bundle has stars,
        // any aptitude is done or any quiz is done; a list holding only a 0-star bundle gives
        // false.
        return !(daTrailResult.data.none { it is DABundle && it.stars > 0 } &&
                daTrailResult.data.none { it is DAAptitude && it.hasDoneAptitude } &&
                daTrailResult.data.none { it is DAPortugueseQuiz && it.hasDoneQuiz })
    }

    fun loadPlanets(kidId: String, domain: EnumDomain) {
        this.domain = domain
        viewModelScope.launch {
            // Runs before Loading is emitted, so the trail flow keeps its previous value while
            // this call suspends.
            updateNewBundlesToday(kidId)

            _daListState.value = Result.Loading

            val daList = useCase.loadPlanetTrail(kidId)
            _daListState.value = daList
        }
    }

    fun processResults(kidId: String, bundleId: String) {
        viewModelScope.launch {
            _bundleState.value = Result.Loading

            val daResult = useCase.processResults(kidId, bundleId)
            _bundleState.value = daResult
            // The kid's stored bundle is cleared and the count refreshed whether processResults
            // succeeded or failed.
            sharedPreference.remove(kidId)
            updateNewBundlesToday(kidId)
        }
    }

    fun clearCount() {
        _countState.value = null
    }

    fun clearBundle() {
        _bundleState.value = null
    }

    fun resetVM() {
        viewModelScope.launch {
            // Both flows are nulled inside the coroutine before clearDownloads runs.
            _planetState.value = null
            _newBundleState.value = null
            useCase.clearDownloads()
        }
    }

    private suspend fun updateNewBundlesToday(kidId: String) {
        val newBundlesTodayResult = useCase.getNewDABundlesToday(kidId)
        newBundlesToday =
            if (newBundlesTodayResult is Result.Success<*>) newBundlesTodayResult.data as Int else -1
    }

    fun checkBundle(bundle: DABundle) {
        viewModelScope.launch {
            _newBundleState.value = Result.Loading

            val needDownloadResult = useCase.checkBundle(bundle.id)

            if (needDownloadResult is Result.Success<*>) {
                // The caller's bundle object is changed in place, and that same instance is placed
                // in the emitted pair.
                bundle.needDownload = needDownloadResult.data as Boolean
                _newBundleState.value = Result.Success(
                    Pair<DABundle, Boolean>(
                        bundle,
                        needDownloadResult.data
                    )
                )
            } else if (needDownloadResult is Result.Failure) {
                _newBundleState.value = needDownloadResult
            }
        }
    }

    fun downloadAllDAs(das: List<DABundle>) {
        viewModelScope.launch {
            // No Loading state is emitted, so countState keeps its previous value until the call
            // returns.
            _countState.value = useCase.downloadAllDAs(das)
        }
    }

    fun findNextActivityIndex(): Int {
        // Items are searched in priority order, not list order: for the list [Bundle with 0 stars,
        // done Aptitude, undone Quiz] the result is 2, not 0. The method returns -1 when the trail
        // is not a Success or when no item matches.
        val daTrailResult = _daListState.value as? Result.Success ?: return -1

        // 1. Find the next Aptitude to be done.
        val nextAptitudeIndex = daTrailResult.data.indexOfFirst { item ->
            item is DAAptitude && !item.hasDoneAptitude
        }
        if (nextAptitudeIndex != -1) {
            return nextAptitudeIndex
        }

        // 2. If all Aptitudes are done, find the next Quiz to be done.
        val nextQuizIndex = daTrailResult.data.indexOfFirst { item ->
            item is DAPortugueseQuiz && !item.hasDoneQuiz
        }
        if (nextQuizIndex != -1) {
            return nextQuizIndex
        }

        // 3. If Aptitudes and Quizzes are done, find the next Bundle not yet completed.
        return daTrailResult.data.indexOfFirst { item ->
            item is DABundle && item.stars == 0
        }
    }

    fun getKid(id: String) {
        viewModelScope.launch {
            _kidState.value = Result.Loading
            val kidResult = useCase.getKid(id)
            _kidState.value = kidResult
        }
    }
    /**
     * Busca o próximo planeta a partir do bundle atual e o guarda em [currentBundle].
     *
     * @param currentBundle bundle para verificar e pegar o indice pra proximo
     */
    fun getNextPlanet(currentBundle: DABundle) {
        viewModelScope.launch {
            // The parameter shadows the property, so the qualified this is needed for the
            // assignment; no flow is emitted, so readers see the new bundle only after this
            // coroutine completes.
            val bundleResult = useCase.refreshBundle(currentBundle)
            this@IxbeVikViewModel.currentBundle = bundleResult
        }
    }
}
