/*
 * Runs the email and password sign-in screen: it checks both fields, asks AuthViewModel to log in,
 * and reacts to two of the view model's flows. A successful login starts an email verification
 * check. The result of that check opens either the main screen or the verification screen, then
 * closes the task's activities. A failure restores the form and shows an Alerter banner whose text
 * and button depend on the exception type and the Firebase error code. The click listeners and
 * both collectors are set up in onViewCreated.
 */
package br.org.ralretec.edu.presentation.ui.auth.login

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.analytics.checkPlayServices
import app.analytics.hideKeyboard
import app.analytics.launchOnViewLifecycle
import app.analytics.logThrowable
import app.analytics.navigateSafely
import app.analytics.playAlertSound
import app.analytics.playTapSound
import app.analytics.setErrorOnEditText
import app.analytics.setVisible
import app.presentation.viewmodel.Result
import app.support.AnalyticsFragment
import app.support.FormValidator
import com.tapadoo.alerter.Alerter
import app.ui.binding.AnimatedFormBinding
import br.org.ralretec.edu.R
import br.org.ralretec.edu.presentation.ui.MainActivity
import br.org.ralretec.edu.presentation.ui.auth.emailverification.EmailVerificationActivity
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.FirebaseTooManyRequestsException
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.installations.FirebaseInstallationsException
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import presentation.ui.auth.AuthViewModel

class LoginFragment : AnalyticsFragment() {
    private var _binding: AnimatedFormBinding? = null
    /**
     * The `!!` throws if this is read before onCreateView or after onDestroy has cleared _binding.
     */
    private val binding get() = _binding!!

    val viewModel: AuthViewModel by viewModel()

