/*
 * Suspending access to a kid's digital activity bundles: loading them by axis or by domain,
 * downloading and caching their files, stepping through their questions, saving answers and
 * processing results, and observing bundle lists as flows. The caller keeps its position in a
 * bundle and passes it to nextQuestion as an index.
 */
package repository

import app.download.BundleDownloadResult
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.Video
import br.org.ralretec.edu.data.model.digital_activity.DABundle
import br.org.ralretec.edu.data.model.digital_activity.DAQuestion
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionOption
import br.org.ralretec.edu.domain.enums.EnumAxis
import br.org.ralretec.edu.domain.enums.EnumDomain
import kotlinx.coroutines.flow.Flow

interface DigitalActivityRepository {
    /**
     * Each axis comes paired with a string, and the whole array is given in one call.
     */
    suspend fun loadCallaVel(kidId: String, axis: Array<Pair<EnumAxis, String>>): List<DABundle>
    suspend fun loadCallaVelByDomain(kidId: String, domain: EnumDomain): List<DABundle>
    suspend fun downloadBundles(bundles: List<DABundle>): Int
    suspend fun getKid(kidId: String): Kid
    suspend fun clearCache()
    suspend fun clearDownloads()
    suspend fun checkBundle(bundleId: String): Boolean
    /**
     * Returns a Flow, so the caller collects it to follow the selected bundle's download results.
     */
    suspend fun handleSelectedDa(bundle: DABundle): Flow<BundleDownloadResult>
    suspend fun saveBundleFile(bundle: DABundle, uri: String)
    /**
     * option is nullable, so an answer can be saved without a chosen option.
     */
    suspend fun saveProgress(kidId: String, bundleId: String, qnId: String, isRight: Boolean, option: DAQuestionOption?)
    /**
     * The result is nullable, so callers must handle an index that gives back no question.
     */
    suspend fun nextQuestion(index: Int, bundleId: String): DAQuestion?
    suspend fun getTodayAnswerCount(kidId: String): Int
    suspend fun getBundleQuestionIds(bundleId: String): List<String>
    /**
     * Returns the bundle itself once its results are processed for the kid.
     */
    suspend fun processResults(kidId: String, bundleId: String): DABundle
    suspend fun getAnswerCount(kidId: String, bundleId: String): Int
    /**
     * Unlike the one-off loads above, these return Flows of bundle lists that callers collect to
     * follow changes.
     */
    suspend fun observeBundles(kidId: String): Flow<List<DABundle>>
    suspend fun observeAllBundles(): Flow<List<DABundle>>
    suspend fun getVideo(videoId: String): Video?
    suspend fun getQuestionById(questionId: String): DAQuestion?
    suspend fun findBundleByPosition(bundle: DABundle): DABundle?
    suspend fun getBundleDomain(bundleId: String): EnumDomain
}
