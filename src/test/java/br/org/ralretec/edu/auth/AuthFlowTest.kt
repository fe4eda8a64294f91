/*
 * End-to-end Robolectric tests of the auth screens, started from the launcher with nobody signed
 * in and driven through AppHost and AuthHost. Each test clicks and types on the fragment that the
 * login graph shows, found by screen, and lets the main looper run after every step so navigation
 * and dialogs can settle. waitUntil polls for work that answers later, and next() waits for the
 * activity the app starts. Email verification is checked against the codes written to outbox.txt,
 * while Firebase Auth and Firestore are read directly for the account and its user document. The
 * helpers follow the app's order: privacy, then terms, then the form.
 */
package br.org.ralretec.edu.auth

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.google.android.material.textfield.TextInputLayout
import app.dialog.TermsDialogFragment
import br.org.ralretec.edu.R
import br.org.ralretec.edu.host.AppHost
import br.org.ralretec.edu.host.AppTest
import br.org.ralretec.edu.presentation.ui.auth.register.RegisterOrganizationFragment
import br.org.ralretec.edu.presentation.ui.auth.register.RegisterParentsFragment
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import settings.SettingViewModel
import java.io.File

/** Sign-in, registration and email verification, from the app's start with nobody signed in. */
class AuthFlowTest : AppTest() {

    /**
     * Play services and sound playback are set up before any screen opens, because the forms check
     * for Play services and the login choice waits for its chime to end.
     */
    @Before
    fun device() = AuthHost.prepareDevice()

    @Test
    fun aParentRegistersVerifiesTheEmailAndReachesMain() {
        // On the first start the login shows, and registering a parent ends on the email
        // verification activity.
        val verification = registerParent(AppHost.start() as FragmentActivity, "ana@example.com")
        assertEquals(EMAIL_VERIFICATION, verification.javaClass.name)

        // Signed in but not verified: the start routes to email verification again.
        val again = AppHost.start()
        assertEquals(EMAIL_VERIFICATION, again.javaClass.name)

        // Resending after the countdown mails a new code.
        again.requireViewById<View>(R.id.btn_edu_resend_code).performClick()
        // Resend mails a second code, so once it has gone out the outbox holds two activation
        // lines for the address.
        waitUntil { mailedCodes("ana@example.com").size == 2 }
        val code = mailedCode("ana@example.com")
        // Each character is shifted by one, with 9 wrapping to 0, so the typed code differs from
        // the mailed one in every position; for 4096 it types 5107.
        type(again, R.id.tiedt_edu_input_code, code.map { if (it == '9') '0' else it + 1 }.joinToString(""))
        assertTrue(AppHost.texts(again).contains("Código inválido"))

        type(again, R.id.tiedt_edu_input_code, code)
        // Typing the right code makes the verification screen start MainActivity, which
        // AppHost.launch then opens.
        assertEquals(MAIN, AppHost.launch(next()).javaClass.name)
    }

    @Test
    fun loginAfterLogoutAWrongPasswordAndAPasswordReset() {
        val verification = registerParent(AppHost.start() as FragmentActivity, "bia@example.com")
        // Typing the mailed code at once verifies the address, so main starts without a second app
        // start.
        type(verification, R.id.tiedt_edu_input_code, mailedCode("bia@example.com"))
        assertEquals(MAIN, next().component?.className)
        var loggedOut = false
        // Logout runs through the settings view model taken from Koin, and the test waits for its
        // callback before starting the app again.
        GlobalContext.get().get<SettingViewModel>().logout { loggedOut = true }
        waitUntil { loggedOut }

        val login = AppHost.start() as FragmentActivity
        // button3 leads from the login choice to the form with the email and password fields.
        click(screen(login), R.id.button3)
        type(login, R.id.tiEmail, "bia@example.com")
        type(login, R.id.tiPassword, "errada99")
        click(screen(login), R.id.confirmButton)
        // The wrong-password message comes back asynchronously, so the test polls the on-screen
        // texts for it.
        waitUntil { AppHost.texts(login).contains("Senha errada") }

        // Cancel on the error leads to a form whose inputField already holds the email typed
        // before.
        click(screen(login), R.id.cancelButton)
        assertEquals("bia@example.com", login.requireViewById<EditText>(R.id.inputField).text.toString())
        click(screen(login), R.id.submitButton)
        waitUntil { screen(login).javaClass.simpleName == "ForgotPasswordSuccessFragment" }
        // The success screen's action button returns to the login form, where the original
        // password still signs in.
        click(screen(login), R.id.action_button)

        type(login, R.id.tiEmail, "bia@example.com")
        type(login, R.id.tiPassword, "segredo1")
        click(screen(login), R.id.confirmButton)
        assertEquals(MAIN, next().component?.className)
    }

