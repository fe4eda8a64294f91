package app.garrenor.ui

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.viewmodel.BaseDialogFragment
import br.org.ralretec.edu.R

/**
 * Tells that the screening is meant for kids up to the third school year; it only closes.
 */
class DismissDialogFragment : BaseDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.garrenor_school_year_title)
            .setMessage(R.string.garrenor_school_year_message)
            .setPositiveButton(R.string.ok) { _, _ -> dismiss() }
            .create()
}
