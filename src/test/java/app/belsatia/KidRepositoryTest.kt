/*
 * Runs the KidRepository from the app's Koin graph against Room and Firestore: a created kid is in
 * both under the saved user, a deleted kid is in neither, and refreshing one domain's quizzes from
 * the API leaves another domain's local quizzes.
 */
package app.belsatia

import br.org.ralretec.edu.data.local.AppDatabase
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.Quiz
import br.org.ralretec.edu.data.model.User
import br.org.ralretec.edu.domain.enums.EnumDomain
import br.org.ralretec.edu.host.AppTest
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import repository.KidRepository

/**
 * A kid created through the repository the app's Koin graph gives for KidRepository is stored in
 * Room and in the Firestore stand-in, under the signed user.
 */
class KidRepositoryTest : AppTest() {

    /**
     * A getter, so each use reads the Koin instance that is current when it runs.
     */
    private val koin get() = GlobalContext.get()

    /** A kid of parent-1, created through the repository and read back from Room. */
    private suspend fun createKid(database: AppDatabase, name: String, schoolYear: Int, avatar: String): Kid {
        // The repository creates kids under the stored user, so a user is saved first.
        database.userDao().saveUser(User(id = "parent-1"))
        koin.get<KidRepository>().createKid(name, schoolYear, avatar)
        // single() fails unless exactly one kid has the name, so names must differ within a test.
        return database.kidDao().searchKidsByName(name).single()
    }

    /**
     * Checks that the Room row and the Firestore document agree with the values passed in.
     */
    @Test
    fun createdKidIsInRoomAndInFirestore() = runBlocking {
        val database = koin.get<AppDatabase>()
        // The user the new kid must be stored under, as parent-1.
        database.userDao().saveUser(User(id = "parent-1", name = "Maria", email = "maria@example.com"))

        koin.get<KidRepository>().createKid("Ana Clara", 2, "ic_avatar_kid_3")

        val local = database.kidDao().searchKidsByName("Ana%")
        assertEquals(listOf("Ana Clara"), local.map { it.name })
        // The kid is stored under the user saved above.
        assertEquals("parent-1", local.single().userId)

        // The Room id of the kid is also the id of its Firestore document.
        val remote = FirebaseFirestore.getInstance().collection("kids").document(local.single().id).get().await()
        // The name is stored under the field n and the school year under s_y; getLong returns a
        // Long, hence 2L.
        assertEquals("Ana Clara", remote.getString("n"))
        assertEquals(2L, remote.getLong("s_y"))
    }

    /**
     * After deleteKid, neither Room nor Firestore still holds the kid.
     */
    @Test
    fun deletedKidLeavesRoomAndFirestore() = runBlocking {
        val database = koin.get<AppDatabase>()
        val repository = koin.get<KidRepository>()
        val kid = createKid(database, "Pedro", 1, "ic_avatar_kid_1")

        repository.deleteKid(kid.id)

        assertEquals(emptyList<Any>(), database.kidDao().searchKidsByName("Pedro"))
        val remote = FirebaseFirestore.getInstance().collection("kids").document(kid.id).get().await()
        // exists() is false when no document has the id.
        assertEquals(false, remote.exists())
    }

    /**
     * Checks that a Portuguese refresh from the API leaves a math quiz already stored in Room.
     */
    @Test
    fun refreshingOneDomainKeepsTheKidsQuizzesOfAnother() = runBlocking {
        val database = koin.get<AppDatabase>()
        val repository = koin.get<KidRepository>()
        val kid = createKid(database, "Lia", 1, "ic_avatar_kid_2")
        // The math quiz is written straight into Room, so only the refresh could remove it.
        database.questionDao().insertQuizzes(listOf(Quiz(kidId = kid.id, domainCode = EnumDomain.MATH.code, duration = 30)))

        // The Firestore reads continue on the main looper, which await runs.
        val refresh = CoroutineScope(Dispatchers.IO).async { repository.getQuizFromApi(kid, EnumDomain.PORTUGUESE, null) }
        // takeIf gives the helper null until the refresh completes; the outer await then returns
        // the result or rethrows its failure.
        await { refresh.takeIf { it.isCompleted } }.await()

        // Exactly the one math quiz must still be there.
        assertEquals(1, repository.getQuizzesFromLocalDb(kid.id, EnumDomain.MATH, null).size)
    }
}
