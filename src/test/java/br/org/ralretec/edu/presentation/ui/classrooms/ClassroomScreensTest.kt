/*
 * Runs the classroom jobs against the app's Koin graph in two ways: some tests call
 * ClassroomViewModel directly and wait on its state flows, and others sign an organization in on
 * MainActivity, navigate by destination id and act on the rendered Compose text. Each view-model
 * step is started and then awaited until its loading flow holds Result.Success(true) before the
 * next one starts, because each step works on what the previous one made; a kid, for example, can
 * only be listed in a classroom that already exists. Results are checked in Room and in the
 * Firestore collections teacher_classes and kids. The helpers organizationWithClassroom and
 * kidInClassroomDetail build the starting screens the UI tests share.
 */
package br.org.ralretec.edu.presentation.ui.classrooms

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import app.auth.AwardUseCases
import app.classroom.ClassroomViewModel
import app.presentation.viewmodel.Result
import br.org.ralretec.edu.data.local.AppDatabase
import br.org.ralretec.edu.R
import br.org.ralretec.edu.auth.AuthHost
import br.org.ralretec.edu.data.model.Classroom
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.SybeZa
import br.org.ralretec.edu.data.model.User
import br.org.ralretec.edu.host.AppHost
import br.org.ralretec.edu.host.AppTest
import br.org.ralretec.edu.host.ComposeHost
import br.org.ralretec.edu.presentation.ui.MainActivity
import br.org.ralretec.edu.presentation.ui.MainHost
import com.google.android.material.tabs.TabLayout
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowDialog
import repository.KidRepository

/**
 * An organization's classroom through the view model Koin gives the classroom screens: create it,
 * add a kid, see the kid in it, remove the kid and delete the classroom; and the same jobs on the
 * screens MainActivity shows.
 */
class ClassroomScreensTest : AppTest() {

    /**
     * A getter rather than a stored value, so each use looks up whichever Koin context is current
     * when the test body runs.
     */
    private val koin get() = GlobalContext.get()


    @Test
    fun classroomLifeWithOneKid() {
        // The organization user is saved under the id school-1, and the classroom below names that
        // same id as its teacherId.
        val database = koin.get<AppDatabase>()
        runBlocking {
            database.userDao().saveUser(User(id = "school-1", name = "Escola", email = "escola@example.com", organization = true))
            koin.get<KidRepository>().createKid("Igor", 1, "ic_avatar6")
        }
        // The name search returns a list, and single() fails the test unless exactly one Igor was
        // created.
        val kid = runBlocking { database.kidDao().searchKidsByName("Igor") }.single()
        val screen = koin.get<ClassroomViewModel>()
        // The classroom is built locally, and its classId is reused by every later view-model call
        // and by the Firestore check at the end, so the same instance must be passed throughout.
        val classroom = Classroom(className = "Turma A", teacherId = "school-1")

        screen.createClassroom(classroom)
        // The block yields null until createClassroomLoadingFlow holds a Success whose data is
        // true; Loading, Failure and Success(false) all keep it null.
        await { (screen.createClassroomLoadingFlow.value as? Result.Success)?.data?.takeIf { it } }
        // Adding needs the classroom created above, which is why the creation is awaited first.
        screen.addKidsToClassroom(listOf(kid), classroom)
        await { (screen.addKidsToClassroomLoadingFlow.value as? Result.Success)?.data?.takeIf { it } }

        screen.getAllKidsFromClassroom(classroom.classId, "school-1")
        // Unlike the loading waits, this one accepts any Success list, so an empty list would also
        // end the wait; the assert then checks that the list holds exactly Igor.
        val inClass = await { (screen.kidsInClassroomFlow.value as? Result.Success)?.data }
        assertEquals(listOf("Igor"), inClass.map { it.name })

        // The kid passed here is the one the classroom listing returned, not the one read from
        // Room.
        screen.removeKidFromClassroom(inClass.single(), classroom.classId)
        await { (screen.removeKidLoadingFlow.value as? Result.Success)?.data?.takeIf { it } }
        screen.getAllKidsFromClassroom(classroom.classId, "school-1")
        // After the removal, the reload must yield an empty list. Any works as the element type
        // because empty lists compare equal whatever they hold.
        assertEquals(emptyList<Any>(), await { (screen.kidsInClassroomFlow.value as? Result.Success)?.data })

        screen.deleteClassroom(classroom)
        await { (screen.deleteClassroomLoadingFlow.value as? Result.Success)?.data?.takeIf { it } }
        // The deletion is checked remotely: the teacher_classes document with the classroom's id
        // must no longer exist.
        val remote = runBlocking { FirebaseFirestore.getInstance().collection("teacher_classes").document(classroom.classId).get().await() }
        assertEquals(false, remote.exists())
    }

