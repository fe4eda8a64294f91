/*
 * Suspending operations on the signed-in user's kids: creating, updating, deleting, counting and
 * refreshing them, quizzes fetched from the API or read from the local database per domain and
 * school year, awards, recommendations, material and resume requests, and a Flow of who a kid is
 * shared with.
 */
package repository

import br.org.ralretec.edu.data.model.Award
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.MelvaTraWith
import br.org.ralretec.edu.data.model.Quiz
import br.org.ralretec.edu.data.model.Recommendation
import br.org.ralretec.edu.data.model.User
import br.org.ralretec.edu.domain.enums.EnumDomain
import kotlinx.coroutines.flow.Flow

interface KidRepository {
    suspend fun findKidById(id: String): Kid
    /**
     * schoolYear is nullable; the tests pass null.
     */
    suspend fun getQuizFromApi(kid: Kid, domain: EnumDomain, schoolYear: Int?): List<Quiz>
    /**
     * Returns an Int for the given kid and domain.
     */
    suspend fun checkQuizTimeToUnblock(kid: Kid, domain: EnumDomain): Int
    suspend fun getAwards(): List<Award>
    /**
     * Not suspending: it returns a Flow that is collected to follow changes to the kid's sharing.
     */
    fun observeSharedKidIds(kidId: String): Flow<List<MelvaTraWith>>
    suspend fun requestMaterial(kidId: String, domain: EnumDomain): List<String>
    suspend fun countKids(): Int
    suspend fun refreshMyKids(userId: String)
    suspend fun getAllKids(): List<Kid>
    suspend fun saveAptitude(kidId: String, aptitude: Boolean)
    suspend fun deleteKid(id: String)
    suspend fun getCurrentUser(): User
    suspend fun requestResume(kidId: String, domain: EnumDomain)
    suspend fun removeKidLocally(id: String)
    /**
     * In the tests, a kid created here is stored in Room under the saved user and in Firestore's
     * kids collection.
     */
    suspend fun createKid(name: String, schoolYear: Int, avatar: String)
    suspend fun syncQuizzes()
    /**
     * Reads only the local database, unlike getQuizFromApi.
     */
    suspend fun getQuizzesFromLocalDb(kidId: String, domain: EnumDomain, schoolYear: Int?): List<Quiz>
    suspend fun getRecommendations(quiz: Quiz): List<Recommendation>
    suspend fun updateKid(id: String, name: String, schoolYear: Int, avatar: String)
}
