/*
 * Runs a kid's adaptive quiz over a local database: it creates a quiz, picks each next question
 * from the kid's latest answer, and stores answers. Each answer is saved locally, and also sent to
 * a remote store when a remote-config flag allows it. The usual order is createQuiz, then
 * nextQuizQuestion and saveProgress in turn, then processQuiz once the quiz ends. processQuiz
 * writes one result per axis of the quiz's domain, with a score, a level and a summary text.
 */
package app.quiz2

import br.org.ralretec.edu.data.local.AppDatabase
import br.org.ralretec.edu.data.model.AxisIndicator
import br.org.ralretec.edu.data.model.AxisWithRelations
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.Question
import br.org.ralretec.edu.data.model.QuestionKidAnswer
import br.org.ralretec.edu.data.model.QuestionKidAnswerWithRelations
import br.org.ralretec.edu.data.model.QuestionOption
import br.org.ralretec.edu.data.model.QuestionWithRelations
import br.org.ralretec.edu.data.model.Quiz
import br.org.ralretec.edu.data.model.QuizAxisResult
import br.org.ralretec.edu.domain.enums.EnumAxis
import br.org.ralretec.edu.domain.enums.EnumDomain
import br.org.ralretec.edu.domain.enums.EnumKidAxisLVL
import app.remote.FirestoreRepository
import app.data.repository.ConnectivityTagRepository
import app.support.Logger2
import kotlinx.coroutines.tasks.await
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.Calendar
import java.util.Date
import kotlin.math.floor

