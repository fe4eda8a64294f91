package br.org.ralretec.edu.presentation.ui.kids

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import br.org.ralretec.edu.R
import br.org.ralretec.edu.auth.AuthHost
import br.org.ralretec.edu.host.AppHost
import br.org.ralretec.edu.host.AppTest
import app.dialog.TermsDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The kids tab (the nested graph basicKidsFragment, starting at KidsFragment) keeps the bottom bar,
 * as the other tabs do.
 */
class KidsTabTest : AppTest() {

    @Test
    fun theKidsTabShowsTheBottomBar() {
        AuthHost.prepareDevice()
        val login = AppHost.start() as FragmentActivity
        // As a guest: the login choice's guest button, then the privacy and terms dialogs.
        fun screen() = login.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!
        fun click(view: View) { view.performClick(); AuthHost.run() }
        click(screen().requireView().requireViewById(R.id.saveButton))
        click(screen().requireView().requireViewById(R.id.saveButton))
        val dialogs = screen().parentFragmentManager
        click((dialogs.findFragmentByTag("privacyDialog") as DialogFragment).requireView().requireViewById(R.id.submit))
        click(dialogs.fragments.filterIsInstance<TermsDialogFragment>().single().dialog!!.requireViewById(R.id.accept_terms_button))
        val main = AppHost.launch(AppHost.settle(10000)!!)

        click(main.requireViewById(R.id.navKids))

        val controller = Navigation.findNavController(main, R.id.navHostFragmentContainerView)
        assertEquals(R.id.KidsFragment, controller.currentDestination?.id)
        assertTrue(main.requireViewById<View>(R.id.navigationView).isShown)
    }
}
