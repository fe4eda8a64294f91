/*
 * Runs the kid use cases through view models taken from Koin, mostly without a screen. Each test
 * starts online with the parent parent-1 saved to Room, saves kids through
 * KidEditViewModel.saveKid and checks Room, Firestore or the view models' state flows. finishQuiz
 * writes a finished quiz straight into Room with one axis result for each level given, and its
 * sync flag marks whether the quiz still waits to be sent. The last two tests start MainActivity
 * and check the history screen on the kid's detail.
 */
package br.org.ralretec.edu.presentation.ui.kids

import app.kids.SaveKidForm
import app.presentation.viewmodel.Result
import br.org.ralretec.edu.data.local.AppDatabase
import br.org.ralretec.edu.data.model.Quiz
import br.org.ralretec.edu.data.model.QuizAxisResult
import br.org.ralretec.edu.data.model.SybeZa
import br.org.ralretec.edu.data.model.User
import br.org.ralretec.edu.domain.usecases.InvalidKidNameException
import br.org.ralretec.edu.domain.usecases.InvalidKidSchoolYearException
import br.org.ralretec.edu.host.AppTest
import br.org.ralretec.edu.presentation.ui.MainHost
import com.google.firebase.firestore.FirebaseFirestore
import kids.KidEditViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.GlobalContext
import ui.kids.requestmaterial.RequestMaterialViewModel

/**
 * The kids screens' jobs through the view models the app's Koin graph builds for them: the kid form
 * (kids/addedit), the kids list and its filters, editing, deleting and the email report.
 */
class KidsScreensTest : AppTest() {

    /**
     * Both are getters, so each use looks up the current Koin context and, through it, the
     * database.
     */
    private val koin get() = GlobalContext.get()
    private val database get() = koin.get<AppDatabase>()

    @Before
    fun signedInParentOnline() {
        MainHost.online()
        runBlocking {
            database.userDao().saveUser(User(id = "parent-1", name = "Maria", email = "maria@example.com"))
        }
    }

    /** A 2º-ano literacy quiz the kid finished, with its axes' levels; sync false while it waits to be sent. */
    private fun finishQuiz(kidId: String, sync: Boolean, vararg levels: Pair<String, String>) = runBlocking {
        // The quiz is stamped with the current time and a duration of 60_000, and the axis rows
        // point back to it through quiz.id.
        val quiz = Quiz(kidId = kidId, domainCode = "PORTUGUESE", createdAt = java.util.Date(), schoolYear = 2, duration = 60_000, sync = sync)
        database.questionDao().insertQuiz(quiz)
        // Each pair is an axis code and a kid level, and each pair becomes one QuizAxisResult.
        levels.forEach { (axis, level) -> database.questionDao().insertAxisResult(QuizAxisResult(quizId = quiz.id, axisCode = axis, kidLvl = level)) }
    }

    private fun save(kidId: String?, form: SaveKidForm): Result<Boolean> = runBlocking {
        // last() collects saveKid's flow to completion, and its final value is taken as the save's
        // Result.
        koin.get<KidEditViewModel>().saveKid(kidId, form).last()
    }


    @Test
    fun addedKidsAreListedAndFilteredBySchoolYear() {
        // Both saves must succeed, Ana with school year 1 and Bia with school year 2.
        assertTrue(save(null, SaveKidForm("Ana", "ic_avatar3", 1, isAuthorized = true)) is Result.Success)
        assertTrue(save(null, SaveKidForm("Bia", "ic_avatar5", 2, isAuthorized = true)) is Result.Success)

        val list = koin.get<app.kids.KidsViewModel>()
        // The filter is set before getKids, so the load applies it.
        list.updateFilter(schoolYear = 2)
        list.getKids()
        val shown = await { (list.kidsStateFlow.value as? Result.Success)?.data }

        // Only Bia, the year-2 kid, is left after filtering.
        assertEquals(listOf("Bia"), shown.map { it.kid.name })
    }

    @Test
    fun kidFormRejectsAnEmptyName() {
        // Counting all kids beforehand lets the last check show that nothing was inserted.
        val before = runBlocking { database.kidDao().searchKidsByName("%") }.size

        // A name made only of spaces must fail in the same way as an empty name.
        val result = save(null, SaveKidForm("  ", "ic_avatar3", 1, isAuthorized = true))

        assertTrue((result as Result.Failure).throwable is InvalidKidNameException)
        assertEquals(before, runBlocking { database.kidDao().searchKidsByName("%") }.size)
    }

    @Test
    fun kidFormRejectsAMissingSchoolYear() {
        // A school year of -1 must fail as a missing school year.
        val result = save(null, SaveKidForm("Caio", "ic_avatar3", -1, isAuthorized = true))

        assertTrue((result as Result.Failure).throwable is InvalidKidSchoolYearException)
    }

