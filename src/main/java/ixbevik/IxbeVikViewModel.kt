/*
 * Loads a kid's activity bundles grouped by axis, downloads bundle content and records results,
 * publishing each outcome as Loading, Success or Failure through LiveData. loadPlanets has to run
 * before download, because it assigns the lateinit domain that download reads, and reading it
 * earlier throws. The MATH domain syncs and downloads assets through downloadService, which must
 * be assigned from outside first. Other domains fetch a zip with ktor, unzip it into app storage
 * and save the extracted <id>.json through useCase. A successful download clears needDownload on
 * the bundle and resets kidId to null.
 */
package ixbevik

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.org.ralretec.edu.data.model.Axis
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.digital_activity.DABundle
import br.org.ralretec.edu.data.model.math.MathAsset
import br.org.ralretec.edu.domain.enums.EnumDomain
import br.org.ralretec.edu.presentation.util.DownloadService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import io.ktor.client.HttpClient
import ui.planets.PlanetAdapter
import app.prefs.PreferenceStore
import resource.Resource
import app.support.Logger2
import app.support.ZipUtils
import app.math.sync.IxbeVikUseCase
import app.math.sync.IxbeVikUseCase2
import app.util.DownloadResult
import app.util.downloadFile
import app.util.getAppContext
import app.util.reportError
import java.io.File

