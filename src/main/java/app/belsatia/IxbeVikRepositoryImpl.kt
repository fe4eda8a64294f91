package app.belsatia

import android.util.Log
import app.download.BundleDownloadResult
import app.download.DADownloadManager
import app.data.util.ConnectivityCheck
import app.firestore.FirebaseTables
import app.firestore.FirestoreRepository
import br.org.ralretec.edu.data.NumberOfStarsException
import br.org.ralretec.edu.data.local.AppDatabase
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.Video
import br.org.ralretec.edu.data.model.digital_activity.DABundle
import kotlin.math.floor
import java.util.Date
import br.org.ralretec.edu.data.model.digital_activity.BundleWithRelations
import br.org.ralretec.edu.data.model.digital_activity.DAQuestion
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionAnswer
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionAnswerWithRelations
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionOption
import br.org.ralretec.edu.data.model.digital_activity.DAQuiz
import br.org.ralretec.edu.domain.enums.EnumAxis
import br.org.ralretec.edu.domain.enums.EnumDomain
import br.org.ralretec.edu.presentation.util.Logger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import app.prefs.PreferenceStore
import br.org.ralretec.edu.presentation.util.FileUnzipper
import com.google.gson.Gson
import repository.DigitalActivityRepository
import app.util.getAppContext
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class IxbeVikRepositoryImpl(
    private val appDatabase: AppDatabase,
    private val logger: Logger,
    private val gson: Gson,
    private val daDownloadManager: DADownloadManager,
    private val prefs: PreferenceStore,
) : DigitalActivityRepository {

    companion object {}

    private val bundleRepository: FirestoreRepository<DABundle> by lazy {
        FirestoreRepository(
            DABundle::class.java,
            FirebaseTables.DA_TABLE_MODEL
        )
    }

    private val ixbeVikDao = appDatabase.ixbeVikDao()

    override suspend fun loadCallaVel(
        kidId: String,
        axis: Array<Pair<EnumAxis, String>>
    ): List<DABundle> {
        val context = getAppContext()

        // Remote refresh only happens when downloads are allowed. Otherwise the result comes from
        // the local database alone.
        if (ConnectivityCheck.isConnected(context)) {
            // Always fetches the Portuguese domain, whatever axes were requested.
            fetchBundles(EnumDomain.PORTUGUESE)
            refreshBundles(kidId)
        }

        // Busca todas as matérias do Kid
        return withContext(Dispatchers.IO) {
            // The bundles of the requested axes whose school year is the grade paired with the
            // axis, each with the stars of the kid's quiz on it.
            val bundles = ixbeVikDao.getBundlesByAxes(axis.map { it.first.code }.distinct())
                .filter { found ->
                    axis.any { (code, grade) ->
                        found.bundle?.axisCode == code.code && found.bundle?.schoolYear.toString() == grade
                    }
                }
            withKidStars(kidId, bundles)
        }.map { it.map()!! }
    }

    // Função chamada ao acessar uma matéria específica
    override suspend fun loadCallaVelByDomain(kidId: String, domain: EnumDomain): List<DABundle> {
        val context = getAppContext()

        if (ConnectivityCheck.isConnected(context)) {
            fetchBundles(domain)// carrega atividades novas ou alteradas (online)
            refreshBundles(kidId)
        }

        // Rodamos a busca no banco DEPOIS de tentar atualizar o cache.
        return withContext(Dispatchers.IO) {
            withKidStars(kidId, ixbeVikDao.getBundlesWithRelations(domain.code))
        }.map { it.map()!! }
    }

    // ----- CACHING -----------------------------------------------------------------------------

    suspend fun fetchBundles(domain: EnumDomain) {
        withContext(Dispatchers.IO) {
            // Se já foi atualizado hoje, não faça nada
            val todayDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
            // The day of year is compared without the year, and each domain has its own key.
            // The first fetch of the day for a domain makes later fetches of that domain skip
            // until the day of year changes.
            if (todayDay == prefs.getInt("lastDaUpdate_${domain.code}")) return@withContext

            val whereClause = mutableListOf<Triple<String, String, String>>()
            whereClause.add(Triple("d", domain.code, "="))

            val bundles = bundleRepository.search(conditions = whereClause).await()

            bundles.forEach { bundle ->
                val entity = ixbeVikDao.getBundleById(bundle.id)

                if (entity == null) {
                    // Se não existe, criamos.
                    ixbeVikDao.insertBundle(bundle)
                } else {
                    // Se já existe, atualizamos os campos do bundle com os dados remotos
                    ixbeVikDao.updateBundle(
                        id = bundle.id,
                        axis = bundle.axisCode,
                        updatedAt = bundle.updatedAt,
                        position = bundle.position,
                        level = bundle.level,
                        title = bundle.title,
                        avatar = bundle.avatar,
                        url = bundle.url,
                        enable = bundle.enable,
                        minAppVersion = bundle.minVersionCode
                    )
                }
            }


            // This is written only after every bundle is inserted or updated. If the query or a
            // DAO call throws, the day stays unmarked and the next call queries again.
            prefs.putInt("lastDaUpdate_${domain.code}", todayDay)
        }
    }

    suspend fun refreshBundles(kidId: String) {
        withContext(Dispatchers.IO) {
            // Confere a contagem de estrelas dos quizzes já resolvidos do Kid
            ixbeVikDao.getQuizzes(kidId).forEach { quiz ->
                val results = ixbeVikDao.getAnswers(kidId, quiz.bundleId)
                val numOfQuestions = ixbeVikDao.getBundleQuestionIds(quiz.bundleId).size
                // This only reports a mismatch between the number of answers and the number of
                // questions. No stored data is changed.
                if (results.size != numOfQuestions) {
                    logStarsCountError(quiz, numOfQuestions, results, results.filter { it.isCorrect })
                }
            }
        }
    }

    private fun logStarsCountError(
        quiz: DAQuiz,
        intNumOfQuestions: Int,
        results: List<DAQuestionAnswer>,
        corrects: List<DAQuestionAnswer>
    ) {
        // Formata os dados para ficar legível no log
        val details = "STARS COUNT ERROR: " +
                "Id: ${quiz.id} - " +
                "KidId: ${quiz.kidId} - " +
                "Stars: ${quiz.stars} - " +
                "Number of questions: $intNumOfQuestions - " +
                "Number of answers: ${results.size} - " +
                "Correct answers: ${corrects.size} - " +
                "Duration: ${quiz.duration}."

        // Cria uma exceção personalizada com os detalhes
        val exception = NumberOfStarsException(details)

        // Reporta o erro para o ErrorReporter
        FirebaseCrashlytics.getInstance().recordException(exception)

        // Logs para depuração interna
        val logger = Logger.forTag("digital_activity")

        logger.log(details, Log.ERROR)
    }

    /**
     * Gives each bundle the stars of the kid's quiz on it (0 without one); a bundle is open once
     * the one before it has a star.
     */
    private suspend fun withKidStars(kidId: String, bundles: List<BundleWithRelations>): List<BundleWithRelations> {
        val quizzes = ixbeVikDao.getQuizzes(kidId)
        bundles.forEachIndexed { index, found ->
            val daBundle = found.bundle!!
            daBundle.stars = quizzes.firstOrNull { it.bundleId == daBundle.id }?.stars ?: 0
            if (index > 0 && bundles[index - 1].bundle!!.stars > 0) daBundle.enable = true
        }
        return bundles
    }

    // ----- END OF CACHING ----------------------------------------------------------------------

    // ----- DOWNLOADING -------------------------------------------------------------------------

    override suspend fun downloadBundles(bundles: List<DABundle>): Int {
        return daDownloadManager.downloadAllDAs(bundles)
    }

    override suspend fun getKid(kidId: String): Kid {
        return appDatabase.ixbeVikDao().getKid(kidId)!!
    }

    override suspend fun clearCache() {
        ixbeVikDao.clearAnswers()
    }

    override suspend fun clearDownloads() {
        daDownloadManager.resetState()
    }

    override suspend fun checkBundle(bundleId: String): Boolean {
        return withContext(Dispatchers.IO) {
            val idDAQuestions = ixbeVikDao.getBundleQuestionIds(bundleId)
            // Ids with no question row are dropped, so their files are never checked.
            val questionables = idDAQuestions.mapNotNull { qnId -> ixbeVikDao.getQuestionById(qnId) }
            val fileList = mutableListOf<String>()
            questionables.forEach { questionable ->
                fileList.addAll(questionable.listFiles())
            }

            val missingFile = fileList.toList()
                .find {filename ->
                    !getAppContext().getFileStreamPath(filename).exists()
                }

            // One missing file is enough to reset the bundle and return true. With no questions,
            // or with all files present, the result is false.
            if (missingFile != null) {
                ixbeVikDao.resetBundle(bundleId)
                return@withContext true
            }

            return@withContext false
        }
    }
    override suspend fun handleSelectedDa(bundle: DABundle): Flow<BundleDownloadResult> {

        val context = getAppContext()

        val isDownloaded = daDownloadManager.isDaDownloaded(context, bundle.id)
        val isDownloading = daDownloadManager.isDaDownloadRunningOrQueued(bundle.id)

        // The order of the branches matters. A download in progress wins over a finished ZIP, so a
        // partly written file is never extracted.
        when {

            // Only the state is emitted here. The running download is left to finish.
            isDownloading -> daDownloadManager.emitState(BundleDownloadResult(status = 0))

            // The ZIP is extracted, taken off the queue, then deleted. If extraction fails,
            // saveZipFiles only logs the error, so the ZIP is still deleted here.
            isDownloaded -> {
                val daZip = daDownloadManager.getDaFile(context, bundle.id)
                saveZipFiles(daZip, bundle)
                daDownloadManager.removeDownloadId(bundle.id)
                daDownloadManager.getDaFile(context, bundle.id).delete()
                daDownloadManager.emitState(BundleDownloadResult(status = 6, bundle))
            }

            // The bundle's data is already stored, so no download is started.
            !bundle.needDownload -> daDownloadManager.emitState(BundleDownloadResult(status = 5, bundle))


            else -> downloadDa(bundle)

        }

        // Every branch returns the same shared state flow from the manager, not a flow for this
        // bundle alone.
        return daDownloadManager.state
    }

    private suspend fun downloadDa(bundle: DABundle) {
        daDownloadManager.enqueueDownload(bundle, notificationVisibility = 2, allowOverMetered = true)
        // If checkBundle finds a missing file, it resets the bundle and the download is requested
        // again. Otherwise the downloaded ZIP is extracted.
        daDownloadManager.trackSingleDownload(bundle, onEnd = {

            if (checkBundle(bundle.id))
                downloadDa(bundle)
            else
                saveZipFiles(daDownloadManager.getDaFile(getAppContext(), bundle.id), bundle)

        })
    }

    private suspend fun saveZipFiles(daZip: File, bundle: DABundle) {

        // Any failure is caught and printed. In that case needDownload stays true, so the bundle
        // is offered for download again.
        try {
            withContext(Dispatchers.Default) {
                FileUnzipper.unzip(getAppContext(), daZip)
            }

            // The extracted data file is expected as "<bundle id>.json" in filesDir. Its absolute
            // path is stored as the bundle's uri.
            val bundleFile = getAppContext().getFileStreamPath("${bundle.id}.json")

            Logger.forTag("zip").log("File ${bundleFile.exists()}")
            val uri = bundleFile.absolutePath

            saveBundleFile(bundle, uri)

            // This is set only after the bundle data has been saved to the database.
            bundle.needDownload = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override suspend fun saveBundleFile(bundle: DABundle, uri: String) {
        withContext(Dispatchers.IO) {
            // Grava os dados do bundle a partir do JSON extraído do ZIP
            ixbeVikDao.insertBundleData(bundle, uri)
        }
    }

    override suspend fun saveProgress(
        kidId: String,
        bundleId: String,
        qnId: String,
        isRight: Boolean,
        option: DAQuestionOption?
    ) {
        withContext(Dispatchers.IO) {
            val kid = getKid(kidId)

            // 1. Preparamos o objeto que será enviado para o Firestore
            val progress = DAQuestionAnswer(
                date = Calendar.getInstance().time,
                kidId = kidId,
                schoolYear = kid.schoolYear,
                bundleId = bundleId,
                questionId = qnId,
                isCorrect = isRight,
                optionSelectedId = option?.id
            )

            // 2. Salvamento no Firestore (Usando a classe genérica FirestoreRepository)
            val repository = FirestoreRepository(DAQuestionAnswer::class.java, "z_da_answers")

            // Firestore is written before the local backup. If create throws, the answer is not
            // saved locally either.
            repository.create(progress)

            // 3. Backup local no banco
            ixbeVikDao.insertAnswer(progress)
        }
    }


    override suspend fun nextQuestion(index: Int, bundleId: String): DAQuestion? {
        return ixbeVikDao.getQuestionByPosition(index, bundleId)?.map()
    }


    override suspend fun getTodayAnswerCount(kidId: String): Int {
        // Produces a four-digit year, two-digit month and two-digit day, using the default locale
        // and time zone. The DAO compares against this text.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val todayString = dateFormat.format(Calendar.getInstance().time)
        return ixbeVikDao.countAnswersOn(kidId, todayString!!)
    }

    override suspend fun getBundleQuestionIds(bundleId: String): List<String> {
        return appDatabase.ixbeVikDao().getBundleQuestionIds(bundleId)
    }

    override suspend fun processResults(kidId: String, bundleId: String) : DABundle {
        val bundle = ixbeVikDao.getBundleWithRelations(bundleId)

        // Throws NullPointerException when the bundle, its axis or its domain is missing.
        val domain = bundle!!.axis!!.domain!!

        // Only bundles of a known domain are processed. Any other domain throws the same
        // NullPointerException as a missing bundle, so callers cannot tell the two apart.
        if (EnumDomain.values().none { it.code == domain.code }){
            throw NullPointerException("Bundle não localizado")
        }

        return withContext(Dispatchers.IO) {
            val kid = getKid(kidId)
            val answers = ixbeVikDao.getAnswers(kidId, bundleId)
            val questions = ixbeVikDao.getBundleQuestionIds(bundleId)
            // Floored share of right answers times five: 7 right of 10 questions gives 3 stars.
            val stars = floor((answers.count { it.isCorrect } / questions.size.toFloat()) * 5.0F).toInt()
            val quiz = DAQuiz(bundleId, kidId, Date(), kid.schoolYear, 0L, stars, bundleId)
            // The kid's quiz on the bundle is written to Firestore, then stored locally.
            FirestoreRepository(DAQuiz::class.java, "kids/${kidId}/digital_activity").create(quiz).await()
            ixbeVikDao.insertQuiz(quiz)
            bundle.map()!!.apply {
                this.stars = quiz.stars
                this.duration = quiz.duration
            }
        }
    }

    override suspend fun getAnswerCount(kidId: String, bundleId: String): Int {
        return ixbeVikDao.getAnswerCount(kidId, bundleId)
    }

    override suspend fun observeBundles(kidId: String): Flow<List<DABundle>> {
        return ixbeVikDao.observeBundles(kidId).map { list ->
            return@map list.map {
                // A null mapping throws inside the flow and ends the collection.
                it.map()!!
            }
        }
    }

    override suspend fun observeAllBundles(): Flow<List<DABundle>> {
        return ixbeVikDao.observeAllBundles().map { list ->
            return@map list.map {
                it.map()!!
            }
        }
    }

    override suspend fun getVideo(videoId: String): Video? {
        return withContext(Dispatchers.IO){
            // getById answers a missing document with an empty Video: one without an address is
            // no help video, and the dialog then plays nothing.
            FirestoreRepository(Video::class.java, "videos").getById(videoId).await().takeIf { it.url != null }
        }
    }

    override suspend fun getQuestionById(questionId: String): DAQuestion? {
        return ixbeVikDao.getQuestionById(questionId)?.map()
    }

    override suspend fun findBundleByPosition(bundle: DABundle): DABundle? {
        return ixbeVikDao.findBundleByPosition(bundle.axisCode, bundle.level, bundle.position )
    }

    override suspend fun getBundleDomain(bundleId: String): EnumDomain {
        val domainId = ixbeVikDao.getBundleDomain(bundleId)

        // Throws IllegalArgumentException unless the stored string matches an EnumDomain constant
        // name exactly.
        return EnumDomain.valueOf(domainId)
    }
}
