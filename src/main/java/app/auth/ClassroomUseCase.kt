/*
 * Wraps ClassroomRepository calls for classrooms and their kids so that each suspend method
 * returns Result.Success or Result.Failure and never lets an exception escape. Create and rename
 * first check the name, and adding kids first checks the class size. Failures from these checks
 * are thrown inside the same try, so they take the same path as repository errors. That path
 * prints the stack trace, passes the exception to logThrowable, logs an error under the
 * "Classroom" tag and wraps the exception in Failure. The only state held is the repository.
 */
package app.auth

import android.util.Log
import app.analytics.logThrowable
import app.presentation.viewmodel.Result
import repository.ClassroomRepository
import br.org.ralretec.edu.data.model.Classroom
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.domain.usecases.InvalidClassroomNameException
import br.org.ralretec.edu.domain.usecases.InvalidStudentsNumberException
import br.org.ralretec.edu.domain.usecases.StudentsExceededException
import br.org.ralretec.edu.presentation.util.Logger

class ClassroomUseCase(private val repo: ClassroomRepository){

    suspend fun getClassrooms(facilitatorId: String): Result<List<Classroom>> {
        return try {
            val classrooms = repo.getClassrooms(facilitatorId)
            Result.Success(classrooms)
        } catch (e: Exception) {
            e.printStackTrace()
            logThrowable(e)
            Logger.forTag("Classroom").log("Error: failed to get the Classrooms from user $facilitatorId.", Log.ERROR)
            Result.Failure(e)
        }
    }

    suspend fun updateClassroomName(oldClassId: String, classroom: Classroom): Result<Boolean> {
        return try {
            // The check throws inside the try, so an invalid name comes back as Result.Failure
            // holding InvalidClassroomNameException, and the repository is never called.
            if (!isValidClassroomName(classroom.className)) throw InvalidClassroomNameException()
            repo.updateClassroomName(oldClassId, classroom)
            Result.Success(true)
        } catch (e: Exception) {
            e.printStackTrace()
            logThrowable(e)
            Logger.forTag("Classroom").log("Error: failed to update the Classroom: $oldClassId.", Log.ERROR)
            Result.Failure(e)
        }
    }

    /**
     * Success can hold null because the return type allows it; whether a missing id gives null or
     * an exception is up to the repository.
     */
    suspend fun getClassroomById(classId: String): Result<Classroom?> {
        return try {
            val classroom = repo.getClassroom(classId)
            Result.Success(classroom)
        } catch (e: Exception) {
            e.printStackTrace()
            logThrowable(e)
            Logger.forTag("Classroom").log("Error: failed to get the Classroom $classId.", Log.ERROR)
            Result.Failure(e)
        }
    }

    suspend fun createClassroom(classroom: Classroom): Result<Boolean> {
        return try {
            if (!isValidClassroomName(classroom.className)) throw InvalidClassroomNameException()
            repo.createClassroom(classroom)
            Result.Success(true)
        } catch (e: Exception) {
            e.printStackTrace()
            logThrowable(e)
            Logger.forTag("Classroom").log("Error: failed to create a Classroom.", Log.ERROR)
            Result.Failure(e)
        }
    }

    suspend fun addKidsToClassroom(studentsIds: List<Kid>, classroom: Classroom): Result<Boolean> {
        return try {
            // A rejected list ends here, so addKidsToClassroom in the repository is only reached
            // with between 1 and 100 kids that still fit in the class.
            checkStudentsNumber(studentsIds, classroom)
            repo.addKidsToClassroom(studentsIds, classroom)
            Result.Success(true)
        } catch (e: Exception) {
            e.printStackTrace()
            logThrowable(e)
            Logger.forTag("Classroom").log("Error: failed to add kids to a Classroom.", Log.ERROR)
            Result.Failure(e)
        }
    }

    /**
     * The size checks run before the empty check. So an empty list added to a class that already
     * has more than 100 students throws StudentsExceededException, not
     * InvalidStudentsNumberException.
     */
    @Throws(InvalidStudentsNumberException::class, StudentsExceededException::class)
    fun checkStudentsNumber(studentsIds: List<Kid>, classroom: Classroom) {
        // The limit is 100 students in total. With 95 enrolled, adding 6 gives 101 and throws;
        // adding 5 gives exactly 100 and passes.
        if (studentsIds.size > 100 || classroom.numberOfStudents + studentsIds.size > 100) throw StudentsExceededException()
        if (studentsIds.isEmpty()) throw InvalidStudentsNumberException("Can't be empty")
    }

    suspend fun removeKidFromClassroom(kidId: Kid, classId: String): Result<Boolean> {
        return try {
            // Unlike create and rename, removal runs no check here and passes the kid and id
            // straight to the repository.
            repo.removeKidFromClassroom(kidId, classId)
            Result.Success(true)
        } catch (e: Exception) {
            e.printStackTrace()
            logThrowable(e)
            Logger.forTag("Classroom").log("Error: failed to remove kid ${kidId.id} from the Classroom $classId.", Log.ERROR)
            Result.Failure(e)
        }
    }

    suspend fun deleteClassroom(classroom: Classroom): Result<Boolean> {
        return try {
            repo.deleteClassroom(classroom)
            Result.Success(true)
        } catch (e: Exception) {
            e.printStackTrace()
            logThrowable(e)
            Logger.forTag("Classroom").log("Error: failed to delete the Classroom: ${classroom.classId}.", Log.ERROR)
            Result.Failure(e)
        }
    }

    /**
     * Only length is checked, with no trimming. "ab" fails, "abc" passes, and three spaces also
     * pass.
     */
    fun isValidClassroomName(name: String) = (name.length > 2)

    suspend fun getAllClassroomsFromKid(kidsId: List<String>, ignoreMask: Boolean): Result<List<Classroom>> {
        return try {
            // ignoreMask is passed through unchanged; this class does not read it.
            val classrooms = repo.getAllClassroomsFromKid(kidsId, ignoreMask)
            Result.Success(classrooms)
        } catch (e: Exception) {
            e.printStackTrace()
            logThrowable(e)
            Logger.forTag("Classroom").log("Error: failed to get all Classrooms from kid.", Log.ERROR)
            Result.Failure(e)
        }
    }

    suspend fun getAllKidsFromClassroom(classId: String, userId: String): Result<List<Kid>> {
        return try {
            // The repository takes userId first and classId second, the reverse of this method's
            // parameter order, so keep the order as it is when editing.
            val kids = repo.getKidsFromClassroom(userId, classId)
            Result.Success(kids)
        } catch (e: Exception) {
            e.printStackTrace()
            logThrowable(e)
            Logger.forTag("Classroom").log("Error: failed to get all kids from Classroom $classId.", Log.ERROR)
            Result.Failure(e)
        }
    }

    suspend fun getClassroomByName(className: String, userId: String): Result<List<Classroom>> {
        return try {
            // The lookup uses the repository's filter, so the result is a list that may hold
            // several classrooms or none. It is not a single match.
            val classrooms = repo.getClassroomsByFilter(className, userId)
            Result.Success(classrooms)
        } catch (e: Exception) {
            e.printStackTrace()
            logThrowable(e)
            Logger.forTag("Classroom").log("Error: failed to get the Classroom $className.", Log.ERROR)
            Result.Failure(e)
        }
    }
}
