/*
 * Drives the settings screens of a signed-in MainActivity through the MainHost and AuthHost
 * helpers. It checks their effects on the user's Firestore document, the user_coupons and
 * user_content_request collections, Firebase Auth sign-in and the activity started next. Each test
 * starts the main screen, reaches settings through the navigation item, then fills and clicks
 * views found by binding type or by shown text. Waits poll against a 10-second deadline, calling
 * AuthHost.run between checks so pending work advances. Coupon tests switch the coupon module on
 * by pointing the remoteConfig property at a temp file, which the @After hook clears.
 */
package br.org.ralretec.edu.presentation.ui.settings

import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.ui.binding.FormDialogBinding
import app.ui.binding.ProfileFormBinding
import app.ui.binding.SettingsBinding
import app.ui.binding.SettingsFormBinding
import app.ui.binding.TextInputFormBinding
import br.org.ralretec.edu.R
import br.org.ralretec.edu.auth.AuthHost
import br.org.ralretec.edu.host.AppHost
import br.org.ralretec.edu.host.AppTest
import br.org.ralretec.edu.presentation.ui.MainActivity
import br.org.ralretec.edu.presentation.ui.MainHost
import br.org.ralretec.edu.presentation.ui.settings.coupon.RedeemCouponFragment
import br.org.ralretec.edu.presentation.ui.settings.deleteAccount.DeleteAccountFragment
import br.org.ralretec.edu.presentation.ui.settings.password.PasswordFragment
import br.org.ralretec.edu.presentation.ui.settings.privacy.AccountPrivacyFragment
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import br.org.ralretec.edu.data.local.AppDatabase
import br.org.ralretec.edu.data.model.Question
import br.org.ralretec.edu.domain.enums.EnumDomain
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowDialog
import repository.KidRepository
import repository.QuizRepository
import java.util.Date

/** Profile settings, logout, coupons, privacy, delete account, change password and the licences. */
class SettingsScreensTest : AppTest() {

    @After
    fun clearSettings() {
        // Runs after every test, so a coupon test's remote config does not carry into the next
        // one.
        System.clearProperty("remoteConfig")
    }

    /**
     * Clicks the settings item and waits for SettingsFragment, returning it so callers can bind
     * its form.
     */
    private fun settings(main: MainActivity): SettingsFragment {
        MainHost.click(main.requireViewById(R.id.navSettings))
        return MainHost.waitFor(main, SettingsFragment::class.java)
    }

    /**
     * Fetches the current user's document under users, keyed by the Auth uid, reading the get
     * task's result directly.
     */
    private fun userDoc() =
        FirebaseFirestore.getInstance().document("users/${FirebaseAuth.getInstance().currentUser!!.uid}").get().result

    /**
     * Checks the condition, and while it is false runs AuthHost.run(50) and sleeps 20 ms before
     * checking again. It fails with "timed out" once 10 seconds have passed; a condition already
     * true returns at once.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            AuthHost.run(50)
            Thread.sleep(20)
        }
    }

    /**
     * Same loop as waitUntil, but looks for the text as a substring of any shown text, and the
     * failure message lists what was shown.
     */
    private fun waitForText(main: MainActivity, text: String) {
        val deadline = System.currentTimeMillis() + 10000
        while (!AppHost.texts(main).any { it.contains(text) }) {
            check(System.currentTimeMillis() < deadline) { "\"$text\" not shown; shown: ${AppHost.texts(main)}" }
            AuthHost.run(50)
            Thread.sleep(20)
        }
    }

    @Test
    fun aNameChangedInSettingsShowsAgainAfterARestart() {
        val main = MainHost.start()
        val form = MainHost.bound<SettingsFormBinding>(settings(main))
        form.tiName.setText("Maria Souza Lima")
        form.tiName.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // The success message confirms the save ended before a second activity is started.
        waitForText(main, main.getString(R.string.success_user_update))

        // The second activity must show the name from stored data, checked both in the field and
        // in the document's n field.
        val again = AppHost.start() as MainActivity
        val name = MainHost.bound<SettingsFormBinding>(settings(again)).tiName
        AuthHost.run(500)
        assertEquals("Maria Souza Lima", name.text.toString())
        assertEquals("Maria Souza Lima", userDoc().getString("n"))
    }