    @Test
    fun anonymousUserMayNotAddASecondKid() {
        // Saves parent-1 again, this time as anonymous, under the id used in setup.
        runBlocking { database.userDao().saveUser(User(id = "parent-1", isAnonymous = true)) }
        val form = koin.get<KidEditViewModel>()

        // The first kid is saved, and its result is not checked.
        save(null, SaveKidForm("Davi", "ic_avatar1", 0, isAuthorized = true))

        // The form then shows the account-required dialog instead of a second kid.
        assertFalse(runBlocking { form.checkKidLimit().last() })
    }

    @Test
    fun editedKidKeepsItsNewNameAndAvatar() {
        save(null, SaveKidForm("Eva", "ic_avatar1", 1, isAuthorized = true))
        val kid = runBlocking { database.kidDao().searchKidsByName("Eva") }.single()

        // Editing goes through the same save, with the kid's id, and changes the name, avatar and
        // year together.
        save(kid.id, SaveKidForm("Eva Maria", "ic_avatar_20", 3, isAuthorized = true))

        // Searches by the prefix Eva% because the name has changed; single() also shows that no
        // second kid was created.
        val edited = runBlocking { database.kidDao().searchKidsByName("Eva%") }.single()
        assertEquals(listOf("Eva Maria", "ic_avatar_20", "3"), listOf(edited.name, edited.avatar, "${edited.schoolYear}"))
    }

    @Test
    fun deletedKidLeavesTheList() {
        save(null, SaveKidForm("Fabi", "ic_avatar2", 1, isAuthorized = true))
        val kid = runBlocking { database.kidDao().searchKidsByName("Fabi") }.single()
        val screen = koin.get<app.kids.KidsViewModel>()

        screen.deleteKid(kid.id)
        // The wait ends on any Success, whatever its data.
        await { screen.deleteKidStateFlow.value as? Result.Success }

        assertEquals(emptyList<Any>(), runBlocking { database.kidDao().searchKidsByName("Fabi") })
    }

    @Test
    fun reportRequestIsRecordedForTheParent() {
        save(null, SaveKidForm("Gabi", "ic_avatar2", 1, isAuthorized = true))
        val kid = runBlocking { database.kidDao().searchKidsByName("Gabi") }.single()
        val history = koin.get<app.history.portuguese.PortuguesePageViewModel>()

        // requestReport's last emission must be true.
        assertTrue(runBlocking { history.requestReport(kid.id, br.org.ralretec.edu.domain.enums.EnumDomain.PORTUGUESE).last() })

        // The whole kids_report collection must hold exactly one document, for this kid, carrying
        // the parent's email.
        val reports = runBlocking { FirebaseFirestore.getInstance().collection("kids_report").get().await() }
        assertEquals(listOf(kid.id to "maria@example.com"), reports.documents.map { it.getString("kidId") to it.getString("email") })
    }

    @Test
    fun aMoodEarnsItsAwardOnceAndOnlyAHappyOneEarnsHappy() {
        save(null, SaveKidForm("Hugo", "ic_avatar2", 1, isAuthorized = true))
        val kid = runBlocking { database.kidDao().searchKidsByName("Hugo") }.single()
        runBlocking { database.sybeZaDao().saveSybeZa(SybeZa(kidId = kid.id, status = 3)) }
        val detail = koin.get<kids.KidDetailViewModel>()

        // The first check earns exactly sybeza and nothing else; a second check on the same kid
        // earns nothing more.
        assertEquals(listOf("sybeza"), runBlocking { detail.checkForNewAwards(kid.id).first() }.map { it.code })
        assertEquals(emptyList<String>(), runBlocking { detail.checkForNewAwards(kid.id).first() }.map { it.code })
        // The earned code is also kept in the kid's Room row, under awards.
        assertEquals(listOf("sybeza"), runBlocking { database.kidDao().searchKidsByName("Hugo") }.single().awards)
    }

    @Test
    fun eachKidsHistoryLoadsOnlineAfterItsFinishedQuiz() {
        val kids = listOf("Joana", "Lucas").map { name ->
            save(null, SaveKidForm(name, "ic_avatar2", 2, isAuthorized = true))
            val kid = runBlocking { database.kidDao().searchKidsByName(name) }.single()
            finishQuiz(kid.id, sync = false, "ES" to "LVL1")
            kid
        }
        // The finished quizzes are sent (saveQuiz) and marked synced, as when a quiz ends.
        val kidsTab = koin.get<app.kids.KidsViewModel>()
        // syncQuizzes is awaited until its flow holds Success(true) before any history is loaded.
        kidsTab.syncQuizzes()
        await { (kidsTab.syncQuizzesStateFlow.value as? Result.Success)?.data?.takeIf { it } }
        val history = koin.get<app.history.portuguese.PortuguesePageViewModel>()

        kids.forEach { kid ->
            history.fetchPortugueseHistory(kid.id)
            // Waits for either a Failure or a Success for this kid, so the previous kid's loaded
            // state cannot end the wait; a Failure then fails the assert below.
            val shown = await { history.historyState.value?.takeIf { it is Result.Failure || (it as? Result.Success)?.data?.kid?.id == kid.id } }
            // Each history must list only its own kid's quiz.
            assertEquals(listOf(kid.id), (shown as? Result.Success)?.data?.quizzes?.quizzes?.map { it.kidId })
        }
    }

