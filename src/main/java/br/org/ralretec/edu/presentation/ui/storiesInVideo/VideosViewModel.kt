package br.org.ralretec.edu.presentation.ui.storiesInVideo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.auth.SearchUseCases
import br.org.ralretec.edu.data.model.Video
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The kids' stories (da_stories_videos) paged by the search query.
 */
class VideosViewModel(
  private val useCases: SearchUseCases
) : ViewModel() {

  private val _searchQueryFlow = MutableStateFlow("")
  val searchQueryFlow: StateFlow<String> = _searchQueryFlow.asStateFlow()

  val queryAmount = FirebaseRemoteConfig.getInstance().getLong("video_list_query_amount").toInt()

  /**
   * The factory reads the query each time a source is created, so a new query applies after the
   * adapter's refresh.
   */
  val videos: Flow<PagingData<Video>> = Pager(
    config = PagingConfig(pageSize = queryAmount, enablePlaceholders = false),
    initialKey = null,
    pagingSourceFactory = { useCases.search(searchQueryFlow.value) }
  ).flow.cachedIn(viewModelScope)

  fun search(searchString: String = "") {
    _searchQueryFlow.value = searchString
  }
}
