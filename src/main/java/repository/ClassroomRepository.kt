/*
 * Suspending classroom operations for a teacher: creating, finding, renaming and deleting
 * classrooms, and adding, listing and removing their kids.
 */
package repository

import br.org.ralretec.edu.data.model.Classroom
import br.org.ralretec.edu.data.model.Kid

interface ClassroomRepository {
    /**
     * The result is nullable, so callers must handle a classroom that is not found.
     */
    suspend fun getClassroom(classId: String): Classroom?
    suspend fun deleteClassroom(classroom: Classroom)
    /**
     * Takes the kid's class ids, plus a flag that chooses the local source.
     */
    suspend fun getAllClassroomsFromKid(classIds: List<String>, local: Boolean): List<Classroom>
    suspend fun getClassroomsByFilter(filter: String, teacherId: String): List<Classroom>
    suspend fun createClassroom(classroom: Classroom)
    suspend fun getClassrooms(teacherId: String): List<Classroom>
    suspend fun addKidsToClassroom(kids: List<Kid>, classroom: Classroom)
    /**
     * classId is nullable, so kids can be asked for by teacher alone.
     */
    suspend fun getKidsFromClassroom(teacherId: String, classId: String?): List<Kid>
    suspend fun removeKidFromClassroom(kid: Kid, classId: String)
    suspend fun updateClassroomName(classId: String, classroom: Classroom)
}
