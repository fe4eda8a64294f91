/*
 * Shows a session error screen whose title and left button text depend on the error code in the
 * "arg_error" argument, and logs that code to analytics when the fragment is created. The left
 * button logs out through the settings view model, and in the callback passed to logout it opens
 * the splash screen and finishes the activities of the task. The view binding exists only between
 * onCreateView and onDestroyView.
 */
package br.org.ralretec.edu.presentation.ui.auth.session

import app.util.AnalyticsEvent
import app.analytics.logFragmentEventWithOptions
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import br.org.ralretec.edu.R
import br.org.ralretec.edu.presentation.ui.splashscreen.SplashScreenActivity
import app.ui.binding.DualButtonBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import settings.SettingViewModel
import app.support.Refreshable

class SessionErrorFragment : Fragment(), Refreshable {

    private var _binding: DualButtonBinding? = null
    /**
     * Throws if read outside the span from onCreateView to onDestroyView.
     */
    private val binding get() = _binding!!
    private val viewModel by viewModel<SettingViewModel>()
    /**
     * Lazy, so the arguments are read on first use; it is null when there are no arguments or no
     * such key.
     */
    private val errorCode by lazy { arguments?.getString("arg_error") }

    /*
        LifeCycle
    */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing code skips the analytics event entirely.
        if (errorCode != null)
            logFragmentEventWithOptions(
                AnalyticsEvent.SESSION_ERROR,
                SessionErrorFragment::class.java.name,
                mapOf("session_error_identifier" to errorCode!!)
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DualButtonBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference keeps the fragment from holding the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateErrorMessages()
        binding.leftButton.setOnClickListener(::onRestartClick)
    }

    /*
        Private
    */
    private fun updateErrorMessages() {
        with(errorCode) {
            var errorText: String? = null
            var errorAction: String? = null

            // Only the two known codes change the texts, and any other code or null leaves the
            // inflated defaults. For example, ERROR_USER_TOKEN_EXPIRED sets the title but keeps
            // the default button text.
            if (this == ERROR_USER_NOT_FOUND) {
                errorText = getString(R.string.fragment_error_no_user)
                errorAction = getString(R.string.action_protocol)
            } else if (this == ERROR_USER_TOKEN_EXPIRED) {
                errorText = getString(R.string.fragment_error_token_expired)
            }

            errorText?.let {
                binding.titleText.text = it
            }

            errorAction?.let {
                binding.leftButton.text = it
            }
        }
    }

    /**
     * Required by Refreshable; the texts depend only on the fixed argument, so there is nothing to
     * reload.
     */
    override fun refresh() {}

    /*
       Interaction
   */
    private fun onRestartClick(view: View) {
        // Navigation runs only inside the callback given to logout.
        viewModel.logout {
            requireActivity().startActivity(
                Intent(
                    context,
                    SplashScreenActivity::class.java,
                )
            )
            // finishAffinity closes this activity and those below it in the task with the same
            // affinity, so Back cannot return to the error screen.
            requireActivity().finishAffinity()
        }
    }

    companion object {
        private const val ERROR_USER_NOT_FOUND = "ERROR_USER_NOT_FOUND"
        private const val ERROR_USER_TOKEN_EXPIRED = "ERROR_USER_TOKEN_EXPIRED"
    }
}
