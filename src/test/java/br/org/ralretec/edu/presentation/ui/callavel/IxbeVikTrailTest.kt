package br.org.ralretec.edu.presentation.ui.callavel

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.prefs.PreferenceStore
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.navigation.Navigation
import app.auth.IxbeVikUseCase
import app.ixbevik.limit.DAReachLimitDialog
import app.presentation.viewmodel.Result
import br.org.ralretec.edu.R
import br.org.ralretec.edu.da.DaHost
import br.org.ralretec.edu.data.local.AppDatabase
import br.org.ralretec.edu.data.model.Axis
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.Quiz
import br.org.ralretec.edu.data.model.User
import br.org.ralretec.edu.data.model.digital_activity.DABundle
import br.org.ralretec.edu.data.model.digital_activity.DAQuestion
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionAnswer
import br.org.ralretec.edu.domain.enums.EnumDomain
import br.org.ralretec.edu.host.AppHost
import br.org.ralretec.edu.host.AppTest
import br.org.ralretec.edu.presentation.ui.MainHost
import br.org.ralretec.edu.presentation.ui.MainActivity
import br.org.ralretec.edu.presentation.ui.callavel.quiz.DigitalQuizActivity
import br.org.ralretec.edu.presentation.ui.quiz.QuizActivity
import com.google.firebase.auth.AuthAccounts
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.GlobalContext
import dialogs.ActivitiesOnboardingDialog
import dialogs.FeedbackDialog
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Date

