/*
 * Keeps a kid's data in the Room database and in Firestore and Cloud Functions, and moves data
 * between the two. Most writes go to Firestore first and change the local row only after that call
 * completes, so a remote failure leaves Room unchanged. Reads for the UI come from Room, and
 * remote fetches such as getQuizFromApi and refreshMyKids end by writing into Room. Unsynced
 * quizzes stay in Room until syncQuizzes sends them through a Cloud Function and marks each one
 * synced.
 */
package app.belsatia

import androidx.room.withTransaction
import app.util.getAppContext
import app.data.util.ConnectivityCheck
import app.firestore.FirebaseFunctions
import app.firestore.FirestoreRepository
import app.remote.CloudFunction.SAVE_QUIZ
import app.remote.CloudFunction.TIME_BLOCK_CHECKER
import br.org.ralretec.edu.data.local.AppDatabase
import br.org.ralretec.edu.data.model.Award
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.MelvaTraWith
import br.org.ralretec.edu.data.model.MaterialRequest
import br.org.ralretec.edu.data.model.Quiz
import br.org.ralretec.edu.data.model.QuizAxisResult
import br.org.ralretec.edu.data.model.Recommendation
import br.org.ralretec.edu.data.model.User
import br.org.ralretec.edu.domain.enums.EnumDomain
import br.org.ralretec.edu.domain.enums.EnumKidAxisLVL
import com.google.firebase.Firebase
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.firestore
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.tasks.await
import repository.KidRepository
import java.util.Date