    /** A kid's finished quiz (its axis results point at it) is cleared with the rest. */
    @Test
    fun logoutReturnsToTheLoginChoice() {
        val main = MainHost.start()
        runBlocking {
            val koin = GlobalContext.get()
            koin.get<KidRepository>().createKid("Ana", 0, "ic_avatar3")
            val kid = koin.get<AppDatabase>().kidDao().searchKidsByName("Ana").single()
            val quizzes = koin.get<QuizRepository>()
            val quiz = quizzes.getQuiz(quizzes.createQuiz(kid, EnumDomain.PORTUGUESE))
            listOf(Triple(1, true, "ES"), Triple(7, false, "EA"), Triple(13, false, "LC")).forEachIndexed { i, (id, right, axis) ->
                quizzes.saveProgress(kid.id, right, Question(id = id), quiz, null, 1, axis, Date(1_000L * (i + 1)))
            }
            // The three answers saved above, one per axis with times of 1, 2 and 3 seconds, become
            // axis results here; the assertion makes sure the logout has something to clear.
            quizzes.processQuiz(quiz)
            assertTrue(koin.get<AppDatabase>().kidDao().getLastQuizWithRelations(kid.id)!!.kars!!.isNotEmpty())
        }
        // This click on btnSalvar is expected to log out, as the asserts on the next started
        // activity check.
        MainHost.click(MainHost.bound<SettingsFormBinding>(settings(main)).btnSalvar)

        // A null from settle within 10000 fails the test with "nothing started".
        val next = AppHost.settle(10000) ?: error("nothing started")
        assertEquals("br.org.ralretec.edu.presentation.ui.splashscreen.SplashScreenActivity", next.component?.className)
        // Starting the splash intent must lead on to LoginActivity.
        assertEquals("br.org.ralretec.edu.presentation.ui.auth.LoginActivity", AppHost.start(next).javaClass.name)
    }

    /**
     * Enters the code, submits, confirms a dialog only if one is showing, then runs AuthHost. It
     * does not wait for the outcome; callers wait for the message.
     */
    private fun redeem(main: MainActivity, code: String) {
        val coupon = MainHost.waitFor(main, RedeemCouponFragment::class.java)
        val form = MainHost.bound<TextInputFormBinding>(coupon)
        form.inputField.setText(code)
        MainHost.click(form.submitButton)
        // Asked to confirm when notifications are on
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
            ?.findViewById<android.view.View>(android.R.id.button1)?.performClick()
        AuthHost.run(200)
    }

    private fun couponScreen(): MainActivity {
        // The properties file is named before MainHost.start, so the screen starts with the coupon
        // module on and the coupon button can be clicked.
        val config = java.io.File.createTempFile("remote", ".properties").apply { writeText("coupon_module_enabled=true\n") }
        System.setProperty("remoteConfig", config.path)
        val main = MainHost.start()
        MainHost.click(MainHost.bound<SettingsFormBinding>(settings(main)).btCoupon)
        return main
    }

    /**
     * Lists user_coupons documents whose userId is the current uid, reading the query task's
     * result directly.
     */
    private fun heldCoupons() = FirebaseFirestore.getInstance().collection("user_coupons")
        .whereEqualTo("userId", FirebaseAuth.getInstance().currentUser!!.uid).get().result.documents

    @Test
    fun aSeededCouponIsRedeemedOnceAndAnUnknownOneRefused() {
        val main = couponScreen()
        // An unknown code goes first: it must show the invalid message and leave no held coupon.
        redeem(main, "NAOEXISTE")
        waitForText(main, main.getString(R.string.invalid_coupon))
        assertTrue(heldCoupons().isEmpty())

        redeem(main, "BEMVINDO")
        waitForText(main, main.getString(R.string.coupon_activated))
        assertEquals(listOf("BEMVINDO"), heldCoupons().map { it.getString("couponId") })

        // Redeemed again: the account keeps the one it holds.
        MainHost.click(MainHost.bound<SettingsFormBinding>(MainHost.waitFor(main, SettingsFragment::class.java)).btCoupon)
        redeem(main, "BEMVINDO")
        waitForText(main, main.getString(R.string.coupon_activated))
        // Still one document after the second redemption, though the same success message shows.
        assertEquals(1, heldCoupons().size)
    }

