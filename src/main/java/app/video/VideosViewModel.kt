/*
 * Loads video data through ExtraUseCases and publishes each request as Resource values in
 * LiveData, first Loading and then Success or Failure. Video lists, categories and single videos
 * each have their own LiveData. All work runs in viewModelScope.
 */
package app.video

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.math.sync.ExtraUseCases
import resource.Resource
import br.org.ralretec.edu.data.model.ExtraCategory
import br.org.ralretec.edu.data.model.ExtraType
import br.org.ralretec.edu.data.model.Video
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

class VideosViewModel(val useCases: ExtraUseCases) : ViewModel() {

    var loading = true
    val categories = MutableLiveData<Resource<List<ExtraCategory>>>()
    val videos = MutableLiveData<Resource<List<Video>>>()
    val video = MutableLiveData<Resource<Video>>()
    /**
     * Holds the running list request so that a new getVideos call can cancel it. It starts as an
     * empty Job, so the first cancel has something to act on.
     */
    private var job: Job = Job()

    fun getVideos(cat: String = "", searchString: String = "", video: Video? = null) {
        job.cancel()
        job = viewModelScope.launch {
            videos.value = Resource.Loading
            try {
                videos.value = Resource.Success(useCases.getVideos(cat, searchString, video))
            } catch (throwable: Throwable) {
                // A cancelled request has been replaced by a newer one, so it must not overwrite
                // that request's state with a Failure.
                if (throwable !is CancellationException)
                    videos.value = Resource.Failure(throwable)
                throwable.printStackTrace()
            }
        }
    }

    /**
     * Category loads are not kept in a Job, so overlapping calls each publish their own result.
     */
    fun loadCategories() {
        viewModelScope.launch {
            categories.value = Resource.Loading
            try {
                categories.value = Resource.Success(useCases.getExtraCategories(ExtraType.VIDEO))
            } catch (throwable: Throwable) {
                categories.value = Resource.Failure(throwable)
            }
        }
    }

    fun loadVideo(id: String) {
        viewModelScope.launch {
            loading = true
            video.value = Resource.Loading
            try {
                video.value = Resource.Success(useCases.getVideo(id))
            } catch (throwable: Throwable) {
                video.value = Resource.Failure(throwable)
            }

        }
    }
}
