/*
 * Declares the suspend operations of the Garrenor screening: reading the kid, the risks for a
 * school year and account type, cards and the SusGuide, questions by position and their options,
 * and reading, saving or deleting a kid's answers and result, plus its share authorization and
 * volunteer record.
 */
package app.data.repository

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

interface DatabaseOnlyRepository {
    suspend fun getKid(kidId: String): Kid
    suspend fun getRisks(schoolYear: Int, accountType: EnumUserType): List<GarrenorRisk>
    suspend fun getSusGuide(): List<GarrenorCard>
    /**
     * Nullable, so callers must handle a kid without a result.
     */
    suspend fun getKidQuizResult(kidId: String): GarrenorResult?
    suspend fun saveQuizResult(result: GarrenorResult)
    suspend fun authorizeShareResults(kidId: String)
    /**
     * Questions are addressed by an Int position together with school year and user type, and the
     * result may be null.
     */
    suspend fun getQuestion(position: Int, schoolYear: Int, userType: EnumUserType): GarrenorQuestion?
    suspend fun getOptions(): List<GarrenorOption>
    suspend fun getCards(): List<GarrenorCard>
    suspend fun deleteAnswers(kidId: String)
    suspend fun fetchResultCards(schoolYear: Int, risk: EnumGarrenorRisk): List<GarrenorCardResult>
    /**
     * Returns a nullable GarrenorVolunteer rather than a Boolean, so callers test it for null.
     */
    suspend fun hasVolunteered(kidId: String): GarrenorVolunteer?
    suspend fun saveAnswer(kidId: String, answer: GarrenorAnswer)
}
