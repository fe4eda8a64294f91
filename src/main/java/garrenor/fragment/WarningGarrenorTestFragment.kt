/*
 * Shows a full-screen dialog on a transparent background with a start button and a cancel button.
 * Each button dismisses the dialog and then runs its callback from the constructor, and both
 * default to no-ops. onCreateDialog sets up the window before its content is added, onViewCreated
 * attaches the click handlers to the inflated layout, and onStart widens the window to fill the
 * screen.
 */
package garrenor.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatButton
import app.resid.ViewIds
import app.viewmodel.BaseDialogFragment
import br.org.ralretec.edu.R

class WarningGarrenorTestFragment(private var startAction: () -> Unit = {}, private var cancelAction: () -> Unit = {}) :
    BaseDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_warning_garrenor_test, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupButtons()
    }

    fun setupButtons() {
        (view?.findViewById<View>(ViewIds.startButton) as AppCompatButton).setOnClickListener(this::onStartClicked)
        (view?.findViewById<View>(ViewIds.cancelButton) as AppCompatButton).setOnClickListener(this::onCancelClicked)
    }

    override fun onStart() {
        super.onStart()
        // The layout is applied in onStart, after the window exists, so it overrides the default
        // dialog size.
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).apply {
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        window?.apply {
            // Must be requested before content is set, so it cannot move to a later lifecycle
            // method.
            requestFeature(Window.FEATURE_NO_TITLE)
            setBackgroundDrawableResource(android.R.color.transparent)
            // Value equal to mask turns on only this bit, letting outside touches pass to windows
            // underneath.
            setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            )
            // Asks the system to still notify this window with ACTION_OUTSIDE when a touch lands
            // beyond it.
            setFlags(
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
            )
        }
    }

    fun onStartClicked(view: View) {
        // Dismissing first means the callback runs after the dialog has started closing.
        dismiss()
        startAction()
    }

    fun onCancelClicked(view: View) {
        dismiss()
        cancelAction()
    }

}
