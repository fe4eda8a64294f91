/*
 * Builds a kid's ordered list of activity bundles from stored axis results, scores a finished
 * bundle, and loads a bundle's question data from a JSON file into the local database.
 * loadCallaVel gathers bundles for every axis whose level is not IDEAL, then walks the list once
 * to set stars and unlock flags. processResults turns correct answers into zero to five stars and
 * a duration, then writes the quiz remotely and locally. saveData replaces a bundle's stored
 * content inside one transaction. The nested classes each wrap a single suspend step in an invoke
 * operator: DAO lookups, syncing quizzes and bundles from Firestore, and fetching a help video.
 */
package app.quiz2

import androidx.room.withTransaction
import app.remote.FirestoreRepository
import app.support.Logger2
import br.org.ralretec.edu.data.model.digital_activity.BundleWithRelations
import br.org.ralretec.edu.data.model.digital_activity.DABundle
import br.org.ralretec.edu.data.model.digital_activity.DAQuiz
import br.org.ralretec.edu.data.model.digital_activity.DataBean
import br.org.ralretec.edu.domain.enums.EnumDomain
import br.org.ralretec.edu.domain.enums.EnumKidAxisLVL
import java.io.BufferedReader
import java.io.FileReader
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.floor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class IxbeVikRepositoryImpl {

    /**
     * The math domain reads mKars and calls loadFirstActivities, while every other domain reads
     * kars and calls loadSecondActivities; results are appended in axis order.
     */
    private suspend fun loadCallaVel(
        scope: CoroutineScope,
        kidId: String,
        domain: EnumDomain
    ): ArrayList<BundleWithRelations> {
        val list = arrayListOf<BundleWithRelations>()
        var bundles: List<BundleWithRelations>

        val b = dao.getQuizWithRelations(kidId, domain.code)

        if (domain.code != EnumDomain.MATH.code) {
            b.kars?.forEach {
                // A null level or axis result throws here, and valueOf throws when kidLvl is not
                // an EnumKidAxisLVL constant name.
                if (EnumKidAxisLVL.valueOf(it.quizAxisResult!!.kidLvl!!) != EnumKidAxisLVL.IDEAL) {
                    // level digits and axis code are resolved before the async job starts
                    val level = it.quizAxisResult!!.kidLvl!!.replace("\\D".toRegex(), "")
                    val code = it.axis!!.axis!!.code
                    // Each async is awaited at once, so the loads run one after another rather
                    // than in parallel.
                    bundles = scope.async { loadSecondActivities(b, code, level)
                    }.await()
                    list.addAll(bundles)
                }
            }
        } else {
            b.mKars?.forEach {
                if (EnumKidAxisLVL.valueOf(it.kidLvl!!) != EnumKidAxisLVL.IDEAL) {
                    // Every non-digit is stripped, so a level such as "LVL2" becomes "2".
                    val level = it.kidLvl!!.replace("\\D".toRegex(), "")
                    val code = it.axis!!.code
                    bundles = scope.async { loadFirstActivities(b, code, level)
                    }.await()
                    list.addAll(bundles)
                }
            }

        }

        // Order matters here: a bundle is unlocked only when the bundle just before it has at
        // least one star. With stars 3, 0, 2, the second bundle is enabled and the third keeps its
        // stored flag; the first is never changed.
        list.forEachIndexed { index: Int, item: BundleWithRelations ->
            val quiz = dao.getQuiz(kidId, item.bundle!!.id)

            item.bundle!!.stars = quiz?.stars ?: 0
            if (index > 0) {
                val previous = list[index - 1].bundle!!

                if (previous.stars > 0)
                    item.bundle!!.enable = true
            }
        }

        return list
    }

    private suspend fun processResults(kidId: String, bundleId: String): DABundle {
        val kid = dao.getKid(kidId)
        val options = dao.getCorrectOptions(kidId, bundleId)
        val totalQuestions = dao.getQuestions(bundleId).size
        // Seven correct out of ten gives floor(3.5) = 3 stars. With no questions and no correct
        // options, the division is NaN, which toInt turns into 0.
        val stars = floor((options.size.toFloat() / totalQuestions) * 5).toInt()
        val dates = dao.getAnswers(kidId, bundleId)
        // The first and last answers give the duration; with no answers both ends fall back to the
        // current time, so the duration is about zero.
        val start = dates.firstOrNull()?.answer?.date ?: Date()
        val end = dates.lastOrNull()?.answer?.date ?: Date()
        val diff = end.time - start.time
        val duration = TimeUnit.MILLISECONDS.toSeconds(diff)

        val quiz = DAQuiz(bundleId, kidId, Date(), kid.schoolYear, duration, stars, bundleId)
        Logger2.forTag("digital_activity").log(totalQuestions.toString() + " | " + options.size + " | " + stars)
        // The quiz is created remotely first; locally, clearQuizzes runs before the new quiz is
        // inserted.
        FirestoreRepository(DAQuiz::class.java, "kids/$kidId/digital_activity").create(quiz)
        dao.clearQuizzes()
        dao.insertQuiz(quiz)

        // The stored bundle is returned with the fresh stars and duration copied onto it.
        val b = dao.getBundle(bundleId)!!.map()!!
        b.stars = quiz.stars
        b.duration = quiz.duration
        return b
    }

    /**
     * The reader is closed by use even if parsing throws. Inside withTransaction the clear, four
     * inserts and finishBundle commit together, or roll back together if any of them throws.
     */
    private suspend fun saveData(path: String, bundle: DABundle): Logger2 {
        val bean = BufferedReader(FileReader(path)).use { reader ->
            this.gson.fromJson(
                reader,
                DataBean::class.java
            )
        }

        appDatabase.withTransaction {
            dao.clearBundle(bundle.id)
            dao.insertQuestions(bean.questions)
            dao.insertFiles(bean.files)
            dao.insertOptions(bean.options)
            dao.insertTitles(bean.titles)
            dao.finishBundle(bundle.id)
        }

        return logger.log(
            "Terminou de salvar questões das atividades digitais"
        )
    }
}

