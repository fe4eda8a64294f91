/*
 * Declares the suspend operations that keep local math content in step with Firestore: checking
 * whether updates are needed, clearing the cache, reading the last MathQuizSync, syncing
 * collections and resumes from a date, saving each math model type, and fetching flows, assets and
 * questions back.
 */
package app.data.repository

import br.org.ralretec.edu.data.model.math.MathAsset
import br.org.ralretec.edu.data.model.math.MathAxis
import br.org.ralretec.edu.data.model.math.MathDomain
import br.org.ralretec.edu.data.model.math.MathModels
import br.org.ralretec.edu.data.model.math.MathQuestion
import br.org.ralretec.edu.data.model.math.MathQuizFlow
import br.org.ralretec.edu.data.model.math.MathQuizSync
import com.google.firebase.firestore.QuerySnapshot
import java.util.Date

interface GardeRelRepository {
    suspend fun needUpdates(): Boolean
    suspend fun clearCache()
    suspend fun getLastSync(): MathQuizSync?
    suspend fun syncCollection(collection: String, onSnapshot: (QuerySnapshot) -> Unit, afterDate: Date?)
    suspend fun syncResumes(afterDate: Date?)
    suspend fun saveQuizSyncs(list: List<MathQuizSync>)
    suspend fun saveQuestions(list: List<MathQuestion>)
    suspend fun saveAsset(list: List<MathAsset>)
    suspend fun saveQuizFlows(list: List<MathQuizFlow>)
    suspend fun saveModels(list: List<MathModels>)
    suspend fun saveAxis(list: List<MathAxis>)
    suspend fun saveDomains(list: List<MathDomain>)
    suspend fun deleteAsset(asset: MathAsset)
    suspend fun fetchQuizFlows(schoolYear: Int, flowId: String): List<MathQuizFlow>
    /**
     * The single-item fetches return nullable results, so an unknown id must be handled by the
     * caller.
     */
    suspend fun fetchAsset(assetId: String): MathAsset?
    suspend fun fetchQuestion(questionId: String): MathQuestion?
}
