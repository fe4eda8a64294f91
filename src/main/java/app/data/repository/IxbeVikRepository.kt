/*
 * Declares the suspend operations of the digital-activity trail: loading a kid's DABundle list per
 * domain, walking bundles and their questions by position (plain or math), counting answers,
 * saving progress and results, fetching help videos, and clearing pending data.
 */
package app.data.repository

import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.Video
import br.org.ralretec.edu.data.model.digital_activity.DABundle
import br.org.ralretec.edu.data.model.digital_activity.DAQuestion
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionOption
import br.org.ralretec.edu.data.model.math.MathOption
import br.org.ralretec.edu.data.model.math.MathQuestion
import br.org.ralretec.edu.domain.enums.EnumDomain

interface IxbeVikRepository {
    suspend fun getKid(kidId: String): Kid
    /**
     * getNextBundle returns a non-null DABundle, while the question lookups below return nullable
     * results.
     */
    suspend fun getNextBundle(bundle: DABundle): DABundle
    suspend fun getQuestionById(questionId: String): DAQuestion?
    suspend fun getMathQuestionById(questionId: String): MathQuestion?
    suspend fun deleteAllAnswers()
    /**
     * Questions are addressed by an Int position within a bundle; nextQuestionMath does the same
     * for MathQuestion.
     */
    suspend fun nextQuestion(position: Int, bundleId: String): DAQuestion?
    suspend fun getBundleDomain(bundleId: String): EnumDomain
    suspend fun clearPendingData()
    suspend fun nextQuestionMath(position: Int, bundleId: String): MathQuestion?
    suspend fun getMathAxes(bundleId: String): List<String>?
    suspend fun getHelpVideo(documentId: String): Video
    suspend fun processResults(kidId: String, bundleId: String): DABundle?
    suspend fun countMathAnswers(kidId: String, bundleId: String): Int
    suspend fun getQuestionIds(bundleId: String): List<String>?
    suspend fun countTodayAnswers(kidId: String): Int
    suspend fun loadCallaVel(kidId: String, domain: EnumDomain): List<DABundle>
    suspend fun saveData(bundle: DABundle, kidId: String)
    suspend fun saveProgress(kidId: String, questionId: String, answer: String?, isCorrect: Boolean, option: MathOption?)
    suspend fun checkBundle(bundleId: String): Boolean
    /**
     * Overload of the saveProgress above that differs only in the option's type; Kotlin picks one
     * by the static type of option, so passing a bare null is ambiguous and needs a typed value or
     * a cast.
     */
    suspend fun saveProgress(kidId: String, questionId: String, answer: String?, isCorrect: Boolean, option: DAQuestionOption?)
}
