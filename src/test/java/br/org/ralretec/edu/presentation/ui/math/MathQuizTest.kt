package br.org.ralretec.edu.presentation.ui.math

import android.content.ClipData
import android.content.Intent
import android.os.Looper
import android.view.DragEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.RecyclerView
import adapters.MathImageAdapter
import app.garderel.GardeRelViewModel
import app.math.dialog.QuestionDialogFragment
import app.math.sync.IxbeVikUseCase2
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.local.AppDatabase
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.User
import br.org.ralretec.edu.data.model.math.MathAsset
import br.org.ralretec.edu.data.model.math.MathOption
import br.org.ralretec.edu.data.model.math.MathTitle
import br.org.ralretec.edu.host.AppTest
import br.org.ralretec.edu.presentation.ui.math.callavel.MathDAQuizActivity
import br.org.ralretec.edu.presentation.ui.math.quiz.fragments.Model36Fragment
import br.org.ralretec.edu.presentation.ui.math.quiz.fragments.Model43Fragment
import br.org.ralretec.edu.presentation.ui.math.quiz.fragments.Model48Fragment
import br.org.ralretec.edu.presentation.ui.math.quiz.fragments.Model49Fragment
import br.org.ralretec.edu.presentation.ui.math.quiz.fragments.Model50Fragment
import br.org.ralretec.edu.presentation.ui.math.quiz.fragments.Model52Fragment
import br.org.ralretec.edu.presentation.util.DownloadService
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.DragEventBuilder
import repository.KidRepository
import resource.Resource
import java.io.File
import java.time.Duration
import java.util.Date

