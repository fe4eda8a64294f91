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

/**
 * REPLACE inserts overwrite any row with the same primary key instead of failing.
 */
@Dao
interface MathDao {

    // region Axes
    @Query("SELECT * FROM axis WHERE id == :id LIMIT 1")
    suspend fun getMathAxisByCode(id: String): MathAxis

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMathAxes(axes: List<MathAxis>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAxes(axes: List<Axis>)

    @Query("DELETE FROM axis WHERE id == :id")
    suspend fun deleteMathAxis(id: String)

    @Query("DELETE FROM axis")
    suspend fun deleteMathAxes()

    /**
     * Same query as getMathAxisByCode.
     */
    @Query("SELECT * FROM axis WHERE id == :id LIMIT 1")
    suspend fun getMathAxis(id: String): MathAxis
    // endregion

    // region Domains
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMathDomains(domains: List<MathDomain>)

    @Query("DELETE FROM domain")
    suspend fun deleteMathDomains()
    // endregion

    // region Models
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMathModels(models: List<MathModels>)

    @Query("DELETE FROM models")
    suspend fun deleteMathModels()
    // endregion

    // region Quiz Flows
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMathQuizFlows(flows: List<MathQuizFlow>)

    @Query("DELETE FROM quiz_flow")
    suspend fun deleteMathQuizFlowsAll()

    @Query("DELETE FROM quiz_flow")
    suspend fun deleteMathQuizFlows()

    /**
     * Here code is a LIKE pattern, unlike the exact match in getMathQuizFlowsByAxis. Both list
     * flows highest target first.
     */
    @Transaction
    @Query("SELECT * FROM quiz_flow WHERE exam_version LIKE :code AND axis_id == :axis ORDER BY target DESC")
    suspend fun getMathQuizFlows(axis: Int, code: String): List<MathQuizFlowWithRelations>

    @Transaction
    @Query("SELECT * FROM quiz_flow WHERE exam_version == :code AND axis_id == :axis ORDER BY target DESC")
    suspend fun getMathQuizFlowsByAxis(axis: Int, code: String): List<MathQuizFlowWithRelations>
    // endregion

    // region Quiz Sync & Axis Resume
    @Query("DELETE FROM quiz_sync")
    suspend fun deleteMathQuizSyncs()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMathQuizSyncs(syncs: List<MathQuizSync>)

    /**
     * Picks the sync with the latest updated_at.
     */
    @Query("SELECT * FROM quiz_sync ORDER BY updated_at DESC LIMIT 1")
    suspend fun getLastMathQuizSync(): MathQuizSync

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertQuizAxisResumes(resumes: List<QuizAxisResume>)
    // endregion

    // region Questions & Answers
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMathQuestions(questions: List<MathQuestion>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMathAssets(assets: List<MathAsset>)

    @Query("DELETE FROM question_title")
    suspend fun deleteMathQuestionTitles()

    @Query("DELETE FROM kid_answer")
    suspend fun deleteMathAnswers()

    @Query("SELECT * FROM question WHERE id == :id")
    suspend fun getMathQuestionWithRelation(id: String): MathQuestionWithRelation

    @Query("SELECT * FROM asset WHERE id == :id")
    suspend fun getMathAsset(id: String): MathAsset

    @Query("DELETE FROM asset")
    suspend fun deleteMathAssets()

    @Query("DELETE FROM quiz")
    suspend fun deleteMathQuizzes()
    // endregion

    // region Transactions
    @Transaction
    suspend fun deleteAll() {
        // All steps run as one transaction, so a failure in any delete rolls back the earlier
        // ones.
        deleteMathQuestionTitles();
        deleteMathAssets();
        deleteMathAxes();
        deleteMathQuizFlowsAll();
        deleteMathDomains();
        deleteMathQuizFlows();
        deleteMathQuizzes();
        deleteMathAnswers();
        deleteMathQuizSyncs();
    }
    // endregion

}
