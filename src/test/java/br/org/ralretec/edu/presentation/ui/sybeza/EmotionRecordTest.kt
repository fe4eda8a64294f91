package br.org.ralretec.edu.presentation.ui.sybeza

import app.presentation.viewmodel.Result
import app.sybeza.SybezaViewModel
import br.org.ralretec.edu.data.local.AppDatabase
import br.org.ralretec.edu.data.model.User
import br.org.ralretec.edu.host.AppTest
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import repository.KidRepository

/**
 * Recording a kid's emotion through the view model the slider screens share: the emotion picked
 * on the first slider (index * 2 + 1, as SybeZaSliderFragment stores it) is saved, and the kid's
 * socio-emotional tab reads it back.
 */
class EmotionRecordTest : AppTest() {

    @Test
    fun aPickedEmotionIsSavedAndListedForTheKid() {
        val koin = GlobalContext.get()
        val uid = FirebaseAuth.getInstance().signInAnonymously().let { task -> await { task.result } }.user!!.uid
        val kid = runBlocking {
            koin.get<AppDatabase>().userDao().saveUser(User(id = uid, name = "Maria", email = "maria@example.com"))
            koin.get<KidRepository>().createKid("Ana", 1, "ic_avatar3")
            koin.get<AppDatabase>().kidDao().searchKidsByName("Ana").single()
        }
        val sybeza = koin.get<SybezaViewModel>()
        sybeza.loadKid(kid.id)
        await { sybeza.kidState.value as? Result.Success }

        sybeza.emotionalIndex = 1 * 2 + 1
        sybeza.save()
        await { sybeza.historyState.value?.takeIf { it !is Result.Loading } }.let { assertEquals(Result.Success(Unit), it) }

        sybeza.loadSocioEmotionals(kid)
        val (_, records) = await { (sybeza.socioState.value as? Result.Success)?.data }
        assertEquals(listOf(3), records.map { it.status })
    }
}
