package dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import br.org.ralretec.edu.R

/**
 * Asks to confirm that kidName leaves the classroom className; onConfirm runs on the confirm
 * button. The arguments live in fields, so a dialog recreated by the system only closes.
 */
class JoinClassroomDialog() : DialogFragment() {

    private var kidName: String = ""
    private var className: String = ""
    private var onConfirm: (() -> Unit)? = null

    constructor(kidName: String, className: String, onConfirm: () -> Unit) : this() {
        this.kidName = kidName
        this.className = className
        this.onConfirm = onConfirm
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (onConfirm == null) dismissAllowingStateLoss()
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.leave_classroom_title)
            .setMessage(getString(R.string.leave_classroom_message, kidName, className))
            .setPositiveButton(R.string.action_confirm) { _, _ -> onConfirm?.invoke() }
            .setNegativeButton(R.string.action_cancel, null)
            .create()
    }
}
