/*
 * Holds the state of the video screen. The category list and the single-video result are nullable
 * Result flows that start as null, switch to Loading and then end as Success or Failure. Choosing
 * a category toggles selectedCategory and rebuilds the category list with each entry's selected
 * flag. The paged video flow reads the current category and search query only when a new paging
 * source is created.
 */
package video.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.caltalor.ExtraCategoryDisplay
import app.auth.ExtraContentUseCases
import app.presentation.viewmodel.Result
import br.org.ralretec.edu.data.model.ExtraType
import br.org.ralretec.edu.data.model.Video
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class VideosViewModel(
  private val useCases: ExtraContentUseCases
) : ViewModel() {

  private val _searchQueryFlow = MutableStateFlow("")
  val searchQueryFlow: StateFlow<String> = _searchQueryFlow.asStateFlow()

  private val _categories = MutableStateFlow<Result<List<ExtraCategoryDisplay>>?>(null)
  val categories: StateFlow<Result<List<ExtraCategoryDisplay>>?> = _categories

  private val _video = MutableStateFlow<Result<Video>?>(null)
  val video: StateFlow<Result<Video>?> = _video

  /**
   * A value of -1 together with an empty selectedCategory means no category is selected.
   */
  var selectedIndex: Int = -1
  var selectedCategory = ""

  fun loadCategories() {
    viewModelScope.launch {
      _categories.value = Result.Loading
      try {
        val result = useCases.loadCategories(ExtraType.VIDEO)
        if (result is Result.Success) {
          _categories.value = Result.Success(result.data.map { it -> ExtraCategoryDisplay(it) })
        } else {
          // Any result that is not a Success becomes a Failure that carries its string form.
          _categories.value = Result.Failure(IllegalStateException(result.toString()))
        }
      } catch (e: Throwable) {
        _categories.value = Result.Failure(e)
      }
    }
  }

  fun loadVideo(id: String) {
    viewModelScope.launch {
      _video.value = Result.Loading

      try {
        _video.value = useCases.loadVideo(id)
      } catch (e: Throwable) {
        _video.value = Result.Failure(e)
      }
    }
  }

  fun selectCategory(category: String, index: Int) {
    // Choosing the already selected category clears the selection, and the index argument is then
    // ignored.
    if (selectedCategory == category) {
      //deselect
      selectedIndex = -1
      selectedCategory = ""
    } else {
      //select
      selectedIndex = index
      selectedCategory = category
    }

    // If the categories are not yet a Success (for example, still null), the map gives null,
    // orEmpty turns it into an empty list, and the state becomes an empty Success.
    _categories.update { current ->
      val updatedCategories = (current as? Result.Success<List<ExtraCategoryDisplay>>)
        ?.data?.map {
          // Entries are matched on description, so after a deselect every entry is marked as not
          // selected.
          ExtraCategoryDisplay(it.extraCategory, it.extraCategory.description == selectedCategory)
        }.orEmpty()

      Result.Success(updatedCategories)
    }
  }

  /**
   * The page size is read once, when the view model is built, and the Long is narrowed to Int.
   */
  val queryAmount = FirebaseRemoteConfig.getInstance().getLong("video_list_query_amount").toInt()

  val videos: Flow<PagingData<Video>> = Pager(
    config = PagingConfig(pageSize = queryAmount, enablePlaceholders = false),
    initialKey = null,
    pagingSourceFactory = { useCases.searchMaterials(selectedCategory, searchQueryFlow.value) }
  ).flow.cachedIn(viewModelScope)


  fun search(searchString: String = "") {
    // This only stores the query; the pager uses it the next time it builds a paging source.
    _searchQueryFlow.value = searchString
  }
}
