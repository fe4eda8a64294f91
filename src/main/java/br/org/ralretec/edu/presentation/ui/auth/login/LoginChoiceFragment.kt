/*
 * Offers three login paths and a link to a document. Each login button plays a chime and navigates
 * only when playChimeSound calls back. The first goes to LoginFragment. The second and the
 * anonymous option both go to TuringLoginFragment, and the anonymous one adds isAnonLogin=true.
 * The image opens a URL from resources in an external viewer. The binding lives only while the
 * view exists, and each callback checks view first, because the chime can end after the view is
 * gone.
 */
package br.org.ralretec.edu.presentation.ui.auth.login

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import br.org.ralretec.edu.R
import app.ui.binding.DialogButtonsBinding3
import app.analytics.playChimeSound
import app.util.getAppContext
import app.util.navigateIfNotCurrent

internal class LoginChoiceFragment : Fragment() {

    /**
     * Nullable so it can be released when the view is destroyed; read through getBinding, which
     * throws while it is null.
     */
    private var binding: DialogButtonsBinding3? = null

    private fun openUrl(view: View) {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(resources.getString(R.string.login_pdf_url))
                )
            )
        } catch (e: Exception) {
            // Reached when startActivity throws, for example ActivityNotFoundException when no app
            // handles the URL, so the user sees an error instead of a crash; the duration 1 equals
            // Toast.LENGTH_LONG.
            val msg = resources.getString(R.string.generic_error)
            val context: Context? = context
            // Falls back to the application context when the fragment is detached
            Toast.makeText(context ?: getAppContext(), msg, 1).show()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogButtonsBinding3.inflate(layoutInflater)
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    private fun onFirstOptionClick(button: View) {
        // requireContext throws IllegalStateException if the fragment is detached at click time,
        // unlike onAnonymousOptionClick, which then does nothing.
        val context = requireContext()
        // Navigation happens from the sound player's callback
        context.playChimeSound { navigateToFirstOption(it) }
    }

    private fun navigateToFirstOption(player: MediaPlayer) {
        // Skips navigation when the chime finishes after the view was destroyed, for example after
        // the user already left this screen.
        if (view == null) return
        val nextRoute = R.id.action_loginChoiceFragment_to_LoginFragment
        findNavController().navigateIfNotCurrent(nextRoute)
    }

    private fun onSecondOptionClick(button: View) {
        val context = requireContext()
        context.playChimeSound { navigateToSecondOption(it) }
    }

    private fun navigateToSecondOption(player: MediaPlayer) {
        if (view == null) return
        val nextRoute = R.id.action_loginChoiceFragment_to_TuringLoginFragment
        findNavController().navigateIfNotCurrent(nextRoute)
    }

    private fun onAnonymousOptionClick(button: View) {
        // Uses the nullable context, so a click after detach is ignored rather than throwing.
        this.context?.let { someContext ->
            someContext.playChimeSound { navigateToAnonymousLogin(it) }
        }
    }

    private fun navigateToAnonymousLogin(player: MediaPlayer) {
        if (view == null) return
        // Same route as the second option; only this argument marks the login as anonymous for the
        // destination.
        val arguments = bundleOf("isAnonLogin" to true)
        val nextRoute = R.id.action_loginChoiceFragment_to_TuringLoginFragment
        findNavController().navigateIfNotCurrent(nextRoute, arguments)
    }

    private fun setupViews() {
        // Shows a fixed literal string, not a value read at runtime.
        getBinding().appCompatTextView.text = "37.1.0"

        getBinding().imageView3.setOnClickListener { openUrl(it) }
        // The method references receive the clicked View as their parameter, which each handler
        // leaves unused.
        getBinding().button3.setOnClickListener(::onFirstOptionClick)
        getBinding().button4.setOnClickListener(::onSecondOptionClick)
        getBinding().saveButton.setOnClickListener(::onAnonymousOptionClick)
    }

    /**
     * Valid only between onCreateView and onDestroyView; outside that window checkNotNull throws
     * IllegalStateException.
     */
    fun getBinding(): DialogButtonsBinding3 {
        return checkNotNull(binding)
    }

    companion object
}
