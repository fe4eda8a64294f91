/*
 * Shows the terms of use in a dialog, with HTML text taken from the use_terms Firebase Remote
 * Config key. The button runs the onClick callback passed to the constructor, then dismisses the
 * dialog.
 */
package terms.ui

import android.app.Dialog
import android.os.Bundle
import android.text.Html
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.viewmodel.BaseDialogFragment
import br.org.ralretec.edu.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class TermsDialogFragment(val onClick: () -> Unit = {}) : BaseDialogFragment() {

    // Both views are assigned in onCreateDialog, so reading them earlier throws
    // UninitializedPropertyAccessException.
    lateinit var button: Button
    lateinit var terms_text: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated dialog has lost its screen's onClick, so it closes instead of showing.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val inflater = requireActivity().layoutInflater

        val view = inflater.inflate(R.layout.fragment_terms, null)

        val alert = AlertDialog.Builder(requireContext())
        val remoteConfig = FirebaseRemoteConfig.getInstance()

        alert.setView(view)

        button = view.findViewById(R.id.button)!!
        button.setOnClickListener {
            onClick()
            dismiss()
        }

        terms_text = view.findViewById(R.id.terms)!!
        // getString returns whatever value Remote Config holds at this moment, because nothing
        // here fetches or activates new values.
        terms_text.text = Html.fromHtml(remoteConfig.getString("use_terms"))

        return alert.create()
    }
}
