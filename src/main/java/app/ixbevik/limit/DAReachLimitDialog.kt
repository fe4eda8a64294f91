package app.ixbevik.limit

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import br.org.ralretec.edu.R

/**
 * Tells that today's new digital activities are used up. With canContinue the last one allowed
 * today may still be opened (onContinue); without it the dialog only closes.
 */
class DAReachLimitDialog(
    canContinue: Boolean = false,
    private val onContinue: () -> Unit = {},
) : DialogFragment() {

    init { arguments = bundleOf("canContinue" to canContinue) }

    // Read from the arguments, where a copy the system recreates through the no-argument constructor finds it.
    private val canContinue get() = requireArguments().getBoolean("canContinue")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated dialog that could continue has lost its screen's onContinue, so it closes instead of showing.
        if (savedInstanceState != null && canContinue) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(R.string.da_limit_title)
            .setMessage(if (canContinue) R.string.da_limit_last_message else R.string.da_limit_reached_message)
        if (canContinue) {
            builder.setPositiveButton(R.string.da_limit_continue) { _, _ -> onContinue() }
            builder.setNegativeButton(R.string.da_limit_later, null)
        } else {
            builder.setPositiveButton(R.string.da_limit_ok, null)
        }
        return builder.create()
    }

    fun showDialog(context: Context?, fragmentManager: FragmentManager, tag: String) {
        // Without a context the screen is gone, so nothing is shown.
        if (context != null) {
            show(fragmentManager, tag)
        }
    }
}