class KidRepositoryImpl(
    private val appDatabase: AppDatabase,
    private val gson: Gson,
) : KidRepository {

    private val firestore = FirebaseFirestore.getInstance()

    /**
     * Created on first use and pointed at the "kids" collection; createKid, saveAptitude,
     * updateKid and deleteKid write through it.
     */
    private val kidsCollection: FirestoreRepository<Kid> by lazy {
        FirestoreRepository(Kid::class.java, "kids")
    }

    suspend fun saveKid(kid: Kid) {
        appDatabase.kidDao().insertKids(listOf(kid))
    }

    suspend fun saveKids(kids: List<Kid>) {
        appDatabase.kidDao().insertKids(kids)
    }

    /**
     * Fetches each shared kid's document one at a time, skipping ids whose document does not
     * exist. Room is written only after every fetch returns, so one failed fetch stores none of
     * them; with three entries and one missing document, two kids are saved.
     */
    suspend fun saveKidsWithId(list: List<MelvaTraWith>) {
        withContext(Dispatchers.IO) {
            val kids = ArrayList<Kid>()

            val collectionRef = Firebase.firestore.collection("kids")

            list.forEach {
                val kidDocument = collectionRef.document(it.kidId).get().await()
                val kid = kidDocument.toObject(Kid::class.java)
                kid?.let { kids.add(it) }
            }

            kids.forEach { saveKid(it) }
        }
    }

    /**
     * The !! throws when no local row has this id, so callers such as saveAptitude fail before any
     * remote write.
     */
    override suspend fun findKidById(id: String): Kid {
        return appDatabase.kidDao().getKidById(id)!!
    }

    /**
     * Reads the kid's quizzes for the domain, then runs one extra query per quiz for its axis
     * results in the "kar" subcollection under that quiz.
     */
    override suspend fun getQuizFromApi(kid: Kid, domain: EnumDomain, schoolYear: Int?): List<Quiz> {
        return withContext(Dispatchers.IO) {
            val kidId = kid.id
            val quizzesFirestoreRepository: FirestoreRepository<Quiz> = FirestoreRepository(
                Quiz::class.java,
                "kids/${kidId}/quiz"
            )

            val quizzes = quizzesFirestoreRepository
                .search("domainCode", domain.code, schoolYear?.toLong())
                .await()

            val kars = ArrayList<QuizAxisResult>()

            quizzes.forEach {
                val karRepository: FirestoreRepository<QuizAxisResult> = FirestoreRepository(
                    QuizAxisResult::class.java,
                    "kids/${kid.id}/quiz/${it.id}/kar"
                )

                kars.addAll(
                    karRepository.search("quizId", it.id).await()
                )
            }

            appDatabase.withTransaction {
                // The axis results point at the quizzes (a foreign key), so they go first; other
                // kids' quizzes and quizzes still waiting to sync stay, as do the kid's quizzes in
                // other domains.
                appDatabase.questionDao().deleteSyncedAxisResults(kidId, domain.code)
                appDatabase.questionDao().deleteSyncedQuizzes(kidId, domain.code)
                appDatabase.questionDao().insertQuizzes(quizzes)
                appDatabase.questionDao().insertAxisResults(kars)
            }

            // Returns the Room read rather than the fetched list, so quizzes still waiting to sync
            // are included and the same schoolYear limit applies.
            getQuizzesFromLocalDb(kidId, domain, schoolYear)
        }
    }

    /**
     * Waits on the job with join. The result stays -1 if the success callback never runs, and
     * becomes 0 when the response has no "days_left" key.
     */
    override suspend fun checkQuizTimeToUnblock(kid: Kid, domain: EnumDomain): Int {
        var result = -1

        FirebaseFunctions.callWithMap(
            TIME_BLOCK_CHECKER,
            mapOf(
                "kidId" to kid.id,
                "domain" to domain.code
            ),
            onSuccess = {
                result =
                    if (it.containsKey("days_left")) it["days_left"] as Int else 0
            },
            onFailure = {
                throw(it)
            }
        ).join()

        return result
    }

    override suspend fun getAwards(): List<Award> {
        return appDatabase.kidDao().getAllAwards()
    }

    override fun observeSharedKidIds(kidId: String): Flow<List<MelvaTraWith>> {
        return appDatabase.melvaTraWithDao().observeByKidId(kidId)
    }

    /**
     * Turns every axis of the kid's latest quiz whose level is not IDEAL into a material code,
     * sends the list with the user's email to the "materials" collection, and returns the same
     * list, which may be empty.
     */
    override suspend fun requestMaterial(kidId: String, domain: EnumDomain): List<String> {
        val materials = ArrayList<String>()

        withContext(Dispatchers.IO) {
            val quizWithRelations = appDatabase.kidDao().getLastQuizWithRelations(kidId)!!

            // Axes are visited by their order value, and sortedBy puts null orders first. A null
            // kars list adds nothing.
            quizWithRelations.kars?.sortedBy { it.axis?.axis?.order }
                ?.forEach {
                    val kidLVL = EnumKidAxisLVL.valueOf(it.quizAxisResult!!.kidLvl!!)
                    // Only the digits of the level name are kept. With level digits 3, axis code X
                    // and order 2, the code is "XN3_2". If the quiz's schoolYear is 0, the code is
                    // "XN0_2".
                    val levelFromKID = it.quizAxisResult!!.kidLvl!!.replace("\\D".toRegex(),"")
                    val schoolYear = if (quizWithRelations.quiz!!.schoolYear == 0)"0" else levelFromKID
                    val axisCode = it.axis!!.axis!!.code
                    val axisOrder = it.axis!!.axis!!.order

                    if (kidLVL != EnumKidAxisLVL.IDEAL) {
                        materials.add("${axisCode}N${schoolYear}_${axisOrder}")
                    }
                }

            val materialsFirestore = FirestoreRepository(
                MaterialRequest::class.java,
                "materials"
            )

            val user = getCurrentUser()

            materialsFirestore.update(MaterialRequest(kidId, materials, email = user.email)).await()
        }

        return materials
    }

    /**
     * Loads the same list that getAllKids returns and takes its size.
     */
    override suspend fun countKids(): Int {
        return appDatabase.kidDao().searchKidsByName("%").size
    }

    override suspend fun refreshMyKids(userId: String) {
        getMyKidsFromFirebase(userId)
    }

    override suspend fun getAllKids(): List<Kid> {
        return appDatabase.kidDao().searchKidsByName("%")
    }

    /**
     * aptitudeTest is always set to true, and aptitude only fills aptitudeResult.
     */
    override suspend fun saveAptitude(kidId: String, aptitude: Boolean) {
        val kid = findKidById(kidId).copy(
            aptitudeTest = true,
            aptitudeResult = aptitude
        )

        // The remote write comes first. If it throws, the local row keeps its old aptitude
        // values.
        kidsCollection.update(kid).await()

        withContext(Dispatchers.IO) {
            appDatabase.kidDao().insertKids(listOf(kid))
        }
    }

    /**
     * The local row is removed only after the Firestore delete completes.
     */
    override suspend fun deleteKid(id: String) {
        kidsCollection.delete(id).await()

        withContext(Dispatchers.IO) {
            appDatabase.kidDao().deleteKidById(id)
        }
    }

    override suspend fun getCurrentUser(): User {
        return appDatabase.kidDao().getUser()!!
    }

    /**
     * Each call adds a new auto-id document whose createdAt is filled by the server. The set call
     * is not awaited, so the function returns without waiting for the write.
     */
    override suspend fun requestResume(kidId: String, domain: EnumDomain) {
        withContext(Dispatchers.IO) {
            val firestore = FirebaseFirestore.getInstance()

            val user = appDatabase.userDao().getUser()!!

            val map = mapOf(
                "kidId" to kidId,
                "userId" to user.id,
                "email" to user.email,
                "domain" to domain.code,
                "createdAt" to FieldValue.serverTimestamp()
            )

            firestore.collection("kids_report").document().set(map)
        }
    }

    /**
     * Touches only Room, so the Firestore document remains and a later refreshMyKids brings the
     * kid back.
     */
    override suspend fun removeKidLocally(id: String) {
        appDatabase.kidDao().deleteKidById(id)
    }

    override suspend fun createKid(name: String, schoolYear: Int, avatar: String) {

        // getCurrentUser throws if Room holds no user, so nothing is created remotely in that
        // case.
        val kid = Kid(
            name = name,
            avatar = avatar,
            userId = getCurrentUser().id,
            schoolYear = schoolYear,
            createdAt = Date(),
            aptitudeResult = false,
            aptitudeTest = false
        )

        // The local row is inserted only after the Firestore create succeeds, and it is stored
        // with aptitudeTest = false.
        kidsCollection.create(kid).await()

        withContext(Dispatchers.IO) {
            appDatabase.kidDao().insertKids(listOf(kid))
        }
    }

    /**
     * Does nothing while offline. Otherwise each unsynced quiz is sent as JSON, one at a time, and
     * join waits for each result before the next is sent.
     */
    override suspend fun syncQuizzes() {
        if (ConnectivityCheck.isConnected(getAppContext())) {

            withContext(Dispatchers.IO) {
                val localQuizzes = appDatabase.questionDao().getUnsyncedQuizzes()

                localQuizzes.forEach {
                    // Errors from either callback are kept here and rethrown after join. The first
                    // failing quiz stops the loop, while quizzes already sent stay marked
                    // synced locally.
                    var errorThrown: Throwable? = null

                    FirebaseFunctions
                        .callWithString(SAVE_QUIZ, gson.toJson(it.map()),
                            onSuccess = { data ->
                                val message = data["message"] as String

                                if (data["status"] as Int == 500) {
                                    // A status of 500 counts as failure and carries the server's
                                    // message. Any other status marks the quiz synced.
                                    errorThrown = Exception(message)
                                } else {
                                    it.quiz?.let {
                                        // This update runs as a child of the withContext scope, so
                                        // syncQuizzes does not return until it finishes.
                                        launch {
                                            appDatabase.kidDao().markQuizSynced(it.id)
                                        }
                                    }
                                }
                            }, onFailure = { errorThrown = it })
                        .join()

                    errorThrown?.let { throw it }
                }
            }
        }
    }

    override suspend fun getQuizzesFromLocalDb(
        kidId: String,
        domain: EnumDomain,
        schoolYear: Int?
    ): List<Quiz> {
        return withContext(Dispatchers.IO) {
            // schoolYear is the number of quizzes read (SQLite's LIMIT); a null one (LIMIT -1)
            // reads them all.
            val data = if (schoolYear != null)
                appDatabase.kidDao()
                    .getQuizzesWithRelations(kidId, schoolYear, domain.code)
            else
                appDatabase.kidDao().getQuizzesWithRelations(kidId, -1, domain.code)

            val quizzes = ArrayList<Quiz>()

            // Rows whose map() returns null are dropped, so the list can be shorter than the rows
            // read.
            data.forEach {
                val toQuiz = it.map()

                if (toQuiz != null) {
                    quizzes.add(toQuiz)
                }
            }

            quizzes
        }
    }

    /**
     * Runs one query per axis result, in karSorted order, and joins the results without removing
     * duplicates. A missing kidLvl, axisCode or domainCode throws through !!.
     */
    override suspend fun getRecommendations(quiz: Quiz): List<Recommendation> {
        val recommendations = ArrayList<Recommendation>()

        quiz.karSorted.forEach {
            val recievings = appDatabase.kidDao().getRecommendations(quiz.schoolYear, it.kidLvl!!, it.axisCode!!, quiz.domainCode!!)

            recommendations.addAll(recievings)
        }

        return recommendations
    }

    /**
     * Firestore gets only these four short keys, and Room is updated only after that write
     * succeeds.
     */
    override suspend fun updateKid(id: String, name: String, schoolYear: Int, avatar: String) {
        val map = mapOf(
            "id" to id,
            "n" to name,
            "a" to avatar,
            "s_y" to schoolYear
        )

        kidsCollection.updateFields(map, id).await()

        withContext(Dispatchers.IO) {
            appDatabase.kidDao().updateKid(id, name, avatar, schoolYear)
        }
    }

    /**
     * Stores the share records that name this user as destination, then copies each shared kid's
     * document into Room.
     */
    private suspend fun getConvertAndSaveSharedKidsFromFirebase(userId: String) {
        val sharedKids = firestore
            .collection("kids_shared_with")
            .whereEqualTo("destUserId", userId)
            .get()
            .await()
            .toObjects(MelvaTraWith::class.java)

        appDatabase.melvaTraWithDao().insertAll(sharedKids)

        saveKidsWithId(sharedKids)
    }

    /**
     * Inserts the user's own kids, then the kids shared with them. No local kid is deleted here,
     * even when it is missing remotely.
     */
    private suspend fun getMyKidsFromFirebase(userId: String) {
        val kids = firestore
            .collection("kids")
            .whereEqualTo("userId", userId)
            .get()
            .await()
            .toObjects(Kid::class.java)

        saveKids(kids)

        getConvertAndSaveSharedKidsFromFirebase(userId)
    }

}
