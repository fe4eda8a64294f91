/*
 * Keeps a local database of math quiz content in step with Firestore. needUpdates compares the
 * newest locally stored sync record against the remote quiz_sync collection. syncCollection hands
 * a raw snapshot to the caller's callback, while syncResumes parses and stores its documents
 * itself. The save methods write batches through mathDao, and the fetch methods read single rows
 * or lists back out.
 */
package app.quiz2

import android.util.Log
import app.support.Logger2
import app.util.addMinutes
import br.org.ralretec.edu.data.local.AppDatabase
import br.org.ralretec.edu.data.model.Axis
import br.org.ralretec.edu.data.model.QuizAxisResume
import br.org.ralretec.edu.data.model.math.MathAsset
import br.org.ralretec.edu.data.model.math.MathAxis
import br.org.ralretec.edu.data.model.math.MathDomain
import br.org.ralretec.edu.data.model.math.MathModels
import br.org.ralretec.edu.data.model.math.MathQuestion
import br.org.ralretec.edu.data.model.math.MathQuizFlow
import br.org.ralretec.edu.data.model.math.MathQuizSync
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import com.google.gson.Gson
import app.data.repository.GardeRelRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import java.util.Date

class GardeRelRepositoryImpl(
    private val database: AppDatabase,
    gson: Gson,
    isProduction: Boolean,
    logger: Logger2
) : GardeRelRepository {

    override suspend fun needUpdates(): Boolean {
        // If nothing has been synced yet, an update is always needed. Otherwise, a sync dated
        // 10:00 makes the query look only for remote documents updated after 10:01.
        val sync = database.mathDao().getLatestSyncedQuiz() ?: return true
        val date = sync.date.addMinutes(1)
        val firestore = FirebaseFirestore.getInstance()
        // limit(1) is enough because only the existence of one newer document matters, not how
        // many there are.
        return firestore.collection("quiz_sync")
            .whereGreaterThan("updated_at", date)
            .limit(1)
            .get().await().size() > 0
    }

    override suspend fun clearCache(){
        database.mathDao().clearAll()
    }

    override suspend fun getLastSync(): MathQuizSync? {
        return database.mathDao().getLatestSyncedQuiz()
    }

    override suspend fun syncCollection(
        collection: String,
        onSnapshot: (QuerySnapshot) -> Unit,
        afterDate: Date?
    ) {
        val firestore = FirebaseFirestore.getInstance()
        var query = firestore.collection(collection)
            .orderBy("updated_at")
        Log.d("MATH", collection)
        // A null afterDate fetches the whole collection in updated_at order. Otherwise only
        // documents strictly newer than that date are returned.
        query = if(afterDate != null){
            query.whereGreaterThan("updated_at", afterDate)
        }else query

        val snapshot = query.get().await()
        // The callback runs after the await, in the caller's coroutine context, and gets the whole
        // snapshot at once.
        onSnapshot.invoke(snapshot)
    }

    override suspend fun syncResumes(afterDate: Date?) {
        // withContext does not return until the launched child finishes, so the caller still waits
        // for the resumes to be stored.
        withContext(Dispatchers.IO) {
            launch {
                val firestore = FirebaseFirestore.getInstance()
                var query = firestore.collection("axis_resumes")
                    .orderBy("updated_at")
                query = if(afterDate != null){
                    query.whereGreaterThan("updated_at", afterDate)
                }else query

                // New resumes get ids counting up from this value
                var pendingId = database.mathQuizDao().getPendingCount()

                val resumes = arrayListOf<QuizAxisResume>()
                // A school_year that is not an integer makes toInt throw. An axis_id with no local
                // axis makes the !! throw. Either failure stops the loop before the insert, so
                // none of the resumes are stored.
                query.get().await().forEach {
                    val schoolYear = it["school_year"]
                        .toString().toInt()
                    val axis = database
                        .mathDao().getAxisById(
                            it["axis_id"].toString())!!

                    val level = it["level"]

                    // Levels other than "IDEAL" are stored with an "LVL" prefix
                    val levelStr = if(level != "IDEAL") "LVL"+level else "IDEAL"

                    val resumeTmp = database
                        .mathQuizDao().getQuizAxisResume(
                            axis.code,
                            schoolYear,
                            levelStr
                        )

                    // An existing resume for the same axis code, school year and level is reused,
                    // and only its text is replaced. Otherwise a new one is built: with a pending
                    // count of 3, the first new id is 4 and the next is 5.
                    val resume = resumeTmp ?:
                    QuizAxisResume(
                        ++pendingId,
                        levelStr,
                        schoolYear,
                        axisCode = axis.code
                    )

                    resume.text = it["text"].toString()
                    resumes.add(resume)
                }
                // All resumes are written in one batch after every document has been read.
                database.
                mathDao().insertAxisResumes(resumes)
            }
        }
    }

    override suspend fun saveQuizSyncs(list: List<MathQuizSync>) {
        database.mathDao().insertQuizSyncs(list)
    }

    override suspend fun saveQuestions(list: List<MathQuestion>) {
        database.mathDao().insertQuestions(list)
    }

    override suspend fun saveAsset(list: List<MathAsset>) {
        database.mathDao().insertAssets(list)
    }

    override suspend fun saveQuizFlows(list: List<MathQuizFlow>) {
        database.mathDao().insertQuizFlows(list)
    }

    override suspend fun saveModels(list: List<MathModels>) {
        database.mathDao().insertModels(list)
    }

    override suspend fun saveAxis(list: List<MathAxis>) {

        // Each MathAxis is copied field by field into a plain Axis, so both tables receive the
        // same codes and names.
        val axes = list.map {
            Axis(
                it.code, it.name, it.description,
                it.colorHex, it.position, it.domainCode
            )
        }
        database.mathDao().insertAxes(axes)
        database.mathDao().insertMathAxes(list)
    }

    override suspend fun saveDomains(list: List<MathDomain>) {
        database.mathDao().insertDomains(list)
    }

    override suspend fun deleteAsset(asset: MathAsset) {
        // Only the id of the given asset is used, so any other field values are ignored.
        database.mathDao().deleteAssetById(asset.id)
    }

    override suspend fun fetchQuizFlows(
        schoolYear: Int, flowId: String
    ): List<MathQuizFlow> {
        return database.mathDao().getActiveQuizFlows(schoolYear, flowId)
    }

    override suspend fun fetchAsset(assetId: String): MathAsset? {
        return database.mathDao().getAssetById(assetId)
    }

    override suspend fun fetchQuestion(
        questionId: String
    ): MathQuestion? {
        return database.mathDao().getQuestionById(questionId)
    }


}
