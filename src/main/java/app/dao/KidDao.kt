/*
 * Room access to the kids table and to the quiz, answer, award and recommendation rows read for a
 * kid. The two updateKid overloads differ: the one taking a Kid writes the whole row and adds it
 * if absent, while the one taking fields changes three columns of an existing row only.
 * getQuizzesWithRelations is the only query here that is not suspend, so it runs on the calling
 * thread.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import br.org.ralretec.edu.data.model.Award
import br.org.ralretec.edu.data.model.AxisIndicator
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.QuestionKidAnswerWithRelations
import br.org.ralretec.edu.data.model.QuizWithRelations
import br.org.ralretec.edu.data.model.Recommendation
import br.org.ralretec.edu.data.model.User

@Dao
interface KidDao {

    /**
     * REPLACE overwrites any kid whose id is already stored.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertKids(kids: List<Kid>)

    @Query("SELECT * from users LIMIT 1")
    suspend fun getUser(): User?

    @Query("SELECT * FROM kids WHERE id=:id")
    suspend fun getKidById(id: String): Kid?

    @Query("SELECT * FROM kids WHERE school_year = :schoolYearValue ORDER BY name COLLATE NOCASE ASC")
    suspend fun getKidsBySchoolYear(schoolYearValue: String): List<Kid>

    /**
     * The pattern reaches LIKE unchanged, so the caller adds the wildcards; for example, "%ana%"
     * matches names containing ana. SQLite's LIKE ignores ASCII case.
     */
    @Query("SELECT * FROM kids WHERE name LIKE :namePattern ORDER BY name COLLATE NOCASE ASC")
    suspend fun searchKidsByName(namePattern: String): List<Kid>

    /**
     * Writes the whole kid: a row with the same id is replaced, otherwise one is added.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateKid(kid: Kid)

    /**
     * Changes nothing when no kid has this id.
     */
    @Query("DELETE FROM kids WHERE id = :kidId")
    suspend fun deleteKidById(kidId: String)

    /**
     * True when some kid has an axis result whose level matches a bundle the kid has not played.
     */
    @Query("SELECT COUNT(DISTINCT k.id) >= 1 AS show_notifications FROM kids k INNER JOIN quizzes q ON k.id = q.kid_id INNER JOIN quiz_axis_results r ON q.id = r.quiz_id INNER JOIN da_bundles b ON r.axis_code = b.axis_code AND r.kid_lvl = 'LVL'||CAST(b.level AS STRING) LEFT JOIN da_quiz da ON b.id = da.bundle_id AND da.kid_id = k.id WHERE da.bundle_id IS NULL")
    suspend fun hasPendingNotifications(): Boolean?

    /**
     * Updates only name, avatar and school year of the matching kid. No row is created when the id
     * is absent.
     */
    @Query("UPDATE kids set name = :newName,  avatar = :newAvatar,  school_year =:newYear where id = :kidId")
    suspend fun updateKid(kidId: String?, newName: String?, newAvatar: String?, newYear: Int)

    @Query("DELETE FROM kids")
    suspend fun deleteAllKids()

    @Query("UPDATE quizzes set sync = 1 where id = :quizId")
    suspend fun markQuizSynced(quizId: String)

    // Kid Quizzes
    @androidx.room.Transaction
    @Query("select * from quizzes where kid_id = :kidId and quizzes.duration > 0 and domain_code == :domain order by quizzes.created_at DESC limit :limit")
    fun getQuizzesWithRelations(kidId: String, limit: Int, domain: String?): List<QuizWithRelations>

    /**
     * Returns null when the kid has no quiz with a positive duration.
     */
    @androidx.room.Transaction
    @Query("select * from quizzes where kid_id = :kidId and quizzes.duration > 0 order by quizzes.created_at DESC limit 1")
    suspend fun getLastQuizWithRelations(kidId: String?): QuizWithRelations?

    /**
     * Returns null when the kid has no answer on this axis.
     */
    @androidx.room.Transaction
    @Query("select qah.* from quiz_answer_histories qah inner join questions q on qah.question_id = q.id WHERE qah.kid_id = :kidId AND q.axis_code = :axisCode ORDER BY qah.date DESC LIMIT 1")
    suspend fun getLastQuestionAnswer(kidId: String, axisCode: String?): QuestionKidAnswerWithRelations?

    @Query("select * from awards")
    suspend fun getAllAwards(): List<Award>

    /**
     * Rows are grouped per axis and level over questions up to the school year. total is half the
     * question count, using integer division, and peso divides 100 by the axis's highest level and
     * then by total. For a top level of 4 and 6 questions at a level, total is 3 and peso is
     * 100.0/4/3 ≈ 8.33. A level with one question gets total 0, and SQLite returns NULL for that
     * division.
     */
    @Query("select axis_code, level, count(id)/2 as total, 100*1.0/(max((select max(level) from questions where school_year <= :schoolYear and axis_code = a.code)))/(count(id)/2) as peso from questions join axis a on questions.axis_code = a.code where school_year <= :schoolYear group by axis_code, level")
    suspend fun getAxisIndicators(schoolYear: Int): List<AxisIndicator>

    /**
     * AND binds tighter than OR, so domain limits only the first branch. A null kidLvl or axisCode
     * makes that branch false, leaving only the 'recommendation_tempo_de_tela' rows of the school
     * year.
     */
    @Query("select * from recommendations where domain_code = :domain and (school_year = :schoolYear and kid_lvl = :kidLvl and axis_code = :axisCode) or (school_year = :schoolYear and image = 'recommendation_tempo_de_tela')")
    suspend fun getRecommendations(schoolYear: Int, kidLvl: String?, axisCode: String?, domain: String?): List<Recommendation>

    // Transactions
    @Transaction
    suspend fun replaceAllKids(kids: List<Kid>) {
        // Deleting first removes kids absent from the list. Because both steps share one
        // transaction, a failing insert restores the deleted rows.
        deleteAllKids();
        insertKids(kids);
    }
}
