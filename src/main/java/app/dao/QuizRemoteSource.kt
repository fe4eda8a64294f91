package app.dao

import br.org.ralretec.edu.data.model.AxisWithRelations
import br.org.ralretec.edu.data.model.QuestionKidAnswer
import br.org.ralretec.edu.data.model.QuestionWithRelations
import br.org.ralretec.edu.data.model.Quiz
import br.org.ralretec.edu.data.model.QuizAxisResult
import br.org.ralretec.edu.data.model.QuizAxisResume
import br.org.ralretec.edu.data.model.QuizWithRelations

/**
 * Every call suspends, so callers must run it from a coroutine or another suspend function.
 */
interface QuizRemoteSource {
    suspend fun saveQuiz(quiz: Quiz)
    suspend fun saveQuizzes(quizzes: List<Quiz>)
    suspend fun getQuizCount(year: Int, quizType: String, category: String): Int
    suspend fun getQuizzesByAxis(type: String, axis: Int): List<QuizWithRelations>
    suspend fun getAllQuizzes(): List<QuizWithRelations>
    suspend fun getQuizWithRelations(quizId: String): QuizWithRelations?

    suspend fun deleteQuiz(quizId: String)

    /**
     * Removes answers for one quiz only; deleteAllAnswers clears them for every quiz.
     */
    suspend fun deleteQuizAnswers(quizId: String)
    suspend fun getQuestionAnswers(quizId: String): List<QuestionKidAnswer>

    suspend fun clearQuizzes()

    /**
     * Accepts null, so callers may pass an answer that was never built.
     */
    suspend fun saveQuestionAnswer(questionKidAnswer: QuestionKidAnswer?)

    suspend fun getAxes(quizId: String): List<AxisWithRelations>

    /**
     * Questions are found by their position inside the quiz; the result is null when nothing is
     * there.
     */
    suspend fun getQuestionWithRelations(quizId: String, position: Int): QuestionWithRelations?

    suspend fun deleteAllAnswers()

    /**
     * Returns ids only, not question rows; the answer-id lookup below is scoped by kid instead of
     * axis.
     */
    suspend fun getQuestionIds(quizId: String, axis: Int): List<Int>

    suspend fun getAnswerIds(quizId: String, kidId: String): List<Int>

    suspend fun getAnswerCount(quizId: String, kidId: String): Int

    suspend fun getPendingCountByYear(year: Int): Int

    suspend fun getQuizAxisResume(quizId: String, axis: Int, kidId: String): QuizAxisResume

    /**
     * Overload for a batch; the single-result version follows.
     */
    suspend fun saveAxisResult(quizAxisResultEntity: List<QuizAxisResult>)

    suspend fun saveAxisResult(quizAxisResult: QuizAxisResult)

    suspend fun syncQuizzes()
}
