/*
 * Walks the screening's entry through real activities under Robolectric. Each test writes
 * remote-config keys to a temporary properties file and points the remoteConfig system property at
 * it; the property is cleared after every test. A test starts the main activity and clicks into
 * the screening. It takes the next activity's Intent from AppHost.settle and launches
 * GarrenorActivity from it by hand. Screens are found among the nav host's child fragments and
 * polled with await until they are resumed, and every tap goes through GuestMain.click. The longer
 * test then checks the mail outbox file, the answers stored in Firestore and what the
 * text-to-speech shadow was asked to say.
 */
package br.org.ralretec.edu.presentation.ui.ciscodyslexia

import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import app.ui.binding.GarrenorFooterBinding
import app.ui.binding.ListFormBinding
import app.ui.binding.PlayerScreenBinding
import app.ui.binding.ProfileScreenBinding
import app.ui.binding.ScrollDetailBinding
import app.ui.binding.SeekBarBinding
import app.ui.binding.ToolbarButtonsBinding
import br.org.ralretec.edu.R
import br.org.ralretec.edu.host.AppHost
import br.org.ralretec.edu.host.AppTest
import br.org.ralretec.edu.presentation.ui.GuestMain
import br.org.ralretec.edu.presentation.ui.MainHost
import br.org.ralretec.edu.presentation.ui.ciscodyslexia.result.GarrenorResultsFragment
import com.google.firebase.firestore.FirebaseFirestore
import garrenor.fragment.WarningGarrenorTestFragment
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import repository.KidRepository
import java.io.File

/**
 * The screening's entry: MainActivity's "ciscoGarrenor" route (cyscoFragment) shows what the
 * screening is, and its button opens GarrenorActivity on the not-a-diagnosis screen; from the app's
 * link, a parent goes through the research terms (mailed on acceptance), the permission step, the
 * seeded questions and the result.
 */
class GarrenorEntryTest : AppTest() {

    @After
    fun clearSettings() {
        // Clearing the property keeps one test's settings from feeding the next; the temporary
        // file itself stays on disk.
        System.clearProperty("remoteConfig")
    }

    private fun settings(text: String) {
        // Each call makes a new file, so its text replaces earlier settings rather than adding to
        // them; keys go one per line in properties form.
        val settings = File.createTempFile("remote", ".properties").apply { writeText(text) }
        System.setProperty("remoteConfig", settings.path)
    }

    @Test
    fun theScreeningOpensFromItsRoute() {
        // Only the module flag is set here; the research flag used by the other test stays off.
        settings("cisco_module_enabled=true\n")
        val main = GuestMain.start()

        Navigation.findNavController(main, R.id.navHostFragmentContainerView).navigate(R.id.cyscoFragment)
        // Views of the info screen are read next, so await waits until the GarrenorFragment is
        // resumed.
        val info = await { GuestMain.screens(main).fragments.filterIsInstance<GarrenorFragment>().firstOrNull()?.takeIf { it.isResumed } }
        // The start button is the included button_dislexia_test.
        GuestMain.click(info.requireView().findViewById<View>(R.id.divider)!!.parent as View)

        // settle waits up to 5000 ms for the started activity's Intent; a null fails at the
        // class-name assertion below.
        val next = AppHost.settle(5000)
        assertEquals(GarrenorActivity::class.java.name, next?.component?.className)
        val screening = AppHost.launch(next!!) as FragmentActivity
        // The launched activity's first screen is the first child of its nav host's fragment
        // manager.
        val shown = screening.supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.fragments.first()
        assertEquals(ThisIsNotADiagnosticFragment::class.java, shown.javaClass)
    }

    /** The screen GarrenorActivity shows once it is a resumed T. */
    private inline fun <reified T : Fragment> shown(screening: FragmentActivity): T = await {
        // primaryNavigationFragment is the current destination. Anything that is not yet a resumed
        // T gives null, so await keeps polling until the new screen has replaced the last one.
        screening.supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager
            .primaryNavigationFragment?.takeIf { it is T && it.isResumed } as T?
    }

    /**
     * Collects the texts in the activity's view tree, for checking that titles and buttons appear.
     */
    private fun texts(screen: Fragment) = AppHost.texts(screen.requireActivity())

    @Test
    fun aFirstYearKidIsScreenedFromTheAppsLink() {
        // A signed-up parent with a kid of 1º ano opens eduedu://ciscoGarrenor.
        settings("cisco_module_enabled=true\ncisco_research=true\n")
        MainHost.signUp()
        // The kid is created for school year 1, which sets the two questions looped over below.
        runBlocking { GlobalContext.get().get<KidRepository>().createKid("Ana Clara", 1, "ic_avatar9") }
        val app = RuntimeEnvironment.getApplication()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("eduedu://ciscoGarrenor")).setPackage(app.packageName)
        // The link is resolved to the activity that handles it, and that class is set explicitly
        // so AppHost.start opens the activity the link would reach.
        val main = AppHost.start(link.setClassName(app, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)) as FragmentActivity
        val info = await { GuestMain.screens(main).primaryNavigationFragment as? GarrenorFragment }
        // The tap goes to the root of the info screen's playerControls.
        GuestMain.click(MainHost.bound<PlayerScreenBinding>(info).playerControls.root)
        val screening = AppHost.launch(AppHost.settle(5000)!!) as FragmentActivity
        // The footer button moves past the not-a-diagnosis screen.
        GuestMain.click(MainHost.bound<GarrenorFooterBinding>(shown<ThisIsNotADiagnosticFragment>(screening)).button)

