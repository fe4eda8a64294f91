package authorization

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import br.org.ralretec.edu.R

/**
 * Explains the authorization the kid form asks for; onClose runs when the user closes it. onClose
 * lives in a field, so a dialog recreated by the system closes without calling it.
 */
class AuthorizationInfoDialog : DialogFragment() {

    private var onClose: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.autorizacao_importante)
            .setMessage(R.string.authorization_info_message)
            .setPositiveButton(R.string.ok) { _, _ -> onClose?.invoke() }
            .create()

    companion object {
        fun create(onClose: () -> Unit) = AuthorizationInfoDialog().apply { this.onClose = onClose }
    }
}