    @Test
    fun theLoginFormRefusesAnEmptyOrMalformedEmail() {
        val login = AppHost.start() as FragmentActivity
        click(screen(login), R.id.button3)

        // Confirming with an empty email shows an error that need only start with the
        // required-field text.
        click(screen(login), R.id.confirmButton)
        assertTrue(fieldError(login, R.id.tiEmail)!!.startsWith("Campo obrigatório"))

        type(login, R.id.tiEmail, "ana@")
        click(screen(login), R.id.confirmButton)
        // A malformed address gets this exact error text.
        assertEquals("Email inválido", fieldError(login, R.id.tiEmail))
    }

    @Test
    fun registrationRefusesEmailsThatDontMatch() {
        val form = openParentForm(AppHost.start() as FragmentActivity)
        fill(form, "Carla Souza", "carla@example.com", "carla@exemplo.com", "segredo1")
        // When the emails differ, the form shows a dialog instead of sending, and the latest
        // dialog's message names the mismatch.
        click(form, R.id.firstButton)

        val message = ShadowDialog.getLatestDialog().requireViewById<TextView>(android.R.id.message)
        assertTrue(message.text.contains("Os e-mails não conferem"))
    }

    @Test
    fun aSchoolsEmailGetsNoCorrectionSuggested() {
        val login = AppHost.start() as FragmentActivity
        val email = openParentForm(login).requireView().requireViewById<EditText>(R.id.firstEditText)
        email.setText("ana@escola.com")
        // The suggestion check runs when the field loses focus, so the listener is called directly
        // with hasFocus false.
        email.onFocusChangeListener.onFocusChange(email, false)

        // No on-screen text starts with a suggestion, so the school's domain is left uncorrected.
        assertEquals(emptyList<String>(), AppHost.texts(login).filter { it.startsWith("Você quis dizer") })
    }

    /** A new user enters as a guest from the login and, with the privacy policy and terms accepted, reaches MainActivity. */
    private fun enterAsGuest() {
        val login = AppHost.start() as FragmentActivity
        // On the login choice, saveButton enters as a guest; acceptPrivacyAndTerms then clicks the
        // same id on the privacy screen.
        click(screen(login), R.id.saveButton)
        acceptPrivacyAndTerms(login)
        assertEquals(MAIN, next().component?.className)
    }

    @Test
    fun aGuestReachesMainAndStartsThereNextTime() {
        enterAsGuest()

        // On a fresh start from the launcher, the saved guest session goes straight to main.
        AppHost.launch(AppHost.launcherIntent())
        assertEquals(MAIN, next().component?.className)
    }

    @Test
    fun aGuestsNextStartClosesTheSplash() {
        enterAsGuest()

        val splash = AppHost.launch(AppHost.launcherIntent())
        assertEquals(MAIN, next().component?.className)
        // The splash finishes itself once it has started main.
        assertTrue(splash.isFinishing)
    }

    /** From the login: register, accept the privacy policy and terms, and choose an organization's form. */
    private fun openOrganizationForm(login: FragmentActivity): Fragment {
        click(screen(login), R.id.button4)
        acceptPrivacyAndTerms(login)
        // constraintLayout2_2 picks the organization's form, while constraintLayout2 picks the
        // parent's.
        click(screen(login), R.id.constraintLayout2_2)
        // The form is a child fragment of the screen and appears only after navigation settles, so
        // the test polls for it.
        waitUntil { screen(login).childFragmentManager.fragments.any { it is RegisterOrganizationFragment } }
        return screen(login).childFragmentManager.fragments.first { it is RegisterOrganizationFragment }
    }

    @Test
    fun anOrganizationRegisters() {
        val login = AppHost.start() as FragmentActivity
        val form = openOrganizationForm(login)
        // The organization's form takes a name in thirdEditText before the shared fields are
        // filled.
        form.requireView().requireViewById<EditText>(R.id.thirdEditText).setText("Maria Diretora")
        fill(form, "Escola Estadual Azul", "escola@example.com", "escola@example.com", "segredo1")
        click(form, R.id.firstButton)

        assertEquals(EMAIL_VERIFICATION, next().component?.className)
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        val user = FirebaseFirestore.getInstance().document("users/$uid").get().result
        // Firestore holds the user document under the new uid; its o flag is true, and l_r keeps
        // the name typed into thirdEditText.
        assertEquals(true, user.getBoolean("o"))
        assertEquals("Maria Diretora", user.getString("l_r"))
    }

