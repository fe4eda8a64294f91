/*
 * Robolectric tests of how IxbeVikUseCase downloads an activity pack. handleSelectedDa queues a
 * DownloadManager request and returns a flow of BundleDownloadResult, and DaHost then completes or
 * fails the queued request. Each test reads a bundle seeded in Firestore, starts the download, and
 * lets DaHost finish the request. It then waits on the flow for a given status number and checks
 * the question ids Room holds for the bundle.
 */
package br.org.ralretec.edu.da

import android.app.DownloadManager
import app.auth.IxbeVikUseCase
import app.download.BundleDownloadResult
import app.presentation.viewmodel.Result
import br.org.ralretec.edu.data.local.AppDatabase
import br.org.ralretec.edu.data.model.digital_activity.DABundle
import br.org.ralretec.edu.host.AppTest
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * G2: a planet's pack is fetched from its bundle's url (seeded in z_da_bundle2), unzipped, and its
 * questions stored in Room, as the trail's view model asks for it (IxbeVikUseCase.handleSelectedDa).
 */
class DigitalActivityDownloadTest : AppTest() {

    /**
     * A getter, so the running application is read at each use.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * Blocks on the Firestore read and maps the document to DABundle, and !! fails the test if the
     * seed is absent.
     */
    private fun seededBundle(id: String): DABundle = runBlocking {
        FirebaseFirestore.getInstance().collection("z_da_bundle2").document(id).get().await()
            .toObject(DABundle::class.java)!!
    }

    /**
     * Waits up to 10 s for the first result whose status equals wanted, and throws a timeout
     * otherwise.
     */
    private fun status(flow: Flow<BundleDownloadResult>, wanted: Int) = runBlocking {
        withTimeout(10_000) { flow.first { it.status == wanted } }
    }

    /**
     * The cast makes any result other than Success fail the test with ClassCastException.
     */
    private fun download(useCase: IxbeVikUseCase, bundle: DABundle): Flow<BundleDownloadResult> =
        runBlocking { (useCase.handleSelectedDa(bundle) as Result.Success).data }

    @Test
    fun downloadedPackIsStoredInRoom() {
        val useCase = GlobalContext.get().get<IxbeVikUseCase>()
        val bundle = seededBundle("da_bundle_1")

        val state = download(useCase, bundle)
        // handleSelectedDa queued the request, and completing it here writes the zip and marks the
        // request successful.
        DaHost.completeDownloads(context)
        status(state, 4)
        // The download's end unzipped it into Room; the next tap finds the file and is done with it.
        status(download(useCase, bundle), 6)

        val dao = GlobalContext.get().get<AppDatabase>().ixbeVikDao()
        // The seeded pack da_bundle_1 yields 2 question ids in Room.
        assertEquals(2, runBlocking { dao.getBundleQuestionIds("da_bundle_1") }.size)
        // The flag is read on the same DABundle instance handed to the use case, so the test
        // expects the use case to clear it on that object.
        assertTrue(!bundle.needDownload)
    }

    @Test
    fun failedDownloadStoresNothing() {
        val useCase = GlobalContext.get().get<IxbeVikUseCase>()
        val bundle = seededBundle("da_bundle_2")

        val state = download(useCase, bundle)
        // The request is marked failed and no zip is written.
        DaHost.completeDownloads(context, succeed = false)
        status(state, 3)

        val dao = GlobalContext.get().get<AppDatabase>().ixbeVikDao()
        assertEquals(0, runBlocking { dao.getBundleQuestionIds("da_bundle_2") }.size)
        // The same instance still reports that it needs a download.
        assertTrue(bundle.needDownload)
    }

    @Test
    fun aPacksDownloadMayRunOverWifi() {
        val useCase = GlobalContext.get().get<IxbeVikUseCase>()
        download(useCase, seededBundle("da_bundle_1"))

        val manager = shadowOf(context.getSystemService(DownloadManager::class.java))
        // Index 0 is the first request queued in this test.
        val request = shadowOf(manager.getRequest(0))
        // Only the wifi bit of the allowed-network mask is checked, so other allowed networks do
        // not matter.
        assertTrue(request.allowedNetworkTypes and DownloadManager.Request.NETWORK_WIFI != 0)
    }
}