    @Test
    fun anotherKidsUnsentQuizOutlivesAHistoryLoad() {
        val (ana, bia) = listOf("Ana", "Bia").map { name ->
            save(null, SaveKidForm(name, "ic_avatar2", 2, isAuthorized = true))
            runBlocking { database.kidDao().searchKidsByName(name) }.single()
        }
        // Only Ana has a quiz, and it is left unsynced.
        finishQuiz(ana.id, sync = false, "ES" to "LVL1")
        val detail = koin.get<kids.KidsViewModel>()

        // Loads Bia's quizzes; this flow holds a resource.Resource rather than a Result.
        detail.getQuizzes(bia, br.org.ralretec.edu.domain.enums.EnumDomain.PORTUGUESE)
        await { detail.quizzes.value as? resource.Resource.Success }
        // Ana's finished quiz still waits to be sent.
        assertEquals(listOf(ana.id), runBlocking { database.questionDao().getUnsyncedQuizzes() }.map { it.quiz?.kidId })
    }

    @Test
    fun printableMaterialCoversTheLastQuizsAxesBelowIdeal() {
        save(null, SaveKidForm("Iara", "ic_avatar2", 2, isAuthorized = true))
        val kid = runBlocking { database.kidDao().searchKidsByName("Iara") }.single()
        // EA is at IDEAL, and ES and LC are below it.
        finishQuiz(kid.id, sync = true, "ES" to "LVL1", "EA" to "IDEAL", "LC" to "LVL2")
        val screen = koin.get<RequestMaterialViewModel>()

        screen.requestMaterial(kid.id, br.org.ralretec.edu.domain.enums.EnumDomain.PORTUGUESE)

        // Axis code, N, the level's year and the axis order; the ideal axis (EA) gets none.
        assertEquals(listOf("ESN1_1", "LCN2_3"), await { (screen.materialRequest().value as? Result.Success)?.data })
        // The request is stored in materials under the kid's id, with the parent's email in field
        // e.
        val request = runBlocking { FirebaseFirestore.getInstance().collection("materials").document(kid.id).get().await() }
        assertEquals("maria@example.com", request.getString("e"))
    }

    @Test
    fun aFinishedQuizsHistoryShowsOnTheKidDetailWithoutRecommendationsForItsYear() {
        // Removes the user saved in setup before MainActivity starts.
        runBlocking { database.userDao().clearUser() }
        val main = MainHost.start()
        // The content holds no recommendations for a second-year kid.
        runBlocking { koin.get<repository.KidRepository>().createKid("Joana", 2, "ic_avatar2") }
        val kid = runBlocking { database.kidDao().searchKidsByName("Joana") }.single()
        finishQuiz(kid.id, sync = false, "ES" to "LVL1")
        // The kids tab sends the finished quiz; the kid's detail opens on its history.
        val nav = androidx.navigation.Navigation.findNavController(main, br.org.ralretec.edu.R.id.navHostFragmentContainerView)
        nav.navigate(br.org.ralretec.edu.R.id.basicKidsFragment)
        br.org.ralretec.edu.auth.AuthHost.run(2000)
        // Opening the detail after the kids tab has had time to run gives the quiz a chance to be
        // sent first.
        nav.navigate(br.org.ralretec.edu.R.id.action_to_kidDetails, androidx.core.os.bundleOf("kidId" to kid.id))

        // Passes once Evolução is shown on the kid's detail.
        shown { br.org.ralretec.edu.host.AppHost.texts(main).takeIf { "Evolução" in it } }
    }

    @Test
    fun aKidsEmptyHistoryOfflineShowsItsRetryWithoutTheSpinner() {
        runBlocking { database.userDao().clearUser() }
        val main = MainHost.start()
        runBlocking { koin.get<repository.KidRepository>().createKid("Lia", 2, "ic_avatar2") }
        val kid = runBlocking { database.kidDao().searchKidsByName("Lia") }.single()
        val connectivity = org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager::class.java)!!
        // Gives the active network empty capabilities, so the app finds no connection.
        org.robolectric.Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, org.robolectric.shadows.ShadowNetworkCapabilities.newInstance())
        val nav = androidx.navigation.Navigation.findNavController(main, br.org.ralretec.edu.R.id.navHostFragmentContainerView)
        nav.navigate(br.org.ralretec.edu.R.id.action_to_kidDetails, androidx.core.os.bundleOf("kidId" to kid.id))

        // No quiz and no connection: the history shows its retry, and its loading animation stops.
        val history = shown { MainHost.screen(main).childFragmentManager.fragments.filterIsInstance<app.history.portuguese.PortugueseHistoryFragment>().firstOrNull()?.view?.takeIf { it.findViewById<android.view.View>(br.org.ralretec.edu.R.id.btnFail)!!.isShown } }
        // With the retry shown, lottieView must be GONE.
        assertEquals(android.view.View.GONE, history.findViewById<android.view.View>(br.org.ralretec.edu.R.id.lottieView)!!.visibility)
    }
}
