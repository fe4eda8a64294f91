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
                // valueOf throws if kidLvl is not an enum name. Only axes below IDEAL add bundles.
                if (EnumKidAxisLVL.valueOf(it.quizAxisResult!!.kidLvl!!) != EnumKidAxisLVL.IDEAL) {
                    // level digits and axis code are resolved before the async job starts
                    val level = it.quizAxisResult!!.kidLvl!!.replace("\\D".toRegex(), "")
                    val code = it.axis!!.axis!!.code
                    // Awaiting right away runs the loads one at a time, so bundles stay in axis
                    // order, which the unlocking pass depends on.
                    bundles = scope.async { loadSecondActivities(b, code, level)
                    }.await()
                    list.addAll(bundles)
                }
            }
        } else {
            b.mKars?.forEach {
                if (EnumKidAxisLVL.valueOf(it.kidLvl!!) != EnumKidAxisLVL.IDEAL) {
                    val level = it.kidLvl!!.replace("\\D".toRegex(), "")
                    val code = it.axis!!.code
                    bundles = scope.async { loadFirstActivities(b, code, level)
                    }.await()
                    list.addAll(bundles)
                }
            }

        }

        // Unlocking chains through list order: a bundle is enabled when the one before it has at
        // least one star. The first bundle keeps its stored flag, and nothing here sets enable
        // back to false.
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
        // Stars scale the share of correct answers to 0–5, rounded down. For example, 7 correct of
        // 10 gives 3.5, which becomes 3.
        val stars = floor((options.size.toFloat() / totalQuestions) * 5).toInt()
        val dates = dao.getAnswers(kidId, bundleId)
        // With no answers recorded, start and end both fall back to the current time, so the
        // duration is about zero.
        val start = dates.firstOrNull()?.answer?.date ?: Date()
        val end = dates.lastOrNull()?.answer?.date ?: Date()
        val diff = end.time - start.time
        val duration = TimeUnit.MILLISECONDS.toSeconds(diff)

        val quiz = DAQuiz(bundleId, kidId, Date(), kid.schoolYear, duration, stars, bundleId)
        Logger2.forTag("digital_activity").log(totalQuestions.toString() + " | " + options.size + " | " + stars)
        FirestoreRepository(DAQuiz::class.java, "kids/$kidId/digital_activity").create(quiz)
        dao.clearQuizzes()
        dao.insertQuiz(quiz)

        val b = dao.getBundle(bundleId)!!.map()!!
        b.stars = quiz.stars
        b.duration = quiz.duration
        return b
    }

    private suspend fun saveData(path: String, bundle: DABundle): Logger2 {
        val bean = this.gson.fromJson(
            BufferedReader(FileReader(path)),
            DataBean::class.java
        )

        // Clearing, inserting and finishing commit together, so a failure leaves the previous
        // bundle rows in place.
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
