/*
 * Kid-facing use cases over DatabaseServiceRepository. Each method delegates one call to the
 * repository, supplying defaults for kid search and quiz fetching. Only saveKid adds logic,
 * choosing between creating and updating a kid, and syncAll maps onto the repository's quiz sync.
 * All methods are suspend, so callers run them from a coroutine.
 */
package app.math.sync

import app.repository.DatabaseServiceRepository
import br.org.ralretec.edu.data.model.Award
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.MelvaTraWith
import br.org.ralretec.edu.data.model.Quiz
import br.org.ralretec.edu.data.model.Recommendation
import br.org.ralretec.edu.domain.enums.EnumDomain
import br.org.ralretec.edu.domain.enums.EnumFilter

class KidUseCase(private val repository: DatabaseServiceRepository) {
    suspend fun deleteKid(kidId: String) {
        repository.deleteKid(kidId)
    }

    suspend fun deleteLocalKid(kidId: String) {
        repository.deleteLocalKid(kidId)
    }

    suspend fun getAwards(): List<Award> {
        return repository.getAwards()
    }

    suspend fun getKid(kidId: String): Kid {
        return repository.getKid(kidId)
    }

    /**
     * With the defaults, findKids gets an empty query and the NAME filter; what an empty query
     * matches is decided by the repository.
     */
    suspend fun searchKids(query: String = "", filter: EnumFilter = EnumFilter.NAME): List<Kid> {
        return repository.findKids(query, filter)
    }

    /**
     * The defaults pass EnumDomain.PORTUGUESE and a maxFetch of 3 to the repository.
     */
    suspend fun getQuizzes(kid: Kid, domain: EnumDomain = EnumDomain.PORTUGUESE, maxFetch: Int = 3): List<Quiz> {
        return repository.getQuizzes(kid, domain, maxFetch)
    }

    suspend fun getRecommendations(quiz: Quiz): List<Recommendation> {
        return repository.getRecommendations(quiz)
    }

    suspend fun requestMaterial(kidId: String, domain: EnumDomain): List<String> {
        return repository.requestMaterial(kidId, domain)
    }

    suspend fun requestResume(kidId: String, domain: EnumDomain) {
        repository.requestResume(kidId, domain)
    }

    suspend fun saveAptitude(kidId: String, active: Boolean) {
        repository.saveAptitude(kidId, active)
    }

    /**
     * A new kid is created without kidId; only the update of an existing kid uses it.
     */
    suspend fun saveKid(kidId: String, name: String, schoolYear: Int, detail: String, isNewKid: Boolean) {
        // isNewKid alone picks the branch; when it is true, kidId is not used, so a caller
        // creating a kid may pass any value.
        if (isNewKid) repository.createKid(name, schoolYear, detail)
        else repository.updateKid(kidId, name, schoolYear, detail)
    }

    suspend fun saveKids(kids: List<Kid>) {
        repository.saveKids(kids)
    }

    suspend fun saveSharedKids(kids: List<MelvaTraWith>) {
        repository.saveKidsWithId(kids)
    }

    /**
     * syncAll delegates solely to the repository's syncQuizzes.
     */
    suspend fun syncAll() {
        repository.syncQuizzes()
    }
}
