/*
 * Keeps kid records and quiz results in step between the local Room database and Firestore. Most
 * kid edits go to Firestore first and reach the local tables only after the remote task completes,
 * so a failed remote write leaves local data as it was. Quiz reads depend on connectivity: offline
 * they come from local tables, while online they are fetched from Firestore, swapped into the
 * local tables in one transaction and then read back. Quizzes that exist only locally are pushed
 * by syncQuizzes through a cloud function and marked synced one at a time.
 */
package app.quiz2

import androidx.room.withTransaction
import app.data.util.ConnectivityCheck
import app.remote.CloudFunction
import app.remote.FirebaseFunctions
import app.remote.FirestoreRepository
import app.repository.DatabaseServiceRepository
import app.support.Logger2
import br.org.ralretec.edu.data.local.AppDatabase
import br.org.ralretec.edu.data.model.Award
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.MelvaTraWith
import br.org.ralretec.edu.data.model.MaterialRequest
import br.org.ralretec.edu.data.model.MathQuizAxisResult
import br.org.ralretec.edu.data.model.Quiz
import br.org.ralretec.edu.data.model.QuizAxisResult
import br.org.ralretec.edu.data.model.Recommendation
import br.org.ralretec.edu.data.model.User
import br.org.ralretec.edu.domain.enums.EnumDomain
import br.org.ralretec.edu.domain.enums.EnumFilter
import br.org.ralretec.edu.domain.enums.EnumKidAxisLVL
import com.google.firebase.Firebase
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.firestore
import com.google.gson.Gson
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

