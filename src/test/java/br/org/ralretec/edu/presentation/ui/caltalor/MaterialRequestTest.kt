/*
 * Drives AdditionalMaterialViewModel and the ExtraContentUseCases pager, both taken from Koin,
 * against LocalBackend. Each mailing test creates an account, signs it in through FirebaseAuth and
 * calls requestMaterial. It then polls requestFlow until the value leaves Loading and reads the
 * Success flag. The outbox file in the app's files directory is read as the record of what was
 * mailed. The paging test loads one refresh page straight from the category's PagingSource.
 */
package br.org.ralretec.edu.presentation.ui.caltalor

import androidx.paging.PagingSource
import app.auth.ExtraContentUseCases
import app.caltalor.AdditionalMaterialViewModel
import app.presentation.viewmodel.Result
import br.org.ralretec.edu.host.AppTest
import com.google.firebase.auth.AuthAccounts
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentSnapshot
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import stubs.firebase.LocalBackend
import java.io.File

/**
 * The sending screen (material_item) asks the functions backend to email the material the
 * catalogue handed it; the backend mails the signed-in user.
 */
class MaterialRequestTest : AppTest() {

    /** The account goes into this application's store: loaded first, as the stand-in's own calls do. */
    private fun signedUp(email: String, password: String) = synchronized(LocalBackend.lock) {
        // Holding LocalBackend.lock across both calls keeps any other backend call from running
        // between the load and the create.
        LocalBackend.ensureLoaded()
        AuthAccounts.create(email, password, anonymous = false)
    }

    @Test
    fun aRequestedMaterialIsMailedToTheUser() = runBlocking {
        signedUp("maria@example.com", "segredo123")
        // The Task's await suspends until sign-in has finished, so the view model is fetched only
        // once the user is signed in.
        FirebaseAuth.getInstance().signInWithEmailAndPassword("maria@example.com", "segredo123").await()
        val viewModel = GlobalContext.get().get<AdditionalMaterialViewModel>()

        viewModel.requestMaterial("material_1")

        // Null and Loading both keep await polling. The cast fails the test if the result is a
        // Failure, and the Success must carry true.
        assertEquals(true, (await { viewModel.requestFlow.value?.takeIf { it !is Result.Loading } } as Result.Success).data)
        val outbox = File(RuntimeEnvironment.getApplication().filesDir, "outbox.txt").readText()
        // The whole file is the assertion message, so a failure prints what was actually written.
        assertTrue(outbox, outbox.contains("to=maria@example.com") && outbox.contains("Bingo de sílabas"))
    }

    @Test
    fun anUnknownMaterialIsNotSent() = runBlocking {
        signedUp("maria@example.com", "segredo123")
        FirebaseAuth.getInstance().signInWithEmailAndPassword("maria@example.com", "segredo123").await()
        val viewModel = GlobalContext.get().get<AdditionalMaterialViewModel>()

        viewModel.requestMaterial("material_404")

        // An unknown id still ends as a Success, but one carrying false rather than a Failure.
        assertEquals(false, (await { viewModel.requestFlow.value?.takeIf { it !is Result.Loading } } as Result.Success).data)
    }

    @Test
    fun aCategoryListsItsMaterialsNewestFirst() = runBlocking {
        // The catalogue's pager asks for the selected category by its description.
        val source = GlobalContext.get().get<ExtraContentUseCases>().getPagedCategory("Jogos para imprimir")
        // A Refresh with a null key asks for the first page, with load size 10 and placeholders
        // off.
        val page = source.load(PagingSource.LoadParams.Refresh<DocumentSnapshot>(null, 10, false))

        // The page must hold exactly these two ids in this order.
        assertEquals(listOf("material_1", "material_3"), (page as PagingSource.LoadResult.Page).data.map { it.id })
    }
}
