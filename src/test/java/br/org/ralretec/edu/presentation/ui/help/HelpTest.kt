/*
 * Checks the help tab from a started MainActivity. One test opens the help centre and looks for
 * its activity among the started intents; the other two open the ticket screen, and either pass
 * the number-in-words gate and send a ticket, or attach a picture and leave. The ticket tests read
 * their outcome from a requests file in the application's files directory, which they expect to
 * list each request made.
 */
package br.org.ralretec.edu.presentation.ui.help

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import android.widget.TextView
import app.ageverification.AgeVerificationWriteNumberDialog
import app.ui.binding.ItemDetailBinding
import br.org.ralretec.edu.R
import br.org.ralretec.edu.auth.AuthHost
import br.org.ralretec.edu.host.AppHost
import br.org.ralretec.edu.host.AppTest
import br.org.ralretec.edu.presentation.ui.MainActivity
import br.org.ralretec.edu.presentation.ui.MainHost
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import app.support.SupportManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The help tab: the help centre and a support ticket behind the parental gate. */
class HelpTest : AppTest() {

    // SupportManager keeps one instance a process, set up with the first application it saw;
    // each test's application gets its own, as each start of the app does.
    @Before
    fun freshSupport() {
        // instance is a static field, so set takes null as its receiver; isAccessible lifts the
        // private access check before the field is cleared.
        SupportManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Clicks the help tab, waits for CommunityFragment and returns that fragment's binding as an
     * ItemDetailBinding.
     */
    private fun help(main: MainActivity): ItemDetailBinding {
        MainHost.click(main.requireViewById(R.id.navHelp))
        return MainHost.bound(MainHost.waitFor(main, CommunityFragment::class.java))
    }

    @Test
    fun theHelpCentreOpens() {
        val main = MainHost.start()
        help(main)
        MainHost.tap(main, "Central de ajuda")

        // Drains every activity started so far. nextStartedActivity returns null once none remain,
        // which ends the sequence.
        val started = generateSequence { shadowOf(main.application).nextStartedActivity }.map { it.component?.className }.toList()
        // The list of started activities goes into the failure message, so a miss shows what did
        // start.
        assertTrue(started.toString(), "zendesk.support.guide.HelpCenterActivity" in started)
    }

    @Test
    fun aTicketIsSentOnceTheParentalGateIsPassed() {
        val main = MainHost.start()
        MainHost.click(help(main).panel.root)
        // AppHost.settle() yields the ticket screen's Intent, or null, which fails the test; the
        // screen is launched from that intent and cast to TicketActivity.
        val ticket = AppHost.launch(AppHost.settle() ?: error("no ticket screen")) as TicketActivity
        AuthHost.run(500)

        // The gate asks for the digits of the number written in words.
        val gate = ticket.supportFragmentManager.fragments.filterIsInstance<AgeVerificationWriteNumberDialog>().single()
        // Each word's position in written_numbers is passed as the digit, so the order of that
        // array decides which number is selected.
        val words = ticket.resources.getStringArray(R.array.written_numbers).toList()
        // The words in the prompt are separated by two spaces.
        gate.requireView().requireViewById<TextView>(R.id.written_number_tv).text.split("  ")
            .forEach { gate.onNumberSelected(words.indexOf(it)) }
        // Polls for up to 10000 ms until the gate removes itself, and then asserts that it did.
        val deadline = System.currentTimeMillis() + 10000
        while (gate.isAdded && System.currentTimeMillis() < deadline) {
            AuthHost.run(50)
            Thread.sleep(20)
        }
        assertFalse(gate.isAdded)

        ticket.requireViewById<EditText>(R.id.ticketSubjectInput).setText("Dúvida sobre o relatório")
        ticket.requireViewById<EditText>(R.id.ticketDescriptionInput).setText("Como leio o relatório da criança?")
        // Sending goes through the action_send menu item, and the loop that follows waits up to
        // 10000 ms for the activity to finish.
        shadowOf(ticket).clickMenuItem(R.id.action_send)
        val sent = System.currentTimeMillis() + 10000
        while (!ticket.isFinishing && System.currentTimeMillis() < sent) {
            AuthHost.run(50)
            Thread.sleep(20)
        }

        // The recorded requests must include the subject typed above.
        val recorded = File(RuntimeEnvironment.getApplication().filesDir, "zendesk-requests.txt").readText()
        assertTrue(recorded.contains("subject=Dúvida sobre o relatório"))
        assertTrue(ticket.isFinishing)
    }

    @Test
    fun aPictureAttachedToATicketLeftThroughHomeIsDeletedAgain() {
        val main = MainHost.start()
        MainHost.click(help(main).panel.root)
        // The screen is built with Robolectric's controller rather than AppHost.launch, so the
        // test can drive pause, stop and destroy itself.
        val screen = Robolectric.buildActivity(TicketActivity::class.java, AppHost.settle() ?: error("no ticket screen")).setup()
        val ticket = screen.get()
        AuthHost.run(500)

        // A picture picked from the files: its uri is a file uri, whose type the content resolver doesn't know.
        val picture = File(ticket.cacheDir, "foto.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(ticket).clickMenuItem(R.id.action_attachment)
        // The picker's intent is answered with RESULT_OK and a file uri, as if that file had been
        // picked.
        val pick = shadowOf(ticket).nextStartedActivityForResult
        shadowOf(ticket).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        AuthHost.run(500)
        // Leaves through the home button and then takes the activity through pause, stop and
        // destroy.
        shadowOf(ticket).clickMenuItem(android.R.id.home)
        screen.pause().stop().destroy()
        AuthHost.run(500)

        val recorded = File(RuntimeEnvironment.getApplication().filesDir, "zendesk-requests.txt").readText()
        // Captures the upload token recorded for foto.png, which is sent as
        // application/octet-stream; the test passes only if a delete line with that same token is
        // also recorded.
        val token = Regex("upload (\\S+)\tfoto.png\tapplication/octet-stream").find(recorded)?.groupValues?.get(1)
        assertTrue(recorded, token != null && recorded.contains("delete upload $token"))
    }
}
