package br.org.ralretec.edu.presentation.ui.caltalor

import android.os.Looper
import app.caltalor.AdditionalMaterialViewModel
import app.presentation.viewmodel.Result
import br.org.ralretec.edu.host.AppTest
import com.google.firebase.auth.AuthAccounts
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The sending screen (material_item) asks the functions backend to email the material the
 * catalogue handed it; the backend mails the signed-in user.
 */
class MaterialRequestTest : AppTest() {

    private fun awaitRequest(viewModel: AdditionalMaterialViewModel): Result<Boolean> {
        val deadline = System.currentTimeMillis() + 5000
        while (viewModel.requestFlow.value.let { it == null || it is Result.Loading }) {
            check(System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return viewModel.requestFlow.value!!
    }

    @Test
    fun aRequestedMaterialIsMailedToTheUser() = runBlocking {
        AuthAccounts.create("maria@example.com", "segredo123", anonymous = false)
        FirebaseAuth.getInstance().signInWithEmailAndPassword("maria@example.com", "segredo123").await()
        val viewModel = GlobalContext.get().get<AdditionalMaterialViewModel>()

        viewModel.requestMaterial("material_1")

        assertEquals(true, (awaitRequest(viewModel) as Result.Success).data)
        val outbox = File(RuntimeEnvironment.getApplication().filesDir, "outbox.txt").readText()
        assertTrue(outbox, outbox.contains("to=maria@example.com") && outbox.contains("Bingo de sílabas"))
    }

    @Test
    fun anUnknownMaterialIsNotSent() = runBlocking {
        AuthAccounts.create("maria@example.com", "segredo123", anonymous = false)
        FirebaseAuth.getInstance().signInWithEmailAndPassword("maria@example.com", "segredo123").await()
        val viewModel = GlobalContext.get().get<AdditionalMaterialViewModel>()

        viewModel.requestMaterial("material_404")

        assertEquals(false, (awaitRequest(viewModel) as Result.Success).data)
    }
}
