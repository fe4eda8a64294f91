package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import br.org.ralretec.edu.data.model.Award
import br.org.ralretec.edu.data.model.AxisIndicator
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.QuestionKidAnswerWithRelations
import br.org.ralretec.edu.data.model.QuizWithRelations
import br.org.ralretec.edu.data.model.Recommendation
import br.org.ralretec.edu.data.model.User

@Dao
interface KidDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertKids(kids: List<Kid>)

    /**
     * Returns null when no user is stored. With several users there is no ORDER BY, so any one may
     * come back.
     */
    @Query("SELECT * FROM user LIMIT 1")
    suspend fun getUser(): User?

    @Query("Select * From kid where kid.id==:id")
    suspend fun getKid(id: String): Kid

    /**
     * Finds kids linked to the user through kid_shared_users. A kid with no link row is not
     * returned.
     */
    @Query("SELECT kid.* FROM user INNER JOIN kid_shared_users ks ON ks.user_id = user.id INNER JOIN kid ON ks.kid_id = kid.id WHERE user.id == :userId")
    suspend fun getKidsByUser(userId: String): List<Kid>

    @Query("SELECT * FROM kid")
    suspend fun getKids(userId: String): List<Kid>

    @Update
    suspend fun updateKid(kid: Kid)

    @Query("DELETE FROM kid WHERE id == :id")
    suspend fun deleteKid(id: String)

    /**
     * Room maps the count to a Boolean: true when at least one kid exists.
     */
    @Query("SELECT COUNT(*) FROM kid")
    suspend fun hasKids(): Boolean

    /**
     * Updates only name, birthday and grade of the matching kid. No row is created when the id is
     * absent.
     */
    @Query("UPDATE kid SET name = :name, birthday = :birthday, grade = :grade WHERE id == :kidId")
    suspend fun saveKidData(kidId: String?, name: String?, birthday: String?, grade: Int)

    @Query("DELETE FROM kid")
    suspend fun deleteAllKids()

    @Query("DELETE FROM kid")
    suspend fun clearKidData(kidId: String)

    // Kid Quizzes
    @androidx.room.Transaction
    @Query("SELECT * FROM quiz WHERE kid_id == :kidId AND grade == :grade AND subject == :subject")
    fun getQuizzes(kidId: String, grade: Int, subject: String?): List<QuizWithRelations>

    @androidx.room.Transaction
    @Query("SELECT * FROM quiz WHERE id == :quizId")
    suspend fun getQuizWithRelations(quizId: String?): QuizWithRelations

    /**
     * Returns null when the kid has no answer for this quiz.
     */
    @androidx.room.Transaction
    @Query("SELECT * FROM quiz_answer WHERE quiz_id = :quizId AND kid_id = :kidId")
    suspend fun getKidAnswer(quizId: String, kidId: String?): QuestionKidAnswerWithRelations?

    @Query("SELECT * FROM award ORDER BY shared DESC")
    suspend fun getAwards(): List<Award>

    /**
     * Returns at most 9 indicators.
     */
    @Query("SELECT * FROM axis_indicator WHERE axis_id == :axis LIMIT 9")
    suspend fun getAxisIndicators(axis: Int): List<AxisIndicator>

    @Query("SELECT recommendation.* FROM recommendation INNER JOIN quiz_axis qa ON qa.axis_code == recommendation.axis_code INNER JOIN quiz ON qa.quiz_id = quiz.id" + " WHERE quiz.kid_id == :kidId AND quiz.grade == :grade AND quiz.subject == :subject AND qa.axis_code LIKE :axis ORDER BY score ASC")
    suspend fun getRecommendations(axis: Int, kidId: String?, grade: String?, subject: String?): List<Recommendation>

    // Transactions
    @Transaction
    suspend fun updateData(kids: List<Kid>) {
        // Delete then insert inside one transaction. Kids missing from the list are removed, and a
        // failed insert rolls back to the old rows.
        deleteAllKids();
        insertKids(kids);
    }
}
