/*
 * Confirms and carries out account deletion from a form dialog. The first button validates the
 * typed text and the checkbox, checks Play Services, and then passes the text to
 * DeleteViewModel.deleteUser. While the fragment is started, it collects the view model's state
 * and turns each Result into an Alerter banner: loading, success followed by logout, or failure
 * with an action button. Failures are sorted by Firebase exception type, which picks the message,
 * the button title and what the button does. The binding is set only between onCreateView and
 * onDestroy, so the listeners and the collector rely on it being present.
 */
package br.org.ralretec.edu.presentation.ui.settings.deleteAccount

import app.util.AnalyticsEvent
import app.analytics.checkPlayServices
import app.analytics.logFragmentEvent
import app.analytics.setErrorOnEditText
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import br.org.ralretec.edu.presentation.ui.auth.login.AuthErrorCode
import app.ui.binding.FormDialogBinding
import br.org.ralretec.edu.R
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import app.settings.deleteaccount.DeleteViewModel
import com.tapadoo.alerter.Alerter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.support.FormValidator
import app.presentation.viewmodel.Result

class DeleteAccountFragment : Fragment() {

    /**
     * Backing field for the view binding, assigned in onCreateView and cleared in onDestroy.
     */
    private var _binding: FormDialogBinding? = null

    /**
     * Non-null accessor that throws if it is read before onCreateView or after onDestroy.
     */
    private val binding get() = _binding!!

    private val viewModel: DeleteViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FormDialogBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        setupViewModels()
    }

    /**
     * Registra observadores para atualizar a UI conforme mudanças no DeleteViewModel.
     */
    private fun setupViewModels() {
        // Collection runs only while the fragment is at least started and belongs to
        // lifecycleScope, so it ends with the fragment.
        lifecycleScope.launchWhenStarted {
            viewModel.state.collect { state ->
                when (state) {
                    is Result.Success -> {
                        Alerter.create(requireActivity())
                            .setIcon(R.drawable.ic_feedback_icon)
                            .setTitle(R.string.help_delete_account_success)
                            .setBackgroundColorRes(R.color.info)
                            .setDuration(3000)
                            .show()
                        this@DeleteAccountFragment.logFragmentEvent(AnalyticsEvent.DELETE_ACCOUNT, "${this@DeleteAccountFragment.javaClass.name}.deleteAccount()")
                        // The collector handles no further state during this 1.5 second pause, so
                        // the success banner is visible before logout is requested.
                        delay(1500)
                        performLogout()
                    }

                    // A null state, as before any request, shows nothing.
                    null -> Unit
                    is Result.Loading ->
                        Alerter.create(requireActivity())
                            .setTitle(R.string.feedback_loading)
                            .setBackgroundColorRes(R.color.primaryAccent)
                            .show()

                    is Result.Failure -> {
                        state.throwable.printStackTrace()
                        val builders =
                            Alerter
                                .create(requireActivity())
                                .setIcon(R.drawable.ic_feedback_icon)
                                .setTitle(R.string.title_information)
                                .setBackgroundColorRes(R.color.secondaryAccent)
                                .setDuration(7000)
                        // The text and the button both come from the classifiers below, so a new
                        // exception type needs a branch in getErrorMessage, getErrorTitle and
                        // handleError.
                        builders.setText(getErrorMessage(state.throwable))
                            .addButton(getErrorTitle(state.throwable), R.style.CustomSnackBarAction) {
                                Alerter.hide()
                                handleError(state.throwable)
                            }
                            .show()

                        // Conta inexistente: encerra a sessão depois que o aviso some
                        if (state.throwable is FirebaseAuthInvalidUserException) {
                            // The 7000 ms matches the banner duration set above, so logout follows
                            // the banner. Tapping the button earlier also logs out through
                            // handleError.
                            logoutInAMoment(7000)
                        }
                    }
                }
            }
        }
    }

    private fun setupListeners() {
        binding.formDialogInputLayout.requestFocusFromTouch()
        binding.formDialogButton1.setOnClickListener {
            confirmDeletion()
        }

        binding.formDialogButton2.setOnClickListener {
            findNavController().navigateUp()
        }
    }

    fun confirmDeletion() {
        val validate = validateInput()

        if (validate) {
            // Deletion is requested only when validation passes and checkPlayServices returns
            // true; otherwise nothing is sent.
            if (checkPlayServices()) {
                viewModel.deleteUser(binding.formDialogText.text.toString())
            }
        }
    }

    private suspend fun logoutInAMoment(delay: Long) {
        // Launched in the fragment's lifecycle scope, so the countdown is cancelled when the
        // fragment is destroyed and performLogout never runs on a detached fragment.
        lifecycleScope.launch {
            delay(delay)
            performLogout()
        }
    }

    private fun performLogout() {
        viewModel.logout(requireActivity())
    }

    private fun getErrorMessage(throwable: Throwable): String {
        return when (throwable) {
            is FirebaseAuthInvalidCredentialsException -> try {
                // Looks up the AuthErrorCode constant whose name equals the Firebase error code.
                // valueOf throws for an unknown name, and the catch then formats that code into
                // the support message.
                AuthErrorCode.valueOf(throwable.errorCode).message
            } catch (e: Exception) {
                getString(R.string.help_contact_with_support, throwable.errorCode)
            }

            is FirebaseAuthInvalidUserException -> getString(R.string.help_delete_account_invalid_user)
            else -> getString(R.string.help_login_firebase_auth_network_error)
        }
    }

    private fun getErrorTitle(throwable: Throwable): String {
        // Uses the same three cases as getErrorMessage, so each failure gets a matching title and
        // message.
        return when (throwable) {
            is FirebaseAuthInvalidCredentialsException -> getString(R.string.title_unable_to_complete)
            is FirebaseAuthInvalidUserException -> getString(R.string.help_login_firebase_auth_invalid_user_error)
            else -> getString(R.string.titile__fatal_error)
        }
    }

    fun handleError(throwable: Throwable) {
        when (throwable) {
            is FirebaseAuthInvalidCredentialsException -> {
                // For bad credentials the button only dismisses the banner, leaving the form open
                // for another attempt.
                return
            }

            is FirebaseAuthInvalidUserException -> {
                performLogout()
            }

            else -> {
                // Any other throwable opens the help request page as a browsable VIEW intent.
                startActivity(
                    Intent(Intent.ACTION_VIEW).apply {
                        setDataAndType(Uri.parse("https://helpdesk.example/hc/pt-br/requests/new"), "text/html")
                        addCategory(Intent.CATEGORY_BROWSABLE)
                    },
                )
            }
        }
    }

    fun validateInput(): Boolean {
        // Clears the error left by the previous attempt before the rules run again.
        binding.formDialogText.setErrorOnEditText(null)
        val rules =
            listOf(
                binding.formDialogText to "required|min:6",
            )

        // The field and its rule string go to FormValidator, and any problems it finds come back
        // in errors.
        val errors = FormValidator(rules).collectErrors()
        // An unchecked confirmation box fails validation whatever the text errors are, and shows
        // an alert whose OK button only closes it.
        if (binding.formDialogCheckbox.isChecked.not()) {
            activity?.let {
                AlertDialog.Builder(it)
                    .setTitle(R.string.title_alert_do_you_want_delete_your_account)
                    .setMessage(R.string.common_help_delete_account_account_alert)
                    .setPositiveButton(android.R.string.ok, null)
                    .create()
                    .show()
            }
            return false
        }
        // Valid only when the box is checked and FormValidator reported no errors.
        return errors.isEmpty()
    }
}
