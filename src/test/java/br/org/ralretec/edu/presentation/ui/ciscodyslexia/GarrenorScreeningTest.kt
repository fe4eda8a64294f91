/*
 * Exercises GarrenorViewModel directly, without screens. Setup stores a parent user in Room,
 * creates one kid and loads that kid into the view model. Each test then calls view-model methods
 * and polls the matching StateFlows. awaitValue idles the Robolectric main looper between polls so
 * that work posted there runs, and throws after a timeout naming the last value. The tests cover
 * scoring and saving a full questionnaire, the state of a kid with no result, and the volunteer
 * step before and after the terms are mailed.
 */
package br.org.ralretec.edu.presentation.ui.ciscodyslexia

import android.os.Looper
import app.garrenor.ui.GarrenorViewModel
import app.presentation.viewmodel.Result
import br.org.ralretec.edu.data.local.AppDatabase
import br.org.ralretec.edu.data.model.User
import br.org.ralretec.edu.data.model.garrenor.EnumGarrenorRisk
import br.org.ralretec.edu.data.model.garrenor.GarrenorOption
import br.org.ralretec.edu.data.model.garrenor.GarrenorQuestion
import br.org.ralretec.edu.domain.enums.EnumUserType
import br.org.ralretec.edu.host.AppTest
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import repository.KidRepository
import java.util.EmptyStackException

/**
 * The screening as its screens drive the activity-scoped GarrenorViewModel over the seeded
 * questions, options and risk bands (school year 1: two questions, at positions 0 and 1; risk
 * maxima 1, 3, 4).
 */
class GarrenorScreeningTest : AppTest() {

    private val koin get() = GlobalContext.get()
    private lateinit var kidId: String
    private lateinit var viewModel: GarrenorViewModel

    @Before
    fun signedInWithAKid() {
        runBlocking {
            val database = koin.get<AppDatabase>()
            database.userDao().saveUser(User(id = "parent-1", name = "Maria", email = "maria@example.com"))
            koin.get<KidRepository>().createKid("Ana Clara", 1, "ic_avatar_kid_3")
            // single() fails setup unless exactly one kid matches.
            kidId = database.kidDao().searchKidsByName("Ana%").single().id
            viewModel = koin.get()
            viewModel.getKid(kidId)
            // Setup waits for kidFlow to reach Success, so every test starts with the kid loaded.
            awaitValue(viewModel.kidFlow) { it is Result.Success }
        }
    }

    private fun <T> awaitValue(flow: StateFlow<T>, millis: Long = 5000, done: (T) -> Boolean): T {
        val deadline = System.currentTimeMillis() + millis
        while (!done(flow.value)) {
            // Past the deadline, check throws an IllegalStateException naming the current value.
            check(System.currentTimeMillis() < deadline) { "still ${flow.value}" }
            // Idling the main looper runs work posted to it, and the 10 ms sleep leaves background
            // threads time to progress.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return flow.value
    }

    private fun question(position: Int): Result<GarrenorQuestion?> {
        viewModel.getQuestion(position)
        // The predicate has already ruled out null, so the !! only narrows the type.
        return awaitValue(viewModel.questionFlow) { it != null && it !is Result.Loading }!!
    }

    @Test
    fun answersGiveTheRiskAndTheResultIsSavedUnderTheKid() = runBlocking {
        // Risk bands load for school year 1 and the parents' audience, and the options load
        // alongside them; both flows are awaited before answering.
        viewModel.getRisks(1, EnumUserType.PARENTS)
        viewModel.fetchOptions()
        val options = (awaitValue(viewModel.optionsFlow) { it is Result.Success } as Result.Success<List<GarrenorOption>>).data
        // The option scoring 2 is taken for both answers: 2 + 2 = 4, which is past the middle
        // band's maximum of 3 and reaches the top band's 4, matching the HIGH and 4 checked below.
        val always = options.single { it.score == 2 }
        awaitValue(viewModel.risksFlow) { it is Result.Success }

        // The questionnaire starts at position 0 (GarrenorTestFragmentArgs' default).
        viewModel.saveAnswer((question(0) as Result.Success).data!!, always)
        viewModel.saveAnswer((question(1) as Result.Success).data!!, always)
        // No third question for year 1: the questionnaire ends and the results open.
        assertTrue((question(2) as Result.Failure).throwable is EmptyStackException)

        viewModel.generateQuizResult(kidId)
        val result = awaitValue(viewModel.resultFlow) { it is Result.Success } as Result.Success
        assertEquals(EnumGarrenorRisk.HIGH, result.data!!.risk)
        assertEquals(4, result.data!!.scoreSum)

        // The result is published before it is saved: wait for the save.
        val saved = await {
            // Results are stored under the kid's id; await polls until the save appears.
            runBlocking { FirebaseFirestore.getInstance().collection("/kids/$kidId/garrenor_quiz/").get().await() }
                .takeIf { !it.isEmpty() }
        }
        // The r field of the single saved result must be the risk's name.
        assertEquals(listOf("HIGH"), saved.documents.map { it.getString("r") })
        val answers = FirebaseFirestore.getInstance().collection("z_garrenor_answers").get().await()
        // There must be exactly two answer documents, one per saveAnswer call.
        assertEquals(2, answers.size())
    }

    @Test
    fun aKidWithoutResultsIsOfferedTheTest() {
        viewModel.checkKidNotDoneQuizYet(kidId)
        val done = awaitValue(viewModel.quizDoneFlow) { it is Result.Success } as Result.Success
        // A kid without a saved quiz gives a Success with null data, not a Failure.
        assertNull(done.data)

        viewModel.loadResult()
        // Loading a result that was never generated ends in a Failure.
        assertTrue(awaitValue(viewModel.resultFlow) { it is Result.Failure } is Result.Failure)
    }

    @Test
    fun theVolunteerStepShowsUntilTheTermsAreAccepted() {
        viewModel.checkVolunteer()
        // Before the terms are accepted, checkVolunteer gives a Success with null data.
        assertNull((awaitValue(viewModel.volunteerFlow) { it is Result.Success } as Result.Success).data)

        viewModel.sendTermsToEmail()
        // The reset keeps the loop from passing on the earlier Success. The mailing finishes
        // later, so checkVolunteer is called again each round until the data becomes non-null.
        viewModel.volunteerFlow.value = null
        val deadline = System.currentTimeMillis() + 5000
        while ((viewModel.volunteerFlow.value as? Result.Success)?.data == null) {
            check(System.currentTimeMillis() < deadline)
            viewModel.checkVolunteer()
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertNotNull((viewModel.volunteerFlow.value as Result.Success).data)
    }
}
