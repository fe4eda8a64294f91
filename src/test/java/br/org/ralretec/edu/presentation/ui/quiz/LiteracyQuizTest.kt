package br.org.ralretec.edu.presentation.ui.quiz

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.local.AppDatabase
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.User
import br.org.ralretec.edu.domain.enums.EnumDomain
import br.org.ralretec.edu.host.AppTest
import br.org.ralretec.edu.presentation.ui.quiz.fragments.QuizAbstractFragment
import br.org.ralretec.edu.presentation.ui.quiz.fragments.QuizQMES2x3Fragment
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import presentation.viewmodel.quiz.QuestionOptionListener
import repository.KidRepository
import repository.QuizRepository
import java.util.Date
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/**
 * The literacy quiz as the quiz planet starts it (QuizActivity with the kid's id and the domain),
 * on the shipped questions: each question's screen reports its answer to the activity, as it does
 * once its click sound ends; a right answer moves on in the axis, a wrong one tries the other
 * question of the same order, then the next axis. The end stores a level per axis and returns
 * RESULT_OK.
 */
class LiteracyQuizTest : AppTest() {

    private val koin get() = GlobalContext.get()

    private fun question(activity: FragmentActivity, after: Any?) = await(10000) {
        val screen = activity.supportFragmentManager.findFragmentById(R.id.fg)
            ?.childFragmentManager?.primaryNavigationFragment as? QuizAbstractFragment<*>
        if (activity.isFinishing) "end"
        else screen?.takeIf { it.view != null }?.viewModel?.getQuestion()?.takeIf { it !== after }
    }

    /** Maria's account with her kid Ana, of the 2º ano. */
    private fun createAna(database: AppDatabase) = runBlocking {
        database.userDao().saveUser(User(id = "parent-1", name = "Maria", email = "maria@example.com"))
        koin.get<KidRepository>().createKid("Ana", 2, "ic_avatar3")
    }

    /** Ana's literacy quiz, opened as the quiz planet opens it. */
    private fun startAnasQuiz(database: AppDatabase, beforeOpen: () -> Unit = {}): Pair<Kid, ActivityController<QuizActivity>> {
        createAna(database)
        beforeOpen()
        val kid = runBlocking { database.kidDao().searchKidsByName("Ana") }.single()
        val intent = Intent(RuntimeEnvironment.getApplication(), QuizActivity::class.java)
            .putExtra("kidId", kid.id).putExtra("domainCode", EnumDomain.PORTUGUESE)
        return kid to Robolectric.buildActivity(QuizActivity::class.java, intent).setup()
    }

