/*
 * Shows a full-screen dialog telling an anonymous user that an account is needed, offering three
 * ways out: go back, go to sign-in, or log out. Callers use the companion show(), which copies the
 * options into plain fields and then shows the dialog. onViewCreated reads those fields to wire
 * the buttons and caption. Each button logs its own analytics event first, and resuming the dialog
 * logs a view event. The view binding lives from onCreateView to onDestroy.
 */
package account.dialog

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.findNavController
import app.util.AnalyticsEvent
import app.analytics.logFragmentEvent
import app.analytics.postDelayedBlock
import app.analytics.setVisible
import app.ui.binding.ButtonPanelBinding2
import br.org.ralretec.edu.R
import br.org.ralretec.edu.presentation.ui.splashscreen.SplashScreenActivity
import com.google.firebase.auth.FirebaseAuth
import org.koin.androidx.viewmodel.ext.android.viewModel
import settings.SettingViewModel

class AccountRequiredDialog : DialogFragment() {

    private var bindingField: ButtonPanelBinding2? = null
    /**
     * Throws if read while bindingField is null, which is before onCreateView or after onDestroy,
     * so only lifecycle and click code that runs in that window may use it.
     */
    private val binding get() = bindingField!!

    private val viewModel: SettingViewModel by viewModel()

    /**
     * These three fields only take effect if set before the view is created; show() sets them
     * right after construction for that reason.
     */
    var logoutVisible = false
    var finishOnBack = false
    var message: String? = null

    companion object {

        /*
         |--------------------------------------------------------------------------
         | Helpers
         |--------------------------------------------------------------------------
         */

        fun show(
            fragmentManager: FragmentManager,
            logoutVisible: Boolean = false,
            finishOnBack: Boolean = false,
            message: String? = null
        ): AccountRequiredDialog {

            val dialog = AccountRequiredDialog()
            dialog.logoutVisible = logoutVisible
            dialog.finishOnBack = finishOnBack
            dialog.message = message

            dialog.show(fragmentManager, "AccountRequiredDialog")
            // Turns off dismissal by back press and by tapping outside, so the dialog closes only
            // through its buttons or the logout flow.
            dialog.isCancelable = false
            return dialog
        }
    }


    /*
    |--------------------------------------------------------------------------
    | Life Cycle
    |--------------------------------------------------------------------------
    */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the full-screen dialog theme; it must run in onCreate, before the dialog is
        // built.
        setStyle(STYLE_NORMAL, R.style.ApplicationTheme_Dialog_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindingField = ButtonPanelBinding2.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        bindingField = null
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so returning to the dialog from another screen logs the event
        // again.
        logFragmentEvent(
            AnalyticsEvent.ANONYMOUS_ACCOUNT_DIALOG_REQUIRED,
            AccountRequiredDialog::class.java.name,
            bundleOf(
                "screen" to AccountRequiredDialog::class.java.name,
                "user_id" to viewModel.user?.id
            )
        )
    }

    override fun onStart() {
        super.onStart()
        // The window is sized here because it exists once the dialog is started; MATCH_PARENT in
        // both directions makes it cover the screen.
        dialog?.let { it.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On Tertiary Action
        binding.tertiaryButton.setOnClickListener {
            logFragmentEvent(
                AnalyticsEvent.ANONYMOUS_ACCOUNT_DIALOG_BUTTON_RETURN,
                this.javaClass.name,
                bundleOf(
                    "screen" to AccountRequiredDialog::class.java.name,
                    "user_id" to viewModel.user?.id
                )
            )
            // With finishOnBack false, the host activity also gets a back press; with it true, the
            // dialog is only dismissed.
            if (!finishOnBack) activity?.onBackPressed()
            // The dismissal is delayed by 500 and goes through the dialog, so it does nothing if
            // the dialog is already gone.
            postDelayedBlock(500) { dialog?.dismiss() }
        }

        // On Secondary Action
        binding.secondaryButton.setOnClickListener {
            logFragmentEvent(
                AnalyticsEvent.ANONYMOUS_ACCOUNT_DIALOG_BUTTON_REGISTER,
                this.javaClass.name,
                bundleOf(
                    "is_anonymous_user" to FirebaseAuth.getInstance().currentUser?.isAnonymous,
                    "user_id" to FirebaseAuth.getInstance().currentUser?.uid
                )
            )

            // Navigation runs before dismissal, while the fragment is still attached and
            // findNavController can resolve a controller.
            findNavController().navigate(R.id.to_signInFragment)
            dialog?.dismiss()
        }

        // On Logout Action
        binding.primaryButton.setVisible(logoutVisible)
        // This button can only be tapped when logoutVisible was true, since its visibility is set
        // from that flag just above.
        binding.primaryButton.setOnClickListener {
            viewModel.logout {
                // After logout completes, the app restarts at the splash screen, and
                // finishAffinity closes this activity and those below it in the task.
                context?.startActivity(Intent(getContext(), SplashScreenActivity::class.java))
                activity?.finishAffinity()
            }
        }

        // A null message keeps whatever caption the layout already holds.
        message?.let {
            binding.caption.text = it
        }
    }
}
