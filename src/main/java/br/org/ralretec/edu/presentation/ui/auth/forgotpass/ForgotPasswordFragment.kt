/*
 * Collects an email and asks AuthViewModel to send a password reset. The email can be prefilled
 * from navigation arguments. The submit click plays a chime, then validates the field, and only
 * calls forgotPassword when no errors come back. onViewCreated starts collecting
 * forgotPasswordStateFlow during the view lifecycle. The flow's states drive error and loading
 * alerts and navigation to the success screen. Null means no request has been made yet.
 */
package br.org.ralretec.edu.presentation.ui.auth.forgotpass

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import br.org.ralretec.edu.R
import app.ui.binding.InputFormBinding
import com.tapadoo.alerter.Alerter
import kotlinx.coroutines.flow.collectLatest
import forgotpassword.args.ForgotPasswordFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.presentation.viewmodel.Result
import app.analytics.launchOnViewLifecycle
import app.analytics.playChimeSound
import app.util.playErrorSound
import app.util.navigateIfNotCurrent
import app.analytics.setErrorOnEditText
import app.support.FormValidator
import presentation.ui.auth.AuthViewModel

class ForgotPasswordFragment : Fragment() {

    private val viewModel: AuthViewModel by viewModel()
    private val args: ForgotPasswordFragmentArgs by navArgs()

    /**
     * The argument is nullable; when it is absent, setupViews leaves the field empty.
     */
    private val initialEmail by lazy { args.email }
    /**
     * Inflated once per fragment instance from the fragment's own layoutInflater, without the
     * container, so onCreateView returns the same root every time.
     */
    private val binding by lazy { InputFormBinding.inflate(layoutInflater) }

    private fun setupViews() {
        initialEmail?.let { binding.inputField.setText(it) }

        binding.submitButton.setOnClickListener {
            // Submission waits until the chime's callback runs, not the click itself.
            requireContext().playChimeSound {
                submitEmail()
            }
        }
    }

    fun collectForgotPassword() {
        launchOnViewLifecycle {
            // collectLatest cancels handling of an older state when a newer one arrives.
            viewModel.forgotPasswordStateFlow.collectLatest { result ->
                when (result) {
                    is Result.Failure -> {
                        requireContext().playErrorSound()

                        Alerter.create(requireActivity())
                            .setTitle(R.string.feedback_modal_erro_password_title)
                            .setText(R.string.feedback_modal_erro_password_message)
                            .setBackgroundColorRes(R.color.feedback_error)
                            .setDuration(5000)
                            .show()
                    }

                    is Result.Loading -> {
                        // No duration is set here; Alerter.hide in the Success branch dismisses
                        // this alert.
                        Alerter.create(requireActivity())
                            .setTitle(R.string.feedback_modal_loading_message)
                            .show()
                    }

                    is Result.Success -> {
                        // Dismiss the loading dialog
                        Alerter.hide()
                        // Go to Success page
                        findNavController().navigateIfNotCurrent(
                            R.id.action_forgotPasswordFragment_to_forgotPasswordSuccessFragment,
                            null,
                            NavOptions.Builder().setPopUpTo(R.id.nav_home, false).build()
                        )
                    }
                    // Initial state before any submit; nothing is shown.
                    null -> {}
                }
            }
        }
    }

    fun submitEmail() {
        // Clears any error left from the previous attempt before validating again.
        binding.inputField.setErrorOnEditText(null)

        // Each entry pairs an input with a pipe-separated rule string; here the field must be
        // present and be an email.
        val validator = FormValidator(
            listOf(
                binding.inputField to "required|email",
            )
        )
        // An empty error list means the input passed every rule.
        when (validator.collectErrors().isEmpty()) {
            true -> {
                val email = binding.inputField.text.toString()
                viewModel.forgotPassword(email)
            }

            false -> {
                // On invalid input, only the error sound plays here; no request is sent.
                requireContext().playErrorSound()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()

        collectForgotPassword()

        // Focus is requested after the prefill, so any initial email is already in the field.
        binding.inputField.requestFocus()
    }
}
