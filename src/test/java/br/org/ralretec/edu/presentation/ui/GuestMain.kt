package br.org.ralretec.edu.presentation.ui

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.dialog.TermsDialogFragment
import br.org.ralretec.edu.R
import br.org.ralretec.edu.auth.AuthHost
import br.org.ralretec.edu.host.AppHost

/** MainActivity reached from the app's start as a guest, for the screens it hosts. */
object GuestMain {

    fun click(view: View) {
        view.performClick()
        AuthHost.run()
    }

    /** The login choice's guest button, the privacy and terms dialogs, then MainActivity. */
    fun start(): FragmentActivity {
        AuthHost.prepareDevice()
        val login = AppHost.start() as FragmentActivity
        fun screen() = login.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!
        click(screen().requireView().requireViewById(R.id.saveButton))
        click(screen().requireView().requireViewById(R.id.saveButton))
        val dialogs = screen().parentFragmentManager
        click((dialogs.findFragmentByTag("privacyDialog") as DialogFragment).requireView().requireViewById(R.id.submit))
        click(dialogs.fragments.filterIsInstance<TermsDialogFragment>().single().dialog!!.requireViewById(R.id.accept_terms_button))
        return AppHost.launch(AppHost.settle(10000)!!) as FragmentActivity
    }

    /** The fragments MainActivity's nav host shows (and the dialogs its screens open). */
    fun screens(main: FragmentActivity): FragmentManager =
        main.supportFragmentManager.findFragmentById(R.id.navHostFragmentContainerView)!!.childFragmentManager
}
