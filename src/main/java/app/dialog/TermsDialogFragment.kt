/*
 * Shows an alert dialog with terms text read from the remote config key "use_terms" and an accept
 * button that calls the listener and then closes the dialog. The text is run through
 * fromHtmlCompat before display.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.analytics.fromHtmlCompat
import br.org.ralretec.edu.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class TermsDialogFragment : DialogFragment() {
    companion object {
        /**
         * Only this factory sets the listener, as a plain field rather than in the fragment
         * arguments.
         */
        fun newInstance(
            onClickListener: AcceptListener
        ): TermsDialogFragment {
            val fragment = TermsDialogFragment()
            fragment.listener = onClickListener
            return fragment
        }
    }

    fun interface AcceptListener {
        fun onAccept()
    }

    /**
     * While this is null, a click only dismisses the dialog.
     */
    private var listener: AcceptListener? = null
    private lateinit var termsText: TextView
    private lateinit var button: Button

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layoutInflater = requireActivity().layoutInflater
        val inflate = layoutInflater.inflate(
                R.layout.dialog_terms, null
        )
        val builder = AlertDialog.Builder(
            requireContext()
        )
        builder.setView(inflate)
        button = inflate.findViewById<Button>(R.id.accept_terms_button)!!
        button.setOnClickListener {
            // The listener runs before dismiss, while the dialog is still shown.
            listener?.onAccept()
            dismiss()
        }
        // Reads the currently active values; nothing here fetches or activates newer config.
        val appSettings = FirebaseRemoteConfig.getInstance()
        termsText = inflate.findViewById<TextView>(R.id.termsText)!!
        val useTerms = appSettings.getString("use_terms")
        termsText.text = useTerms.fromHtmlCompat()
        return builder.create()
    }
}
