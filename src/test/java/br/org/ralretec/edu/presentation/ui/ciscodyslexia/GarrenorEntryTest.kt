package br.org.ralretec.edu.presentation.ui.ciscodyslexia

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import br.org.ralretec.edu.R
import br.org.ralretec.edu.host.AppHost
import br.org.ralretec.edu.host.AppTest
import br.org.ralretec.edu.presentation.ui.GuestMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The screening's entry: MainActivity's "ciscoGarrenor" route (cyscoFragment) shows what the
 * screening is, and its button opens GarrenorActivity on the not-a-diagnosis screen.
 */
class GarrenorEntryTest : AppTest() {

    @After
    fun clearSettings() {
        System.clearProperty("remoteConfig")
    }

    @Test
    fun theScreeningOpensFromItsRoute() {
        val settings = java.io.File.createTempFile("remote", ".properties").apply { writeText("cisco_module_enabled=true\n") }
        System.setProperty("remoteConfig", settings.path)
        val main = GuestMain.start()

        Navigation.findNavController(main, R.id.navHostFragmentContainerView).navigate(R.id.cyscoFragment)
        val info = await { GuestMain.screens(main).fragments.filterIsInstance<GarrenorFragment>().firstOrNull()?.takeIf { it.isResumed } }
        // The start button is the included button_dislexia_test.
        GuestMain.click(info.requireView().findViewById<View>(R.id.divider)!!.parent as View)

        val next = AppHost.settle(5000)
        assertEquals(GarrenorActivity::class.java.name, next?.component?.className)
        val screening = AppHost.launch(next!!) as FragmentActivity
        val shown = screening.supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.fragments.first()
        assertEquals(ThisIsNotADiagnosticFragment::class.java, shown.javaClass)
    }
}