internal class KidRepositoryImpl(
    private val database: AppDatabase,
    logger: Logger2,
    private val gson: Gson
) : DatabaseServiceRepository {

    /**
     * Throws NullPointerException when no local row has this id; saveAptitude relies on this
     * lookup.
     */
    override suspend fun getKid(kidId: String): Kid {
        return database.kidDao().getKidById(kidId)!!
    }

    suspend fun getCurrentUser(): User {
        return database.kidDao().getUser()!!
    }

    /**
     * Both branches end in the same local query, so callers always get mapped local rows, and only
     * the online branch refreshes them first.
     */
    override suspend fun getQuizzes(
        kid: Kid,
        domain: EnumDomain,
        schoolYear: Int
    ): List<Quiz> = withContext(Dispatchers.IO) {
        if (!ConnectivityCheck.isConnected(app.util.getAppContext())) {
            database.kidDao().getQuizzesWithRelations(kid.id, schoolYear, domain.code)
                .mapNotNull { it.map() }
        } else {
            fetchQuizzes(kid, domain, schoolYear)
        }
    }

    /**
     * Does nothing while offline. Each unsynced quiz is mapped, serialized with Gson and sent on
     * its own; the first failure is rethrown and stops the remaining quizzes.
     */
    override suspend fun syncQuizzes() {
        if (!ConnectivityCheck.isConnected(app.util.getAppContext())) return
        withContext(Dispatchers.IO) {
            val quizzes = database.questionDao().getUnsyncedQuizzes()
            quizzes.forEach { quizRelation ->
                var error: Throwable? = null
                val quizJson = gson.toJson(quizRelation.map())
                // The response map must hold a String message and an Int status, or the casts
                // throw; only status 500 counts as failure.
                FirebaseFunctions.call(CloudFunction.SAVE_QUIZ, quizJson, { hashMap ->
                    val message = hashMap["message"] as String
                    val status = hashMap["status"] as Int
                    if (status == 500) {
                        error = Exception(message)
                    } else {
                        quizRelation.quiz?.let { savedQuiz ->
                            launch {
                                database.kidDao().markQuizSynced(savedQuiz.id)
                            }
                        }
                    }
                }, {
                    error = it
                }).join()
                // Read only after join returns, so an error set in either callback is surfaced
                // here.
                error?.let { throw it }
            }
        }
    }

    /**
     * Fetches the quiz documents under this kid, then reads each quiz's kar subcollection and
     * routes it to a math or general list by domain code.
     */
    suspend fun fetchQuizzes(kid: Kid, domain: EnumDomain, schoolYear: Int) = withContext(Dispatchers.IO) {
        FirestoreRepository(
            entityClass = Quiz::class.java,
            collectionName = "kids/${kid.id}/quiz"
        ).search(
            field = "domainCode",
            value = domain.code,
            limit = schoolYear.toLong()
        ).await().also { quizzes ->
            val quizAxisResults = mutableListOf<QuizAxisResult>()
            val mathQuizAxisResults = mutableListOf<MathQuizAxisResult>()
            quizzes.forEach { quiz ->
                if (quiz.domainCode == EnumDomain.MATH.code) {
                    mathQuizAxisResults.addAll(
                        FirestoreRepository(
                            entityClass = MathQuizAxisResult::class.java,
                            collectionName = "kids/${kid.id}/quiz/${quiz.id}/kar"
                        ).search(
                            field = "quizId",
                            value = quiz.id
                        ).await()
                    )

                } else {
                    quizAxisResults.addAll(
                        FirestoreRepository(
                            entityClass = QuizAxisResult::class.java,
                            collectionName = "kids/${kid.id}/quiz/${quiz.id}/kar"
                        ).search(
                            field = "quizId",
                            value = quiz.id
                        ).await()
                    )
                }
            }
            // The deletes and inserts run in one transaction, so a failure rolls back and readers
            // never see the tables emptied. Only the synced-row deletes are called, so rows still
            // waiting for syncQuizzes are left alone.
            database.withTransaction {
                database.questionDao().deleteSyncedAxisResults(kid.id, domain.code)
                database.questionDao().deleteSyncedQuizzes(kid.id, domain.code)
                database.questionDao().insertQuizzes(quizzes)
                database.questionDao().insertAxisResults(quizAxisResults)
                database.mathQuizDao().saveAxisResults(mathQuizAxisResults)
            }
        }
        // Read the saved quizzes back from the local database.
        database.kidDao().getQuizzesWithRelations(kid.id, schoolYear, domain.code)
            .mapNotNull { it.map() }
    }

    override suspend fun findKids(query: String, filter: EnumFilter): List<Kid> {
        return searchKids(query, filter)
    }

    /**
     * The short keys are the Firestore field names. The local row changes only after the remote
     * update completes without throwing.
     */
    override suspend fun updateKid(kidId: String, name: String, schoolYear: Int, detail: String) {
        val map = mapOf(
            "id" to kidId,
            "n" to name,
            "a" to detail,
            "s_y" to schoolYear
        )
        kidCollection.updateMap(map, kidId).await()
        database.kidDao().updateKid(kidId, name, detail, schoolYear)
    }

    /**
     * The local row is removed only if the Firestore delete succeeds; deleteLocalKid below skips
     * the remote step.
     */
    override suspend fun deleteKid(kidId: String) {
        kidCollection.delete(kidId).await()
        database.kidDao().deleteKidById(kidId)
    }

    override suspend fun deleteLocalKid(kidId: String) {
        database.kidDao().deleteKidById(kidId)
    }

    /**
     * Uses the stored user as owner and starts with both aptitude flags false; the detail text is
     * stored as the avatar.
     */
    override suspend fun createKid(name: String, schoolYear: Int, detail: String) {
        val user = getCurrentUser()
        val kid = Kid(
            userId = user.id,
            createdAt = Date(),
            name = name,
            avatar = detail,
            schoolYear = schoolYear,
            aptitudeTest = false,
            aptitudeResult = false
        )
        kidCollection.create(kid).await()
        database.kidDao().insertKids(listOf(kid))
    }

    /**
     * Always sets aptitudeTest to true and stores the given result, remotely first and then
     * locally.
     */
    override suspend fun saveAptitude(kidId: String, aptitudeFlag: Boolean) {
        val kid = getKid(kidId).copy(aptitudeTest = true, aptitudeResult = aptitudeFlag)
        kidCollection.update(kid).await()
        database.kidDao().insertKids(listOf(kid))
    }

    /**
     * Builds material codes from the kid's latest local quiz, one for each axis result not at
     * IDEAL, in axis order. Throws if there is no quiz or a needed field is null.
     */
    override suspend fun requestMaterial(kidId: String, domainCode: EnumDomain): List<String> {
        val kidQuiz = database.kidDao().getLastQuizWithRelations(kidId)!!
        val materials = mutableListOf<String>()
        kidQuiz.kars?.sortedBy { it.axis?.axis?.order }?.forEach { karsi ->
            val lvlEnum = EnumKidAxisLVL.valueOf(karsi.quizAxisResult!!.kidLvl!!)
            // Keeps only the digits of the level. A level whose digits are 2, with axis code AB
            // and order 3, gives ABN2_3; a quiz with school year 0 gives ABN0_3 instead.
            var level = Regex("\\D").replace(karsi.quizAxisResult!!.kidLvl!!, "")
            if (kidQuiz.quiz!!.schoolYear == 0) {
                level = "0"
            }
            val code = karsi.axis!!.axis!!.code
            val order = karsi.axis!!.axis!!.order
            if (lvlEnum != EnumKidAxisLVL.IDEAL) {
                materials.add("${code}N${level}_$order")
            }
        }
        // The list is written to the materials collection before it is returned, so a failed write
        // throws and nothing is returned.
        FirestoreRepository(MaterialRequest::class.java, "materials")
            .update(MaterialRequest(kidId, materials)).await()
        return materials
    }

    override suspend fun saveKids(kids: List<Kid>) {
        database.kidDao().insertKids(kids)
    }

    override suspend fun saveKidsWithId(kidsShared: List<MelvaTraWith>) {
        withContext(Dispatchers.IO) {
            val kidsList = mutableListOf<Kid>()
            val kidCollection = Firebase.firestore.collection("kids")
            // Documents are fetched one after another. A missing document gives null and is
            // skipped. A failed read is printed and then rethrown by await, so nothing is saved.
            // The listener runs on the thread that completes the read (Runnable::run), before
            // await resumes, so the list is filled when it is saved below.
            kidsShared.forEach { kid ->
                kidCollection.document(kid.kidId).get().addOnCompleteListener(Runnable::run) { task ->
                    if (task.isSuccessful) {
                        task.result.toObject(Kid::class.java)?.let { doc ->
                            kidsList.add(doc)
                        }
                    }
                    task.exception?.printStackTrace()
                }.await()
            }
            // Kids are saved one by one, only after every read has finished.
            kidsList.forEach { saveKid(it) }
        }
    }

    override suspend fun getAwards(): List<Award> {
        return database.kidDao().getAllAwards()
    }

    /**
     * Adds a new report document with a generated id and a server-side timestamp. Throws if no
     * user is stored locally.
     */
    override suspend fun requestResume(kidId: String, domainCode: EnumDomain) {
        withContext(Dispatchers.IO) {
            val firestore = FirebaseFirestore.getInstance()
            val user = database.userDao().getUser()!!
            val data = mapOf(
                "kidId" to kidId,
                "userId" to user.id,
                "email" to user.email,
                "domain" to domainCode.code,
                "createdAt" to FieldValue.serverTimestamp()
            )

            firestore.collection("kids_report")
                .document()
                .set(data)
        }
    }

    /**
     * Math quizzes use the mKars list and other domains use the kars list. Each sorted axis result
     * adds its local recommendations for that school year, level, axis and domain, so the result
     * follows axis order and may repeat entries across axes.
     */
    override suspend fun getRecommendations(quiz: Quiz): List<Recommendation> {
        val recommendations = mutableListOf<Recommendation>()
                 if (quiz.domainCode != EnumDomain.MATH.code) {
                     quiz.karSorted.forEach { karsi ->
                         recommendations.addAll(
                             database.kidDao().getRecommendations(
                                 schoolYear = quiz.schoolYear,
                                 kidLvl = karsi.kidLvl!!,
                                 axisCode = karsi.axisCode!!,
                                 domain = quiz.domainCode!!
                             )
                         )
                     }
                 } else {
                     quiz.mKarsSorted.forEach { karsi ->
                         recommendations.addAll(
                             database.kidDao().getRecommendations(
                                 schoolYear = quiz.schoolYear,
                                 kidLvl = karsi.kidLvl!!,
                                 axisCode = karsi.axisCode!!,
                                 domain = quiz.domainCode!!
                             )
                         )
                     }
                 }

        return recommendations
    }

    suspend fun saveKid(kid: Kid) {
        database.kidDao().insertKids(listOf(kid))
    }

    /**
     * A blank query ignores the filter and runs a name search. Otherwise YEAR passes the raw query
     * as the school year, and any other filter searches names with a wildcard pattern on both
     * sides.
     */
    suspend fun searchKids(query: String, filter: EnumFilter): List<Kid> {
        return if (query.trim().isEmpty())
            database.kidDao().searchKidsByName("%$query%")
        else
            when(filter){
                EnumFilter.YEAR -> database.kidDao().getKidsBySchoolYear(query,)
                else -> database.kidDao().searchKidsByName("%$query%")
            }
    }

    /**
     * Created on first use and then shared by the update, delete, create and aptitude methods for
     * the kids collection.
     */
    val kidCollection: FirestoreRepository<Kid> by lazy {
        FirestoreRepository(
            entityClass = Kid::class.java,
            collectionName = "kids"
        )
    }
}
