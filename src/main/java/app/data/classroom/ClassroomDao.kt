/*
 * Room access to the classrooms table: inserts overwrite rows with an existing key, update and
 * delete take whole entities, and queries search by name fragment, class id or teacher id.
 */
package app.data.classroom

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import br.org.ralretec.edu.data.model.Classroom

@Dao
interface ClassroomDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertClassroom(classroom: Classroom)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertClassrooms(classrooms: List<Classroom>)

    @Transaction
    suspend fun insertClassroomsInTransaction(classrooms: List<Classroom>) {
        // All inserts share one transaction, so a failure partway rolls back the earlier ones.
        classrooms.forEach { insertClassroom(it) }
    }

    @Update
    suspend fun updateClassroom(classroom: Classroom)

    @Delete
    suspend fun deleteClassroom(classroom: Classroom)

    @Query("DELETE FROM classrooms")
    suspend fun deleteAllClassrooms()

    /**
     * The pattern wraps the name in %, so "art" also matches "Smart Kids".
     */
    @Query("SELECT * FROM classrooms WHERE className LIKE '%' || :name || '%'")
    suspend fun findByClassName(name: String): List<Classroom>

    /**
     * LIMIT 1 keeps only the first match, and the result is null when no row matches.
     */
    @Query("SELECT * FROM classrooms WHERE classId LIKE :classId LIMIT 1")
    suspend fun findByClassId(classId: String): Classroom?

    @Query("SELECT * FROM classrooms WHERE teacherId LIKE :teacherId")
    suspend fun findByTeacherId(teacherId: String): List<Classroom>
}
