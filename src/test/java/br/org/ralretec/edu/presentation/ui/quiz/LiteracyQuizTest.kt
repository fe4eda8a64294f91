package br.org.ralretec.edu.presentation.ui.quiz

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.local.AppDatabase
import br.org.ralretec.edu.data.model.User
import br.org.ralretec.edu.domain.enums.EnumDomain
import br.org.ralretec.edu.host.AppTest
import br.org.ralretec.edu.presentation.ui.quiz.fragments.QuizAbstractFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import presentation.viewmodel.quiz.QuestionOptionListener
import repository.KidRepository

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

    @Test
    fun aKidAnswersUntilTheResultAndItsLevelsAreStored() {
        val database = koin.get<AppDatabase>()
        runBlocking {
            database.userDao().saveUser(User(id = "parent-1", name = "Maria", email = "maria@example.com"))
            koin.get<KidRepository>().createKid("Ana", 0, "ic_avatar3")
        }
        val kid = runBlocking { database.kidDao().searchKidsByName("Ana") }.single()
        val intent = Intent(RuntimeEnvironment.getApplication(), QuizActivity::class.java)
            .putExtra("kidId", kid.id).putExtra("domainCode", EnumDomain.PORTUGUESE)
        val activity = Robolectric.buildActivity(QuizActivity::class.java, intent).setup().get()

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

        assertEquals(listOf(1, 3, 5, 7, 8, 13, 14), shown)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val levels = runBlocking { database.kidDao().getLastQuizWithRelations(kid.id) }!!.kars!!
            .associate { it.quizAxisResult!!.axisCode to it.quizAxisResult!!.kidLvl }
        assertEquals(mapOf("ES" to "IDEAL", "EA" to "LVL1", "LC" to "LVL1"), levels)
    }
}