    @Test
    fun anOrganizationsAvatarsStayTheSchoolSetWhenTheScreenTurns() {
        val login = AppHost.start() as FragmentActivity
        // secondButton opens the avatar picker dialog.
        click(openOrganizationForm(login), R.id.secondButton)

        // recreate builds a new LoginActivity object, so the test looks for a resumed login
        // activity that is not the old instance.
        login.recreate()
        val turned = shown { ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).firstOrNull { it !== login && it.javaClass.name == LOGIN } as FragmentActivity? }
        val form = shown { screen(turned).childFragmentManager.fragments.firstOrNull { it is RegisterOrganizationFragment } }
        val picker = shown { form.childFragmentManager.findFragmentByTag("avatarPickerDialog")?.view }
        // After the recreate, the picker still lists 9 avatars.
        assertEquals(9, picker.requireViewById<RecyclerView>(R.id.listRecycler).adapter?.itemCount)
    }

    @Test
    fun anActivationLinkThroughTheSplashVerifiesTheEmail() {
        registerParent(AppHost.start() as FragmentActivity, "dora@example.com")
        // The activation link carries the mailed code as its code parameter.
        val link = android.net.Uri.parse("eduedu://activate?code=" + mailedCode("dora@example.com"))
        val app = RuntimeEnvironment.getApplication()
        val open = Intent(Intent.ACTION_VIEW, link).setPackage(app.packageName)

        // the manifest hands the app's links to the splash
        AppHost.launch(open.setClassName(app, app.packageManager.resolveActivity(open, 0)!!.activityInfo.name))
        // The splash routes the link to email verification, which checks the code and then starts
        // main.
        val verification = AppHost.launch(next())
        assertEquals(EMAIL_VERIFICATION, verification.javaClass.name)
        assertEquals(MAIN, next().component?.className)
    }

    @Test
    fun aGuestRegistersFromTheAccountRequiredDialog() {
        val login = AppHost.start() as FragmentActivity
        click(screen(login), R.id.saveButton)
        acceptPrivacyAndTerms(login)
        val main = AppHost.launch(next()) as FragmentActivity
        main.requireViewById<View>(R.id.navSettings).performClick()
        // As a guest, opening settings shows a dialog asking for an account, and 500 ms of looper
        // time lets it appear.
        AuthHost.run(500)

        // The dialog is found by its tag in the parent manager of the current screen.
        val dialog = screen(main).parentFragmentManager.findFragmentByTag("AccountRequiredDialog") as DialogFragment
        dialog.requireView().requireViewById<View>(R.id.secondary_button).performClick()
        val register = AppHost.launch(next()) as FragmentActivity
        assertEquals(LOGIN, register.javaClass.name)
        click(screen(register), R.id.button4)
        acceptPrivacyAndTerms(register)
        click(screen(register), R.id.constraintLayout2)
        waitUntil { screen(register).childFragmentManager.fragments.any { it is RegisterParentsFragment } }
        val form = screen(register).childFragmentManager.fragments.first { it is RegisterParentsFragment }
        // The guest's uid is kept so the test can compare it with the account that exists after
        // registering.
        val guest = FirebaseAuth.getInstance().currentUser!!.uid
        fill(form, "Nome Completo", "eva@example.com", "eva@example.com", "segredo1")
        click(form, R.id.firstButton)

        assertEquals(EMAIL_VERIFICATION, next().component?.className)
        // The uid is unchanged and the email is now set, so the guest account itself gained the
        // email.
        assertEquals(guest, FirebaseAuth.getInstance().currentUser!!.uid)
        assertEquals("eva@example.com", FirebaseAuth.getInstance().currentUser!!.email)
    }

    @Test
    fun rejectingThePrivacyPolicyGoesBack() {
        val login = AppHost.start() as FragmentActivity
        click(screen(login), R.id.button4)
        // Cancel on the privacy screen returns to the login choice.
        click(screen(login), R.id.cancelButton)

        assertEquals("LoginChoiceFragment", screen(login).javaClass.simpleName)
    }

    @Test
    fun thePrivacyScreenShowsEachSwitchAsLastSet() {
        val login = AppHost.start() as FragmentActivity
        click(screen(login), R.id.button4)
        // The first switch is turned off before cancelling, and the next visit must still show it
        // off.
        screen(login).requireView().requireViewById<CompoundButton>(R.id.firstSwitch).isChecked = false
        click(screen(login), R.id.cancelButton)
        click(screen(login), R.id.button4)

        val privacy = screen(login).requireView()
        // Compared as a pair so that one assertion reports both switches.
        assertEquals(false to true, privacy.requireViewById<CompoundButton>(R.id.firstSwitch).isChecked to privacy.requireViewById<CompoundButton>(R.id.secondSwitch).isChecked)
    }

    // The screen the login graph shows.
    private fun screen(activity: FragmentActivity): Fragment =
        activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!

    private fun click(fragment: Fragment, id: Int) {
        fragment.requireView().requireViewById<View>(id).performClick()
        // Each click is followed by 50 ms of looper time, so the navigation and any chime it waits
        // on can finish.
        AuthHost.run()
    }

    private fun type(activity: Activity, id: Int, text: String) {
        // setText fires the field's text watchers, and the looper run lets anything they post
        // settle.
        activity.requireViewById<EditText>(id).setText(text)
        AuthHost.run()
    }

    // The form shows a field's error on the TextInputLayout around it.
    private fun fieldError(activity: Activity, id: Int) =
        (activity.requireViewById<EditText>(id).parent.parent as TextInputLayout).error?.toString()

    /**
     * The privacy submit runs first, and the looper runs before the terms dialog is looked up,
     * which lets that dialog appear.
     */
    private fun acceptPrivacyAndTerms(login: FragmentActivity) {
        click(screen(login), R.id.saveButton)
        val dialogs = screen(login).parentFragmentManager
        (dialogs.findFragmentByTag("privacyDialog") as DialogFragment).requireView().requireViewById<View>(R.id.submit).performClick()
        AuthHost.run()
        // The terms dialog is found by type, not by tag; single() fails if none or several are
        // shown, and its button is in the Dialog's own view.
        dialogs.fragments.filterIsInstance<TermsDialogFragment>().single().dialog!!
            .requireViewById<View>(R.id.accept_terms_button).performClick()
        AuthHost.run()
    }

    private fun openParentForm(login: FragmentActivity): Fragment {
        click(screen(login), R.id.button4)
        acceptPrivacyAndTerms(login)
        click(screen(login), R.id.constraintLayout2)
        waitUntil { screen(login).childFragmentManager.fragments.any { it is RegisterParentsFragment } }
        return screen(login).childFragmentManager.fragments.first { it is RegisterParentsFragment }
    }

    private fun fill(form: Fragment, name: String, email: String, confirmation: String, password: String) {
        val view = form.requireView()
        view.requireViewById<EditText>(R.id.editText).setText(name)
        view.requireViewById<EditText>(R.id.firstEditText).setText(email)
        // Typed a key at a time: the field refuses pasted text.
        confirmation.forEach { view.requireViewById<EditText>(R.id.secondEditText).append(it.toString()) }
        view.requireViewById<EditText>(R.id.fifthEditText).setText(password)
        // Every fill ticks firstCheckBox.
        view.requireViewById<CheckBox>(R.id.firstCheckBox).isChecked = true
    }

    private fun registerParent(login: FragmentActivity, email: String): Activity {
        val form = openParentForm(login)
        fill(form, "Nome Completo", email, email, "segredo1")
        click(form, R.id.firstButton)
        return AppHost.launch(next())
    }

    // The next activity the app starts, once its background work has answered.
    private fun next() = AppHost.settle(10000) ?: error("no activity was started")

    // The activation codes the functions replacement mailed to the address, the last one last.
    private fun mailedCodes(email: String): List<String> =
        File(RuntimeEnvironment.getApplication().filesDir, "outbox.txt").readLines()
            .filter { it.contains("to=$email") && it.contains("Activation code") }.map { it.substringAfterLast('\t') }

    /**
     * last() throws when nothing has been mailed to the address, and it returns the newest code
     * after a resend.
     */
    private fun mailedCode(email: String): String = mailedCodes(email).last()

    /**
     * Polls every 20 ms, giving 20 ms of looper time each round, and fails after 10 s of
     * wall-clock time.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            AuthHost.run(20)
            Thread.sleep(20)
        }
    }

    /**
     * Activity class names are compared as strings, against javaClass.name or an intent's
     * component.
     */
    private companion object {
        const val LOGIN = "br.org.ralretec.edu.presentation.ui.auth.LoginActivity"
        const val MAIN = "br.org.ralretec.edu.presentation.ui.MainActivity"
        const val EMAIL_VERIFICATION =
            "br.org.ralretec.edu.presentation.ui.auth.emailverification.EmailVerificationActivity"
    }
}
