package app.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.MathQuestionKidAnswerWithRelations
import br.org.ralretec.edu.data.model.QuizWithRelations
import br.org.ralretec.edu.data.model.digital_activity.BundleWithRelations
import br.org.ralretec.edu.data.model.digital_activity.DABundle
import br.org.ralretec.edu.data.model.digital_activity.DAFile
import br.org.ralretec.edu.data.model.digital_activity.DAQuestion
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionAnswer
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionAnswerWithRelations
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionOption
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionTitle
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionWithRelations
import br.org.ralretec.edu.data.model.digital_activity.DAQuiz
import br.org.ralretec.edu.data.model.math.MathQuestionWithRelation

import java.util.Date

/**
 * REPLACE inserts overwrite any row with the same primary key instead of failing.
 */
@Dao
interface IxbeVikDao {

    // region Bundles
    @Query("SELECT DISTINCT b.* FROM bundle b INNER JOIN quiz q ON q.bundle_id = b.id INNER JOIN digital_activity da ON b.code LIKE :grade AND b.subject LIKE :subject AND da.id = b.digital_activity_id INNER JOIN axis_da on da.id = axis_da.digital_activity_id INNER JOIN axis a ON a.code = axis_da.axis_code ORDER BY da.week ASC LIMIT :limit")
    suspend fun getBundles(grade: String, subject: String, limit: Int = 78): List<BundleWithRelations>

    @Query("SELECT * FROM bundle WHERE id == :bundleId")
    suspend fun getBundle(bundleId: String): BundleWithRelations

    /**
     * page goes straight into OFFSET, so it counts skipped rows, not pages. With page = 2 and
     * pageSize = 1, this returns the third bundle by position. grade is a LIKE pattern.
     */
    @Query("SELECT b.* FROM bundle b WHERE b.code LIKE :grade ORDER BY b.position ASC LIMIT :pageSize OFFSET :page")
    suspend fun getBundleByPage(grade: String, page: Int, pageSize: Int): DABundle

    @Query("SELECT * FROM bundle WHERE code == :code")
    suspend fun getBundleByCode(code: String): DABundle

    /**
     * grade is a LIKE pattern, so % and _ act as wildcards. Codes come back in position order.
     */
    @Query("SELECT code FROM bundle WHERE code LIKE :grade ORDER BY position ASC")
    suspend fun getBundleNames(grade: String): List<String>

    /**
     * Matches on the code column.
     */
    @Query("DELETE FROM bundle WHERE code = :bundleId")
    suspend fun deleteBundle(bundleId: String)

    @Query("DELETE FROM bundle")
    suspend fun deleteBundles()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBundle(bundle: DABundle)
    // endregion

    // region Quizzes
    @Transaction
    @Query("SELECT * FROM quiz WHERE code == :bundleCode || id == :quizId")
    suspend fun getQuiz(bundleCode: String, quizId: String): DAQuiz

    /**
     * Returns null when the bundle has no quiz. If there are several, only one id comes back.
     */
    @Query("SELECT id FROM quiz WHERE bundle_id == :bundleId")
    suspend fun getQuizId(bundleId: String): String?

    @Query("SELECT id FROM quiz WHERE bundle_id LIKE :bundleId")
    suspend fun getQuizIds(bundleId: String): List<String?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertQuiz(quiz: DAQuiz)

    /**
     * Not suspend, so it blocks the calling thread.
     */
    @Transaction
    @Delete
    fun removeQuiz(quiz: DAQuiz)

    @Query("DELETE FROM quiz WHERE id = :quizId")
    suspend fun deleteQuiz(quizId: String)

    @Query("DELETE FROM quiz")
    suspend fun clearQuizzes()

    @Query("DELETE FROM quiz")
    suspend fun deleteQuizzes()

    @Query("DELETE FROM quiz WHERE bundle_id = :bundleId")
    suspend fun deleteQuizByBundle(bundleId: String)
    // endregion

