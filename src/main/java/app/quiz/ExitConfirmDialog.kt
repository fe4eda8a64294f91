/*
 * Shows a confirmation dialog built from a custom layout that the user cannot cancel by tapping
 * outside or pressing back. onCreateDialog inflates the layout and wires its three buttons. Two
 * buttons only dismiss the dialog. The exit button finishes the hosting activity, then dismisses.
 */
package app.quiz

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import br.org.ralretec.edu.R

class ExitConfirmDialog : DialogFragment() {

	companion object {
		fun newInstance()= ExitConfirmDialog()
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val inflater: LayoutInflater = requireActivity().layoutInflater
		val view: View = inflater.inflate(R.layout.dialog_exit_interview, null)

		val builder = AlertDialog.Builder(requireContext())
			.setView(view)
			.setCancelable(false)

		val exitButton = view.findViewById<View>(R.id.exitQuestionnaire)!!
		val returnButton = view.findViewById<View>(R.id.leftActionButton)!!
		view.findViewById<View>(R.id.defineLater)!!
			.setOnClickListener(::onCancelClick)
		returnButton.setOnClickListener(::onDismissClick)
		exitButton.setOnClickListener(::onExitClick)
		val created = builder.create()
		// The title feature is requested before the dialog is shown, and the background resource
		// set last replaces the transparent ColorDrawable set just before it.
		created.window?.let {
			it.setBackgroundDrawable(ColorDrawable(0))
			it.requestFeature(Window.FEATURE_NO_TITLE)
			it.setBackgroundDrawableResource(app.config.R.drawable.background_dialog)
		}
		return created
	}

	private fun onCancelClick(view: View) { dismiss() }

	private fun onDismissClick(view: View) { dismiss() }

	private fun onExitClick(view: View) {
		// If the fragment is already detached, activity is null, so finish is skipped and only the
		// dialog closes.
		activity?.finish()
		dismiss()
	}
}
