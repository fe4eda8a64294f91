/*
 * Checks the app's Koin graph: each ViewModel type registered in it can be built, and the auth
 * view model finds nobody signed in on a fresh app.
 */
package app.di

import android.os.Looper
import androidx.lifecycle.ViewModel
import app.presentation.viewmodel.Result
import br.org.ralretec.edu.host.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import presentation.ui.auth.AuthViewModel

/**
 * Needed to read instanceRegistry, which Koin marks internal.
 */
@OptIn(KoinInternalApi::class)
class KoinGraphTest : AppTest() {

    @Test
    fun everyViewModelTheModulesDeclareResolves() {
        val koin = GlobalContext.get()
        // Maps each registered definition to its primary type and keeps ViewModel subclasses, each
        // once.
        val viewModels = koin.instanceRegistry.instances.values.map { it.beanDefinition.primaryType }
            .filter { ViewModel::class.java.isAssignableFrom(it.java) }.distinct()

        // Fails unless more than thirty view model types are found.
        assertTrue(viewModels.size > 30)
        // Builds each one with everything it takes; a missing definition throws here.
        viewModels.forEach { koin.get<Any>(it) }
    }

    @Test
    fun splashViewModelFindsNobodySignedIn() {
        val viewModel = GlobalContext.get().get<AuthViewModel>()

        // Starts the load; the state is read below until it settles.
        viewModel.getCurrentUser()
        val deadline = System.currentTimeMillis() + 5000
        // Polls until the state is neither null nor Loading, or until five seconds have passed.
        while ((viewModel.currentUserStateFlow.value == null || viewModel.currentUserStateFlow.value is Result.Loading) &&
            System.currentTimeMillis() < deadline
        ) {
            // Runs the work posted to the main looper, so the view model's coroutine can go on.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // Success holding null means the load finished and found no signed-in user.
        assertEquals(Result.Success(null), viewModel.currentUserStateFlow.value)
    }
}
