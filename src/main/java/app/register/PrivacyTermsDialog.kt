/*
 * Full-screen dialog with no title bar that shows privacy terms as HTML from the "privacy_terms"
 * Firebase Remote Config key. Its accept and decline buttons dismiss it and then run the callbacks
 * given to the constructor. Declining also logs a REJECT_PRIVACY_POLICY analytics event first. The
 * views are bound in onViewCreated, after onCreateView has inflated the layout.
 */
package app.register

import android.app.Dialog
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import app.resid.ViewIds
import app.util.AnalyticsEvent
import app.analytics.logFragmentEvent
import app.viewmodel.BaseDialogFragment
import br.org.ralretec.edu.R
import br.org.ralretec.edu.presentation.util.views.FButton
import com.google.android.material.button.MaterialButton
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class PrivacyTermsDialog(
    val acceptClick: () -> Unit = {},
    val declineClick: () -> Unit = {}
) : BaseDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // A window feature has to be requested before the dialog's content is set, which is
            // why this happens as the dialog is created.
            window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater
            .inflate(R.layout.dialog_privacy_terms, container, false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindViews()
    }

    fun bindViews() {
        view?.findViewById<FButton>(ViewIds.acceptButton)!!.apply {
            this.setOnClickListener { onAcceptClicked(this) }
        }
        view?.findViewById<MaterialButton>(ViewIds.declineButton)!!.apply {
            this.setOnClickListener { onDeclineClicked(this) }
        }
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        view?.findViewById<TextView>(ViewIds.privacyTermsText)!!.apply {
            // The string comes from whatever Remote Config values are already active, because this
            // dialog starts no fetch of its own.
            this.text = Html.fromHtml(remoteConfig.getString("privacy_terms"))
        }
    }

    private fun onAcceptClicked(buttonView: View) {
        // dismiss runs before the callback, so the callback's work starts with the dialog already
        // closing.
        dismiss()
        acceptClick()
    }

    private fun onDeclineClicked(buttonView: View) {
        logFragmentEvent(AnalyticsEvent.REJECT_PRIVACY_POLICY, "${javaClass.name}.loadViews()")
        dismiss()
        declineClick()
    }

}
