/*
 * Declares the suspend operations of a math quiz: loading the kid, creating a quiz for a domain
 * and returning its String id, reading questions and quizzes, listing flows for a level, saving
 * progress and choosing the next question.
 */
package app.data.repository

import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.Quiz
import br.org.ralretec.edu.data.model.math.MathOption
import br.org.ralretec.edu.data.model.math.MathQuestion
import br.org.ralretec.edu.data.model.math.MathQuizFlow
import br.org.ralretec.edu.domain.enums.EnumDomain

interface DatabaseNetworkRepository {
    suspend fun getKid(id: String): Kid
    suspend fun createQuiz(kid: Kid, domain: EnumDomain): String
    suspend fun getQuestion(id: String): MathQuestion
    suspend fun getQuiz(id: String): Quiz
    suspend fun processQuiz(quiz: Quiz)
    suspend fun getFlows(level: Int, domain: EnumDomain): List<MathQuizFlow>
    /**
     * option is nullable, so progress can be saved without a chosen MathOption; duration is passed
     * as an Int.
     */
    suspend fun saveProgress(kidId: String, isCorrect: Boolean, question: MathQuestion, quiz: Quiz, option: MathOption?, duration: Int)
    suspend fun nextQuestion(mode: String, kidLevel: Int, optionId: String?, correct: Boolean): MathQuestion?
}
