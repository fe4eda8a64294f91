/*
 * Scores a kid's finished quiz for a bundle, saves the result to Firestore and the local database,
 * and returns the bundle's model with its new stars and duration.
 */
package app.belsatia

import app.firestore.FirestoreRepository
import br.org.ralretec.edu.data.model.digital_activity.DAQuiz
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.floor
import kotlinx.coroutines.async

internal fun IxbeVikRepositoryImpl.processResultsCoroutine(
    kidId: String,
    bundleId: String
) = scope.async {

    val kid = dao.getKidById(kidId)
    val answers = dao.getAnswers(kidId, bundleId)
    val questions = dao.getQuestionsByBundle(bundleId)

    //Calculate stars
    val percentage = answers.size.toFloat() / questions.size.toFloat()
    // Stars are the answered share times five, floored: 7 answers of 10 questions gives 3.5, so 3
    // stars; more answers than questions exceeds 5 and is logged below.
    val stars = floor((percentage * 5)).toInt()

    //Calculate quiz time in seconds
    val answerRecords = dao.getAnswerRecords(kidId, bundleId)
    // Without answer records both ends are now, giving about zero seconds.
    val startDate = answerRecords.firstOrNull()?.answer?.date ?: Date()
    val finishDate = answerRecords.lastOrNull()?.answer?.date ?: Date()
    val seconds = TimeUnit.MILLISECONDS.toSeconds(
        finishDate.time - startDate.time
    )

    //Save new quiz
    val quiz = DAQuiz(
        id = bundleId,
        kidId = kidId,
        finishedAt = Date(),
        duration = seconds,
        stars = stars,
        bundleId = bundleId,
        schoolYear = kid.schoolYear
    )

    if (stars > 5) {
        //log error
        logStarsCountErrorAccess(
            quiz,
            questions.size,
            answerRecords,
            answers
        )
    }

    FirestoreRepository(DAQuiz::class.java, "kids/$kidId/digital_activity").add(quiz)

    // The clear runs before the insert, so the new quiz is kept.
    dao.deleteAll()
    dao.insertQuiz(quiz)

    dao.getBundleWithRelations(bundleId)!!.map()!!.apply {
        this.stars = quiz.stars
        this.duration = quiz.duration
    }
}