class IxbeVikViewModel(
    val useCase: IxbeVikUseCase,
    val mathDigitalUseCases: IxbeVikUseCase2,
    val ktor: HttpClient,
    val sharedPreference: PreferenceStore,
) : ViewModel() {

    /**
     * Filled by loadPlanets with every bundle of the kid, keyed by the bundle's axis.
     */
    val axisBundles = MutableLiveData<Resource<Map<Axis, List<DABundle>>>>()

    val kid = MutableLiveData<Resource<Kid>>()

    val bundle = MutableLiveData<Resource<DABundle>>()

    /**
     * Used only on the MATH path; a call to downloadWithService before this is assigned throws.
     */
    lateinit var downloadService: DownloadService

    /**
     * Set back to null after each successful download or unzip.
     */
    var kidId: String? = null
    /**
     * Holds useCase.countAttempts for the kid, refreshed by loadPlanets and again after
     * processResults succeeds.
     */
    var planetCount: Int = 0
    var currentBundle: DABundle? = null
    /**
     * Written asynchronously by hasAlreadyDoneBundleId, so a read right after that call may still
     * see the old value.
     */
    var alreadyDone: Boolean = false
    val bundleResult = MutableLiveData<Resource<DABundle?>>()

    /**
     * Carries the checked bundle together with the value returned by useCase.hasFinished.
     */
    val downloadState = MutableLiveData<Resource<Pair<DABundle, Boolean>>>()

    /**
     * Decides in download whether the service path or the zip path is taken.
     */
    private lateinit var domain: EnumDomain


    fun checkBundle(bundle: DABundle) {
        viewModelScope.launch {
            downloadState.value = Resource.Loading
            try {
                // The returned flag is stored on the bundle and also published in the pair, so
                // observers see the same value in both places.
                val check = useCase.hasFinished(bundle.id)
                bundle.needDownload = check
                downloadState.value = Resource.Success(Pair(bundle, check))
            } catch (e: Throwable) {
                downloadState.value = Resource.Failure(e)
            }
        }
    }

    fun download(ixbeVik: DABundle, adapter: PlanetAdapter) {
        // Each branch below clears this flag on completion or failure; progress updates leave it
        // set.
        adapter.setDownloading(ixbeVik, true)
        if (domain == EnumDomain.MATH) {
            downloadWithService(ixbeVik, adapter)
        } else  {
            // Runs in a standalone scope, so it is not cancelled when the ViewModel is cleared.
            CoroutineScope(Dispatchers.IO).launch {
                // Java rejects prefixes shorter than three characters, so a very short title makes
                // this throw.
                val cacheZip = File.createTempFile(
                    ixbeVik.title, null,
                    getAppContext().cacheDir
                )
                // A null url throws here before any download starts.
                downloadFile(ktor, cacheZip, ixbeVik.url!!).collect { result ->
                    withContext(Dispatchers.Main) {
                        // Each emitted result is handled on the main thread, where LiveData values
                        // and adapter calls are set.
                        when (result) {
                            is DownloadResult.Success -> {
                                runCatching {
                                    try {
                                        // withContext waits for the unzip job before the extracted data is read
                                        withContext(Dispatchers.Default) {
                                            launch(Dispatchers.IO) {
                                                Logger2.forTag("zip").log(
                                                    "unzip"
                                                )
                                                ZipUtils.unzip(getAppContext(), cacheZip)
                                            }
                                        }
                                        // For a bundle with id "b1" this resolves "b1.json" in the
                                        // app's private files directory.
                                        val fileData = getAppContext().getFileStreamPath(ixbeVik.id + ".json")
                                        Logger2.forTag("zip").log(
                                            "File " + fileData.exists()
                                        )
                                        useCase.saveBundle(ixbeVik, fileData.absolutePath)
                                        ixbeVik.needDownload = false
                                        kidId = null
                                        bundle.value = Resource.Success(ixbeVik)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        bundle.value = Resource.Failure(e)
                                    } finally {
                                        // Deletion is only scheduled for process exit, so the temp
                                        // zip stays in the cache until then.
                                        cacheZip.deleteOnExit()
                                        adapter.setDownloading(ixbeVik, false)
                                    }
                                }.onFailure { it.printStackTrace() }
                            }
                            is DownloadResult.Failure -> {
                                adapter.setDownloading(ixbeVik, false)
                                result.cause?.printStackTrace()
                                // A failure without a cause is still published, as a plain
                                // Exception.
                                bundle.value = Resource.Failure(result.cause ?: Exception())
                            }
                            is DownloadResult.Progress -> {
                                adapter.updateProgress(ixbeVik, result.progress)
                            }
                        }
                    }
                }
            }
        }
    }

    fun downloadWithService(ixbeVik: DABundle, adapter: PlanetAdapter) {
        CoroutineScope(Dispatchers.IO).launch {
            // Each async is awaited immediately, so assets are synced and then questions deleted
            // strictly in order before the asset list is read.
            async {
                mathDigitalUseCases.syncAssets(ixbeVik)
            }.await()
            async {
                mathDigitalUseCases.deleteQuestions(ixbeVik)
            }.await()
            // Only assets still flagged as needing download are passed to the service.
            val newAssets = mathDigitalUseCases.getBundleAssets(ixbeVik)
                .filter { it.needDownload }
            downloadService.startDownloads(
                assetsList = newAssets,
                onFinish = { success: Int, failures: List<MathAsset> ->
                    CoroutineScope(Dispatchers.Main).launch {
                        downloadService.state = 2
                        adapter.setDownloading(ixbeVik, false)
                        ixbeVik.needDownload = false
                        kidId = null
                        bundle.value = Resource.Success(ixbeVik)
                    }
                    CoroutineScope(Dispatchers.IO).async {
                        mathDigitalUseCases.syncQuestions(ixbeVik)
                    }
                },
                onUpdate = { progress: Float ->
                    CoroutineScope(Dispatchers.Main).launch {
                        // The fraction is scaled to a whole percent, e.g. 0.425 becomes 42.
                        adapter.updateProgress(ixbeVik, (progress * 100).toInt())
                    }
                },
                onFileDownloaded = { asset: MathAsset, file: File ->
                    CoroutineScope(Dispatchers.IO).launch {
                        // Each finished asset is saved in its own IO coroutine as soon as its file
                        // arrives.
                        mathDigitalUseCases.saveAsset(asset)
                    }
                }
            )
        }
    }

    fun getKid(id: String) {
        viewModelScope.launch {
            try {
                // Observers first see Loading and then either the kid or the error.
                kid.value = Resource.Loading
                kid.value = Resource.Success(useCase.getKid(id))
            } catch (e: Throwable) {
                kid.value = Resource.Failure(e)
                e.printStackTrace()
            }
        }
    }

    fun getNextPlanet(currentBundle: DABundle) {
        viewModelScope.launch {
            // The parameter shadows the property, so the qualified name is needed to assign the
            // fetched bundle.
            this@IxbeVikViewModel.currentBundle = useCase.fetchBundle(currentBundle)
        }
    }

    fun hasAlreadyDoneBundleId(kidId: String, bundleId: String) {
        viewModelScope.launch {
            // True when the kid has at least one answer recorded for the bundle.
            alreadyDone = useCase.countAnswers(kidId, bundleId) > 0
        }
    }

    fun loadPlanets(kidId: String, domain: EnumDomain) {
        // Assigned synchronously before the coroutine starts, so download can rely on it right
        // after this call returns.
        this.domain = domain
        viewModelScope.launch {
            axisBundles.value = Resource.Loading
            try {
                val attempts = useCase.countAttempts(kidId)
                planetCount = attempts

                val bundles = useCase.getBundles(kidId, domain)
                // For bundles A and C on axis X and B on axis Y, the map becomes X to [A, C] and Y
                // to [B]. Order within an axis follows getBundles, while HashMap keeps no order of
                // axes. A bundle with a null axis throws, and the whole load is published as
                // Failure.
                val map = HashMap<Axis, MutableList<DABundle>>()
                bundles.forEach { bundle ->
                    val listPlanets = map.getOrPut(bundle.axis!!) { mutableListOf() }
                    listPlanets.add(bundle)
                }
                axisBundles.value = Resource.Success(map)
            } catch (e: Throwable) {
                axisBundles.value = Resource.Failure(e)
                e.printStackTrace()
            }
        }
    }

    fun processResults(kidId: String, bundleId: String) {
        viewModelScope.launch {
            bundleResult.value = Resource.Loading
            try {
                val result = useCase.processResults(kidId, bundleId)
                bundleResult.value = Resource.Success(result)
                // The preference entry for the kid is removed only after processResults succeeds.
                sharedPreference.remove(kidId)
                // Refreshed after processing so that the count includes the attempt just
                // processed.
                planetCount = useCase.countAttempts(kidId)
            } catch (e: Throwable) {
                bundleResult.value = Resource.Failure(e)
                e.printStackTrace()
                // Unlike the other loaders, failures here are also passed to reportError.
                reportError(e)
            }
        }
    }

    fun saveZipFiles(cacheZip: File, ixbeVik: DABundle, onFinish: () -> Unit) {
        runCatching {
            try {
                // The try and runCatching only cover starting the coroutine; exceptions thrown
                // inside it do not reach the catch below.
                viewModelScope.launch(Dispatchers.Default) {
                    launch(Dispatchers.IO) {
                        Logger2.forTag("zip").log(
                            "unzip"
                        )

                        // The callback runs after unzipping, and it saves the bundle before
                        // onFinish is invoked on the main dispatcher.
                        ZipUtils.unzip(getAppContext(), cacheZip) {
                            viewModelScope.launch {
                                val file = getAppContext().getFileStreamPath(ixbeVik.id + ".json")
                                Logger2.forTag("zip").log(
                                    "File " + file.exists()
                                )
                                useCase.saveBundle(ixbeVik, file.absolutePath)
                                ixbeVik.needDownload = false
                                kidId = null
                                onFinish.invoke()
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // This runs as soon as the coroutine is launched, but it only schedules deletion
                // at exit, so the unzip still finds the file.
                cacheZip.deleteOnExit()
            }
        }.onFailure { it.printStackTrace() }
    }
}
