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
     * The stored resume text for an axis, school year and level, or null when there is none.
     */
    suspend fun getQuizAxisResume(axisCode: String, schoolYear: Int, kidLvl: String): QuizAxisResume?
    suspend fun getPendingCount(): Int
    suspend fun getQuizWithRelations(quizId: String): QuizWithRelations?
    suspend fun getMathQuestions(mathQuizFlowId: String): List<MathQuestion>
    /**
     * Takes the quiz id first, then the axis id, and gives the quiz's latest answer on that axis;
     * getAnswerWithRelations below takes the quiz id and a question id.
     */
    suspend fun findAnswerWithRelations(quizId: String, axisId: String): MathQuestionKidAnswerWithRelations?
    suspend fun saveAnswer(answer: MathQuestionKidAnswer)
    suspend fun saveAxisResult(quizAxisResult: MathQuizAxisResult)
    suspend fun getAnswerWithRelations(quizId: String, questionId: String): MathQuestionKidAnswerWithRelations?
}
