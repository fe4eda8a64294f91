/*
 * Fetches a kid's digital-activity quizzes from Firestore, filtered by kid id, and stores each one
 * locally only if its bundle already exists in the local database.
 */
package app.belsatia

import app.firestore.FirestoreRepository
import br.org.ralretec.edu.data.model.digital_activity.DAQuiz
import kotlinx.coroutines.tasks.await

private class DaQuizFromApiLambda(
    private val repository: IxbeVikRepositoryImpl,
    private val kidId: String
) {

    /**
     * Bundles must already be stored locally, or every fetched quiz is skipped.
     */
    suspend operator fun invoke() {
        FirestoreRepository(DAQuiz::class.java, "kids/$kidId/digital_activity")
            .whereEqualTo("kidId", kidId)
            .await().forEach { quiz ->
                // Only store quizzes whose bundle is known locally
                repository.dao.getBundleById(quiz.bundleId)?.let { repository.dao.insertQuiz(quiz) }
            }
    }
}