    /** An organization signed in on MainActivity, on its classrooms (as the home's dashboard opens them), with one classroom. */
    private fun organizationWithClassroom(vararg kids: String): Pair<MainActivity, Classroom> {
        val main = MainHost.start()
        val database = koin.get<AppDatabase>()
        // Takes the user that MainHost.start stored, marks it as an organization and saves it
        // back; getUser()!! fails fast if no user is stored.
        val user = runBlocking { database.userDao().getUser()!!.copy(organization = true) }
        runBlocking {
            database.userDao().saveUser(user)
            // Each name given becomes a kid with school year 1 and the same avatar; with no names,
            // no kid is made.
            kids.forEach { koin.get<KidRepository>().createKid(it, 1, "ic_avatar6") }
        }
        val screen = koin.get<ClassroomViewModel>()
        val classroom = Classroom(className = "Turma A", teacherId = user.id)
        // The classroom is created through the view model and awaited before navigating, so the
        // classrooms screen has it to show.
        screen.createClassroom(classroom)
        await { (screen.createClassroomLoadingFlow.value as? Result.Success)?.data?.takeIf { it } }
        // Navigates straight to the classrooms destination, passing the user's id in the bundle
        // under userID.
        nav(main).navigate(R.id.classroomsFragment, bundleOf("userID" to user.id))
        // Returns only once Turma A appears among the texts under the window's decor view.
        shown { ComposeHost.texts(main.window.decorView).takeIf { "Turma A" in it } }
        return main to classroom
    }

    /**
     * Every navigation in this class goes through the NavController of the
     * navHostFragmentContainerView host.
     */
    private fun nav(main: MainActivity) = Navigation.findNavController(main, R.id.navHostFragmentContainerView)

    /**
     * Reads a kid's Firestore document by id and blocks until the read finishes.
     */
    private fun remoteKid(id: String) = runBlocking { FirebaseFirestore.getInstance().collection("kids").document(id).get().await() }

    @Test
    fun aClassroomIsDeletedOnItsEditScreen() {
        val (main, classroom) = organizationWithClassroom()
        // Opens the edit destination for this classroom, passing its id under classroomID.
        nav(main).navigate(R.id.createEditClassroomFragment, bundleOf("classroomID" to classroom.classId))
        val root = main.window.decorView
        val delete = main.getString(R.string.delete_button)
        // Waits for the delete button's label to render before clicking it.
        shown { ComposeHost.texts(root).takeIf { delete in it } }

        ComposeHost.click(root, delete)
        AuthHost.run()
        // The confirmation is a Compose dialog (androidx.activity's ComponentDialog).
        ComposeHost.click(root, "Confirmar")

        // After the deletion the app goes back to the classrooms destination, and the test waits
        // for that before reading Firestore.
        shown { nav(main).currentDestination?.takeIf { it.id == R.id.classroomsFragment } }
        val remote = runBlocking { FirebaseFirestore.getInstance().collection("teacher_classes").document(classroom.classId).get().await() }
        assertEquals(false, remote.exists())
    }

    @Test
    fun twoKidsAreAddedToAClassroomOnItsScreen() {
        val (main, classroom) = organizationWithClassroom("Igor", "Julia")
        nav(main).navigate(R.id.addKidsToClassroomFragment, bundleOf("classroomID" to classroom.classId))
        val root = main.window.decorView
        // Waits until Julia is rendered before any click.
        shown { ComposeHost.texts(root).takeIf { "Julia" in it } }

        // Clicking each name selects that kid, and the add button then commits both kids together.
        ComposeHost.click(root, "Igor")
        ComposeHost.click(root, "Julia")
        ComposeHost.click(root, main.getString(R.string.kids_add_to_classroom))

        shown { nav(main).currentDestination?.takeIf { it.id == R.id.classroomsFragment } }
        // Searching with % reads every kid in Room, here Igor and Julia.
        val kids = runBlocking { koin.get<AppDatabase>().kidDao().searchKidsByName("%") }
        // Each kid's remote teacherClassId must be a one-element list holding this classroom's id.
        // Both expected entries are equal, so the order of the kids does not matter.
        assertEquals(listOf(listOf(classroom.classId), listOf(classroom.classId)), kids.map { remoteKid(it.id).get("teacherClassId") })
    }

    /** Igor in the organization's classroom, with a happy mood, on its detail once the kid's awards are written. */
    private fun kidInClassroomDetail(): Triple<MainActivity, Classroom, Kid> {
        val (main, classroom) = organizationWithClassroom("Igor")
        val database = koin.get<AppDatabase>()
        val kid = runBlocking { database.kidDao().searchKidsByName("Igor") }.single()
        val screen = koin.get<ClassroomViewModel>()
        // The kid joins the classroom through the view model rather than the screen, and the join
        // is awaited before the mood is saved.
        screen.addKidsToClassroom(listOf(kid), classroom)
        await { (screen.addKidsToClassroomLoadingFlow.value as? Result.Success)?.data?.takeIf { it } }
        // A happy mood: the kid's detail gives it its awards, written to the kid's document.
        runBlocking { database.sybeZaDao().saveSybeZa(SybeZa(kidId = kid.id, status = 5)) }

        // Opens the kid's detail, passing its id under kidId.
        nav(main).navigate(R.id.action_to_kidDetails, bundleOf("kidId" to kid.id))
        // Waits until the kid's remote aw field is a non-empty list; the cast throws if aw is
        // missing or is not a list.
        shown { remoteKid(kid.id).takeIf { (it.get("aw") as List<*>).isNotEmpty() } }
        return Triple(main, classroom, kid)
    }

