/*
 * Room access to the math content: axes, domains, models, quiz flows, sync entries, questions and
 * the math_files assets. Every insert replaces rows that share a primary key, and each clear
 * method empties a single table, or a part of one. Download state lives in need_download, which
 * markDownloaded sets to 0 for one file. Sync entries are written by insertQuizSyncs, flagged all
 * at once by markSynced and read back by getLatestSyncedQuiz. clearAll runs the clears together so
 * a wipe either completes or leaves every table as it was.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import br.org.ralretec.edu.data.model.Axis
import br.org.ralretec.edu.data.model.QuizAxisResume
import br.org.ralretec.edu.data.model.math.MathAsset
import br.org.ralretec.edu.data.model.math.MathAxis
import br.org.ralretec.edu.data.model.math.MathDomain
import br.org.ralretec.edu.data.model.math.MathModels
import br.org.ralretec.edu.data.model.math.MathQuestion
import br.org.ralretec.edu.data.model.math.MathQuestionWithRelation
import br.org.ralretec.edu.data.model.math.MathQuizFlow
import br.org.ralretec.edu.data.model.math.MathQuizFlowWithRelations
import br.org.ralretec.edu.data.model.math.MathQuizSync

@Dao
interface MathDao {

    // region Axes
    @Query("SELECT * FROM math_axis WHERE id=:id")
    suspend fun getAxisById(id: String): MathAxis?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMathAxes(axes: List<MathAxis>)

    /**
     * Writes Axis rows, which are a different model from the MathAxis rows written by
     * insertMathAxes.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAxes(axes: List<Axis>)

    @Query("DELETE FROM math_axis")
    suspend fun clearMathAxes()

    /**
     * Looks the axis up by its code instead of its id.
     */
    @Query("SELECT * FROM math_axis WHERE code=:code")
    suspend fun getAxisByCode(code: String): MathAxis?
    // endregion

    // region Domains
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDomains(domains: List<MathDomain>)

    @Query("DELETE FROM math_domains")
    suspend fun clearDomains()
    // endregion

    // region Models
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertModels(models: List<MathModels>)
    // endregion

    // region Quiz Flows
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertQuizFlows(flows: List<MathQuizFlow>)

    @Query("DELETE FROM math_quiz_flow")
    suspend fun clearQuizFlows()

    /**
     * Empties math_quiz_axis_results, which clearAll also calls.
     */
    @Query("DELETE FROM math_quiz_axis_results")
    suspend fun clearAxisResults()

    /**
     * getActiveQuizFlows below keeps only the flows that have a current question.
     */
    @Transaction
    @Query("SELECT * FROM math_quiz_flow where school_year = :year and domain_code = :domain")
    suspend fun getQuizFlowsBySchoolYearAndDomain(year: Int, domain: String): List<MathQuizFlowWithRelations>

    /**
     * Same as the query above, minus flows whose current_question_id is null.
     */
    @Transaction
    @Query("SELECT * FROM math_quiz_flow where school_year = :year and domain_code = :domain and current_question_id is not null")
    suspend fun getActiveQuizFlows(year: Int, domain: String): List<MathQuizFlowWithRelations>
    // endregion

    // region Quiz Sync & Axis Resume
    @Query("DELETE FROM math_quiz_sync")
    suspend fun clearQuizSyncs()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertQuizSyncs(syncs: List<MathQuizSync>)

    /**
     * There is no WHERE clause, so every stored entry is flagged. Entries inserted afterwards stay
     * unsynced until the next call.
     */
    @Query("update math_quiz_sync set synced = 1")
    suspend fun markSynced()

    /**
     * Picks the synced entry with the latest date.
     */
    @Query("SELECT * from math_quiz_sync where synced = 1 order by date desc limit 1")
    suspend fun getLatestSyncedQuiz(): MathQuizSync?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAxisResumes(resumes: List<QuizAxisResume>)
    // endregion

    // region Questions & Answers
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertQuestions(questions: List<MathQuestion>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAssets(assets: List<MathAsset>)

    @Query("DELETE FROM math_questions")
    suspend fun clearQuestions()

    @Query("DELETE FROM math_quiz_answer_histories")
    suspend fun clearAnswerHistories()

    @Transaction
    @Query("SELECT * FROM math_questions WHERE id=:id")
    suspend fun getQuestionById(id: String): MathQuestionWithRelation?

    @Query("SELECT * FROM math_files where :fileId = id")
    suspend fun getAssetById(fileId: String): MathAsset?

    @Query("UPDATE math_files set need_download = 0 where :id = id")
    suspend fun markDownloaded(id: String)

    /**
     * Removes only the asset row and changes nothing when the id is absent.
     */
    @Query("DELETE FROM math_files WHERE id = :id")
    suspend fun deleteAssetById(id: String)

    /**
     * Removes every math question of the bundle; rows in other tables are not touched here.
     */
    @Query("DELETE FROM math_questions WHERE bundle_id = :bundleId")
    suspend fun deleteQuestionsByBundle(bundleId: String)

    @Query("DELETE FROM math_files")
    suspend fun clearMathFiles()

    /**
     * quizzes is shared with other domains, so only rows whose domain_code is 'MATH' are removed.
     */
    @Query("DELETE FROM quizzes where domain_code = 'MATH'")
    suspend fun clearQuizzes()
    // endregion

    // region Transactions
    @Transaction
    suspend fun clearAll() {
        // All of these deletes run in one transaction, so if any of them throws, the earlier ones
        // are rolled back.
        clearQuestions();
        clearMathFiles();
        clearMathAxes();
        clearQuizFlows();
        clearDomains();
        clearAxisResults();
        clearQuizzes();
        clearAnswerHistories();
        clearQuizSyncs();
    }
    // endregion

}