/**
 * The math content sync (GardeRelViewModel.sync through DownloadService, as MathHistoryFragment
 * starts it) fills Room's math tables from the seeded collections; MathActivity, started with a
 * kid's id, then shows the seeded questions, takes a right and a wrong answer and ends on its
 * result screen, which scores the axis and lets the kid leave once its video has played; a holes
 * question (MODEL52) takes its options by drag; a math planet's questions play in MathDAQuizActivity.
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
        assertEquals("Números", runBlocking { dao.getAxisById("NUM") }?.name)
        assertEquals(listOf("2" to true, "3" to false), question.options.map { it.description to it.isCorrect })
        // The image asset came from the Storage stand-in over Ktor into the files dir.
        val image = RuntimeEnvironment.getApplication().getFileStreamPath("math_img_1")
        assertEquals(File("stubs/storage/math/math_img_1.png").length(), image.length())
        assertNotNull(runBlocking { dao.getAssetById("math_img_1") })
    }

    @Test
    fun aPlanetAssetSavedAfterItsDownloadStaysStored() = runBlocking {
        val dao = koin.get<AppDatabase>().mathDao()
        val asset = MathAsset(id = "math_img_9", url = "math/math_img_9.png")
        dao.insertAssets(listOf(asset))
        koin.get<IxbeVikUseCase2>().saveAsset(asset)
        assertNotNull(dao.getAssetById("math_img_9"))
    }

    private fun startQuizFor(name: String, schoolYear: Int): MathActivity {
        val database = koin.get<AppDatabase>()
        runBlocking {
            database.userDao().saveUser(User(id = "parent-1", name = "Ana", email = "ana@example.com"))
            koin.get<KidRepository>().createKid(name, schoolYear, "ic_avatar6")
        }
        val kid = runBlocking { database.kidDao().searchKidsByName(name) }.single()
        val intent = Intent(RuntimeEnvironment.getApplication(), MathActivity::class.java)
            .putExtra(MathActivity.EXTRA_KID_ID, kid.id)
        return Robolectric.buildActivity(MathActivity::class.java, intent).setup().get()
    }

    /** Next, then the delay (BaseMathAudioActivity.delayMillis) the quiz waits before it moves on. */
    private fun next(activity: MathActivity) {
        activity.findViewById<AppCompatImageButton>(R.id.btn_next)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(activity.delayMillis))
    }

    private fun verdicts(activity: MathActivity, vararg questionIds: String): List<Boolean?> {
        val quizId = activity.viewModel.quizFromState!!.id
        return questionIds.map { id ->
            runBlocking { koin.get<AppDatabase>().mathQuizDao().getAnswerWithRelations(quizId, id) }?.iscorrect
        }
    }

    @Test
    fun quizFromItsIntentToItsResult() {
        syncMathContent()
        val activity = startQuizFor("Igor", 1)

        fun answer(question: String, option: String) {
            await(10000) { activity.findViewById<TextView>(R.id.title_text)?.takeIf { it.text.toString() == question } }
            val options = activity.findViewById<RecyclerView>(R.id.options_rv)!!
            await(10000) { (0 until options.childCount).map { options.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.tv)?.text == option } }.performClick()
            next(activity)
        }
        answer("Quanto é 1 + 1?", "2")
        answer("Quanto é 2 + 2?", "5")

        assertNotNull(await(10000) { activity.findViewById<android.view.View>(R.id.restartButton) })
        // The option's isCorrect is what the quiz stores as the answer's verdict.
        assertEquals(listOf(true, false), verdicts(activity, "math_q1", "math_q2"))
        // The result screen processes the quiz: the axis ends on the wrong answer of a level-1 flow
        // whose success leaves no other axis, so LVL1, with the synced resume for the kid.
        val quizId = activity.viewModel.quizFromState!!.id
        val result = await(10000) {
            runBlocking { koin.get<AppDatabase>().mathQuizDao().getQuizWithRelations(quizId) }?.mKars?.singleOrNull()
        }
        assertEquals("NUM" to "LVL1", result.axisCode to result.kidLvl)
        assertEquals("Igor soma números até 10 com apoio.", result.resume)
        // The result's video plays to its end, and the kid may leave.
        val exit = activity.findViewById<View>(R.id.exitButton)!!
        await(10000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); exit.takeIf { it.isEnabled } }
    }

    /** MODEL52: each option is dragged into a hole; the answer is right when hole i holds position i. */
    @Test
    fun holesQuestionTakesItsDropsAndScoresThem() {
        syncMathContent()
        val activity = startQuizFor("Lia", 2)
        val next = activity.findViewById<AppCompatImageButton>(R.id.btn_next)!!
        val holes = await(10000) {
            activity.findViewById<RecyclerView>(R.id.targets_recycler_view)?.takeIf { it.childCount == 2 }
        }.let { list -> (0 until 2).map { list.getChildAt(it).findViewWithTag<ViewGroup>("filling_hole") } }
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.navigationFragment)!!
            .childFragmentManager.fragments.single() as Model52Fragment
        val optionViews = await(10000) {
            fragment.optionsAdapter.layoutOptions.entries.takeIf { it.size == 2 }
                ?.associate { (view, option) -> option.position to view }
        }

        fun drop(option: View, hole: ViewGroup) {
            for (action in listOf(DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED)) {
                hole.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setLocalState(option).build())
            }
        }
        drop(optionViews.getValue(0), holes[0])
        // One hole still empty: next stays off.
        assertEquals(false, next.isEnabled)
        drop(optionViews.getValue(1), holes[1])
        assertEquals(true, next.isEnabled)
        assertEquals(optionViews.getValue(1), holes[1].getChildAt(0))

        next(activity)
        assertNotNull(await(10000) { activity.findViewById<View>(R.id.restartButton) })
        assertEquals(listOf(true), verdicts(activity, "math_q52"))
    }

    /**
     * MODEL36 and MODEL48: each option is dragged onto its place (a place counts as filled once it
     * holds a third view, after its own text and image); next opens when every place is filled.
     */
    @Test
    fun dropPlacesTakeTheirOptions() {
        syncMathContent()
        val activity = startQuizFor("Caio", 5)
        val next = activity.findViewById<AppCompatImageButton>(R.id.btn_next)!!
        fun screen() = activity.supportFragmentManager.findFragmentById(R.id.navigationFragment)!!
            .childFragmentManager.fragments.single()

        fun dropAll(places: RecyclerView, place: Int, options: Map<out View, MathOption>, ended: Boolean) {
            await(10000) { places.takeIf { it.childCount == 2 } }
            val byPosition = options.entries.associate { (view, option) -> option.position to view }
            for (i in 0 until 2) {
                val target = places.getChildAt(i).findViewById<ViewGroup>(place)!!
                val actions = listOf(DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP) + if (ended) listOf(DragEvent.ACTION_DRAG_ENDED) else emptyList()
                for (action in actions) target.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action)
                    .setClipData(ClipData.newPlainText("option", "$i")).setLocalState(byPosition.getValue(i)).build())
                assertEquals(i == 1, next.isEnabled)
            }
        }

        val model36 = await(10000) { screen() as? Model36Fragment }
        dropAll(activity.findViewById(R.id.targets_rv)!!, R.id.target_card_layout,
            await(10000) { model36.optionsAdapter?.layoutOptions?.takeIf { it.size == 2 } }, ended = false)
        next(activity)
        val model48 = await(10000) { screen() as? Model48Fragment }
        dropAll(await(10000) { activity.findViewById(R.id.drop_recycler_view) }, R.id.card_layout,
            await(10000) { runCatching { model48.optionsAdapter.layoutOptions }.getOrNull()?.takeIf { it.size == 2 } }, ended = true)
        next(activity)

        assertNotNull(await(10000) { activity.findViewById<View>(R.id.restartButton) })
        assertEquals(listOf(true, true), verdicts(activity, "math_q36", "math_q48"))
    }

    /**
     * MODEL54 without autoplay counts as right and opens next at once; MODEL56 builds one box per
     * option, and the seek bar's position, where the kid taps it, chooses the option; the result's
     * Exit enables.
     */
    @Test
    fun animationQuestionIsRightAndOptionBoxesFollow() {
        syncMathContent()
        val activity = startQuizFor("Davi", 3)
        await(10000) { activity.findViewById<TextView>(R.id.title_text)?.takeIf { it.text.toString() == "Veja o foguete" } }
        assertEquals(true, activity.findViewById<AppCompatImageButton>(R.id.btn_next)!!.isEnabled)

        next(activity)
        val boxes = await(10000) { activity.findViewById<ViewGroup>(R.id.images_layout)?.takeIf { it.childCount == 3 } }
        assertEquals(listOf("1", "2", "3"),
            (0 until 3).map { ((boxes.getChildAt(it) as ViewGroup).getChildAt(0) as TextView).text.toString() })
        assertEquals(listOf(true), verdicts(activity, "math_q54"))

        val next = activity.findViewById<AppCompatImageButton>(R.id.btn_next)!!
        assertEquals(false, next.isEnabled)
        val seekBar = activity.findViewById<SeekBar>(R.id.options_seek_bar)!!
        // a tap at the bar's end: the last position, "3"
        val end = seekBar.width - seekBar.paddingRight - 1f
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, end, seekBar.height / 2f, 0))
        }
        assertEquals(2, seekBar.progress)
        assertEquals(true, next.isEnabled)
        next(activity)
        assertNotNull(await(10000) { activity.findViewById<View>(R.id.restartButton) })
        assertEquals(listOf(true, true), verdicts(activity, "math_q54", "math_q56"))
        // The year's resume is there: the result processes and lets the kid leave.
        val exit = activity.findViewById<View>(R.id.exitButton)!!
        await(10000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); exit.takeIf { it.isEnabled } }
    }

    /** MODEL48: an option dropped again onto the place that holds it stays in that place. */
    @Test
    fun anOptionDroppedAgainOnItsPlaceStaysThere() {
        syncMathContent()
        val activity = startQuizFor("Caio", 5)
        fun screen() = activity.supportFragmentManager.findFragmentById(R.id.navigationFragment)!!
            .childFragmentManager.fragments.single()
        fun drop(target: ViewGroup, option: View, ended: Boolean) {
            val actions = listOf(DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP) + if (ended) listOf(DragEvent.ACTION_DRAG_ENDED) else emptyList()
            for (action in actions) target.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action)
                .setClipData(ClipData.newPlainText("option", "0")).setLocalState(option).build())
        }

        val model36 = await(10000) { screen() as? Model36Fragment }
        val places36 = await(10000) { activity.findViewById<RecyclerView>(R.id.targets_rv)?.takeIf { it.childCount == 2 } }
        val options36 = await(10000) { model36.optionsAdapter?.layoutOptions?.takeIf { it.size == 2 } }
            .entries.associate { (view, option) -> option.position to view }
        for (i in 0 until 2) drop(places36.getChildAt(i).findViewById(R.id.target_card_layout)!!, options36.getValue(i), ended = false)
        next(activity)

        val model48 = await(10000) { screen() as? Model48Fragment }
        val place = await(10000) { activity.findViewById<RecyclerView>(R.id.drop_recycler_view)?.takeIf { it.childCount == 2 } }
            .getChildAt(0).findViewById<ViewGroup>(R.id.card_layout)!!
        val option = await(10000) { runCatching { model48.optionsAdapter.layoutOptions }.getOrNull()?.takeIf { it.size == 2 } }
            .entries.first { it.value.position == 0 }.key
        drop(place, option, ended = true)
        drop(place, option, ended = true)
        assertEquals(place, option.parent)
    }

    /** Stores [question] (a math planet's only question), syncs it and opens its planet for kid Bia. */
    private fun openPlanet(question: Map<String, Any>): ActivityController<MathDAQuizActivity> {
        FirebaseFirestore.getInstance().document("questions/${question["id"]}").set(question).let { task -> await { task.takeIf { it.isComplete } } }
        syncMathContent()
        runBlocking { koin.get<AppDatabase>().kidDao().insertKids(listOf(Kid(id = "kid-1", userId = "parent-1", name = "Bia", schoolYear = 1))) }
        val intent = Intent(RuntimeEnvironment.getApplication(), MathDAQuizActivity::class.java)
            .putExtra("kidId", "kid-1").putExtra("ixbeVikId", question["planet_id"] as String)
        return Robolectric.buildActivity(MathDAQuizActivity::class.java, intent).setup()
    }

    /** MODEL40: a text title without a description leaves the heading hidden. */
    @Test
    fun model40TextTitleWithoutADescriptionIsHidden() {
        val question = mapOf(
            "id" to "math_p40", "axis_id" to "NUM", "model_id" to "MODEL40", "title" to "", "level" to 1,
            "position" to 0, "planet_id" to "math_planet_40", "rules" to emptyList<Any>(),
            "titles" to listOf(mapOf("type" to "TEXT", "position" to 0)),
            "options" to listOf(mapOf("description" to "6", "correct" to true, "position" to 0)),
            "updated_at" to Date(),
        )
        val activity = openPlanet(question).get()

        await(10000) { activity.findViewById<RecyclerView>(R.id.options_rv)?.takeIf { it.childCount == 1 } }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.title_text)!!.visibility)
    }

    /** A math planet's questions carry planet_id: MathDAQuizActivity, started for the planet, plays them. */
    @Test
    fun aMathPlanetPlaysItsQuestions() {
        val planetQuestion = mapOf(
            "id" to "math_p1", "axis_id" to "NUM", "model_id" to "MODEL41", "title" to "Quanto é 3 + 3?", "level" to 1,
            "position" to 0, "planet_id" to "math_planet_1", "rules" to emptyList<Any>(),
            "titles" to listOf(mapOf("type" to "TEXT", "description" to "Quanto é 3 + 3?", "position" to 0)),
            "options" to listOf(mapOf("description" to "6", "correct" to true, "position" to 0)),
            "updated_at" to Date(),
        )
        val activity = openPlanet(planetQuestion).get()

        await(10000) { activity.findViewById<TextView>(R.id.title_text)?.takeIf { it.text.toString() == "Quanto é 3 + 3?" } }
    }

    /** MODEL50: a countdown stopped with the screen runs again once the screen is back. */
    @Test
    fun model50CountdownRunsAgainAfterTheScreenComesBack() {
        val question = mapOf(
            "id" to "math_p50", "axis_id" to "NUM", "model_id" to "MODEL50", "title" to "", "level" to 1,
            "position" to 0, "planet_id" to "math_planet_50", "rules" to emptyList<Any>(),
            "titles" to emptyList<Any>(), "options" to emptyList<Any>(), "updated_at" to Date(),
        )
        val controller = openPlanet(question)
        val bar = await(10000) {
            (controller.get().supportFragmentManager.findFragmentById(R.id.navigationFragment)!!
                .childFragmentManager.fragments.singleOrNull() as? Model50Fragment)?.view?.findViewById<ProgressBar>(R.id.progress_bar)
        }
        // A second of the countdown runs, then the screen stops and comes back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertEquals(true, bar.progress in 80..95)
        controller.pause().stop()
        controller.restart().resume()
        // The countdown runs again from its start: three seconds later 70 of 100 steps are left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        assertEquals(true, bar.progress in 65..75)
    }

    /** MODEL43: turned while its picture dialog shows, the question comes back without it (its screen's listener is gone). */
    @Test
    fun model43QuestionComesBackWhenTurnedWithItsPictureOpen() {
        val question = mapOf(
            "id" to "math_p43", "axis_id" to "NUM", "model_id" to "MODEL43", "title" to "", "level" to 1,
            "position" to 0, "planet_id" to "math_planet_43", "rules" to listOf(mapOf("name" to "refType", "type" to "TEXT", "value" to "IMAGE")),
            "titles" to listOf(mapOf("type" to "REF", "description" to "math_p43", "position" to 0)),
            "options" to listOf(mapOf("description" to "6", "correct" to true, "position" to 0)),
            "updated_at" to Date(),
        )
        val controller = openPlanet(question)
        fun screen() = controller.get().supportFragmentManager.findFragmentById(R.id.navigationFragment)!!
            .childFragmentManager.fragments.singleOrNull() as? Model43Fragment
        await(10000) { screen()?.view?.findViewById<View>(R.id.video_ib)?.takeIf { it.isShown } }.performClick()
        await(10000) { screen()!!.childFragmentManager.fragments.singleOrNull() as? QuestionDialogFragment }

        // e.g. the device is turned
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertEquals(emptyList<Any>(), await(10000) { screen() }.childFragmentManager.fragments.filterIsInstance<QuestionDialogFragment>())
    }

    /** MODEL49 is a destination of the math graph: its question opens Model49Fragment. */
    @Test
    fun model49QuestionOpensItsScreen() {
        syncMathContent()
        val activity = startQuizFor("Rui", 4)
        await(10000) {
            activity.supportFragmentManager.findFragmentById(R.id.navigationFragment)!!
                .childFragmentManager.fragments.singleOrNull() as? Model49Fragment
        }
    }

    /** MODEL53's image row: an image title without a file keeps its drop box and hides its picture. */
    @Test
    fun imageTitleWithoutAFileHidesItsPicture() {
        val adapter = MathImageAdapter(listOf(MathTitle(type = "IMAGE")), View.OnDragListener { _, _ -> true })
        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
        adapter.onBindViewHolder(holder, 0)
        assertEquals(View.GONE, holder.itemView.findViewById<View>(R.id.math_image)!!.visibility)
    }
}
