/*
 * Shows a full-screen dialog with the privacy terms and accept and decline buttons, then reports
 * the choice through two callbacks. onCreateView inflates the layout, and onViewCreated wires the
 * buttons and renders the remote config privacy_terms string as HTML. Accept dismisses the dialog
 * and runs the accept callback; decline first logs REJECT_PRIVACY_POLICY, then does the same with
 * the decline callback. Both callbacks do nothing unless the two-argument constructor supplies
 * them.
 */
package app.privacy

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import android.app.Dialog
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import app.util.AnalyticsEvent
import app.analytics.logFragmentEvent
import app.ui.binding.ActionToolbarBinding

class PrivacyPolicyDialog : DialogFragment {
    private var _binding: ActionToolbarBinding? = null

    fun onAccept() {
        dismiss()
        acceptClick()
    }

    fun onDecline() {
        logFragmentEvent(AnalyticsEvent.REJECT_PRIVACY_POLICY, "${javaClass.name}.loadViews()")
        dismiss()
        declineClick()
    }

    override fun onCreateDialog(ignored: Bundle?): Dialog {
        val dialog = super.onCreateDialog(ignored)

        // Removes the title bar; requestFeature has to run before the dialog's content is set.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)

        return dialog
    }
    val binding: ActionToolbarBinding
        get() {
            // Throws NullPointerException if read before onCreateView has inflated the layout.
            return _binding!!
        }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ActionToolbarBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onStart() {
        super.onStart()
        // Widens the window to fill the screen once the dialog is shown.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
    private fun setupViews() {
        binding.submitButton.setOnClickListener { onAccept() }
        binding.secondaryButton.setOnClickListener { onDecline() }

        val appSettings = FirebaseRemoteConfig.getInstance()
        binding.message.text = Html.fromHtml(appSettings.getString("privacy_terms"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()

    }

    private var acceptClick: () -> Unit = { }

    private var declineClick: () -> Unit = { }

    constructor() : super()

    constructor(acceptClick: () -> Unit, declineClick: () -> Unit): this() {
        this.acceptClick = acceptClick
        this.declineClick = declineClick
    }
}
