/*
 * Builds the confirmation dialog for leaving a test from a custom layout with yes, no and close
 * buttons. Yes finishes the hosting activity, while no and close only dismiss the dialog. The
 * layout gets a transparent, untitled window with a rounded white background.
 */
package app.digital.dialogs

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.appcompat.app.AlertDialog
import app.viewmodel.BaseDialogFragment
import br.org.ralretec.edu.R

internal class QuitTestDialog : BaseDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Get the layout inflater
        val inflater = requireActivity().layoutInflater

        // The layout is inflated with no parent because the AlertDialog hosts it, so the root's
        // layout params are not applied.
        val dialogView: View  = inflater.inflate(R.layout.fragment_quit_test, null)

        val builder = AlertDialog.Builder(requireContext())
        builder.setView(dialogView)
        builder.setCancelable(false)

        val btYes: View = dialogView.findViewById(R.id.btYes)!!
        val btNo: View = dialogView.findViewById(R.id.btNo)!!
        val btClose : View = dialogView.findViewById(R.id.btClose)!!

        btClose.setOnClickListener { onCloseClick(it) }
        btNo.setOnClickListener { onNoClick(it) }
        btYes.setOnClickListener { onYesClick(it) }

        // Create the AlertDialog object and return it
        val alertDialog = builder.create()

        // Transparent window without title, then rounded white background
        alertDialog.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.requestFeature(Window.FEATURE_NO_TITLE)
            it.setBackgroundDrawableResource(R.drawable.rounded_white_btn)
        }
        return alertDialog
    }

    private fun onCloseClick(view: View) {
        // Dismiss dialog
        dismiss()
    }

    private fun onNoClick(view: View) {
        // Dismiss dialog
        dismiss()
    }

    private fun onYesClick(view: View) {
        // Finishing the activity ends the whole test screen. If the fragment is detached, activity
        // is null and the dialog is only dismissed.
        activity?.finish()
        dismiss()
    }

    companion object {
        /**
         * Takes no arguments and returns a plain new instance.
         */
        fun newInstance(): QuitTestDialog {
            return QuitTestDialog()
        }
    }
}
