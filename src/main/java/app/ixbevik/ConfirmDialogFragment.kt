/*
 * Shows a confirmation dialog built from an inflated action panel layout, with three buttons that
 * each run a callback supplied by the caller and then dismiss. The caller must call configure
 * before the dialog is created, because configure is the only place that sets the bundle and both
 * callbacks. The confirm button runs the positive callback, and the cancel and back buttons both
 * run the negative one. The binding exists from onCreateDialog until onDestroy.
 */
package app.ixbevik

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.ui.binding.ActionPanelBinding
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.digital_activity.DABundle

class ConfirmDialogFragment : DialogFragment() {

    private var binding: ActionPanelBinding? = null

    private var daBundle: DABundle? = null

    private var onPositiveClick: (() -> Unit)? = null
    /**
     * Shared by the cancel and back buttons, so callers cannot tell one from the other.
     */
    private var onNegativeClick: (() -> Unit)? = null

    private fun onNegativeButtonClick(v: View) {
        onNegativeClick?.invoke()
        this.dismiss()
    }

    private fun onPositiveButtonClick(v: View) {
        this.onPositiveClick?.invoke()
        this.dismiss()
    }

    /**
     * The back button behaves like cancel: it runs the same negative callback and then dismisses.
     */
    private fun onDismissButtonClick(v: View) {
        onNegativeClick?.invoke()
        this.dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // daBundle is set only by configure, so this check asks for dismissal when configure was
        // never called.
        if (daBundle == null) {
            dismiss()
        }
        binding = ActionPanelBinding.inflate(layoutInflater)

        val builder = AlertDialog.Builder(requireActivity())
            .setView(binding!!.root)
            .setCancelable(false)
        binding!!.apply {
            confirmButton.setOnClickListener(::onPositiveButtonClick)
            cancelButton.setOnClickListener(::onNegativeButtonClick)
            backButton.setOnClickListener(::onDismissButtonClick)
        }
        return builder.create().apply {
            setCanceledOnTouchOutside(false)
            window?.apply {
                setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
                requestFeature(Window.FEATURE_NO_TITLE)
                // This is the last background set on the window, so the bordered drawable is the
                // one shown.
                setBackgroundDrawableResource(R.drawable.base_modal_5_px_border)
            }
        }
    }

    /**
     * Stores state that is not passed through fragment arguments, so this must be called before
     * the dialog is shown.
     */
    fun configure(
        daBundle: DABundle,
        onClick: () -> Unit,
        onNegativeClick: () -> Unit,
    ) {
        this.daBundle = daBundle
        this.onPositiveClick = onClick
        this.onNegativeClick = onNegativeClick
    }

    /**
     * The binding is inflated in onCreateDialog rather than onCreateView, so it is released here
     * when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }
}
