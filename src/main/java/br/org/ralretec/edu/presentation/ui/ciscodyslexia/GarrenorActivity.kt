package br.org.ralretec.edu.presentation.ui.ciscodyslexia

import android.os.Bundle
import br.org.ralretec.edu.R
import compat.CompatActivity
import navigation.NavControllerFinder

class GarrenorActivity : CompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.garrenor_activity)
        intent.extras?.let {
            // A missing "frag" extra returns early; any present value, known or not, opens the
            // what-is-garrenor graph.
            when (it.getString("frag") ?: return) {
                "what" -> {
                    NavControllerFinder.findNavController(this, R.id.nav_host)
                        .O(R.id.what_is_garrenor_nav_graph)
                }
                else -> {
                    NavControllerFinder.findNavController(this, R.id.nav_host)
                        .O(R.id.what_is_garrenor_nav_graph)
                }
            }
        }
    }
}