    @Test
    fun aKidInAClassroomHasItsClassroomTabAndKeepsTheClassroomOnAnAward() {
        val (main, classroom, kid) = kidInClassroomDetail()

        // History, socio-emotional, awards and the classroom tab.
        val tabs = shown { main.findViewById<TabLayout>(R.id.tabs)?.takeIf { it.tabCount == 4 } }
        // Even after the award write, the kid's remote teacherClassId still lists the classroom.
        assertEquals(listOf(classroom.classId), remoteKid(kid.id).get("teacherClassId"))
        // Its tab opens past the socio-emotional one, which the pager restores on the way.
        tabs.getTabAt(3)!!.select()
        // AuthHost.run(1000) lets the screen settle, and the check that follows confirms that
        // selecting the tab did not leave the kid's detail.
        AuthHost.run(1000)
        assertEquals(R.id.kidDetails, nav(main).currentDestination?.id)
    }

    @Test
    fun aKidLeavesItsClassroomOnItsClassroomTab() {
        val (main, _, kid) = kidInClassroomDetail()
        // Index 3 is the fourth tab, the classroom one.
        shown { main.findViewById<TabLayout>(R.id.tabs)?.takeIf { it.tabCount == 4 } }.getTabAt(3)!!.select()
        // The classroom tab is open once the classroom's name, Turma A, is shown.
        shown { AppHost.texts(main).takeIf { "Turma A" in it } }

        // The leave button opens a platform AlertDialog, and clicking its positive button confirms
        // leaving.
        main.findViewById<View>(R.id.leaveClassroomButton)!!.performClick()
        AuthHost.run()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // Waits until Turma A is no longer among the activity's texts.
        shown { AppHost.texts(main).takeIf { "Turma A" !in it } }
        // A later award writes the kid's Room copy back to its document.
        runBlocking { koin.get<AwardUseCases>().checkAwards(kid.id) }
        // Both the remote document and the Room row must now hold an empty teacherClassId list.
        assertEquals(emptyList<String>(), remoteKid(kid.id).get("teacherClassId"))
        // getKidById(...)!! fails the test if the kid's row is gone.
        assertEquals(emptyList<String>(), runBlocking { koin.get<AppDatabase>().kidDao().getKidById(kid.id) }!!.teacherClassId)
    }

    @Test
    fun aClassroomsKidSearchLeavesTheKidsWithTheTypedName() {
        val (main, classroom) = organizationWithClassroom("Ana", "Davi")
        val screen = koin.get<ClassroomViewModel>()
        // Searching with % puts every kid, Ana and Davi, in the classroom in one call.
        screen.addKidsToClassroom(runBlocking { koin.get<AppDatabase>().kidDao().searchKidsByName("%") }, classroom)
        await { (screen.addKidsToClassroomLoadingFlow.value as? Result.Success)?.data?.takeIf { it } }
        val root = main.window.decorView
        // Clicking the classroom's name opens its kid list, and the wait that follows needs both
        // kids rendered.
        ComposeHost.click(root, "Turma A")
        shown { ComposeHost.texts(root).takeIf { it.containsAll(listOf("Ana", "Davi")) } }

        ComposeHost.click(root, main.getString(R.string.search))
        AuthHost.run()
        // Types lowercase davi into the field labelled search_kids; the test expects Davi to match
        // even though the case differs.
        ComposeHost.type(root, main.getString(R.string.search_kids), "davi")

        // Waits for Ana to drop out of the texts, then checks that Davi is still there.
        val kids = shown { ComposeHost.texts(root).takeIf { "Ana" !in it } }
        assertTrue("Davi" in kids)
        // Settles: ending right after this screen's loads leaves the next test's classroom list unloaded.
        AuthHost.run(3000)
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

        // updateClassroom takes the classroom's id and a copy of it with only the name changed.
        screen.updateClassroom(classroom.classId, classroom.copy(className = "Turma B"))
        await { (screen.updateClassroomLoadingFlow.value as? Result.Success)?.data?.takeIf { it } }

        // Reloads the organization's classrooms so the stored name is read back.
        screen.getClassrooms("school-1")
        assertEquals(listOf("Turma B"), await { (screen.classroomsFlow.value as? Result.Success)?.data }.map { it.className })
    }
}
