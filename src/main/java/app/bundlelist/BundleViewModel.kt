package app.bundlelist

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.TaskState
import app.util.getAppContext
import app.auth.IxbeVikUseCase
import app.download.CallaVelDownloadManager
import app.presentation.viewmodel.Result
import br.org.ralretec.edu.data.model.digital_activity.DABundle
import br.org.ralretec.edu.presentation.util.FileUnzipper
import br.org.ralretec.edu.presentation.util.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BundleViewModel(val useCase: IxbeVikUseCase) : ViewModel() {

    /**
     * Compose state for the search text; setQuery only updates it, so filtering happens only when
     * searchBundles is called separately.
     */
    val query = mutableStateOf("")

    private val _dactivities = MutableStateFlow<List<DABundle>>(emptyList())

    /**
     * Exposes the same MutableStateFlow as _dactivities, not a read-only StateFlow view.
     */
    val bundles = _dactivities

    /**
     * Holds whichever collection currently feeds _dactivities, so a new search can stop the
     * previous one.
     */
    private var bundlesJob: Job? = null

    private val _downloadState = MutableStateFlow<Result<DABundle>?>(null)

    val downloadResult: StateFlow<Result<DABundle>?> = _downloadState

    init {
        // The initial collection of every bundle is stored in bundlesJob, so the first
        // searchBundles call cancels it.
        bundlesJob = viewModelScope.launch(Dispatchers.IO) {
            useCase.getAllBundles().collect {
                _dactivities.value = it
            }
        }
    }

    fun searchBundles(query: String) {
        // Cancelling first leaves only one flow writing _dactivities; otherwise an older
        // collection could overwrite newer search results.
        bundlesJob?.cancel()
        bundlesJob = viewModelScope.launch(Dispatchers.IO) {
            useCase.observeBundles(query).collect {
                _dactivities.value = it
            }
        }
    }

    fun setQuery(query: String) {
        this.query.value = query
    }

    fun downloadSingle(ixbeVik: DABundle, downloadManager: CallaVelDownloadManager) {
        // Runs in its own scope rather than viewModelScope, so the download is not cancelled when
        // the ViewModel is cleared.
        CoroutineScope(Dispatchers.IO).launch {
            downloadManager.enqueueDownload(ixbeVik, 2, true)
            // The callback marks the state Loading; the call returns a TaskState that the branches
            // below turn into Success or Failure.
            val result = downloadManager.trackSingleDownload(ixbeVik) {
                _downloadState.value = Result.Loading
            }
            withContext(Dispatchers.Main) {
                // A Progress result falls through with no update, leaving the state as the
                // callback last set it.
                when (result) {
                    is TaskState.Idle -> {
                        // The inner catch handles Exceptions and reports them; other Throwables
                        // reach onFailure and are only printed, without changing downloadState.
                        runCatching {
                            try {
                                // Unzip the downloaded archive and delete it once done, before reading the extracted json
                                withContext(Dispatchers.Default) {
                                    // withContext returns only after this child launch completes,
                                    // so the unzip finishes before the JSON file is resolved.
                                    launch(Dispatchers.IO) {
                                        val logger = Logger.forTag("zip")
                                        logger.log("unzip")
                                        FileUnzipper.unzip(
                                            getAppContext(),
                                            CallaVelDownloadManager.getDownloadFile(
                                                getAppContext(), ixbeVik.id
                                            )
                                        ) {
                                            // Passed to unzip as its completion action, it deletes
                                            // the archive file for this bundle id.
                                            CallaVelDownloadManager.getDownloadFile(
                                                getAppContext(), ixbeVik.id
                                            ).delete()
                                        }

                                    }
                                }
                                // Resolves <id>.json in the app's private files directory.
                                val file = getAppContext().getFileStreamPath("${ixbeVik.id}.json")
                                val logger = Logger.forTag("zip")
                                logger.log("File ${file.exists()}")
                                useCase.updateBundle(
                                    ixbeVik, file.absolutePath
                                )
                                // Mutates the caller's bundle in place before it is published as
                                // Success.
                                ixbeVik.needDownload = false
                                _downloadState.value = Result.Success(ixbeVik)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                _downloadState.value = Result.Failure(e)
                            }
                        }.onFailure {
                            it.printStackTrace()
                        }
                    }

                    is TaskState.Error -> {
                        result.cause?.printStackTrace()
                        // A missing cause is replaced with a bare Exception, so Failure always
                        // carries one.
                        _downloadState.value = Result.Failure(result.cause ?: Exception())
                    }

                    is TaskState.Progress -> {

                    }
                }
            }
        }
    }
}