/**
 * The kid's activity trail as the kid screens open it (da_graph with the kid's id): the planets
 * come from the seeded bundles (z_da_bundle2), a tapped planet's pack is downloaded, and playing it
 * starts DigitalQuizActivity unless the day's limit of new packs (da_bundles_per_day, 1) is passed.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the planets' pictures are decoded as the device does
class IxbeVikTrailTest : AppTest() {

    private val app get() = RuntimeEnvironment.getApplication()
    private val database get() = GlobalContext.get().get<AppDatabase>()

    @Before
    fun kidWithAQuizOnline() {
        MainHost.online()
        runBlocking {
            // a signed-in parent (not a guest: guests have no daily limit)
            val parent = User(id = "parent-1", name = "Maria", email = "maria@example.com")
            FirebaseAuth.getInstance().signOut()
            AuthAccounts.create(parent.email, "segredo1", anonymous = false, uid = parent.id)
            FirebaseAuth.getInstance().signInWithEmailAndPassword(parent.email, "segredo1").await()
            FirebaseFirestore.getInstance().collection("users").document(parent.id).set(parent).await()
            database.userDao().saveUser(parent)
            database.kidDao().insertKids(listOf(Kid(id = KID, userId = "parent-1", name = "Ana", schoolYear = 1, aptitudeResult = true)))
            database.questionDao().insertQuiz(Quiz(kidId = KID, domainCode = EnumDomain.PORTUGUESE.code, createdAt = Date(), schoolYear = 1, duration = 60))
        }
    }

    private lateinit var main: ActivityController<MainActivity>

    private fun openTrail(): IxbeVikFragment {
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = main.get()
        Navigation.findNavController(main, R.id.navHostFragmentContainerView)
            .navigate(R.id.da_graph, bundleOf("kidId" to KID, "domain" to EnumDomain.PORTUGUESE))
        settle { AppHost.texts(main).takeIf { "Planeta das vogais" in it } }
        return main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .filterIsInstance<IxbeVikFragment>().single()
    }

    /** Runs the main looper, its clock included (flights, fades and delays), until read() gives a value. */
    private fun <T : Any> settle(read: () -> T?): T = await(15_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        read()
    }

    private fun planet(trail: IxbeVikFragment, id: Int): View =
        trail.binding.recyclerView.findViewHolderForAdapterPosition(FIRST_PLANET)!!.itemView.findViewById<View>(id)!!

    /** The first planet's pack, tapped on the trail, fetched by the platform and unzipped into Room. */
    private fun downloadFirstPlanet(trail: IxbeVikFragment) {
        planet(trail, R.id.downloadIcon).performClick()
        settle { shadowOf(app.getSystemService(android.app.DownloadManager::class.java)).requestCount.takeIf { it > 0 } }
        DaHost.completeDownloads(app)
        settle { planet(trail, R.id.btnRepeat).takeIf { it.visibility == View.VISIBLE } }
        settle { runBlocking { database.ixbeVikDao().getBundleQuestionIds("da_bundle_1") }.takeIf { it.size == 2 } }
    }

    /** The kid answered both questions of another pack today. */
    private fun playedAnotherPackToday() = runBlocking {
        val dao = database.ixbeVikDao()
        dao.insertBundle(DABundle(id = "da_bundle_0", title = "Planeta das letras", position = 3, axisCode = "EA"))
        dao.insertQuestions(listOf(DAQuestion(id = "q0a", bundleId = "da_bundle_0", questionTypeId = "MODEL4"), DAQuestion(id = "q0b", position = 2, bundleId = "da_bundle_0", questionTypeId = "MODEL4")))
        listOf("q0a", "q0b").forEach { dao.insertAnswer(DAQuestionAnswer(kidId = KID, bundleId = "da_bundle_0", questionId = it, isCorrect = true, date = Date())) }
    }

    @Test
    fun seededBundlesAreThePlanets() {
        val trail = openTrail()

        trail.binding.recyclerView.scrollToPosition(FIRST_PLANET + 1)
        settle { AppHost.texts(trail.requireActivity()).takeIf { "Planeta das sílabas" in it } }
    }

    @Test
    fun theQuizPlanetShowsItsPictureAndItsPlayButtonStartsTheQuiz() {
        val trail = openTrail()
        val quiz = trail.binding.recyclerView.findViewHolderForAdapterPosition(FIRST_PLANET - 1)!!.itemView

        settle { quiz.findViewById<ImageView>(R.id.imagePlanet)!!.drawable }
        val play = quiz.findViewById<View>(R.id.btnRepeat)!!
        assertTrue(play.isShown)
        play.performClick()
        settle { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == QuizActivity::class.java.name } }
    }

    @Test
    fun aTappedPlanetsPackIsDownloadedAndPlayed() {
        val trail = openTrail()

        downloadFirstPlanet(trail)

        val started = settle { startedQuiz() }
        assertEquals(listOf("da_bundle_1", KID), listOf(started.getStringExtra("ixbeVikId"), started.getStringExtra("kidId")))
    }

    @Test
    fun theDaysLastNewPackAsksFirst() {
        playedAnotherPackToday()
        val trail = openTrail()

        downloadFirstPlanet(trail)

        // da_bundles_per_day is 1 and one pack was played today: this one is the day's last, after a
        // word; it does not start at once.
        val dialog = settle { trail.parentFragmentManager.findFragmentByTag("DAReachLimitDialog") as? DialogFragment }
        assertNull(startedQuiz())
        (dialog.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle { startedQuiz() }
    }

    /** Turned while the day's last new pack asks first, the screen shows no word that lost its continue button ("come back tomorrow"). */
    @Test
    fun aTurnedScreenShowsNoLimitWordWithoutItsContinue() {
        playedAnotherPackToday()
        val trail = openTrail()
        downloadFirstPlanet(trail)
        settle { trail.parentFragmentManager.findFragmentByTag("DAReachLimitDialog") }

        main.recreate()
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

        val words = main.get().supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<DAReachLimitDialog>()
            .mapNotNull { (it.dialog as AlertDialog?)?.findViewById<TextView>(android.R.id.message)?.text?.toString() }
        assertEquals(emptyList<String>(), words.filter { it == app.getString(R.string.da_limit_reached_message) })
    }

    /** The kid plays the first pack (one answer right of two) and the player hands it back to the trail. */
    private fun playFirstPackOneRightOfTwo() {
        main.pause().stop()
        runBlocking {
            listOf("q1" to true, "q2" to false).forEach { (question, right) ->
                database.ixbeVikDao().insertAnswer(DAQuestionAnswer(kidId = KID, bundleId = "da_bundle_1", questionId = question, isCorrect = right, date = Date()))
            }
        }
        PreferenceStore(app).putString(KID, "da_bundle_1")
        main.restart().resume()
    }

    @Test
    fun aPlayedPackEndsWithItsStars() {
        val trail = openTrail()
        downloadFirstPlanet(trail)
        assertEquals("da_bundle_1", settle { startedQuiz() }.getStringExtra("ixbeVikId"))
        playFirstPackOneRightOfTwo()

        val feedback = settle { trail.parentFragmentManager.findFragmentByTag("DAFeedback") as? FeedbackDialog }
        // Back on the trail only the stars show: the planet just played doesn't start again.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        assertNull(startedQuiz())
        // floor(1 / 2 * 5) = 2 stars: the planet counts as completed.
        assertEquals(listOf(2), runBlocking { database.ixbeVikDao().getQuizzes(KID) }.map { it.stars })
        assertEquals("Você completou o planeta Planeta das vogais!", feedback.requireView().findViewById<TextView>(R.id.message_text)!!.text.toString())
    }

    /** Turned while the stars show, the screen shows no card that lost its stars (a "keep practicing" for a completed planet). */
    @Test
    fun aTurnedScreenShowsNoStarsCardWithoutItsStars() {
        val trail = openTrail()
        downloadFirstPlanet(trail)
        settle { startedQuiz() }
        playFirstPackOneRightOfTwo()
        settle { trail.parentFragmentManager.findFragmentByTag("DAFeedback") as? FeedbackDialog }

        main.recreate()
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

        val cards = main.get().supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<FeedbackDialog>()
        assertEquals(emptyList<String>(), cards.mapNotNull { it.view?.findViewById<TextView>(R.id.message_text)?.text?.toString() }.filter { it == "Continue praticando!" })
    }

    /** Turned while the trail's tutorial shows, the tutorial still tells of the digital activities. */
    @Test
    fun theTutorialKeepsItsPagesWhenTheScreenTurns() {
        openTrail()

        main.recreate()

        val titles = settle {
            main.get().supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments
                ?.filterIsInstance<ActivitiesOnboardingDialog>()
                ?.map { it.view?.findViewById<TextView>(R.id.tutorial_screen_title)?.text?.toString() }
                ?.takeIf { it.isNotEmpty() && null !in it }
        }
        assertEquals(titles.map { "Atividades digitais" }, titles)
    }

    /** A math planet (its axis stored by the math sync) is scored like a Portuguese one. */
    @Test
    fun aPlayedMathPlanetGetsItsStars() = runBlocking {
        database.mathDao().insertAxes(listOf(Axis(code = "NUM", description = "Números", domainCode = EnumDomain.MATH.code)))
        val dao = database.ixbeVikDao()
        dao.insertBundle(DABundle(id = "da_math_1", title = "Planeta dos números", axisCode = "NUM"))
        dao.insertQuestions(listOf(DAQuestion(id = "qm1", bundleId = "da_math_1", questionTypeId = "MODEL4")))
        dao.insertAnswer(DAQuestionAnswer(kidId = KID, bundleId = "da_math_1", questionId = "qm1", isCorrect = true, date = Date()))

        val played = GlobalContext.get().get<IxbeVikUseCase>().processResults(KID, "da_math_1")

        assertEquals(5, (played as Result.Success).data.stars)
    }

    /** The player, if the trail started it. */
    private fun startedQuiz(): Intent? =
        generateSequence { shadowOf(app).nextStartedActivity }
            .firstOrNull { it.component?.className == DigitalQuizActivity::class.java.name }

    companion object {
        const val KID = "kid-1"
        /** After the spacer, the aptitude and the Portuguese quiz. */
        const val FIRST_PLANET = 3
    }
}