    override val screenName = "login_screen"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = AnimatedFormBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides any banner still on screen so it does not stay up after this fragment is gone.
        Alerter.hide()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        collectLoginResult()
        collectEmailVerified()
    }

    private fun bindClickListeners() {
        // Opens password recovery and passes the trimmed email, so the user does not have to type
        // it again.
        binding.cancelButton.setOnClickListener {
            requireContext().playTapSound()
            findNavController().navigateSafely(
                R.id.action_login_to_recover_password,
                Bundle().apply { putString("email", binding.tiEmail.text.toString().trim()) }
            )
        }

        binding.confirmButton.setOnClickListener {
            requireActivity().hideKeyboard()
            requireContext().playTapSound()
            submitLogin()
        }
    }

    fun submitLogin() {
        // Clears old errors first, so only the results of this validation run remain.
        binding.tiEmail.setErrorOnEditText(null)
        binding.tiPassword.setErrorOnEditText(null)

        // The email must be present and well formed, and the password must be present with at
        // least six characters; a non-empty result means at least one rule failed.
        val errors = FormValidator(
            listOf(
                binding.tiEmail to "required|email",
                binding.tiPassword to "required|min:6"
            )
        ).collectErrors()

        if (errors.isNotEmpty())
            requireContext().playAlertSound()
        else {
            val email = binding.tiEmail.text.toString().trim()
            // The password is not trimmed, so leading and trailing spaces are part of it.
            val password = binding.tiPassword.text.toString()

            // If checkPlayServices returns false, no login is sent and the button stays enabled.
            if (checkPlayServices()) {
                viewModel.login(email, password)
                // Disabling the button blocks repeat submissions; only a Failure result in
                // collectLoginResult enables it again.
                binding.confirmButton.isEnabled = false
            }
        }
    }

    fun collectEmailVerified() = launchOnViewLifecycle {
        viewModel.emailVerificationStateFlow.collectLatest {
            // Only Success is acted on; here data is true when the email is verified.
            if (it is Result.Success) {
                // Reads the "code" extra from the host activity's intent, or uses an empty string
                // when the activity, intent, extras or key is missing, and passes it to the
                // verification screen.
                val code = activity?.intent?.extras?.getString("code", "") ?: ""
                if (it.data) {
                    startActivity(Intent(activity, MainActivity::class.java))
                }
                // User email not verified
                else {
                    val intent = Intent(activity, EmailVerificationActivity::class.java)
                    intent.putExtra("code", code)
                    startActivity(intent)
                }
                // finishAffinity closes this activity and those below it in the task, so pressing
                // back does not return to the login form.
                requireActivity().finishAffinity()
            }
        }
    }

    fun collectLoginResult() = launchOnViewLifecycle {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loginStateFlow.collectLatest {
                // Success does not navigate by itself; it starts the verification check, whose
                // result arrives in collectEmailVerified.
                when (it) {
                    is Result.Success -> viewModel.checkEmailVerification()
                    is Result.Loading -> setLoading()
                    is Result.Failure -> {
                        binding.confirmButton.isEnabled = true
                        val throwable = it.throwable
                        throwable.printStackTrace()

                        setLoading(false)
                        requireContext().playAlertSound()

                        val snackbar = Alerter.create(requireActivity())
                            .setTitle(R.string.login_failed)
                            .setBackgroundColorRes(R.color.error)
                            .setDuration(5000L)
                        // The text and buttons must be set before show() is called, because show()
                        // displays the banner as it is built at that point.
                        snackbar.showAuthError(throwable)
                        snackbar.show()
                    }
                    // A null state means no login has been tried yet, so nothing is done.
                    null -> {}
                }
            }
        }
    }

    private fun setLoading(on: Boolean = true) {
        // Only one of the form and the loading view is visible at a time.
        binding.formView.setVisible(!on)
        binding.loadingView.setVisible(on)
    }

    private fun Alerter.showAuthError(throwable: Throwable) {
        if (throwable is FirebaseAuthException) {
            try {
                // valueOf throws for an error code that is not an AuthErrorCode constant. The
                // catch block then shows the generic message with the raw code: for example, the
                // code "ERROR_X" produces error_unknown_with_code filled with "ERROR_X".
                this.setText(AuthErrorCode.valueOf(throwable.errorCode).message)
                when (throwable.errorCode) {
                    // A wrong password adds a button that opens recovery with the typed email, the
                    // same as the cancel button does.
                    AuthErrorCode.ERROR_WRONG_PASSWORD.toString() -> {
                        this.addButton(getString(R.string.action_forgot_password)) {
                            findNavController().navigateSafely(
                                R.id.action_login_to_recover_password,
                                Bundle().apply { putString("email", binding.tiEmail.text.toString().trim()) }
                            )
                            Alerter.hide()
                        }
                    }
                    // An unknown user gets a button that leads to registration.
                    AuthErrorCode.ERROR_USER_NOT_FOUND.toString() -> {
                        this.addButton(getString(R.string.action_create_account)) {
                            findNavController().navigateSafely(
                                R.id.action_login_to_register
                            )
                            Alerter.hide()
                        }
                    }
                }
            } catch (e: Exception) {
                logThrowable(throwable)
                this.setText(getString(R.string.error_unknown_with_code, throwable.errorCode))
            }
        }
        // Interruptions on the communication between the application devices and firebase servers
        else {
            // Each of the three connection-related exceptions gets its own warning and an OK
            // button; any other exception gets only the generic text.
            val tooManyRequestsException = throwable is FirebaseTooManyRequestsException
            if (tooManyRequestsException) {
                this.setText(R.string.warning_many_requests)
                this.addButton(getString(R.string.ok)) { Alerter.hide() }
            } else if (throwable is FirebaseInstallationsException) {
                this.setText(R.string.warning_firebase_installations)
                this.addButton(getString(R.string.ok)) { Alerter.hide() }
            } else if (throwable is FirebaseNetworkException) {
                this.setText(R.string.warning_firebase_network)
                this.addButton(getString(R.string.ok)) { Alerter.hide() }
            } else {
                this.setText(getString(R.string.error_unknown))
            }
            // Every non-auth failure is logged; auth failures are logged only when their code is
            // not recognised.
            logThrowable(throwable)
        }
    }
}
