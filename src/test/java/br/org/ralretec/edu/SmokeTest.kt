package br.org.ralretec.edu

import android.app.Application
import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import br.org.ralretec.edu.presentation.ui.unavailable.AvailabilityStatus
import br.org.ralretec.edu.presentation.ui.unavailable.UnavailableActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SmokeTest {
    @Test
    fun maintenance() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), UnavailableActivity::class.java)
            .putExtra("status", AvailabilityStatus.UNDER_MAINTENANCE)
        val activity = Robolectric.buildActivity(UnavailableActivity::class.java, intent).setup().get()
        assertEquals("Estamos em manutenção", activity.findViewById<TextView>(R.id.textOne)!!.text.toString())
    }
}
