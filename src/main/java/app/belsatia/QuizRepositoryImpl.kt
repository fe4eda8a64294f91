/*
 * Chooses each next question of an adaptive quiz for a kid and scores the finished quiz per axis,
 * using the local database's question and kid DAOs. nextQuizQuestion reads the quiz's latest
 * answer. After a correct answer it advances in the axis order. After a wrong one it tries a
 * same-order question of another category, and when neither exists getNextAxis moves to another
 * axis. saveProgress stores every answer and, when the remote flag is on, also sends it to
 * Firestore. createQuiz must run first, since its Quiz id links answers and results; processQuiz
 * runs last and writes one QuizAxisResult per axis of the quiz's domain.
 */
package app.belsatia

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import br.org.ralretec.edu.data.local.AppDatabase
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
import br.org.ralretec.edu.presentation.util.Logger
import app.firestore.FirestoreRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import repository.QuizRepository
import java.util.Calendar
import java.util.Date
import kotlin.math.roundToInt

/**
 * Implementação do [QuizRepository] sobre o banco local. As respostas também podem
 * ser enviadas ao Firestore quando "send_answers" está ativo.
 */
class QuizRepositoryImpl(
    private val database: AppDatabase,
    private val enabled: Boolean,
    private val logger: Logger,
) : QuizRepository {

    /**
     * Lazy, so the Firestore store for the "z_answers" collection is built only when the first
     * answer is actually sent.
     */
    private val answersStore: FirestoreRepository<QuestionKidAnswer> by lazy {
        FirestoreRepository(QuestionKidAnswer::class.java, "z_answers")
    }

    companion object {}

    /**
     * Throws NullPointerException when no kid has this id.
     */
    override suspend fun getKid(kidId: String): Kid = database.kidDao().getKidById(kidId)!!

    override suspend fun nextQuizQuestion(
        kidId: String,
        quiz: Quiz,
        questionNumber: Int
    ): Question? {
        // valueOf looks up by constant name, so the domain code must equal an EnumDomain name or
        // this throws.
        val domain = EnumDomain.valueOf(quiz.domain!!.code)
        // Element 0 of this list is treated as the most recent answer of the quiz.
        val quizAnswers = database.questionDao().getLastAnswers(quiz.id)

        val questionWithRelation = if (quizAnswers.isNotEmpty()) {
            val lastAnswer = quizAnswers[0]
            if (lastAnswer.iscorrect) {
                val nextOrderQuestionId = getNextOrderQuestionId(kidId, lastAnswer)
                if (nextOrderQuestionId != null) {
                    findQuestion(kidId, nextOrderQuestionId)
                } else {
                    val axis = getNextAxis(kidId, questionNumber, lastAnswer, quiz)
                    // Despite its name, getAxisQuestionCount returns the id of the axis's first
                    // question in category "A", or null.
                    val firstQuestionId = getAxisQuestionCount(axis, "A")
                    if (firstQuestionId == null) {
                        findQuestion(kidId, -1)
                    } else {
                        findQuestion(kidId, firstQuestionId)
                    }
                }
            } else {
                // Only reached on a wrong answer: a question of another category at the same order
                // is offered unless this quiz already answered it.
                val sameOrderQuestionId = getSameOrderQuestionId(quizAnswers)
                if (sameOrderQuestionId != null) {
                    findQuestion(kidId, sameOrderQuestionId)
                } else {
                    val axis = getNextAxis(kidId, questionNumber, lastAnswer, quiz)
                    val firstQuestionId = getAxisQuestionCount(axis, "A")
                    if (firstQuestionId == null) {
                        findQuestion(kidId, -1)
                    } else {
                        findQuestion(kidId, firstQuestionId)
                    }
                }
            }
        } else {
            // A quiz with no answers yet starts on the initial axis; if that axis has no first
            // question the result is null.
            val axis = getInitialAxis(domain, questionNumber)
            val firstQuestionId = getAxisQuestionCount(axis, "A")
            if (firstQuestionId == null) null else findQuestion(kidId, firstQuestionId)
        }

        return questionWithRelation?.map()
    }

    override suspend fun processQuiz(quiz: Quiz) {
        // Duration is milliseconds since createdAt, which must be non-null here.
        quiz.duration = Date().time - quiz.createdAt!!.time
        quiz.sync = false
        // Saves the quiz again with the new duration and sync reset to false.
        database.questionDao().insertQuiz(quiz)

        val kid = getKid(quiz.kidId)
        val domain = EnumDomain.valueOf(quiz.domainCode!!)
        val axes = getAxesByDomain(domain)
        axes.forEach { entityRelations ->
            val axisQuestions = getAxisQuestionIds(kid, entityRelations)
            val axisAnswers = getAxisAnswers(kid, entityRelations)
            // Every axis of the domain needs a last answer with its question; the !! on both
            // throws otherwise.
            val level = resolveLevel(axisQuestions, axisAnswers.question!!, axisAnswers.answer!!)
            // The summary text is looked up by axis code, school year and resolved level code; a
            // missing row throws.
            val resume = database.questionDao().getAxisResume(entityRelations.axis!!.code, quiz.schoolYear, level.code)!!
            // axisQuestions[0] throws IndexOutOfBoundsException when the axis has no last-question
            // ids.
            val result = QuizAxisResult(
                quizId = quiz.id,
                axisCode = entityRelations.axis!!.code,
                lastAnsweredQuestionId = axisAnswers.question!!.id,
                lastQuestionOfCurrentAxisId = axisQuestions[0],
                createdAt = quiz.createdAt,
                duration = 0L,
                lastAnswerIscorrect = axisAnswers.answer!!.iscorrect,
                percent = calculatePercent(quiz.id, kid.schoolYear, entityRelations.axis!!.code),
                kidLvl = level.toString(),
            )
            // o texto do resumo recebe o nome da criança no lugar de %1$s
            result.resume = resume.text.replace("%1\$s", kid.name)
            database.questionDao().insertAxisResult(result)
        }
    }

    override suspend fun createQuiz(kid: Kid, domain: EnumDomain): String {
        // Runs on the IO dispatcher and returns the id already set on the Quiz object, which later
        // answers and results reference.
        return withContext(Dispatchers.IO) {
            val quiz = Quiz(
                kidId = kid.id,
                domainCode = domain.code,
                createdAt = Date(),
                schoolYear = kid.schoolYear,
            )
            database.questionDao().insertQuiz(quiz)
            quiz.id
        }
    }

    override suspend fun getQuiz(quizId: String): Quiz {
        return database.questionDao().getQuiz(quizId)!!.map()!!
    }

    override suspend fun saveProgress(
        kidId: String,
        isCorrect: Boolean,
        question: Question,
        quiz: Quiz,
        option: QuestionOption?,
        score: Int,
        axisCode: String?,
        date: Date?
    ) {
        // Callers may pass an explicit date; setAllQuestionsFromAxisAsCorrect does, to stagger
        // generated answers.
        val answerDate = date ?: Calendar.getInstance().time
        // The score argument is stored in the versionCode field.
        val answer = QuestionKidAnswer(
            kidId = kidId,
            quizId = quiz.id,
            questionId = question.id,
            optionSelectedId = option?.id,
            iscorrect = isCorrect,
            date = answerDate,
            schoolYear = quiz.schoolYear,
            versionCode = score,
            axis = axisCode
        )
        database.questionDao().insertAnswer(answer)
        // The flag is read on every call; the local insert has already happened, so a Firestore
        // failure surfaces from await after the answer is saved locally.
        if (FirebaseRemoteConfig.getInstance().getBoolean("send_answers")) {
            answersStore.create(answer).await()
        }
    }

    override suspend fun getQuestionIds(domain: EnumDomain, schoolYear: Int): List<Int> {
        return database.questionDao().getQuestionIds(domain.code, schoolYear).filterNotNull()
    }

    /**
     * Percent is correct answers relative to half the axis's question count, so it can exceed 100:
     * with 10 questions, 4 correct gives 4 / 5.0 * 100 = 80, and 6 correct gives 120.
     */
    private suspend fun calculatePercent(quizId: String, schoolYear: Int, axisCode: String): Int {
        val totalQuestions = database.questionDao().countQuestions(schoolYear, axisCode)
        val halfOfQuestions = totalQuestions / 2.0

        val rightAnswers = database.questionDao().getAnswersForKid(quizId)
            .filter {
                // Only answers of this quiz tagged with this axis count, including the auto-saved
                // ES answers, which carry axis ES.
                it.iscorrect && it.axis == axisCode
            }
            .size.toDouble()

        val percentage = ((rightAnswers / halfOfQuestions) * 100)

        Logger.forTag("Quiz percentage").log("calculatePercent: total questions by axis $axisCode: $halfOfQuestions")
        Logger.forTag("Quiz percentage").log("calculatePercent: total correct answers: $rightAnswers")
        Logger.forTag("Quiz percentage").log("calculatePercent: percentage: $percentage \n ----------------")

        return percentage.roundToInt()
    }

    /**
     * IDEAL when the last answer is correct and its question is among the axis's last question
     * ids; otherwise the question's level maps to a constant, e.g. level 2 gives LVL2, and valueOf
     * throws if no such constant exists.
     */
    fun resolveLevel(
        lastQuestionOfCurrentAxis: List<Int>,
        lastAnsweredQuestion: Question,
        lastAnswer: QuestionKidAnswer
    ): EnumKidAxisLVL {
        val level: EnumKidAxisLVL = if (
            lastAnswer.iscorrect &&
            lastQuestionOfCurrentAxis.contains(lastAnsweredQuestion.id)
        ) {
            EnumKidAxisLVL.IDEAL
        } else {
            EnumKidAxisLVL.valueOf("LVL${lastAnsweredQuestion.level}")
        }
        return level
    }

    suspend fun getAxesByDomain(domain: EnumDomain): List<AxisWithRelations> {
        return database.questionDao().getAxesByDomain(domain.code)
    }

    /**
     * A null axis, as getNextAxis can return, short-circuits to null without a query.
     */
    suspend fun getAxisQuestionCount(axis: EnumAxis?, option: String): Int? {
        return if (axis != null)
            database.questionDao().getFirstQuestionId(axis.code, option)
        else null
    }

    /**
     * For both domains, questionNumber above 0 starts on EA and 0 or below starts on ES.
     */
    fun getInitialAxis(domain: EnumDomain, questionNumber: Int): EnumAxis {
        val initialQuestionNumber = questionNumber
        val initialAxis: EnumAxis =
            when (domain) {
                EnumDomain.PORTUGUESE, EnumDomain.MATH -> {
                    if (initialQuestionNumber > 0) EnumAxis.EA else EnumAxis.ES
                }
            }

        return initialAxis
    }

    /**
     * Returns null when the last answered question cannot be found or its axis is neither EA nor
     * ES.
     */
    private suspend fun getNextAxis(
        kidId: String,
        questionNumber: Int,
        lastAnswer: QuestionKidAnswer,
        quiz: Quiz
    ): EnumAxis? {
        val quizAnswersOfCurrentQuestion =
            database.questionDao().getQuestion(kidId, lastAnswer.questionId)
                ?: return null

        val currentAxisCode = quizAnswersOfCurrentQuestion.axis!!.axis!!.code

        return when (currentAxisCode) {
            EnumAxis.EA.code -> {
                // From EA with questionNumber 0 the quiz goes straight to LC.
                when (questionNumber) {
                    0 -> EnumAxis.LC
                    else -> {
                        val lastQuestionsOfAxis =
                            database.questionDao().getLastQuestionIdsOfAxis(EnumAxis.EA.code, kidId).filterNotNull()
                        // Example: questionNumber 2, last EA answer correct on one of EA's last
                        // questions, so ES is filled in as correct and LC follows; a wrong answer
                        // on a level 3 question goes to ES instead.
                        if ((!lastAnswer.iscorrect || !lastQuestionsOfAxis.contains(lastAnswer.questionId)) &&
                            quizAnswersOfCurrentQuestion.question?.level!! <= 3
                        ) {
                            EnumAxis.ES
                        } else {
                            setAllQuestionsFromAxisAsCorrect(EnumAxis.ES, kidId, quiz)
                            EnumAxis.LC
                        }
                    }
                }
            }

            // From ES, questionNumber 0 returns to EA and any other number moves to LC.
            EnumAxis.ES.code -> {
                when (questionNumber) {
                    0 -> EnumAxis.EA

                    else -> EnumAxis.LC
                }
            }

            else -> null
        }
    }

    /**
     * Next question after the last answered one in category "A" order; null when the axis has no
     * further question.
     */
    private suspend fun getNextOrderQuestionId(
        kidId: String,
        lastAnswer: QuestionKidAnswer
    ): Int? =
        database.questionDao().getNextQuestionId(lastAnswer.questionId, kidId, "A")

    private suspend fun findQuestion(
        kidId: String,
        questionId: Int
    ): QuestionWithRelations? = database.questionDao().getQuestion(kidId, questionId)

    private suspend fun getSameOrderQuestionId(quizAnswers: List<QuestionKidAnswer>): Int? {
        // Requires a non-empty list, since only element 0 is used as the reference answer.
        val sameOrderQuestionId = database.questionDao().getQuestionIdOfOtherCategory(quizAnswers[0].questionId)
        return if (sameOrderQuestionId != null) {
            // descarta a questão se ela já foi respondida neste quiz
            val hasOnAnswer =
                quizAnswers.filter { it.questionId == sameOrderQuestionId }
            if (hasOnAnswer.isEmpty()) {
                sameOrderQuestionId
            } else {
                null
            }
        } else {
            sameOrderQuestionId
        }
    }

    /**
     * Throws when the kid has no answer on this axis, which makes processQuiz fail for that
     * domain.
     */
    suspend fun getAxisAnswers(
        kid: Kid,
        entityRelations: AxisWithRelations,
    ): QuestionKidAnswerWithRelations {
        return database.kidDao().getLastQuestionAnswer(kid.id, entityRelations.axis!!.code)!!
    }

    suspend fun getAxisQuestionIds(
        kid: Kid,
        entityRelations: AxisWithRelations
    ): List<Int> {
        // Null ids from the DAO are dropped before the list is used.
        return database.questionDao().getLastQuestionIdsOfAxis(entityRelations.axis!!.code, kid.id).filterNotNull()
    }

    /**
     * Looks up questions by the given axis, but every saved answer is tagged ES, is correct, has
     * no option and has score 0.
     */
    private suspend fun setAllQuestionsFromAxisAsCorrect(
        axis: EnumAxis,
        kidId: String,
        quiz: Quiz
    ) {
        val questionIds = database.questionDao().getLastQuestionIdsOfAxis(axis.code, kidId).filterNotNull()
        val now = Calendar.getInstance()
        questionIds.forEachIndexed { index, questionId ->
            val questionEntityWithRelations =
                database.questionDao().getQuestion(kidId, questionId)
            // The same Calendar is shifted again each pass, so the offsets accumulate: index 0, 1,
            // 2, 3 give 0, 1, 3 and 6 seconds before now, so each generated answer gets a
            // distinct, earlier time.
            now.set(Calendar.SECOND, now.get(Calendar.SECOND) - index)

            if (questionEntityWithRelations != null) {
                // Goes through saveProgress, so these answers are also sent to Firestore when
                // "send_answers" is on; ids whose question is not found are skipped.
                saveProgress(
                    kidId,
                    true,
                    questionEntityWithRelations.question!!,
                    quiz,
                    null,
                    0,
                    EnumAxis.ES.code,
                    now.time
                )
            }
        }
    }
}
