/*
 * Suspending access to the Garrenor questionnaire: questions chosen by number, school year and
 * user type, the answers and result saved per kid, the risk levels and result cards, the card and
 * option catalogues, the volunteer record and the consent to share results.
 */
package repository

import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.garrenor.EnumGarrenorRisk
import br.org.ralretec.edu.data.model.garrenor.GarrenorAnswer
import br.org.ralretec.edu.data.model.garrenor.GarrenorCard
import br.org.ralretec.edu.data.model.garrenor.GarrenorCardResult
import br.org.ralretec.edu.data.model.garrenor.GarrenorOption
import br.org.ralretec.edu.data.model.garrenor.GarrenorQuestion
import br.org.ralretec.edu.data.model.garrenor.GarrenorResult
import br.org.ralretec.edu.data.model.garrenor.GarrenorRisk
import br.org.ralretec.edu.data.model.garrenor.GarrenorVolunteer
import br.org.ralretec.edu.domain.enums.EnumUserType

interface DyslexiaRepository {
    suspend fun findKid(kidId: String): Kid
    suspend fun authorizeShareResults(kidId: String)
    /**
     * Risks depend on both the stage and the type of user answering.
     */
    suspend fun getRisks(stage: Int, userType: EnumUserType): List<GarrenorRisk>
    suspend fun deleteAnswers(kidId: String)
    /**
     * The nullable result lets callers tell a kid with no volunteer record.
     */
    suspend fun hasVolunteered(kidId: String): GarrenorVolunteer?
    suspend fun getQuestion(question: Int, schoolYear: Int, userType: EnumUserType): GarrenorQuestion?
    suspend fun saveAnswer(kidId: String, answer: GarrenorAnswer)
    suspend fun getCards(): List<GarrenorCard>
    suspend fun getOptions(): List<GarrenorOption>
    /**
     * Result cards are chosen by school year and risk level together.
     */
    suspend fun fetchResultCards(schoolYear: Int, risk: EnumGarrenorRisk): List<GarrenorCardResult>
    /**
     * Nullable, so a kid who has no saved result yet can be told apart.
     */
    suspend fun getKidQuizResult(kidId: String): GarrenorResult?
    suspend fun saveQuizResult(result: GarrenorResult)
    suspend fun getSusGuide(): List<GarrenorCard>
}
