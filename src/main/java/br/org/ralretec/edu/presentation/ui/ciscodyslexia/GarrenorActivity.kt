/*
 * Sets up the garrenor navigation host and, when the launch extras carry a "frag" string,
 * navigates to the what-is-garrenor graph. Without extras or that key, the screen keeps whatever
 * the layout's host shows first.
 */
package br.org.ralretec.edu.presentation.ui.ciscodyslexia

import android.os.Bundle
import br.org.ralretec.edu.R
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.Navigation

class GarrenorActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before findNavController below, which looks up R.id.nav_host in this
        // content view.
        setContentView(R.layout.garrenor_activity)
        intent.extras?.let {
            // A missing "frag" extra returns early; any present value, known or not, opens the
            // what-is-garrenor graph.
            when (it.getString("frag") ?: return) {
                "what" -> {
                    Navigation.findNavController(this, R.id.nav_host)
                        .navigate(R.id.what_is_garrenor_nav_graph)
                }
                else -> {
                    Navigation.findNavController(this, R.id.nav_host)
                        .navigate(R.id.what_is_garrenor_nav_graph)
                }
            }
        }
    }
}
