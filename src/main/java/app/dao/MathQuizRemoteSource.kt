package app.dao

import br.org.ralretec.edu.data.model.MathQuestionKidAnswer
import br.org.ralretec.edu.data.model.MathQuestionKidAnswerWithRelations
import br.org.ralretec.edu.data.model.MathQuizAxisResult
import br.org.ralretec.edu.data.model.Quiz
import br.org.ralretec.edu.data.model.QuizAxisResume
import br.org.ralretec.edu.data.model.QuizWithRelations
import br.org.ralretec.edu.data.model.math.MathQuestion

/**
 * Every call suspends, so callers must run it from a coroutine or another suspend function.
 */
interface MathQuizRemoteSource {
    suspend fun saveQuiz(quiz: Quiz)
    suspend fun saveAxisResults(quizAxisResult: List<MathQuizAxisResult>)
    /**
     * Non-null: unlike the quiz and answer lookups, a resume is always returned.
     */
    suspend fun getQuizAxisResume(mathQuizId: String, axis: Int, kidId: String): QuizAxisResume
    suspend fun getPendingCount(): Int
    suspend fun getQuizWithRelations(quizId: String): QuizWithRelations?
    suspend fun getMathQuestions(mathQuizFlowId: String): List<MathQuestion>
    /**
     * Takes the question id first, then the kid; getAnswerWithRelations below takes the same two
     * ids the other way round.
     */
    suspend fun findAnswerWithRelations(mathQuestionId: String, kidId: String): MathQuestionKidAnswerWithRelations?
    suspend fun saveAnswer(answer: MathQuestionKidAnswer)
    suspend fun saveAxisResult(quizAxisResult: MathQuizAxisResult)
    suspend fun getAnswerWithRelations(kidId: String, questionId: String): MathQuestionKidAnswerWithRelations?
}