// The base file's nested coroutines of the same older version (they read members, ixbeVikDao,
// queryWhereEqualTo, queryWithFilters, findWithRelations, that the current class and DAO do not
// have); kept here, out of the build, with the rest of that version.
private class IxbeVikRepositoryImplNested {
    /**
     * The First and Second classes run the same lookup and differ only in name; schoolYear is used
     * only when the quiz is missing or its year is not 0.
     */
    class LoadFirstActivitiesCoroutine(
            private val quiz: QuizWithRelations,
            private val repository: IxbeVikRepositoryImpl,
            private val kidId: String,
            private val schoolYear: String) {
        // Quizzes with school year 0 load the bundles stored under year "0"
        suspend operator fun invoke(): List<BundleWithRelations> = if (quiz.quiz != null && quiz.quiz!!.schoolYear == 0) {
            repository.dao.findWithRelations(kidId, "0")
        } else {
            repository.dao.findWithRelations(kidId, schoolYear)
        }

    }

    class LoadSecondActivitiesCoroutine(
            private val quiz: QuizWithRelations,
            private val repository: IxbeVikRepositoryImpl,
            private val kidId: String,
            private val schoolYear: String) {
        // Quizzes with school year 0 load the bundles stored under year "0"
        suspend operator fun invoke(): List<BundleWithRelations> = if (quiz.quiz != null && quiz.quiz!!.schoolYear == 0) {
            repository.dao.findWithRelations(kidId, "0")
        } else {
            repository.dao.findWithRelations(kidId, schoolYear)
        }

    }

    /**
     * Remote quizzes are matched on the kidId field and applied one at a time, in the order the
     * search returns them.
     */
    class FetchQuizzesCoroutine(
            private val kidId: String, private val repository: IxbeVikRepositoryImpl) {
        suspend operator fun invoke() {
            FirestoreRepository(DAQuiz::class.java, "kids/$kidId/digital_activity")
                    .search("kidId", kidId)
                    .await().forEach {
                        // Only quizzes whose bundle is stored locally are kept
                        if (repository.dao.findBundleById(it.bundleId) != null) {
                            repository.dao.updateQuiz(it)
                        }
                    }
        }
    }

    class FetchBundlesCoroutine(
            private val domain: EnumDomain, private val repository: IxbeVikRepositoryImpl) {
        suspend operator fun invoke() {
            // The search uses a single equality filter on field "d" with the domain code.
            repository.bundleReference.search(arrayListOf(Triple("d", domain.code, "=")))
                    .await().forEach {
                        repository.dao.run {
                            // Unknown bundles are inserted, known ones updated in place
                            val state = findBundleById(it.id)
                            if (state == null) insertBundle(it) else {
                                // The update passes ten fields from the remote bundle one by one,
                                // ending with minVersionCode.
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

    /**
     * The model is upper-cased to form the document id. A missing document makes toObject return
     * null, which throws here. When dc is false, createCounter is awaited with the document and 5
     * before apply returns the Video.
     */
    class HelpVideoCoroutine(private val model: String) {
        suspend operator fun invoke() = FirebaseFirestore.getInstance()
                .collection("da_help_videos")
                .document(model.toUpperCase())
                .let { document -> document.get().await().toObject(Video::class.java)!!.apply { if (!dc) createCounter(document, 5).await() } }
    }
}
