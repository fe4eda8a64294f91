/*
 * Suspending quiz operations for a kid: creating and loading a quiz, picking its next question by
 * number, saving each answer and processing the finished quiz.
 */
package repository

import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.Question
import br.org.ralretec.edu.data.model.QuestionOption
import br.org.ralretec.edu.data.model.Quiz
import br.org.ralretec.edu.domain.enums.EnumDomain
import java.util.Date

interface QuizRepository {
    suspend fun getKid(kidId: String): Kid
    /**
     * The result is nullable, so a question number can give back no question.
     */
    suspend fun nextQuizQuestion(kidId: String, quiz: Quiz, questionNumber: Int): Question?
    suspend fun processQuiz(quiz: Quiz)
    /**
     * Returns the new quiz's id, which getQuiz then loads.
     */
    suspend fun createQuiz(kid: Kid, domain: EnumDomain): String
    suspend fun getQuiz(quizId: String): Quiz
    /**
     * option, axisCode and date are nullable; the test passes dates so that answers sort newest
     * first.
     */
    suspend fun saveProgress(kidId: String, isCorrect: Boolean, question: Question, quiz: Quiz, option: QuestionOption?, score: Int, axisCode: String?, date: Date?)
    suspend fun getQuestionIds(domain: EnumDomain, schoolYear: Int): List<Int>
}