    /** A 2º-ano kid: the questions of school year 0 serve it, the resumes are its year's. */
    @Test
    fun aKidAnswersFromThePreVideoUntilTheResultAndItsLevelsAreStored() {
        val database = koin.get<AppDatabase>()
        // The quiz's first write waits until the adult has tapped, as on a device where the first
        // question takes longer to be ready than the adult's tap.
        val tapped = CountDownLatch(1)
        val (kid, controller) = startAnasQuiz(database) {
            val holding = CountDownLatch(1)
            thread { database.runInTransaction { holding.countDown(); tapped.await(20, TimeUnit.SECONDS) } }
            holding.await()
        }
        val activity = controller.get()
        // The adult's pre-video hands the kid on to the quiz's start screen, which loads the kid
        // (the first question replaces it as soon as it is ready).
        val host = activity.supportFragmentManager.findFragmentById(R.id.fg)!!.childFragmentManager
        var startScreenKid: String? = null
        host.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, state: Bundle?) {
                if (f is QuizStartFragment) startScreenKid = f.requireArguments().getString("kidId")
            }
        }, false)
        (host.primaryNavigationFragment as QuizAdultPreVideoFragment).binding.playButton.performClick()
        assertEquals(kid.id, await { startScreenKid })
        tapped.countDown()

        val shown = mutableListOf<Int>()
        var current: Any? = null
        while (true) {
            current = question(activity, current)
            if (current !is br.org.ralretec.edu.data.model.Question) break
            shown += current.id
            // Right on the first axis (ES), wrong on the others.
            val option = current.questionOptions.first { it.iscorrect == (current.axisCode == "ES") }
            // Answers are told apart by their time, in seconds.
            Thread.sleep(1000)
            (activity as QuestionOptionListener).onOptionChanged(option.iscorrect, option)
        }

        // Above pre-school the quiz starts on EA; a wrong EA goes back to ES, and ES leads to LC.
        assertEquals(listOf(7, 8, 1, 3, 5, 13, 14), shown)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val levels = runBlocking { database.kidDao().getLastQuizWithRelations(kid.id) }!!.kars!!
            .associate { it.quizAxisResult!!.axisCode to it.quizAxisResult!!.kidLvl }
        assertEquals(mapOf("ES" to "IDEAL", "EA" to "LVL1", "LC" to "LVL1"), levels)
    }

    /** A kid that can't be loaded (gone from this device) closes the quiz from its start screen. */
    @Test
    fun theStartScreenClosesTheQuizWhenTheKidCannotBeLoaded() {
        val intent = Intent(RuntimeEnvironment.getApplication(), QuizActivity::class.java)
            .putExtra("kidId", "removed-kid").putExtra("domainCode", EnumDomain.PORTUGUESE)
        val activity = Robolectric.buildActivity(QuizActivity::class.java, intent).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fg)!!.childFragmentManager
        (host.primaryNavigationFragment as QuizAdultPreVideoFragment).binding.playButton.performClick()
        await { activity.isFinishing.takeIf { it } }
    }

    /** A multiple-choice question (QMES2x3) with two right options is right only with both picked. */
    @Test
    fun aMultipleChoiceQuestionIsRightOnlyWithEveryRightOption() {
        val database = koin.get<AppDatabase>()
        createAna(database)
        // The kid's first question (7: the first letter of "casa") as a multiple choice where "C"
        // and "K" both start its sound.
        database.openHelper.writableDatabase.run {
            execSQL("UPDATE questions SET question_type_id = ? WHERE id = ?", arrayOf(4, 7))
            execSQL("UPDATE question_options SET iscorrect = ? WHERE question_id = ? AND description = ?", arrayOf(1, 7, "K"))
        }
        val kid = runBlocking { database.kidDao().searchKidsByName("Ana") }.single()
        val intent = Intent(RuntimeEnvironment.getApplication(), QuizActivity::class.java)
            .putExtra("kidId", kid.id).putExtra("domainCode", EnumDomain.PORTUGUESE)
        val activity = Robolectric.buildActivity(QuizActivity::class.java, intent).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fg)!!.childFragmentManager
        (host.primaryNavigationFragment as QuizAdultPreVideoFragment).binding.playButton.performClick()
        val screen = await(10000) {
            (host.primaryNavigationFragment as? QuizQMES2x3Fragment)?.takeIf { it.view != null && it.viewModel.getQuestion()?.id == 7 }
        }
        val (first, second) = screen.viewModel.getQuestion()!!.questionOptions.filter { it.iscorrect }

        screen.toggleOption(first)
        assertFalse(screen.isAnswerCorrect())
        screen.toggleOption(second)
        assertTrue(screen.isAnswerCorrect())
    }

    /** A question screen sent to the background and brought back takes the question as often as before. */
    @Test
    fun aQuestionScreenBroughtBackCollectsTheQuestionOnce() {
        val controller = startAnasQuiz(koin.get()).second
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.fg)!!.childFragmentManager
        // The first question replaces the pre-video by itself once it is ready, which may be sooner.
        (host.primaryNavigationFragment as? QuizAdultPreVideoFragment)?.binding?.playButton?.performClick()
        question(controller.get(), null)
        val collectors = ((host.primaryNavigationFragment as QuizAbstractFragment<*>).viewModel.questionFlow as MutableStateFlow<*>).subscriptionCount
        val before = collectors.value

        controller.pause().stop()
        controller.restart().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(before, collectors.value)
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    @Test
    fun aRetakeInsideTheBlockingTimeIsRefused() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(android.net.ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val uid = com.google.firebase.auth.FirebaseAuth.getInstance().signInAnonymously().let { await { it.result } }.user!!.uid
        val database = koin.get<AppDatabase>()
        database.userDao().saveUser(User(id = uid, name = "Maria", email = "maria@example.com"))
        koin.get<KidRepository>().createKid("Ana", 0, "ic_avatar3")
        val kid = database.kidDao().searchKidsByName("Ana").single()
        // A quiz of one answer per axis, ended as its result screen ends it.
        val repository = koin.get<QuizRepository>()
        val quiz = repository.getQuiz(repository.createQuiz(kid, EnumDomain.PORTUGUESE))
        listOf(Triple(1, true, "ES"), Triple(7, false, "EA"), Triple(13, false, "LC")).forEachIndexed { i, (id, right, axis) ->
            repository.saveProgress(kid.id, right, br.org.ralretec.edu.data.model.Question(id = id), quiz, null, 1, axis, Date(1_000L * (i + 1)))
        }
        val quizViewModel = koin.get<presentation.viewmodel.quiz.QuizViewModel>()
        quizViewModel.loadKid(kid.id)
        await { quizViewModel.getKid() }
        quizViewModel.quiz = quiz
        quizViewModel.processQuiz()
        await { quizViewModel.finishedFlow.value as? app.presentation.viewmodel.Result.Success }

        // The check waits for the functions' answer, which comes on the main thread.
        val check = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO).async {
            koin.get<app.auth.IxbeVikUseCase>().checkQuizSituationBlock(kid, EnumDomain.PORTUGUESE)
        }
        val status = await { check.takeIf { it.isCompleted }?.getCompleted() }

        assertEquals(true, status.isQuizBlocked)
        assertEquals(30, status.daysToUnblockQuiz)
    }
}
