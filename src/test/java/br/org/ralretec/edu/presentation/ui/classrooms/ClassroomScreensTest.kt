package br.org.ralretec.edu.presentation.ui.classrooms

import app.classroom.ClassroomViewModel
import app.presentation.viewmodel.Result
import br.org.ralretec.edu.data.local.AppDatabase
import br.org.ralretec.edu.data.model.Classroom
import br.org.ralretec.edu.data.model.User
import br.org.ralretec.edu.host.AppTest
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import repository.KidRepository

/**
 * An organization's classroom through the view model Koin gives the classroom screens: create it,
 * add a kid, see the kid in it, remove the kid and delete the classroom.
 */
class ClassroomScreensTest : AppTest() {

    private val koin get() = GlobalContext.get()


    @Test
    fun classroomLifeWithOneKid() {
        val database = koin.get<AppDatabase>()
        runBlocking {
            database.userDao().saveUser(User(id = "school-1", name = "Escola", email = "escola@example.com", organization = true))
            koin.get<KidRepository>().createKid("Igor", 1, "ic_avatar6")
        }
        val kid = runBlocking { database.kidDao().searchKidsByName("Igor") }.single()
        val screen = koin.get<ClassroomViewModel>()
        val classroom = Classroom(className = "Turma A", teacherId = "school-1")

        screen.createClassroom(classroom)
        await { (screen.createClassroomLoadingFlow.value as? Result.Success)?.data?.takeIf { it } }
        screen.addKidsToClassroom(listOf(kid), classroom)
        await { (screen.addKidsToClassroomLoadingFlow.value as? Result.Success)?.data?.takeIf { it } }

        screen.getAllKidsFromClassroom(classroom.classId, "school-1")
        val inClass = await { (screen.kidsInClassroomFlow.value as? Result.Success)?.data }
        assertEquals(listOf("Igor"), inClass.map { it.name })

        screen.removeKidFromClassroom(inClass.single(), classroom.classId)
        await { (screen.removeKidLoadingFlow.value as? Result.Success)?.data?.takeIf { it } }
        screen.getAllKidsFromClassroom(classroom.classId, "school-1")
        assertEquals(emptyList<Any>(), await { (screen.kidsInClassroomFlow.value as? Result.Success)?.data })

        screen.deleteClassroom(classroom)
        await { (screen.deleteClassroomLoadingFlow.value as? Result.Success)?.data?.takeIf { it } }
        val remote = runBlocking { FirebaseFirestore.getInstance().collection("teacher_classes").document(classroom.classId).get().await() }
        assertEquals(false, remote.exists())
    }

    @Test
    fun anEditedClassroomKeepsItsNewName() {
        runBlocking {
            koin.get<AppDatabase>().userDao().saveUser(User(id = "school-1", name = "Escola", email = "escola@example.com", organization = true))
        }
        val screen = koin.get<ClassroomViewModel>()
        val classroom = Classroom(className = "Turma A", teacherId = "school-1")
        screen.createClassroom(classroom)
        await { (screen.createClassroomLoadingFlow.value as? Result.Success)?.data?.takeIf { it } }

        screen.updateClassroom(classroom.classId, classroom.copy(className = "Turma B"))
        await { (screen.updateClassroomLoadingFlow.value as? Result.Success)?.data?.takeIf { it } }

        screen.getClassrooms("school-1")
        assertEquals(listOf("Turma B"), await { (screen.classroomsFlow.value as? Result.Success)?.data }.map { it.className })
    }
}
