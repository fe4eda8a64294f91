package br.org.ralretec.edu.presentation.ui.math

import android.content.Intent
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.RecyclerView
import app.garderel.GardeRelViewModel
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.local.AppDatabase
import br.org.ralretec.edu.data.model.User
import br.org.ralretec.edu.host.AppTest
import br.org.ralretec.edu.presentation.util.DownloadService
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import repository.KidRepository
import resource.Resource
import java.io.File

/**
 * The math content sync (GardeRelViewModel.sync through DownloadService, as MathHistoryFragment
 * starts it) fills Room's math tables from the seeded collections; MathActivity, started with a
 * kid's id, then shows the seeded questions, takes a right and a wrong answer and ends on its
 * result screen.
 */
class MathQuizTest : AppTest() {

    private val koin get() = GlobalContext.get()

    private fun syncMathContent() {
        // The quiz's school years reach year 1, whose flows name the seeded question's image asset.
        val config = File.createTempFile("math", ".properties").apply { writeText("math_min_year_quiz=1\n") }
        System.setProperty("remoteConfig", config.path)
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        val service = Robolectric.buildService(DownloadService::class.java).create().get()
        val sync = koin.get<GardeRelViewModel>()
        sync.sync(service)
        val status = await(10000) { sync.syncStatus.value?.get()?.takeIf { it !is Resource.Loading } }
        System.clearProperty("remoteConfig")
        assertEquals(Resource.Success(true), status)
    }

    @Test
    fun syncStoresTheSeededQuestions() {
        syncMathContent()
        val dao = koin.get<AppDatabase>().mathDao()
        val question = await(10000) { runBlocking { dao.getQuestionById("math_q1") } }
        assertEquals("MODEL41", question.modelId)
        assertEquals(listOf("2" to true, "3" to false), question.options.map { it.description to it.isCorrect })
        // The image asset came from the Storage stand-in over Ktor into the files dir.
        val image = RuntimeEnvironment.getApplication().getFileStreamPath("math_img_1")
        assertEquals(File("stubs/storage/math/math_img_1.png").length(), image.length())
        assertNotNull(runBlocking { dao.getAssetById("math_img_1") })
    }

    @Test
    fun quizFromItsIntentToItsResult() {
        syncMathContent()
        val database = koin.get<AppDatabase>()
        runBlocking {
            database.userDao().saveUser(User(id = "parent-1", name = "Ana", email = "ana@example.com"))
            koin.get<KidRepository>().createKid("Igor", 1, "ic_avatar6")
        }
        val kid = runBlocking { database.kidDao().searchKidsByName("Igor") }.single()
        val intent = Intent(RuntimeEnvironment.getApplication(), MathActivity::class.java)
            .putExtra(MathActivity.EXTRA_KID_ID, kid.id)
        val activity = Robolectric.buildActivity(MathActivity::class.java, intent).setup().get()

        fun answer(question: String, option: String) {
            await(10000) { activity.findViewById<TextView>(R.id.title_text)?.takeIf { it.text.toString() == question } }
            val options = activity.findViewById<RecyclerView>(R.id.options_rv)!!
            await(10000) { (0 until options.childCount).map { options.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.tv)?.text == option } }.performClick()
            activity.findViewById<AppCompatImageButton>(R.id.btn_next)!!.performClick()
        }
        answer("Quanto é 1 + 1?", "2")
        answer("Quanto é 2 + 2?", "5")

        assertNotNull(await(10000) { activity.findViewById<android.view.View>(R.id.restartButton) })
        // The option's isCorrect is what the quiz stores as the answer's verdict.
        val quizId = activity.viewModel.quizFromState!!.id
        val verdicts = listOf("math_q1", "math_q2").map { id ->
            runBlocking { database.mathQuizDao().getAnswerWithRelations(quizId, id) }?.iscorrect
        }
        assertEquals(listOf(true, false), verdicts)
    }
}
