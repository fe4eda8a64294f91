package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.MathQuestionKidAnswer
import br.org.ralretec.edu.data.model.digital_activity.BundleWithRelations
import br.org.ralretec.edu.data.model.digital_activity.DABundle
import br.org.ralretec.edu.data.model.digital_activity.DAFile
import br.org.ralretec.edu.data.model.digital_activity.DAQuestion
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionAnswer
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionOption
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionTitle
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionWithRelations
import br.org.ralretec.edu.data.model.digital_activity.DAQuiz
import br.org.ralretec.edu.data.model.digital_activity.DataBean
import br.org.ralretec.edu.data.model.math.MathQuestion

import com.google.gson.Gson

import kotlinx.coroutines.flow.Flow

import java.io.File
import java.util.Date

/**
 * The digital activities: bundles (da_bundles), their questions with titles, options and files,
 * the kids' answers (da_quiz_answers) and finished activities (da_quiz). REPLACE inserts overwrite
 * any row with the same primary key instead of failing.
 */
@Dao
interface IxbeVikDao {

    // region Bundles
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBundle(bundle: DABundle)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBundles(bundles: List<DABundle>)

    /**
     * Refreshes the fields that come from the remote bundle and keeps the local ones (needDownload,
     * available, stars, duration).
     */
    @Query("UPDATE da_bundles SET axis_code = :axis, updatedAt = :updatedAt, position = :position, level = :level, title = :title, avatar = :avatar, url = :url, enable = :enable, min_version_code = :minAppVersion WHERE id = :id")
    suspend fun updateBundle(id: String, axis: String, updatedAt: Date?, position: Int, level: Int, title: String, avatar: String, url: String?, enable: Boolean, minAppVersion: Int)

    @Query("SELECT * FROM da_bundles WHERE id = :id")
    suspend fun getBundleById(id: String): DABundle?

    @Transaction
    @Query("SELECT * FROM da_bundles WHERE id = :bundleId")
    suspend fun getBundleWithRelations(bundleId: String): BundleWithRelations?

    /**
     * Bundles of one domain, in axis order, then level, then position.
     */
    @Transaction
    @Query("SELECT b.* FROM da_bundles b INNER JOIN axis a ON a.code = b.axis_code WHERE a.domain_code = :domainCode ORDER BY a.`order`, b.level, b.position")
    suspend fun getBundlesWithRelations(domainCode: String): List<BundleWithRelations>

    @Transaction
    @Query("SELECT b.* FROM da_bundles b INNER JOIN axis a ON a.code = b.axis_code WHERE b.axis_code IN (:axisCodes) ORDER BY a.`order`, b.level, b.position")
    suspend fun getBundlesByAxes(axisCodes: List<String>): List<BundleWithRelations>

    /**
     * Room emits the kid's school-year bundles again whenever da_bundles changes.
     */
    @Transaction
    @Query("SELECT b.* FROM da_bundles b INNER JOIN axis a ON a.code = b.axis_code WHERE b.schoolYear = (SELECT school_year FROM kids WHERE id = :kidId) ORDER BY a.`order`, b.level, b.position")
    fun observeBundles(kidId: String): Flow<List<BundleWithRelations>>

    @Transaction
    @Query("SELECT b.* FROM da_bundles b INNER JOIN axis a ON a.code = b.axis_code ORDER BY a.`order`, b.level, b.position")
    fun observeAllBundles(): Flow<List<BundleWithRelations>>

    @Query("SELECT * FROM da_bundles WHERE axis_code = :axisCode AND level = :level AND position = :position LIMIT 1")
    suspend fun findBundleByPosition(axisCode: String, level: Int, position: Int): DABundle?

    /**
     * The domain code of the bundle's axis.
     */
    @Query("SELECT a.domain_code FROM da_bundles b INNER JOIN axis a ON a.code = b.axis_code WHERE b.id = :bundleId")
    suspend fun getBundleDomain(bundleId: String): String

    /**
     * Marks the bundle's data as missing, so it is offered for download again.
     */
    @Query("UPDATE da_bundles SET needDownload = 1 WHERE id = :bundleId")
    suspend fun resetBundle(bundleId: String)

    @Query("UPDATE da_bundles SET needDownload = 0 WHERE id = :bundleId")
    suspend fun markBundleDownloaded(bundleId: String)
    // endregion

