package app.dao

import br.org.ralretec.edu.data.model.AxisWithRelations
import br.org.ralretec.edu.data.model.Question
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
    suspend fun insertQuiz(quiz: Quiz)
    suspend fun insertQuizzes(list: List<Quiz>)
    suspend fun getQuiz(quizId: String): QuizWithRelations?
    suspend fun getUnsyncedQuizzes(): List<QuizWithRelations>
    suspend fun getLastQuizzes(kidId: String, limit: Int): List<QuizWithRelations>

    suspend fun deleteQuizzes()

    /**
     * Removes the synced quizzes of one kid in one domain; deleteQuizzes clears them for every kid.
     */
    suspend fun deleteSyncedQuizzes(kidId: String, domain: String)
    suspend fun getLastAnswers(quizId: String): List<QuestionKidAnswer>

    suspend fun getAnswersForKid(quizId: String): List<QuestionKidAnswer>

    suspend fun deleteAxisResults()

    suspend fun insertAnswer(questionKidAnswer: QuestionKidAnswer)

    suspend fun getAxesByDomain(domainCode: String): List<AxisWithRelations>

    /**
     * The question is looked up by id within the kid's school year; the result is null when
     * nothing is there.
     */
    suspend fun getQuestion(kidId: String, questionId: Int): QuestionWithRelations?

    suspend fun deleteAnswers()

    /**
     * Returns ids only, not question rows; the axis lookup below is scoped by kid instead of
     * domain.
     */
    suspend fun getQuestionIds(domainCode: String, schoolYear: Int): List<Int?>

    suspend fun getLastQuestionIdsOfAxis(axisCode: String, kidId: String): List<Int?>

    suspend fun getNextQuestionId(questionId: Int, kidId: String, category: String): Int?

    suspend fun countQuestions(schoolYear: Int, axisCode: String): Int

    /**
     * The questions of one school year and axis, in their order (the debug quiz screen lists them).
     */
    suspend fun getQuestions(schoolYear: Int, axis: String): List<Question>

    suspend fun getFirstQuestionId(axisCode: String, category: String): Int?

    suspend fun getQuestionIdOfOtherCategory(questionId: Int): Int?

    suspend fun getAxisResume(axisCode: String, schoolYear: Int, kidLvl: String): QuizAxisResume?

    /**
     * Batch of axis results; the single-result version follows.
     */
    suspend fun insertAxisResults(list: List<QuizAxisResult>)

    suspend fun insertAxisResult(quizAxisResult: QuizAxisResult)

    suspend fun deleteSyncedAxisResults(kidId: String, domain: String)
}
