package br.org.ralretec.edu.presentation.ui.aptitude

import aptitude.AptitudeViewModel
import br.org.ralretec.edu.data.local.AppDatabase
import br.org.ralretec.edu.data.model.User
import br.org.ralretec.edu.host.AppTest
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import repository.KidRepository
import resource.Resource

/**
 * The aptitude check's end, through the view model its screens share: a failed check is stored
 * on the kid as taken and not passed, as AptitudeResultFragment saves it.
 */
class AptitudeCheckTest : AppTest() {

    @Test
    fun aFailedCheckIsStoredOnTheKid() {
        val koin = GlobalContext.get()
        val uid = FirebaseAuth.getInstance().signInAnonymously().let { task -> await { task.result } }.user!!.uid
        val database = koin.get<AppDatabase>()
        val kid = runBlocking {
            database.userDao().saveUser(User(id = uid, name = "Maria", email = "maria@example.com"))
            koin.get<KidRepository>().createKid("Ana", 1, "ic_avatar3")
            database.kidDao().searchKidsByName("Ana").single()
        }
        val aptitude = koin.get<AptitudeViewModel>()
        aptitude.kidId = kid.id

        aptitude.saveAptitude(false)

        assertEquals(Resource.Success(true), await { aptitude.saveResult.value?.takeIf { it !is Resource.Loading } })
        val stored = runBlocking { database.kidDao().getKidById(kid.id) }!!
        assertEquals(true to false, stored.aptitudeTest to stored.aptitudeResult)
    }
}