    // region Questions
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertQuestions(questions: List<DAQuestion>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertQuestionTitles(titles: List<DAQuestionTitle>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertQuestionOptions(options: List<DAQuestionOption>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFiles(files: List<DAFile>)

    /**
     * Question ids of the bundle in position order.
     */
    @Query("SELECT id FROM da_questions WHERE bundle_id = :bundleId ORDER BY position")
    suspend fun getBundleQuestionIds(bundleId: String): List<String>

    @Transaction
    @Query("SELECT * FROM da_questions WHERE id = :id")
    suspend fun getQuestionById(id: String): DAQuestionWithRelations?

    @Transaction
    @Query("SELECT * FROM da_questions WHERE bundle_id = :bundleId AND position = :position LIMIT 1")
    suspend fun getQuestionByPosition(position: Int, bundleId: String): DAQuestionWithRelations?
    // endregion

    // region Answers
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAnswer(answer: DAQuestionAnswer)

    @Query("SELECT * FROM da_quiz_answers WHERE kid_id = :kidId AND bundle_id = :bundleId")
    suspend fun getAnswers(kidId: String, bundleId: String): List<DAQuestionAnswer>

    @Query("SELECT COUNT(*) FROM da_quiz_answers WHERE kid_id = :kidId AND bundle_id = :bundleId")
    suspend fun getAnswerCount(kidId: String, bundleId: String): Int

    /**
     * Packs (bundles) the kid answered in on one day; day is "yyyy-MM-dd", the start of the stored
     * date text.
     */
    @Query("SELECT COUNT(DISTINCT bundle_id) FROM da_quiz_answers WHERE kid_id = :kidId AND date LIKE :day || '%'")
    suspend fun countAnswersOn(kidId: String, day: String): Int
    // endregion

    // region Quizzes
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertQuiz(quiz: DAQuiz)

    @Query("SELECT * FROM da_quiz WHERE kid_id = :kidId")
    suspend fun getQuizzes(kidId: String): List<DAQuiz>

    @Query("SELECT COUNT(*) FROM da_quiz WHERE kid_id = :kidId")
    suspend fun countQuizzes(kidId: String): Int

    @Query("SELECT * FROM kids WHERE id = :id")
    suspend fun getKid(id: String): Kid?
    // endregion

    // region Math activities
    /**
     * Ids of the math axes the bundle's math questions belong to.
     */
    @Query("SELECT DISTINCT axisId FROM math_questions WHERE bundle_id = :bundleId AND axisId IS NOT NULL")
    suspend fun getMathAxes(bundleId: String): List<String>

    @Query("SELECT * FROM math_questions WHERE bundle_id = :bundleId AND position = :position LIMIT 1")
    suspend fun getMathQuestionByPosition(position: Int, bundleId: String): MathQuestion?

    @Query("SELECT * FROM math_quiz_answer_histories WHERE kid_id = :kidId AND bundle_id = :bundleId")
    suspend fun getMathAnswers(kidId: String, bundleId: String): List<MathQuestionKidAnswer>

    @Query("SELECT COUNT(*) FROM math_quiz_answer_histories WHERE kid_id = :kidId AND bundle_id = :bundleId")
    suspend fun countMathAnswers(kidId: String, bundleId: String): Int
    // endregion

    // region Transactions
    /**
     * Stores what a downloaded bundle holds: the data file at uri (a DataBean in JSON) gives its
     * files, questions, titles and options, which go in that order so each row finds the rows it
     * points to; then the bundle is marked as downloaded. A bundle not stored yet is stored first,
     * and a stored one is not replaced, since replacing it would delete its questions.
     */
    @Transaction
    suspend fun insertBundleData(bundle: DABundle, uri: String) {
        val data = Gson().fromJson(File(uri).readText(), DataBean::class.java)
        if (getBundleById(bundle.id) == null) insertBundle(bundle)
        insertFiles(data.files)
        insertQuestions(data.questions)
        insertQuestionTitles(data.titles)
        insertQuestionOptions(data.options)
        markBundleDownloaded(bundle.id)
        bundle.needDownload = false
    }

    @Query("DELETE FROM da_quiz_answers")
    suspend fun clearAnswers()

    @Query("DELETE FROM da_question_options")
    suspend fun clearQuestionOptions()

    @Query("DELETE FROM da_question_titles")
    suspend fun clearQuestionTitles()

    @Query("DELETE FROM da_questions")
    suspend fun clearQuestions()

    @Query("DELETE FROM da_files")
    suspend fun clearFiles()

    @Query("DELETE FROM da_quiz")
    suspend fun clearQuizzes()

    @Query("DELETE FROM da_bundles")
    suspend fun clearBundles()

    @Transaction
    suspend fun deleteAll() {
        // All of these run in one transaction: if any delete throws, every earlier delete is
        // rolled back. Rows go before the rows they point to.
        clearAnswers()
        clearQuestionOptions()
        clearQuestionTitles()
        clearQuestions()
        clearFiles()
        clearQuizzes()
        clearBundles()
    }
    // endregion

}