class QuizRepositoryImpl(
    private val database: AppDatabase,
    isAndroid: Boolean,
    logger: Logger2
) : ConnectivityTagRepository {

    /**
     * Lazy, so the remote store for the "z_answers" collection is only built when saveProgress
     * first sends an answer.
     */
    private val answerStore by lazy { FirestoreRepository(QuestionKidAnswer::class.java, "z_answers") }

    override suspend fun findKidById(kidId: String): Kid {
        // The `!!` throws NullPointerException when no kid has this id, so callers get a Kid or an
        // exception, never null.
        return database.kidDao().getKidById(kidId)!!
    }

    override suspend fun createQuiz(
        kid: Kid,
        domain: EnumDomain
    ): String {
        // createdAt is set here because processQuiz later computes the duration from it and fails
        // if it is null.
        val quiz = Quiz(
            kidId = kid.id,
            domainCode = domain.code,
            createdAt = Date(),
            schoolYear = kid.schoolYear
        )
        database.questionDao().insertQuiz(quiz)
        return quiz.id
    }

    override suspend fun saveProgress(
        kidId: String,
        iscorrect: Boolean,
        question: Question,
        quiz: Quiz,
        option: QuestionOption?,
        answerValue: Int
    ) {
        // optionSelectedId is null when no option was chosen; getNextAxis relies on this to record
        // answers with no option and answerValue 0.
        val answer = QuestionKidAnswer(
            quizId = quiz.id,
            questionId = question.id,
            optionSelectedId = option?.id,
            kidId = kidId,
            iscorrect = iscorrect,
            date = Calendar.getInstance().time,
            versionCode = answerValue,
            schoolYear = quiz.schoolYear
        )
        // The local insert comes first, so if the remote write fails, await rethrows while the
        // answer is already stored locally.
        database.questionDao().insertAnswer(answer)
        // The flag is read on every call, so a change in remote config applies to the next answer
        // saved.
        if (FirebaseRemoteConfig.getInstance().getBoolean("send_answers")) {
            answerStore.create(answer).await()
        }
    }

    override suspend fun getQuiz(id: String): Quiz {
        // Both the stored row and its mapped Quiz must be non-null, or a NullPointerException is
        // thrown.
        return database.questionDao().getQuiz(id)!!.map()!!
    }

    override suspend fun processQuiz(quiz: Quiz) {
        // Elapsed milliseconds since creation; a quiz created 90,000 ms ago gets duration 90000,
        // stored before the axis results are built.
        val duration = Date().time - quiz.createdAt!!.time
        quiz.duration = duration
        quiz.sync = false
        database.questionDao().insertQuiz(quiz)

        val kid = findKidById(quiz.kidId)
        val domain = EnumDomain.valueOf(quiz.domainCode!!)
        // Each axis of the domain needs at least one answer from this kid: findLastAnswer and
        // answerIds[0] throw otherwise.
        getDomainAxes(domain).forEach { axisWithRelations ->
            val answerIds = getAnsweredQuestionIds(kid, axisWithRelations)
            val lastAnswer = findLastAnswer(kid, axisWithRelations)
            // Depends only on the kid's school year, so every axis gets the same list, and
            // computeAxisScore filters it by axis.
            val indicators = getAxisIndicators(kid.schoolYear)
            val axisLevel = resolveKidAxisLevel(answerIds, lastAnswer.question!!, lastAnswer.answer!!)
            // The summary is looked up by axis, the quiz's school year and the resolved level
            // code, and must exist.
            val axisResume = database.questionDao().getAxisResume(axisWithRelations.axis!!.code, quiz.schoolYear, axisLevel.code)!!
            val axisResult = QuizAxisResult(
                quizId = quiz.id,
                axisCode = axisWithRelations.axis!!.code,
                lastAnsweredQuestionId = lastAnswer.question!!.id,
                lastQuestionOfCurrentAxisId = answerIds[0],
                createdAt = quiz.createdAt,
                percent = computeAxisScore(indicators, lastAnswer),
                kidLvl = axisLevel.toString(),
                duration = 0L,
                lastAnswerIscorrect = lastAnswer.answer!!.iscorrect
            )
            // The "%1$s" placeholder in the summary text is replaced with the kid's name.
            axisResult.resume = axisResume.text.replace("%1\$s", kid.name)
            database.questionDao().insertAxisResult(axisResult)
        }
    }

    override suspend fun getQuestionIdsForDomain(domain: EnumDomain, schoolYear: Int): List<Int> {
        return database.questionDao().getQuestionIds(domain.code, schoolYear).filterNotNull()
    }

    override suspend fun nextQuizQuestion(kidId: String, quiz: Quiz, schoolYear: Int): Question? {
        val domain = EnumDomain.valueOf(quiz.domain!!.code)
        // Element 0 is treated as the latest answer, so the DAO query's ordering decides which
        // answer drives the next step.
        val answeredQuestions = database.questionDao().getLastAnswers(quiz.id)
        if (answeredQuestions.isEmpty()) {
            // With no answers yet, the quiz starts at the domain's first axis on content "A", or
            // returns null if that axis has no such question.
            val firstAxis = chooseAxisForDomain(domain, schoolYear)

            val firstQuestion = findFirstQuestionId(firstAxis, "A") ?: return null

            return getQuestionWithRelations(kidId, firstQuestion)?.map()
        }

        val sameOrder = getSameOrderQuestionId(answeredQuestions)
        val nextOrder = getNextOrderQuestionId(kidId, answeredQuestions[0])
        // getNextAxis can save answers, and because it runs before the branch, those writes happen
        // whichever branch is taken.
        val nextAxis = getNextAxis(kidId, schoolYear, answeredQuestions[0], quiz)
        val nextAxisFirstQuestion = findFirstQuestionId(nextAxis, "A")

        // Correct: next question of the same content, else the next axis's first question. Wrong:
        // the other-category question, else the next axis. If neither exists, id -1 is looked up.
        if (answeredQuestions[0].iscorrect) {
            return if (nextOrder == null) {
                if (nextAxisFirstQuestion != null) {
                    getQuestionWithRelations(kidId, nextAxisFirstQuestion)?.map()
                } else {
                    getQuestionWithRelations(kidId, -1)?.map()
                }
            } else {
                getQuestionWithRelations(kidId, nextOrder)?.map()
            }
        } else {
            if (sameOrder != null) {
                return getQuestionWithRelations(kidId, sameOrder)?.map()
            } else {
                if (nextAxisFirstQuestion != null) {
                    return getQuestionWithRelations(kidId, nextAxisFirstQuestion)?.map()
                } else {
                    return getQuestionWithRelations(kidId, -1)?.map()
                }
            }
        }
    }

    // Weighs the indicators of the question's axis up to the question's order; a wrong answer costs 0.1.
    private fun computeAxisScore(
        indicators: List<AxisIndicator>,
        lastQuizAnswer: QuestionKidAnswerWithRelations,
    ): Int {
        var axisScore = 0F
        // The question's order acts as a budget of points spent across indicators in ascending
        // level.
        var availablePoints = lastQuizAnswer.question!!.order
        // The break below relies on this ascending level order. Worked example: order 7, question
        // level 2, indicators (level 1, total 5, peso 10) and (level 2, total 4, peso 5). First 50
        // is added and 2 points remain, then 2×5=10, giving 60.
        val levelIndicators = indicators.sortedBy { it.level }.filter { it.axisCode == lastQuizAnswer.question!!.axisCode }
        for (indicator in levelIndicators) {
            if (indicator.level <= lastQuizAnswer.question!!.level) {
                // When the budget is smaller than the indicator's total, only the remaining points
                // are weighted and the budget is not reduced.
                if (indicator.total > availablePoints) {
                    axisScore += (availablePoints * indicator.peso)
                } else {
                    axisScore += (indicator.total * indicator.peso)
                    availablePoints -= indicator.total
                }
            } else {
                break
            }
        }
        if (!lastQuizAnswer.answer!!.iscorrect) {
            axisScore -= 0.1f
        }
        // Rounds down, so 60 with a wrong answer gives 59.9, which becomes 59.
        return floor(axisScore).toInt()
    }

    fun resolveKidAxisLevel(
        lastQuestionOfCurrentAxis: List<Int>,
        lastAnsweredQuestion: Question,
        lastAnswer: QuestionKidAnswer
    ): EnumKidAxisLVL {
        // IDEAL only when the answer is correct and the question is among the axis's last question
        // ids. Otherwise the question's level is used, so level 3 gives LVL3, and valueOf throws
        // IllegalArgumentException if no such constant exists.
        return if (lastAnswer.iscorrect && lastQuestionOfCurrentAxis.contains(lastAnsweredQuestion.id)) {
            EnumKidAxisLVL.IDEAL
        } else {
            EnumKidAxisLVL.valueOf("LVL${lastAnsweredQuestion.level}")
        }
    }

    private suspend fun getDomainAxes(domain: EnumDomain): List<AxisWithRelations> {
        return database.questionDao().getAxesByDomain(domain.code)
    }

    private suspend fun findFirstQuestionId(axis: EnumAxis?, contentCode: String): Int? {
        // A null axis returns null without querying.
        return axis?.let { database.questionDao().getFirstQuestionId(axis.code, contentCode) }
    }

    private suspend fun getAxisIndicators(schoolYear: Int): List<AxisIndicator> {
        return database.kidDao().getAxisIndicators(schoolYear)
    }

    private fun chooseAxisForDomain(domain: EnumDomain, schoolYear: Int): EnumAxis {
        // As an expression over the enum, the when must cover every EnumDomain constant to
        // compile. Portuguese starts on ES for school year 0 or lower, and on EA above 0.
        return when (domain) {
            EnumDomain.PORTUGUESE -> if (schoolYear > 0) {EnumAxis.EA} else {EnumAxis.ES}
            EnumDomain.MATH -> EnumAxis.EA
        }
    }

    private suspend fun getNextAxis(
        kidId: String,
        schoolYear: Int,
        lastAnswer: QuestionKidAnswer,
        quiz: Quiz
    ): EnumAxis? {
        // Returns null when the kid's last question can't be loaded.
        val lastQuestion = database.questionDao().getQuestion(kidId, lastAnswer.questionId) ?: return null

        // Transitions: ES goes to EA in year 0, else to LC. EA goes to LC in year 0, to LC after a
        // correct answer to one of EA's last questions, else to ES. Any other axis falls through
        // to null.
        when (lastQuestion.axis!!.axis!!.code) {
            EnumAxis.ES.code -> {
                return if (schoolYear == 0) EnumAxis.EA else EnumAxis.LC
            }

            EnumAxis.EA.code -> {
                if (schoolYear == 0) {
                    return EnumAxis.LC
                }

                val answered = database.questionDao().getLastQuestionIdsOfAxis(EnumAxis.EA.code, kidId).filterNotNull()
                return if (lastAnswer.iscorrect && answered.contains(lastAnswer.questionId)) {
                    // The ES questions are recorded as answered correctly before moving on.
                    val previousAnswers = database.questionDao().getLastQuestionIdsOfAxis(EnumAxis.ES.code, kidId).filterNotNull()
                    for (id in previousAnswers) {
                        val previousQuestion = database.questionDao().getQuestion(kidId, id) ?: continue
                        // Each recorded answer goes through saveProgress, so it is also sent
                        // remotely when the flag is on.
                        saveProgress(
                            kidId = kidId,
                            iscorrect = true,
                            question = previousQuestion.question!!,
                            quiz = quiz,
                            option = null,
                            answerValue = 0
                        )
                    }
                    EnumAxis.LC
                } else {
                    EnumAxis.ES
                }
            }
        }
        return null
    }

    private suspend fun getNextOrderQuestionId(kidId: String, lastQuestion: QuestionKidAnswer): Int? {
        // Looks up the question after the given one within content "A" for this kid.
        return database.questionDao().getNextQuestionId(lastQuestion.questionId, kidId, "A")
    }

    private suspend fun getQuestionWithRelations(kidId: String, questionId: Int): QuestionWithRelations? {
        return database.questionDao().getQuestion(kidId, questionId)
    }

    private suspend fun getSameOrderQuestionId(answers: List<QuestionKidAnswer>): Int? {
        val sameOrder = database.questionDao().getQuestionIdOfOtherCategory(answers[0].questionId)
        // The counterpart is dropped if any answer in the quiz already has its id. For example,
        // answers to 12 and 11 with counterpart 11 give null, so a question is never offered twice
        // this way.
        return sameOrder?.takeIf { id -> answers.none { answer -> answer.questionId == id } }
    }

    private suspend fun getAnsweredQuestionIds(kid: Kid, axisWithRelations: AxisWithRelations): List<Int> {
        // Null ids from the query are dropped.
        return database.questionDao().getLastQuestionIdsOfAxis(axisWithRelations.axis!!.code, kid.id).filterNotNull()
    }

    private suspend fun findLastAnswer(kid: Kid, axisWithRelations: AxisWithRelations): QuestionKidAnswerWithRelations {
        // Throws NullPointerException when the kid has no answer on this axis.
        return database.kidDao().getLastQuestionAnswer(kid.id, axisWithRelations.axis!!.code)!!
    }

}