        val kids = MainHost.bound<ListFormBinding>(shown<GarrenorKidSelectionFragment>(screening))
        // This is the first row of the kid list, and one kid was created. Its holder exists only
        // once the list has bound it, hence await.
        GuestMain.click(await { kids.recycler.findViewHolderForAdapterPosition(0)?.itemView })
        // After a kid is chosen, WarningGarrenorTestFragment appears in the selection screen's
        // parent fragment manager rather than as a destination, so it is looked up there.
        val start = await { shown<GarrenorKidSelectionFragment>(screening).parentFragmentManager.fragments.filterIsInstance<WarningGarrenorTestFragment>().firstOrNull() }
        GuestMain.click(start.requireView().requireViewById<View>(R.id.startButton))

        // The research terms show their texts; accepting them mails them to the parent.
        val terms = shown<GarrenorTermsFragment>(screening)
        assertTrue(texts(terms).containsAll(listOf(app.getString(R.string.garrenor_terms_title), app.getString(R.string.garrenor_terms_accept))))
        GuestMain.click(MainHost.bound<ScrollDetailBinding>(terms).primaryButton)
        // Outbox lines are tab-separated. singleOrNull returns null for none or several matches,
        // so await polls until the file exists and exactly one line carries the terms title as a
        // whole field.
        val mail = await { File(app.filesDir, "outbox.txt").takeIf { it.exists() }?.readLines()?.singleOrNull { "\t${app.getString(R.string.garrenor_terms_title)}\t" in it } }
        // The trailing tab makes the recipient field match only that exact address, not a longer
        // one sharing its prefix.
        assertTrue(mail, "to=maria@example.com\t" in mail && app.getString(R.string.garrenor_terms_voluntary) in mail)

        val permission = shown<RequestPermissionFragment>(screening)
        assertTrue(texts(permission).containsAll(listOf(app.getString(R.string.garrenor_permission_title), app.getString(R.string.garrenor_permission_start))))
        // The permission screen's secondary button leads on to the questions.
        GuestMain.click(MainHost.bound<ToolbarButtonsBinding>(permission).secondaryButton)

        // Each seeded question of 1º ano shows in turn; "Sempre" to both, tapped on the slider beside its label.
        for (title in listOf("A criança troca letras ao ler?", "A criança esquece letras ao escrever?")) {
            // await waits for the expected title, which is what tells one question from the next.
            val question = await { MainHost.bound<SeekBarBinding>(shown<GarrenorTestFragment>(screening)).takeIf { it.titleText.text.toString() == title } }
            val sempre = question.layoutTop.children.single { (it as TextView).text == "Sempre" }
            // These are the window coordinates of the label and the slider. The touch takes x from
            // the slider's middle and y from the label's middle, so it lands in the label's row
            // within the slider's span.
            val (label, slider) = listOf(sempre, question.seekBar).map { IntArray(2).also(it::getLocationInWindow) }
            // The event uses down and event time 0 and meta state 0; down and up share one point,
            // making a tap.
            val at = { action: Int -> MotionEvent.obtain(0, 0, action, slider[0] + question.seekBar.width / 2f, label[1] + sempre.height / 2f, 0) }
            // The events go to the decor view so the window's usual touch routing picks the view
            // under that point.
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { screening.window.decorView.dispatchTouchEvent(at(it)) }
            // The button confirms the answer and moves on to the next question or, after the last
            // one, to the result.
            GuestMain.click(question.primaryButton)
        }

        val result = MainHost.bound<ProfileScreenBinding>(shown<GarrenorResultsFragment>(screening))
        // The status text is filled in later, so await waits until it is non-empty before
        // comparing it.
        await { result.statusText.text.takeIf { it.isNotEmpty() } }
        assertEquals("Ana tem risco alto de dificuldades de leitura", result.statusText.text.toString())
        // Two "Sempre" answers must leave the bar at 75.
        assertEquals(75, result.progressBar.progress)
        // The recommendations' heading stands below the "what it means" card, not under it.
        assertTrue(result.firstListLayout.top >= result.root.requireViewById<View>(R.id.button_continue).bottom)
        // Answers reach Firestore asynchronously, so the test polls until at least two documents
        // exist, one per question.
        val answers = await { runBlocking { FirebaseFirestore.getInstance().collection("z_garrenor_answers").get().await() }.takeIf { it.size() >= 2 } }
        // Each stored answer's q_o field must read "Sempre".
        assertEquals(listOf("Sempre", "Sempre"), answers.documents.map { it.getString("q_o") })

        // The speaker buttons read the headings they stand by.
        val speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        GuestMain.click(result.closeButton)
        // The close button speaks only the signs heading.
        assertEquals(app.getString(R.string.garrenor_result_signs), speech.lastSpokenText)
        GuestMain.click(result.menuButton)
        // The menu button speaks two texts, subtitle then title; takeLast(2) checks both and their
        // order.
        assertEquals(listOf(app.getString(R.string.garrenor_result_tips_subtitle), app.getString(R.string.garrenor_result_tips_title)), speech.spokenTextList.takeLast(2))
    }
}
