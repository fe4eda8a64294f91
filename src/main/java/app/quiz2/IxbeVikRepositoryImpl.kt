package app.quiz2

import app.dao.IxbeVikDao
import app.remote.FirestoreRepository
import app.support.createShards
import app.support.incrementShard
import app.support.createCounter
import br.org.ralretec.edu.data.model.QuizWithRelations
import br.org.ralretec.edu.data.model.Video
import br.org.ralretec.edu.data.model.digital_activity.BundleWithRelations
import br.org.ralretec.edu.data.model.digital_activity.DABundle
import br.org.ralretec.edu.data.model.digital_activity.DAQuiz
import br.org.ralretec.edu.domain.enums.EnumDomain
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await

class IxbeVikRepositoryImpl(
        private val ixbeVikDao: IxbeVikDao
) {
    /**
     * Created on first use and then shared by every bundle fetch.
     */
    private val bundleReference by lazy { FirestoreRepository(DABundle::class.java, "bundles") }

    class LoadFirstActivitiesCoroutine(
            private val quiz: QuizWithRelations,
            private val repository: IxbeVikRepositoryImpl,
            private val kidId: String,
            private val schoolYear: String) {
        // Quizzes with school year 0 load the bundles stored under year "0"
        suspend operator fun invoke(): List<BundleWithRelations> = if (quiz.quiz != null && quiz.quiz!!.schoolYear == 0) {
            repository.ixbeVikDao.findWithRelations(kidId, "0")
        } else {
            repository.ixbeVikDao.findWithRelations(kidId, schoolYear)
        }

    }

    class LoadSecondActivitiesCoroutine(
            private val quiz: QuizWithRelations,
            private val repository: IxbeVikRepositoryImpl,
            private val kidId: String,
            private val schoolYear: String) {
        // Quizzes with school year 0 load the bundles stored under year "0"
        suspend operator fun invoke(): List<BundleWithRelations> = if (quiz.quiz != null && quiz.quiz!!.schoolYear == 0) {
            repository.ixbeVikDao.findWithRelations(kidId, "0")
        } else {
            repository.ixbeVikDao.findWithRelations(kidId, schoolYear)
        }

    }

    class FetchQuizzesCoroutine(
            private val kidId: String, private val repository: IxbeVikRepositoryImpl) {
        suspend operator fun invoke() {
            // Quizzes are read from the kid's own subcollection and also filtered on kidId.
            FirestoreRepository(DAQuiz::class.java, "kids/$kidId/digital_activity")
                    .queryWhereEqualTo("kidId", kidId)
                    .await().forEach {
                        // Only quizzes whose bundle is stored locally are kept
                        if (repository.ixbeVikDao.findBundleById(it.bundleId) != null) {
                            repository.ixbeVikDao.updateQuiz(it)
                        }
                    }
        }
    }

    class FetchBundlesCoroutine(
            private val domain: EnumDomain, private val repository: IxbeVikRepositoryImpl) {
        suspend operator fun invoke() {
            // Only bundles whose "d" field equals the domain code are fetched.
            repository.bundleReference.queryWithFilters(arrayListOf(Triple("d", domain.code, "=")))
                    .await().forEach {
                        repository.ixbeVikDao.run {
                            // Unknown bundles are inserted, known ones updated in place
                            val state = findBundleById(it.id)
                            if (state == null) insertBundle(it) else {
                                // Fields are passed one by one, so only these columns change on an
                                // existing bundle row.
                                updateBundle((it.id), (it.axisCode),
                                        (it.position),
                                        (it.level),
                                        (it.title),
                                        (it.avatar),
                                        (it.url),
                                        (it.updatedAt),
                                        (it.enable),
                                        it.minVersionCode)
                            }
                        }
                    }
        }
    }

    class HelpVideoCoroutine(private val model: String) {
        /**
         * The document id is the model upper-cased. The video is returned only after the counter
         * call completes, and a missing document throws because the object is forced non-null.
         */
        suspend operator fun invoke() = FirebaseFirestore.getInstance()
                .collection("da_help_videos")
                .document(model.toUpperCase())
                .let { document -> document.get().await().toObject(Video::class.java)!!.apply { if (!dc) createCounter(document, 5).await() } }
    }
}
