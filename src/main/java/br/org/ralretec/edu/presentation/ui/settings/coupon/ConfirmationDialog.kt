package br.org.ralretec.edu.presentation.ui.settings.coupon

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import br.org.ralretec.edu.R

/**
 * Asks before redeeming a coupon on an account that is already PRO; onConfirm runs on "OK".
 */
class ConfirmationDialog(private val onConfirm: () -> Unit = {}) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.redeem_coupon)
            .setMessage(R.string.coupon_confirm_message)
            .setPositiveButton(R.string.ok) { _, _ -> onConfirm() }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
}
