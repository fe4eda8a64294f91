package ixbevik

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import br.org.ralretec.edu.R

/**
 * Asks before downloading the quiz content on a connection the app does not count as available;
 * onConfirm runs on "OK".
 */
class ConfirmDownloadDialog(private val onConfirm: () -> Unit = {}) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.confirm_download_title)
            .setMessage(R.string.confirm_download_message)
            .setPositiveButton(R.string.ok) { _, _ -> onConfirm() }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
}
