/*
 * Runs a sync-then-download job and reports it through two LiveData streams: a status wrapped in
 * OneTimeValue and a progress value. sync runs the use case's sync step only when one is pending,
 * then downloads through the supplied service. Callbacks report completion, rising progress and an
 * incomplete download. A thrown error marks both streams as failed.
 */
package app.garderel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import resource.Resource
import app.data.util.OneTimeValue
import app.math.sync.GardeRelUseCases
import io.ktor.client.HttpClient
import app.prefs.PreferenceStore
import br.org.ralretec.edu.presentation.util.DownloadService
import kotlinx.coroutines.launch

class GardeRelViewModel(
    val useCase: GardeRelUseCases,
    ktor: HttpClient,
    sharedPreference: PreferenceStore
) :
    ViewModel() {

    val syncStatus = MutableLiveData<OneTimeValue<Resource<Boolean>>>()
    val progress = MutableLiveData<Resource<Float>>()

    private fun getProgressValue(): Float {
        val value = progress.value
        // Only a Success carries a number; Loading, Failure or no value count as 0.
        return (value as? Resource.Success)?.data ?: 0f
    }

    fun sync(downloadService: DownloadService) {
        // Returns early while the current status reads as Loading, so overlapping calls don't
        // start a second run.
        if (syncStatus.value?.get() is Resource.Loading) return
        viewModelScope.launch {
            try {
                syncStatus.value = OneTimeValue(Resource.Loading)
                progress.value = Resource.Loading

                if (useCase.hasSyncPending())
                    useCase.sync()

                useCase.download(downloadService, {
                    syncStatus.value = OneTimeValue(Resource.Success(true))
                }, {
                    // Keeps progress from moving backward: for example, 0.4 arriving after 0.6 is
                    // dropped.
                    if (it > getProgressValue())
                        progress.value = Resource.Success(it)
                }, {
                    val e = Exception("Download Incomplete")
                    syncStatus.value = OneTimeValue(Resource.Failure(e))
                    progress.value = Resource.Failure(e)
                })

            } catch (it: Throwable) {
                syncStatus.value = OneTimeValue(Resource.Failure(it))
                progress.value = Resource.Failure(it)
                it.printStackTrace()
            }
        }
    }

    fun syncDomains() {
        viewModelScope.launch {
            useCase.syncAxisDomains()
        }
    }
}
