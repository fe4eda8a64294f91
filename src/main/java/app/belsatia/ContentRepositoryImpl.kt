package app.belsatia

import app.firestore.FirestoreRepository
import br.org.ralretec.edu.data.local.AppDatabase
import br.org.ralretec.edu.data.model.Award
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.Quiz
import br.org.ralretec.edu.data.model.SybeZa
import kotlinx.coroutines.tasks.await
import repository.ContentRepository

/**
 * The awards' data: the kid, its quizzes (all of them, LIMIT -1), its socioemotional answers, the
 * digital activities it finished, and the award list of the database.
 */
class ContentRepositoryImpl(
    private val database: AppDatabase
) : ContentRepository {

    private val kidsCollection: FirestoreRepository<Kid> by lazy {
        FirestoreRepository(Kid::class.java, "kids")
    }

    override suspend fun getKid(kidId: String): Kid? = database.kidDao().getKidById(kidId)

    override suspend fun getQuizzes(kidId: String): List<Quiz> =
        database.questionDao().getLastQuizzes(kidId, -1).mapNotNull { it.map() }

    override suspend fun getSybeza(kidId: String): List<SybeZa> =
        database.sybeZaDao().getSocioEmotionals(kidId)

    override suspend fun getProgressCount(kidId: String): Int =
        database.ixbeVikDao().countQuizzes(kidId)

    override suspend fun getSocioCount(kidId: String): Int = getSybeza(kidId).size

    override suspend fun getAward(code: String): Award? =
        database.kidDao().getAllAwards().firstOrNull { it.code == code }

    override suspend fun getAwardsByCode(codes: Array<String>): List<Award> =
        database.kidDao().getAllAwards().filter { it.code in codes }

    /**
     * The kid's award codes are written to Firestore first and then to Room.
     */
    override suspend fun saveAwards(kid: Kid, awards: List<String>) {
        kid.awards = awards
        kidsCollection.update(kid).await()
        database.kidDao().insertKids(listOf(kid))
    }
}
