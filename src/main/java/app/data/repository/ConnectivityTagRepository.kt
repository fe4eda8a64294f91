/*
 * Declares the suspend operations of a kid's quiz: loading the kid, creating a quiz for a domain
 * and getting back a String id, saving each answer, reading and processing a quiz, and picking
 * questions.
 */
package app.data.repository

import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.Question
import br.org.ralretec.edu.data.model.QuestionOption
import br.org.ralretec.edu.data.model.Quiz
import br.org.ralretec.edu.domain.enums.EnumDomain

interface ConnectivityTagRepository {
    suspend fun findKidById(kidId: String): Kid
    suspend fun createQuiz(kid: Kid, domain: EnumDomain): String
    suspend fun saveProgress(kidId: String, iscorrect: Boolean, question: Question, quiz: Quiz, option: QuestionOption?, answerValue: Int)
    suspend fun getQuiz(id: String): Quiz
    suspend fun processQuiz(quiz: Quiz)
    suspend fun getQuestionIdsForDomain(domain: EnumDomain, schoolYear: Int): List<Int>
    /**
     * The result is nullable, so a caller must handle getting no next question.
     */
    suspend fun nextQuizQuestion(kidId: String, quiz: Quiz, schoolYear: Int): Question?
}
