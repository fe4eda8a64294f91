/*
 * Backs an additional-material screen: it loads categories, pages the materials of the chosen
 * category, loads one material and requests one through a cloud function. Each operation writes
 * Loading and then a Result into its own StateFlow for the UI to collect. The pager's source
 * factory reads selectedCategory each time a new paging source is created, so selectCategory
 * changes what later loads return.
 */
package app.caltalor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.auth.ExtraContentUseCases
import app.firestore.FirebaseFunctions
import app.presentation.viewmodel.Result
import app.remote.CloudFunction
import br.org.ralretec.edu.data.model.AdditionalMaterial
import br.org.ralretec.edu.data.model.ExtraType
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AdditionalMaterialViewModel(
    private val useCases: ExtraContentUseCases
) : ViewModel() {

    var selectedIndex = -1
        private set
    private var selectedCategory = String()
    /**
     * This is read once at construction from remote config, so later config fetches do not change
     * the page size.
     */
    private var queryAmount =
        FirebaseRemoteConfig.getInstance().getLong("add_material_query_amount").toInt()

    private val categorized: MutableStateFlow<Result<List<ExtraCategoryDisplay>>?> = MutableStateFlow(null)

    val categories: StateFlow<Result<List<ExtraCategoryDisplay>>?> = categorized

    private val request: MutableStateFlow<Result<Boolean>?> = MutableStateFlow(null)

    val requestFlow: StateFlow<Result<Boolean>?> = request

    private var material: MutableStateFlow<Result<AdditionalMaterial>?> = MutableStateFlow(null)

    val getMaterial: StateFlow<Result<AdditionalMaterial>?> = material

    /**
     * cachedIn keeps loaded pages in viewModelScope so new collectors reuse them.
     */
    val materialPaging = Pager(
        PagingConfig(pageSize = queryAmount, enablePlaceholders = false), pagingSourceFactory = {
            useCases.getPagedCategory(selectedCategory)
        }
    ).flow.cachedIn(viewModelScope)

    /**
     * load material categories
     */
    fun loadCategories() {
        viewModelScope.launch {
            categorized.value = Result.Loading
            try {
                val result = useCases.loadCategories(ExtraType.MATERIAL)
                if (result is Result.Success) {
                    categorized.value = Result.Success(result.data.map { ExtraCategoryDisplay(it) })
                } else {
                    // Any non-success result, including Loading, becomes a failure carrying that
                    // result's text.
                    categorized.value = Result.Failure(IllegalStateException(result.toString()))
                }
            } catch (t: Throwable) {
                categorized.value = Result.Failure(t)
            }
        }
    }

    fun loadMaterial(materialId: String) {
        viewModelScope.launch {
            material.value = Result.Loading
            try {
                val result = useCases.loadMaterial(materialId)
                // A Failure returned by the use case is published as it is rather than thrown.
                material.value = result
            } catch (t: Throwable) {
                material.value = Result.Failure(t)
            }

        }
    }

    fun requestMaterial(materialId: String) {
        request.value = Result.Loading
        FirebaseFunctions.callWithMap(
            CloudFunction.REQUEST_ADDITIONAL_MATERIAL,
            mapOf("material" to materialId),
            { data ->
                // status 200 means the request was accepted
                if ((data["status"] as Int) == 200) {
                    // This scope is not tied to the ViewModel, so the shard update is not
                    // cancelled with it, and success is set without waiting for the update.
                    CoroutineScope(Dispatchers.IO).launch {
                        useCases.updateShards(materialId, ExtraType.MATERIAL)
                    }
                    request.value = Result.Success(true)
                } else {
                    // Any other status means the call completed with a false flag, not a failure.
                    request.value = Result.Success(false)
                }
            }, {
                request.value = Result.Failure(it)
            })
    }

    fun selectCategory(category: String, index: Int) {
        // Selecting the current category again clears the selection: the index becomes -1 and the
        // category becomes empty.
        if (selectedCategory == category) {
            selectedIndex = -1
            selectedCategory = ""
        } else {
            selectedIndex = index
            selectedCategory = category
        }
        // The flags are recomputed against the new selection, and a state that is not Success
        // becomes Success with an empty list.
        categorized.update { getState ->
            Result.Success(
                (getState as? Result.Success)?.data?.map {
                    ExtraCategoryDisplay(it.extraCategory, it.extraCategory.description == selectedCategory)
                } ?: emptyList()
            )
        }
    }
}
