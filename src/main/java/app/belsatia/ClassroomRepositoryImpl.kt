/*
 * Keeps classrooms and kid-to-classroom links in Firestore and in the local DAOs. Writes go to
 * Firestore first and are mostly awaited, then mirrored into `classroomDao` or `kidDao`, and
 * analytics events are logged afterwards. Reads either query the DAOs or fetch from Firestore and
 * cache the result locally. A kid's classroom membership is the `teacherClassId` list on the kid,
 * and the matching `numberOfStudents` on the classroom is adjusted alongside it.
 */
package app.belsatia

import app.util.AnalyticsEvent
import android.content.Context
import androidx.core.os.bundleOf
import br.org.ralretec.edu.data.model.Classroom
import br.org.ralretec.edu.data.model.Kid
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import app.data.classroom.ClassroomDao
import app.dao.KidDao
import kotlinx.coroutines.tasks.await
import repository.ClassroomRepository

class ClassroomRepositoryImpl (
    private val classroomDao: ClassroomDao,
    private val kidDao: KidDao,
    androidContext: Context
) : ClassroomRepository {
    private val firestore = FirebaseFirestore.getInstance()
    private val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(androidContext)

    companion object {}

    override suspend fun getClassroom(classId: String): Classroom? {
        return classroomDao.findByClassId(classId = classId)
    }

    /**
     * Kids are unlinked first, and each unlink decrements the count, while the classroom document
     * still exists. If the Firestore delete throws, the local row and the analytics event are
     * skipped. A zero count skips the kid query entirely.
     */
    override suspend fun deleteClassroom(classroom: Classroom) {
        if (classroom.numberOfStudents > 0) {
            removeClassroomFromAllKids(classroom.classId)
        }
        firestore.collection("teacher_classes")
            .document(classroom.classId)
            .delete()
            .await()
        classroomDao.deleteClassroom(classroom)
        analytics.logEvent(AnalyticsEvent.CLASSROOM_DELETED.event, null)

    }

    /**
     * Ids are handled one at a time and in the given order. Ids with no stored or remote classroom
     * are skipped, so the result can be shorter than `classIds`. The remote branch also caches
     * each fetched classroom locally.
     */
    override suspend fun getAllClassroomsFromKid(classIds: List<String>, local: Boolean): List<Classroom> {
        val classrooms = mutableListOf<Classroom>()
        if (local) {
            classIds.forEach { classId ->
                val classroom = classroomDao.findByClassId(classId)
                if (classroom != null) {
                    classrooms.add(classroom)
                }
            }
        } else {
            classIds.forEach { classId ->
                val task = firestore.collection("teacher_classes")
                    .document(classId)
                    .get()
                val result = task.await()
                // `toObject` yields null for a missing document, which drops that id.
                val classroom = result.toObject(Classroom::class.java)
                if (classroom != null) {
                    classrooms.add(classroom)
                    classroomDao.insertClassroom(classroom)
                }
            }
        }
        return classrooms
    }

    /**
     * An empty filter lists the teacher's classrooms. Any other filter goes only by class name.
     */
    override suspend fun getClassroomsByFilter(filter: String, teacherId: String): List<Classroom> {
        if (filter.isEmpty()) {
            return classroomDao.findByTeacherId(teacherId)
        } else {
            return classroomDao.findByClassName(filter)
        }
    }

    /**
     * The Firestore document id is `classId`. The local insert runs only after the remote write
     * succeeds.
     */
    override suspend fun createClassroom(classroom: Classroom) {
        firestore.collection("teacher_classes")
            .document(classroom.classId)
            .set(classroom)
            .await()
        classroomDao.insertClassroom(classroom)
        analytics.logEvent(AnalyticsEvent.CLASSROOM_CREATED.event, null)
    }

    /**
     * The fetched classrooms are cached, and then the result is read back from the DAO, so it
     * holds every locally stored row for the teacher.
     */
    override suspend fun getClassrooms(teacherId: String): List<Classroom> {
        val task = firestore.collection("teacher_classes")
            .whereEqualTo("teacherId", teacherId)
            .get()
        val result = task.await()
        val classes = result.toObjects(Classroom::class.java)
        classroomDao.insertClassrooms(classes)
        return classroomDao.findByTeacherId(teacherId)
    }

    /**
     * Each kid gets the class id appended locally, while Firestore uses `arrayUnion`. The count
     * then rises by the list size. For example, 3 kids added to a class of 5 gives 8, and an empty
     * list leaves the count unchanged.
     */
    override suspend fun addKidsToClassroom(kids: List<Kid>, classroom: Classroom) {
        kids.forEach { kid ->
            val teacherClassIds = (kid.teacherClassId ?: mutableListOf()).toMutableList()
            teacherClassIds.add(classroom.classId)
            val updatedKid = kid.copy(teacherClassId = teacherClassIds)
            kidDao.insertKids(listOf(updatedKid))
            firestore.collection("kids")
                .document(kid.id)
                .update("teacherClassId", FieldValue.arrayUnion(classroom.classId))
            analytics.logEvent(
                AnalyticsEvent.CLASSROOM_STUDENT_ADDED.event,
                bundleOf("kid_school_year" to kid.schoolYear)
            )
        }
        firestore.collection("teacher_classes").document(classroom.classId)
            .update("numberOfStudents", FieldValue.increment(kids.size.toLong()))
        val updatedClassroom = classroom.copy(numberOfStudents = classroom.numberOfStudents + kids.size)
        classroomDao.updateClassroom(updatedClassroom)
    }

    override suspend fun getKidsFromClassroom(teacherId: String, classId: String?): List<Kid> {
        // A null or blank classId returns every kid of the teacher.
        // The classroom of a kid lives only in Firestore (its teacherClassId list), so the kids
        // are read there: the teacher's kids, or those of one of the teacher's classrooms.
        val teacherKids = firestore.collection("kids").whereEqualTo("userId", teacherId)
        val kids = if (classId.isNullOrBlank()) {
            teacherKids.get().await().toObjects(Kid::class.java)
        } else {
            teacherKids.whereArrayContains("teacherClassId", classId).get().await().toObjects(Kid::class.java)
        }
        return kids
    }


    /**
     * The batch commits the kid's array removal and the count decrement together. The local kid
     * and classroom are updated only after it succeeds.
     */
    override suspend fun removeKidFromClassroom(kid: Kid, classId: String) {
        val kidRef = firestore.collection("kids").document(kid.id)
        val classRef = firestore.collection("teacher_classes").document(classId)
        firestore.runBatch { batch ->
            batch.update(kidRef, "teacherClassId", FieldValue.arrayRemove(classId))
            batch.update(classRef, "numberOfStudents", FieldValue.increment(-1L))
        }.await()
        val updatedTeacherClass = (kid.teacherClassId ?: mutableListOf()).toMutableList()
        updatedTeacherClass.remove(classId)
        // The kid detail's classroom tab re-reads its classes from this kid once the removal ends.
        kid.teacherClassId = updatedTeacherClass

        // A copy is stored in `kidDao`, while the line above also changes the caller's `kid`
        // object in place.
        val kidUpdated = kid.copy(teacherClassId = updatedTeacherClass)
        kidDao.insertKids(listOf(kidUpdated))

        val persistedClass = classroomDao.findByClassId(classId)
        // The cached count drops by one, for example 4 to 3. It is updated only if the classroom
        // is stored locally.
        persistedClass?.let { cls ->
            val classWithUpdatedStudents = cls.copy(numberOfStudents = cls.numberOfStudents - 1)
            classroomDao.updateClassroom(classWithUpdatedStudents)
        }
    }

    /**
     * The document is chosen by the `classId` argument. Only `avatar` and `className` are taken
     * from `classroom`. The local row is patched only if it exists.
     */
    override suspend fun updateClassroomName(classId: String, classroom: Classroom) {
        val updates = mapOf(
            "avatar" to classroom.avatar,
            "className" to classroom.className
        )
        firestore.collection("teacher_classes")
            .document(classId)
            .update(updates)
            .await()
        val updatedRoom = classroomDao.findByClassId(classId)
        updatedRoom?.let {
            classroomDao.updateClassroom(updatedRoom.copy(
                className =  classroom.className,
                avatar = classroom.avatar)
            )
        }
    }

    /**
     * This queries every kid whose `teacherClassId` contains the id, whatever the teacher. Each
     * kid then goes through `removeKidFromClassroom` in sequence, one batch per kid.
     */
    private suspend fun removeClassroomFromAllKids(classId: String) {
        val task = firestore.collection("kids")
            .whereArrayContains("teacherClassId", classId)
            .get()
        val kids = task.await().toObjects(Kid::class.java)
        kids.forEach { kid ->
            removeKidFromClassroom(kid, classId)
        }
    }
}
