/*
 * Keeps a local database copy of a bundle's math questions and their assets in step with
 * Firestore. syncQuestions fetches the question documents whose planet_id equals the bundle id and
 * stores them locally. syncAssets and getAssets both work from those stored questions rather than
 * from the network, so they see assets only for questions synced beforehand. The delete and save
 * methods pass straight through to the local DAO.
 */
package app.quiz2

import app.remote.FirestoreRepository
import app.repository.DigitalActivityRepository2
import app.support.Logger2
import br.org.ralretec.edu.data.local.AppDatabase
import br.org.ralretec.edu.data.model.digital_activity.DABundle
import br.org.ralretec.edu.data.model.math.MathAsset
import br.org.ralretec.edu.data.model.math.MathQuestion
import br.org.ralretec.edu.data.model.math.listAssets
import com.google.firebase.firestore.FirebaseFirestore
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import com.google.gson.Gson

class MathIxbeVikRepositoryImpl(
    private val database: AppDatabase,
    logger: Logger2,
    gson: Gson
) : DigitalActivityRepository2 {

    private val bundlesTable by lazy { FirestoreRepository(DABundle::class.java, "bundles") }
    private val ixbeVikDao = database.ixbeVikDao()

    override suspend fun syncQuestions(bundle: DABundle) {
        // The Firestore reads and the database writes in this block run on the IO dispatcher, so
        // the caller's thread is not held while they run.
        withContext(Dispatchers.IO) {
            val questionsTable = FirebaseFirestore.getInstance().collection("questions")
            val date = bundle.updatedAt ?: Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }.time
            val documents = questionsTable.whereEqualTo(
                "planet_id",
                bundle.id
            )
                .get()
                .await()
            // Each document maps to a MathQuestion by its field names; the id is the document's and
            // the axis is the local one of the bundle's axis code.
            val questions = documents.map { doc ->
                doc.toObject(MathQuestion::class.java)!!.apply {
                    id = doc.id
                    // The axis is looked up once per document; when no local axis has the bundle's
                    // code, axisId becomes null.
                    axisId = database.mathDao().getAxisByCode(bundle.axisCode)?.id
                }
            }
            database.mathDao().insertQuestions(questions)
        }
    }

    override suspend fun deleteQuestions(bundle: DABundle) {
        database.mathDao().deleteQuestionsByBundle(bundle.id)
    }

    override suspend fun syncAssets(bundle: DABundle) {
        withContext(Dispatchers.IO) {
            val questions = getQuestions(bundle)
            val assetIds = mutableListOf<String>()
            questions.forEach {
                assetIds.addAll(it.listAssets().filterNotNull())
            }
            // Deduplicating means each asset is read from Firestore once, even if several
            // questions list it; for example, ids [a, b, a] lead to two reads.
            val uniqueAssetIds = assetIds.distinct()
            val assetsTable = FirebaseFirestore.getInstance().collection("assets")
            // An id with no remote object yields null and is dropped. A remote copy that is not
            // newer replaces the local record as is.
            val assets = uniqueAssetIds.mapNotNull {
                val document = assetsTable.document(it).get().await()
                val remoteAsset = document.toObject(MathAsset::class.java)
                val localAsset = database.mathDao().getAssetById(it)
                // A newer remote copy keeps the local record but flags it for download
                if (localAsset != null && remoteAsset != null && localAsset.updatedAt!! < remoteAsset.updatedAt!!) {
                    localAsset.updatedAt = remoteAsset.updatedAt
                    localAsset.needDownload = true
                    localAsset
                } else remoteAsset
            }
            database.mathDao().insertAssets(assets)
        }
    }

    override suspend fun getAssets(bundle: DABundle): List<MathAsset> {
        val questions = getQuestions(bundle)
        val assetIds = mutableListOf<String>()
        questions.forEach {
            assetIds.addAll(it.listAssets().filterNotNull())
        }
        val uniqueAssetIds = assetIds.distinct()
        // Ids with no local record are skipped, so the result can be shorter than the id list.
        return uniqueAssetIds.mapNotNull {
            database.mathDao().getAssetById(it)
        }
    }

    /**
     * This reads local questions only, which syncQuestions fills.
     */
    suspend fun getQuestions(bundle: DABundle): List<MathQuestion> {
        return database.mathQuizDao().getMathQuestions(bundle.id)
    }

    override suspend fun deleteAsset(asset: MathAsset) {
        database.mathDao().deleteAssetById(asset.id)
    }

    override suspend fun saveAsset(asset: MathAsset) {
        database.mathDao().insertAssets(listOf(asset))
    }

}
