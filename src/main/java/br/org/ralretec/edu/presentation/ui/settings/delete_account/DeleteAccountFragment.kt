/*
 * Deletes the user's account once the user has entered a password and ticked a confirmation
 * checkbox; the password is then passed to DeleteAccountViewModel.deleteAccount. onViewCreated
 * sets up the buttons and starts observing deleteState, whose Loading, Success and Failure values
 * drive a snackbar, a toast, an analytics event and the final finishAccount call. The observer is
 * bound to viewLifecycleOwner, which only exists once the view has been created, so both setup
 * calls must stay in onViewCreated.
 */
package br.org.ralretec.edu.presentation.ui.settings.delete_account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import br.org.ralretec.edu.R
import br.org.ralretec.edu.presentation.ui.auth.login.AuthErrorCode
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuthException
import app.resid.ViewIds
import resource.Resource
import app.util.AnalyticsEvent
import app.util.HtmlUtils
import util.ensureConnection
import util.logFragmentEventWithBundle
import app.support.FormValidator
import dialogs.DialogHelper
import appcontext.ContextProvider
import toast.ToastHelper
import alert.SnackbarBuilder
import deleteaccount.DeleteAccountViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeleteAccountFragment : Fragment() {

    /**
     * Koin supplies the view model, scoped to this fragment.
     */
    private val viewModel: DeleteAccountViewModel by viewModel()

    private fun setupButtons() {
        // Moves initial focus to the email layout as the buttons are wired.
        requireView().findViewById<TextInputLayout>(ViewIds.email_layout).requestFocusFromTouch()
        requireView().findViewById<AppCompatButton>(ViewIds.ok_btn).setOnClickListener { onConfirmClick() }
        requireView().findViewById<AppCompatButton>(ViewIds.cancel_btn).setOnClickListener { onCancelClick() }
    }

    /**
     * A deletion request is sent only when validation passes and ensureConnection returns true;
     * the password is read from the field at click time.
     */
    private fun onConfirmClick() {
        if (validateInput()) {
            if (ensureConnection()) {
                viewModel.deleteAccount(requireView().findViewById<TextInputEditText>(ViewIds.tiPassword).text.toString())
            }
        }
    }

    private fun onCancelClick() {
        findNavController().navigateUp()
    }

    /**
     * Returns true only when the checkbox is ticked and FormValidator reports no errors. The
     * validator runs before the checkbox test, so a valid password with an unticked box still
     * returns false and shows the dialog.
     */
    private fun validateInput(): Boolean {
        // Clears the earlier error on the password field before it is validated again.
        HtmlUtils.clearError(view!!.findViewById<EditText>(ViewIds.tiPassword), null)
        val rules = hashMapOf<View, String>(
            view!!.findViewById<View>(ViewIds.tiPassword) to "required|min:6"
        )
        val errors = FormValidator(rules).validate()

        if (!view!!.findViewById<AppCompatCheckBox>(ViewIds.deleted_checkbox).isChecked) {
            // If the fragment has no activity, no dialog is shown, but the method still returns
            // false.
            activity?.let {
                val builder = AlertDialog.Builder(it)
                DialogHelper.setMessage(builder, R.string.delete_checkbox_require)
                builder.setPositiveButton(android.R.string.ok, null)
                val dialog = builder.create()
                dialog.show()
            }
            return false
        }

        return errors.isEmpty()
    }

    private fun setupViewModels() {
        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed, so it
        // stops receiving stale states.
        lifecycleScope.launch {
            viewModel.deleteState().observe(viewLifecycleOwner, Observer {
                when (it) {
                    is Resource.Success -> {
                        // The fragment may be detached by the time Success arrives, so
                        // ContextProvider.get() replaces a null context.
                        ToastHelper.makeText(context ?: ContextProvider.get(), R.string.account_deleted_success, Toast.LENGTH_SHORT).show()
                        logFragmentEventWithBundle(AnalyticsEvent.DELETE_ACCOUNT, "${this@DeleteAccountFragment.javaClass.name}.deleteAccount()")
                        finishAccountDeletion()
                    }
                    is Resource.Loading -> {
                        // This loading snackbar is indefinite and the user can dismiss it.
                        SnackbarBuilder.create(requireActivity())
                            .title(R.string.loading_account_delete)
                            .setIndefinite(true)
                            .setDismissible(true)
                            .backgroundColor(R.color.colorAccent)
                            .setProgressVisible(false)
                            .show()
                    }
                    is Resource.Failure -> {
                        it.exception.printStackTrace()
                        // The failure snackbar lasts 5 * 1000 ms, that is five seconds, and its
                        // body text comes from resolveErrorMessage.
                        SnackbarBuilder.create(requireActivity())
                            .title(R.string.delete_account_error)
                            .backgroundColor(R.color.colorPrimaryDark)
                            .duration(5 * 1000L)
                            .build()
                            .message(resolveErrorMessage(it.exception))
                            .setAction("Entendido", R.style.AlertButton) { dismissSnackbar(it) }
                            .show()
                    }
                }
            })
        }
    }

    /**
     * Passes the host activity to the view model, which completes the deletion.
     */
    private fun finishAccountDeletion() {
        viewModel.finishAccount(requireActivity())
    }

    /**
     * For a FirebaseAuthException, errorCode is looked up by name among the AuthErrorCode
     * constants. valueOf throws when no constant matches, so the catch puts the raw code into
     * login_error_feedback. Any other exception gets the generic delete-error text.
     */
    private fun resolveErrorMessage(e: Throwable): String {
        val message = when (e) {
            is FirebaseAuthException -> {
                // Unknown error codes fall back to the generic login error text
                try {
                    AuthErrorCode.valueOf(e.errorCode).message
                } catch (ex: Exception) {
                    getString(R.string.login_error_feedback, e.errorCode)
                }
            }
            else -> getString(R.string.generic_delete_error_feedback)
        }
        return message
    }

    /**
     * Closes the current snackbar through SnackbarBuilder rather than through the view passed in.
     */
    private fun dismissSnackbar(it: View) {
        SnackbarBuilder.dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_delete_account, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupButtons()
        setupViewModels()
    }
}
