/*
 * Serves a questionnaire flow's questions, options, answers, results and cards from
 * DatabaseOnlyRepository. Most methods forward their arguments as they are. getQuestion deletes
 * the kid's stored answers whenever index 0 is requested. Asking for index 0 again therefore
 * discards the answers saved so far through saveAnswer.
 */
package app.math.sync

import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.garrenor.GarrenorAnswer
import br.org.ralretec.edu.data.model.garrenor.GarrenorCard
import br.org.ralretec.edu.data.model.garrenor.GarrenorCardResult
import br.org.ralretec.edu.data.model.garrenor.GarrenorOption
import br.org.ralretec.edu.data.model.garrenor.GarrenorQuestion
import br.org.ralretec.edu.data.model.garrenor.GarrenorResult
import br.org.ralretec.edu.data.model.garrenor.GarrenorRisk
import br.org.ralretec.edu.domain.enums.EnumUserType
import app.data.repository.DatabaseOnlyRepository

class GarrenorUseCase(private val repository: DatabaseOnlyRepository) {
    suspend fun getQuestion(index: Int, schoolYear: Int, userType: EnumUserType, kidId: String): GarrenorQuestion? {
        // The deletion runs before the question is fetched, so it happens even when index 0
        // returns no question.
        if (index == 0) {
            repository.deleteAnswers(kidId)
        }
        return repository.getQuestion(index, schoolYear, userType)
    }

    suspend fun getOptions(): List<GarrenorOption> = repository.getOptions()

    suspend fun saveAnswer(kidId: String, answer: GarrenorAnswer) = repository.saveAnswer(kidId, answer)

    /**
     * Only the result's schoolYear and risk select the cards.
     */
    suspend fun getCardResults(result: GarrenorResult): List<GarrenorCardResult> =
        repository.fetchResultCards(result.schoolYear, result.risk)

    suspend fun getCards(): List<GarrenorCard> = repository.getCards()

    suspend fun getKid(kidId: String): Kid = repository.getKid(kidId)

    suspend fun getResult(kidId: String): GarrenorResult? = repository.getKidQuizResult(kidId)

    /**
     * True whenever the repository's hasVolunteered returns any non-null value.
     */
    suspend fun hasVolunteered(kidId: String): Boolean = repository.hasVolunteered(kidId) != null

    suspend fun markVolunteered(kidId: String) = repository.authorizeShareResults(kidId)

    suspend fun saveResult(result: GarrenorResult) = repository.saveQuizResult(result)

    suspend fun getSusGuide(): List<GarrenorCard> = repository.getSusGuide()

    suspend fun getRisks(
        gradeDomain: Int,
        userType: EnumUserType
    ): List<GarrenorRisk> =
        repository.getRisks(gradeDomain, userType)
}
