/*
 * Starts the app through AppHost as the launcher does and checks where the start settles in three
 * cases: nobody signed in, maintenance, and a minimum version above the installed one. The last
 * two steer the start through the remoteConfig system property, which clearSettings removes after
 * each test.
 */
package br.org.ralretec.edu.host

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The app's start, as the launcher starts it. */
class StartTest : AppTest() {

    @After
    fun clearSettings() {
        System.clearProperty("remoteConfig")
    }

    @Test
    fun nobodySignedInEndsOnTheLoginChoice() {
        val activity = AppHost.start()

        assertEquals("br.org.ralretec.edu.presentation.ui.auth.LoginActivity", activity.javaClass.name)
        // The primary navigation fragment is the nav host, and its child manager holds the screen
        // shown.
        val fragment = (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager
            .primaryNavigationFragment?.childFragmentManager?.fragments?.firstOrNull()
        assertEquals("LoginChoiceFragment", fragment?.javaClass?.simpleName)
    }

    @Test
    fun maintenanceEndsOnTheUnavailableScreen() {
        // A path relative to the working directory, to a properties file kept with the tests.
        System.setProperty("remoteConfig", "stubs/remote-config/maintenance.properties")

        val activity = AppHost.start()

        assertEquals("br.org.ralretec.edu.presentation.ui.unavailable.UnavailableActivity", activity.javaClass.name)
        assertTrue(AppHost.texts(activity).contains("Estamos em manutenção"))
    }

    @Test
    fun aMinimumVersionAbove129AsksForAnUpdate() {
        // min_version=130 is one above the 129 of the test's name, so the start must stop on the
        // update screen.
        val settings = java.io.File.createTempFile("remote", ".properties").apply { writeText("min_version=130\n") }
        System.setProperty("remoteConfig", settings.path)

        val activity = AppHost.start()

        assertEquals("br.org.ralretec.edu.presentation.ui.unavailable.UnavailableActivity", activity.javaClass.name)
        assertTrue(AppHost.texts(activity).contains("Atualização necessária"))
    }
}
