/*
 * Shows a one-button screen; pressing it starts LoginActivity, stores SHOW_INTRO as false through
 * PreferenceStore and finishes this activity, so Back from the login does not return to the intro.
 */
package br.org.ralretec.edu.presentation.ui.auth.intro

import android.content.Intent
import android.os.Bundle
import android.view.View
import br.org.ralretec.edu.presentation.ui.auth.LoginActivity
import app.ui.binding.FButtonImageBinding
import androidx.appcompat.app.AppCompatActivity
import app.prefs.PreferenceStore

internal class IntroActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate; because it is lateinit, any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FButtonImageBinding

    private fun openLoginActivity(view: View) {
        val intent = Intent(this, LoginActivity::class.java)
        startActivity(intent)
        // The intro is shown only until the user moves on to the login
        PreferenceStore(this).putBoolean("SHOW_INTRO", false)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FButtonImageBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        // The listener is attached only after setContentView, so the button it targets belongs to
        // the inflated binding.
        binding.baseBtn.setOnClickListener { view -> openLoginActivity(view) }
    }
}
