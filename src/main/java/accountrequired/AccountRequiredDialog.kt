package accountrequired

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.findNavController
import app.resid.ViewIds
import app.util.runDelayed
import app.util.setVisible
import br.org.ralretec.edu.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import settings.SettingViewModel

/**
 * Full-screen dialog fragment shown when an account is required.
 * Configured by [logoutVisible] and [backPressEnabled].
 */
class AccountRequiredDialog : DialogFragment() {

    /** Setting specific view model. */
    private val viewModel by viewModel<SettingViewModel>()

    /**
     * Read only in onViewCreated, so it must be set before the view is created, as show does.
     */
    var logoutVisible = false

    /** Defines if dialog handles the back press or pass it forward */
    var backPressEnabled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is built, so it belongs in onCreate.
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialogLight)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_account_required_dialog, container, false)

    override fun onStart() {
        super.onStart()
        // dialog is null when the fragment is not shown as a dialog, so the resize is skipped
        // then.
        dialog?.let { dialog -> // Force window to be fullscreen
            dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<AppCompatButton>(ViewIds.QUIZ_PLAYER_HOME_BUTTON)
            .setOnClickListener(::onBackClicked)
        requireView().findViewById<AppCompatButton>(ViewIds.SETTINGS)
            .setOnClickListener(::onSelectUserTypeClicked)
        // The button is hidden by logoutVisible, but the listener below is still attached.
        requireView().findViewById<View>(ViewIds.LOGOUT_BUTTON)
            .setVisible(logoutVisible)
        requireView().findViewById<AppCompatButton>(ViewIds.LOGOUT_BUTTON)
            .setOnClickListener(::onLogoutClicked)
    }

    /** Goes back unless [backPressEnabled] is set, then dismisses the dialog after a short delay. */
    private fun onBackClicked(view: View) {
        if (!backPressEnabled) activity?.onBackPressed()
        // Dismissal runs after 500 ms whether or not the back press was forwarded; dialog may
        // already be gone by then.
        runDelayed(500) { dialog?.dismiss() }
    }

    /** Opens the user type selection and dismisses the dialog. */
    private fun onSelectUserTypeClicked(view: View) {
        findNavController()
            .navigate(R.id.action_global_userTypeSelectionFragment)
        // Navigation happens first and the dialog is then dismissed.
        dialog?.dismiss()
    }

    /** Handles logout button action. */
    private fun onLogoutClicked(view: View) {
        // The view model receives the host activity, so this requires the fragment to be attached.
        viewModel.logout(requireActivity())
    }

    companion object {

        /** Shows the dialog in the give [fragmentManager]. */
        fun show(
            fragmentManager: FragmentManager,
            logoutVisible: Boolean = false,
            backPressEnabled: Boolean = false
        ): AccountRequiredDialog {
            val dialog = AccountRequiredDialog()
            // Fields are set before show so onViewCreated reads them.
            dialog.logoutVisible = logoutVisible
            dialog.backPressEnabled = backPressEnabled
            dialog.show(fragmentManager, "AccountRequiredDialog")
            // show commits asynchronously, so the dialog is built after this and still picks up
            // the flag; back and outside touches then don't dismiss it.
            dialog.isCancelable = false
            return dialog
        }
    }
}
