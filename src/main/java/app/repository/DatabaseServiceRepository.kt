/*
 * Declares the suspending operations the app's data layer offers on kids, quizzes, awards and
 * recommendations. Each one is a suspend function, so callers run it from a coroutine.
 */
package app.repository

import br.org.ralretec.edu.data.model.Award
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.MelvaTraWith
import br.org.ralretec.edu.data.model.Quiz
import br.org.ralretec.edu.data.model.Recommendation
import br.org.ralretec.edu.domain.enums.EnumDomain
import br.org.ralretec.edu.domain.enums.EnumFilter

interface DatabaseServiceRepository {
    /**
     * The return type is non-null, so an implementation must either yield a Kid for the id or
     * throw.
     */
    suspend fun getKid(kidId: String): Kid
    /**
     * Takes the whole Kid rather than its id, alongside a domain and a school year.
     */
    suspend fun getQuizzes(kid: Kid, domain: EnumDomain, schoolYear: Int): List<Quiz>
    suspend fun syncQuizzes()
    suspend fun findKids(query: String, filter: EnumFilter): List<Kid>
    suspend fun updateKid(kidId: String, name: String, schoolYear: Int, detail: String)
    suspend fun deleteKid(kidId: String)
    suspend fun deleteLocalKid(kidId: String)
    suspend fun createKid(name: String, schoolYear: Int, detail: String)
    suspend fun saveAptitude(kidId: String, aptitudeFlag: Boolean)
    suspend fun requestMaterial(kidId: String, domainCode: EnumDomain): List<String>
    suspend fun saveKids(kids: List<Kid>)
    suspend fun saveKidsWithId(kidsShared: List<MelvaTraWith>)
    suspend fun getAwards(): List<Award>
    suspend fun requestResume(kidId: String, domainCode: EnumDomain)
    suspend fun getRecommendations(quiz: Quiz): List<Recommendation>
}