    // region Questions
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertQuestions(questions: List<DAQuestion>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertQuestionTitles(titles: List<DAQuestionTitle>)
    // endregion

    // region Answers
    @Transaction
    @Query("UPDATE kid_answer SET position = :position, finished = :finished, question_id = :questionId, value = :value, answer = :text, status = :status WHERE quiz_id == :quizId AND kid_id == :kidId AND bundle_id == :bundleId AND date == :date")
    suspend fun saveAnswer(quizId: String, questionId: String, position: Int, value: Int, text: String, kidId: String, bundleId: String, date: Date, finished: Boolean, status: Int)

    /**
     * saveAnswer is an UPDATE and changes nothing when no row matches quiz, kid, bundle and date.
     * This insert is what creates or fully overwrites the row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAnswer(answer: DAQuestionAnswer)

    @Query("DELETE FROM kid_answer")
    suspend fun clearAnswers()
    // endregion

    // region Question options
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertQuestionOptions(options: List<DAQuestionOption>)

    @Query("DELETE FROM question_title")
    suspend fun deleteQuestionOptions()
    // endregion

    // region Files
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFiles(files: List<DAFile>)

    @Query("DELETE FROM file")
    suspend fun clearFiles()
    // endregion

    // region Composite relations
    @Transaction
    @Query("SELECT q.* FROM question q INNER JOIN quiz qz ON qz.exam_version = q.exam_version INNER JOIN quiz_question qq ON qq.question_id = q.id AND qq.quiz_id = qz.id WHERE q.id == :id")
    suspend fun getQuestion(id: String): DAQuestionWithRelations

    @Transaction
    @Query("SELECT q.* FROM question q INNER JOIN quiz_question qq ON qq.question_id = q.id WHERE qq.quiz_id == :quizId AND qq.position == :position")
    suspend fun getQuestionByPosition(position: Int, quizId: String): DAQuestionWithRelations

    @Query("SELECT * FROM question WHERE id == :id")
    suspend fun getMathQuestion(id: String): MathQuestionWithRelation

    /**
     * Same lookup as getQuestionByPosition, but mapped to the math relation type.
     */
    @Transaction
    @Query("SELECT * FROM question INNER JOIN quiz_question qq ON qq.question_id = question.id WHERE qq.quiz_id == :quizId AND qq.position == :position")
    suspend fun getMathQuestionByPosition(position: Int, quizId: String?): MathQuestionWithRelation

    @Transaction
    @Query("SELECT * FROM quiz_answer WHERE quiz_id = :quizId AND kid_id = :kidId")
    suspend fun getAnswersWithRelations(quizId: String, kidId: String): List<DAQuestionAnswerWithRelations>

    @Transaction
    @Query("SELECT * FROM quiz_answer WHERE quiz_id = :quizId AND kid_id = :kidId")
    suspend fun getQuestionAnswers(quizId: String?, kidId: String): List<DAQuestionAnswerWithRelations>

    @Transaction
    @Query("SELECT * FROM quiz WHERE id = :quizId AND kid_id = :kidId")
    suspend fun getQuizWithRelations(quizId: String, kidId: String): QuizWithRelations

    @Transaction
    @Query("SELECT * FROM quiz_answer WHERE quiz_id = :quizId AND kid_id = :kidId")
    suspend fun getMathKidAnswers(quizId: String, kidId: String): List<MathQuestionKidAnswerWithRelations>

    @Transaction
    @Query("SELECT * FROM quiz_answer WHERE quiz_id = :quizId AND kid_id = :kidId")
    suspend fun getMathKidAnswersByKid(quizId: String, kidId: String): List<MathQuestionKidAnswerWithRelations>

    @Query("SELECT * FROM kid WHERE id == :id")
    suspend fun getKid(id: String): Kid

    /**
     * Counts answer rows for one quiz and kid. Returns zero when there are none.
     */
    @Query("SELECT COUNT(*) FROM quiz_answer WHERE quiz_id == :quizId AND kid_id == :kidId")
    suspend fun countAnswers(quizId: String, kidId: String?): Int

    @Query("SELECT COUNT(*) FROM quiz_answer WHERE quiz_id == :quizId AND kid_id == :kidId")
    suspend fun countKidAnswers(quizId: String, kidId: String?): Int
    // endregion

    // region Transactions
    @Transaction
    suspend fun deleteAll() {
        // All of these run in one transaction: if any delete throws, every earlier delete is
        // rolled back. Answers are cleared before the quizzes and bundles they point to.
        clearAnswers();
        deleteQuestionOptions();
        deleteBundles();
        clearQuizzes();
        clearFiles();
        deleteQuizzes();
    }
    // endregion

}
