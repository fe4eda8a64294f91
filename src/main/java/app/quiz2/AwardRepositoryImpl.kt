/*
 * Reads a kid, its SybeZa records and recent quizzes from the local database. It saves awards to
 * the remote "kids" collection first and then to the local database.
 */
package app.quiz2

import app.remote.FirestoreRepository
import app.data.repository.AwardRepository
import app.support.Logger2
import br.org.ralretec.edu.data.local.AppDatabase
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.Quiz
import br.org.ralretec.edu.data.model.SybeZa

class AwardRepositoryImpl(private val appDatabase: AppDatabase
                          , logger: Logger2
) : AwardRepository{

    private val kidsTable by lazy { FirestoreRepository(Kid::class.java, "kids") }

    override suspend fun findKid(kidId: String): Kid {
        // Throws NullPointerException when no kid has this id.
        return appDatabase.kidDao().getKidById(kidId)!!
    }

    override suspend fun getSocioEmotionals(kidId: String): List<SybeZa> {
        return appDatabase.sybeZaDao().getSocioEmotionals(kidId)
    }


    override suspend fun getQuizzes(kidId: String): List<Quiz> {
        // Passes a limit of 5, and drops entries whose map() returns null.
        return appDatabase.questionDao().getLastQuizzes(kidId, 5).mapNotNull { it.map() }
    }

    override suspend fun addAwards(kid: Kid, awards: List<String>) {
        kid.awards = awards
        // If this remote update throws, the local insert is skipped, but the kid object already
        // holds the new awards.
        kidsTable.update(kid)
        appDatabase.kidDao().insertKids(listOf(kid))
    }
}