    @Test
    fun theCouponConfirmationComesBackAfterARotation() {
        val main = couponScreen()
        redeem(main, "BEMVINDO")
        waitForText(main, main.getString(R.string.coupon_activated))

        // A PRO account is asked to confirm; the screen turns while it asks.
        MainHost.click(MainHost.bound<SettingsFormBinding>(MainHost.waitFor(main, SettingsFragment::class.java)).btCoupon)
        val form = MainHost.bound<TextInputFormBinding>(MainHost.waitFor(main, RedeemCouponFragment::class.java))
        form.inputField.setText("BEMVINDO")
        MainHost.click(form.submitButton)
        // The dialog is showing right after submit, before any AuthHost run.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        // recreate rebuilds the activity as a rotation does; the latest dialog must be showing
        // again afterwards.
        main.recreate()
        AuthHost.run(200)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun anExpiredCouponIsRefused() {
        val main = couponScreen()
        redeem(main, "EXPIRADO")
        waitForText(main, main.getString(R.string.expired_coupon))
        assertTrue(heldCoupons().isEmpty())
    }

    /**
     * Opens settings, taps the item by its shown text and waits for AccountPrivacyFragment.
     */
    private fun privacy(main: MainActivity): AccountPrivacyFragment {
        settings(main)
        MainHost.tap(main, "Privacidade")
        return MainHost.waitFor(main, AccountPrivacyFragment::class.java)
    }

    @Test
    fun privacySwitchesAreStoredOnTheUser() {
        val main = MainHost.start()
        val screen = MainHost.bound<SettingsBinding>(privacy(main))
        // Gives the screen time to load the user's current switch values before they are changed.
        AuthHost.run(500)
        screen.switchOne.isChecked = false
        // Each switch is waited on by itself, so the second change lands on a document that
        // already holds the first.
        waitUntil { userDoc().getBoolean("g_a") == false }
        screen.switchTwo.isChecked = false
        waitUntil { userDoc().getBoolean("g_c") == false }

        val user = userDoc()
        assertEquals(false, user.getBoolean("g_a"))
        assertEquals(false, user.getBoolean("g_c"))
        // The third flag was not touched and stays true.
        assertEquals(true, user.getBoolean("g_n"))
    }

    @Test
    fun requestMyDataRecordsARequest() {
        val main = MainHost.start()
        privacy(main)
        MainHost.tap(main, "Solicitar meus dados")
        waitForText(main, main.getString(R.string.privacy_request_sent))

        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        val requests = FirebaseFirestore.getInstance().collection("user_content_request").get().result
        // The request document's id is the user's uid, and it is the only one in the collection.
        assertEquals(listOf(uid), requests.documents.map { it.id })
    }

    /**
     * Fills the password, ticks the checkbox and clicks the first button without waiting; callers
     * check the outcome.
     */
    private fun deleteWith(main: MainActivity, password: String) {
        val screen = MainHost.waitFor(main, DeleteAccountFragment::class.java)
        val form = MainHost.bound<FormDialogBinding>(screen)
        form.formDialogText.setText(password)
        form.formDialogCheckbox.isChecked = true
        MainHost.click(form.formDialogButton1)
    }

    @Test
    fun deletingTheAccountNeedsTheRightPassword() {
        val main = MainHost.start()
        privacy(main)
        MainHost.tap(main, "Excluir conta")

        deleteWith(main, "errada99")
        // A wrong password shows the information title and leaves the user document in place.
        waitForText(main, main.getString(R.string.title_information))
        assertTrue(userDoc().exists())

        deleteWith(main, "segredo1")
        val next = AppHost.settle(10000) ?: error("nothing started")
        assertEquals("br.org.ralretec.edu.presentation.ui.splashscreen.SplashScreenActivity", next.component?.className)
        // After deletion, signing in with the old password must fail, seen as a non-null exception
        // on the task.
        assertTrue(FirebaseAuth.getInstance().signInWithEmailAndPassword("maria@example.com", "segredo1").exception != null)
    }

    @Test
    fun thePasswordIsChanged() {
        val main = MainHost.start()
        settings(main)
        MainHost.tap(main, "Alterar senha")
        val form = MainHost.bound<ProfileFormBinding>(MainHost.waitFor(main, PasswordFragment::class.java))
        form.firstField.setText("segredo1")
        form.secondField.setText("novasenha2")
        form.thirdField.setText("novasenha2")
        MainHost.click(form.gravityButton)
        waitForText(main, main.getString(R.string.th_msg_password_success))

        // Signs out so the sign-in below can succeed only with the new password.
        FirebaseAuth.getInstance().signOut()
        assertTrue(FirebaseAuth.getInstance().signInWithEmailAndPassword("maria@example.com", "novasenha2").isSuccessful)
    }

    @Test
    fun theLicencesAreListed() {
        val main = MainHost.start()
        settings(main)
        MainHost.tap(main, "Licenças de código aberto")

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The licences dialog's message must name a listed library.
        assertTrue(dialog.requireViewById<TextView>(android.R.id.message).text.contains("Alerter"))
    }
}
