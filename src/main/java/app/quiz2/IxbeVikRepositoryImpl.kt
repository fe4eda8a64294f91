/*
 * Records and scores a kid's answers in digital-activity bundles, using a local database through
 * its DAOs and Firestore collections for remote copies. Reads normally come from the local DAO.
 * loadCallaVel first refreshes bundles and the kid's quizzes from Firestore when the device is
 * online. Each saveProgress call stores one answer. processResults must run after the answers are
 * saved, because it scores them, writes a DAQuiz both remotely and locally, and then clears the
 * pending answers.
 */
package app.quiz2

import app.data.util.ConnectivityCheck
import app.remote.FirestoreRepository
import app.data.repository.IxbeVikRepository
import app.support.Logger2
import app.util.getAppContext
import br.org.ralretec.edu.data.local.AppDatabase
import br.org.ralretec.edu.data.model.MathQuestionKidAnswer
import br.org.ralretec.edu.data.model.Video
import br.org.ralretec.edu.data.model.digital_activity.DABundle
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionAnswer
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionOption
import br.org.ralretec.edu.data.model.digital_activity.DAQuiz
import br.org.ralretec.edu.data.model.math.MathOption
import br.org.ralretec.edu.data.model.math.MathQuestion
import br.org.ralretec.edu.domain.enums.EnumDomain
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.floor
import app.support.createShards
import app.support.incrementShard
import app.support.createCounter
import br.org.ralretec.edu.data.model.QuizWithRelations
import br.org.ralretec.edu.data.model.digital_activity.BundleWithRelations
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await
import com.google.gson.Gson
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class IxbeVikRepositoryImpl(private val appDatabase: AppDatabase, private val logger: Logger2, private val gson: Gson) :
    IxbeVikRepository {

    /**
     * Built lazily, so the Firestore repository for the bundle collection is only created the
     * first time prepareDomain runs.
     */
    private val bundleReference by lazy { FirestoreRepository(DABundle::class.java, "z_da_bundle2") }

    private val dao = appDatabase.ixbeVikDao()

    /**
     * The non-null assertion throws if the kid is not stored locally, and both saveProgress
     * overloads go through this method to read the school year.
     */
    override suspend fun getKid(kidId: String) = appDatabase.ixbeVikDao().getKid(kidId)!!

    override suspend fun getNextBundle(bundle: DABundle): DABundle {
        // Looks up a stored bundle with the same axis code, level and position as the given one,
        // and throws if the DAO finds none.
        return dao.findBundleByPosition(bundle.axisCode, bundle.level, bundle.position)!!
    }

    override suspend fun getQuestionById(questionId: String) =
        dao.getQuestionById(questionId)?.map()

    override suspend fun getMathQuestionById(questionId: String) = appDatabase.mathQuizFlowDao().getMathQuestion(questionId)

    override suspend fun deleteAllAnswers() = dao.deleteAll()

    override suspend fun nextQuestion(position: Int, bundleId: String) =
        dao.getQuestionByPosition(position, bundleId)?.map()

    override suspend fun getBundleDomain(bundleId: String) =
        EnumDomain.valueOf(dao.getBundleDomain(bundleId))

    override suspend fun clearPendingData() = dao.clearAnswers()

    override suspend fun nextQuestionMath(position: Int, bundleId: String): MathQuestion? =
        dao.getMathQuestionByPosition(position, bundleId)

    override suspend fun getMathAxes(bundleId: String): List<String>? =
        appDatabase.ixbeVikDao().getMathAxes(bundleId)

    override suspend fun getHelpVideo(documentId: String): Video = withContext(Dispatchers.IO) {
        FirestoreRepository(Video::class.java, "videos").get(documentId).await()
    }

    override suspend fun processResults(kidId: String, bundleId: String): DABundle? {
        // Picks the scoring path from the domain code reached through the bundle's relations, and
        // any missing link in that chain throws.
        return when(dao.getBundleWithRelations(bundleId)!!.axis!!.domain!!.code) {
            EnumDomain.PORTUGUESE.code -> withContext(Dispatchers.IO) {
                val kid = dao.getKid(kidId)!!
                val answers: List<DAQuestionAnswer> = dao.getAnswers(kidId, bundleId)
                val questions = dao.getBundleQuestionIds(bundleId)
                // Stars are the share of correct answers among the bundle's questions, scaled to
                // five and floored, so 7 correct out of 10 gives 0.7 × 5 = 3.5, which becomes 3.
                val stars = floor((answers.count { it.isCorrect } / questions.size.toFloat()) * 5.0F).toInt()
                val quiz = DAQuiz(bundleId, kidId, Date(), kid.schoolYear, 0L, stars, bundleId)
                logger.log("${questions.size} | ${answers.size} | $stars")
                FirestoreRepository(DAQuiz::class.java, "kids/${kidId}/digital_activity").create(quiz)
                // Pending answers are cleared only after the stars have been counted from them and
                // the quiz has been sent, so the order of these steps matters.
                clearPendingData()
                dao.insertQuiz(quiz)
                // Returns the bundle with the new score copied onto it, while this Portuguese path
                // always records a duration of 0.
                dao.getBundleWithRelations(bundleId)!!.map()!!.apply {
                    this.stars = quiz.stars
                    this.duration = quiz.duration
                }
            }
            EnumDomain.MATH.code -> processMathResults(kidId, bundleId)
            else -> throw NullPointerException("Bundle não localizado")
        }
    }

    override suspend fun countMathAnswers(kidId: String, bundleId: String) =
        dao.countMathAnswers(kidId, bundleId)

    override suspend fun getQuestionIds(bundleId: String): List<String>? =
        appDatabase.ixbeVikDao().getBundleQuestionIds(bundleId)

    override suspend fun countTodayAnswers(kidId: String) =
        dao.countAnswersOn(kidId, SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Calendar.getInstance().time))

    override suspend fun loadCallaVel(kidId: String, domain: EnumDomain): List<DABundle> {
        // Remote data is refreshed only when the device is online
        if(ConnectivityCheck.isConnected(getAppContext())) {
            // The remote refresh writes fetched bundles and quizzes into the local tables, which
            // are read below either way, so an offline device still gets its cached data.
            prepareDomain(domain)
            syncKid(kidId)
        }
        return withContext(Dispatchers.IO) {
            ArrayList(dao.getBundlesWithRelations(domain.code))
        }.map { it.map()!! }
    }

    override suspend fun saveData(bundle: DABundle, kidId: String) {
        withContext(Dispatchers.IO) {
            dao.insertBundle(bundle)
        }
    }

    suspend fun prepareDomain(domain: EnumDomain) {
        withContext(Dispatchers.IO) {
            // The domain argument is not used here. The search receives an empty filter list, and
            // the results are inserted as they come back.
            dao.insertBundles(bundleReference.search(emptyList()).await())
        }
    }

    suspend fun syncKid(kidId: String) {
        withContext(Dispatchers.IO) {
            FirestoreRepository(DAQuiz::class.java, "kids/${kidId}/digital_activity").search(emptyList()).await()
                .forEach { dao.insertQuiz(it) }
        }
    }

    suspend fun processMathResults(kidId: String, bundleId: String): DABundle = withContext(
        Dispatchers.IO) {

        val kid = dao.getKid(kidId)!!
        val answers: List<MathQuestionKidAnswer> = dao.getMathAnswers(kidId, bundleId)
        val axis = dao.getMathAxes(bundleId)
        // Stars from the ratio of correct answers to math axes, out of five
        val stars = floor((answers.count { it.iscorrect == true } / axis.size.toFloat()) * 5.0F).toInt().coerceAtMost(5)
        // Duration is measured from the first to the last answer in the order the DAO returns
        // them. For example, answers at 10:00:00 and 10:03:20 give 200 seconds. With no answers,
        // both ends fall back to the current time, which gives about 0.
        val answersDates = dao.getMathAnswers(kidId, bundleId)
        val start = answersDates.firstOrNull()?.date?.time ?: Date().time
        val duration =
            TimeUnit.MILLISECONDS.toSeconds((answersDates.lastOrNull()?.date?.time ?: Date().time) - start)

        val quiz = DAQuiz(bundleId, kidId, Date(),kid.schoolYear, duration, stars, bundleId)
        Logger2.forTag("digital_activity_math").log("${axis.size} | ${answers.size} | $stars")
        FirestoreRepository(DAQuiz::class.java, "kids/${kidId}/digital_activity").create(quiz)

        clearPendingData()
        dao.insertQuiz(quiz)
        dao.getBundleWithRelations(bundleId)!!.map()!!.apply {
            this.stars = quiz.stars
            this.duration = quiz.duration
        }

    }

    override suspend fun saveProgress(
        kidId: String, questionId: String, answer: String?,
        isCorrect: Boolean, option: MathOption?
    ) {
        withContext(Dispatchers.IO) {

            val kid = getKid(kidId)

            // The use case passes the bundle id second and the question id third.
            val answer = MathQuestionKidAnswer(
                kidId = kidId,
                bundleId = questionId,
                optionSelectedId = option?.position,
                questionId = answer.toString(),
                iscorrect = isCorrect,
                date = Calendar.getInstance().time,
                schoolYear = kid.schoolYear
            )

            // The answer is saved locally first, and a remote copy is created only when the
            // send_answers remote-config flag is true.
            appDatabase.mathQuizDao().saveAnswer(answer)

            FirebaseRemoteConfig.getInstance().getBoolean("send_answers").let {
                if (it)
                    FirestoreRepository(
                        MathQuestionKidAnswer::class.java,
                        "z_da_answers"
                    ).create(answer)
            }

        }
    }


    override suspend fun checkBundle(bundleId: String): Boolean = withContext(Dispatchers.IO) {
        val questions = dao.getBundleQuestionIds(bundleId)
            .mapNotNull { dao.getQuestionById(it) }
        val filesList = mutableListOf<String>()
        // File names are gathered from every question in the bundle and deduplicated before
        // checking, so each file is checked only once.
        questions.forEach {
            filesList.addAll(it.listFiles())
        }
        // True as soon as one file of the bundle's questions is missing on the device
        filesList.distinct().forEach {
            // Files are looked up in the app's private files directory. The first missing one
            // resets the bundle and returns true, while a bundle with no files returns false.
            if (!getAppContext().getFileStreamPath(it).exists()) {
                dao.resetBundle(bundleId)
                return@withContext true
            }
        }
        return@withContext  false
    }

    override suspend fun saveProgress(
        kidId: String, questionId: String, answer: String?,
        isCorrect: Boolean, option: DAQuestionOption?
    ) {
        withContext(Dispatchers.IO) {

            val kid = getKid(kidId)
            // The bundle id arrives as questionId and the question id as answer, matching the
            // order used by the math overload above.
            val answer = DAQuestionAnswer(kidId = kidId, bundleId = questionId, questionId = answer.toString(),
                optionSelectedId = option?.id, isCorrect = isCorrect, date = Calendar.getInstance().time,
                schoolYear = kid.schoolYear)

            // Unlike the math overload, this one always creates the remote copy, and it does so
            // before inserting the answer locally.
            FirestoreRepository(DAQuestionAnswer::class.java, "z_da_answers").create(answer)
            dao.insertAnswer(answer)
        }
    }
}
