/*
 * Shows a full-screen dialog on a transparent background with a close button and a cancel-test
 * button. Each button dismisses the dialog and then runs the matching callback given to the
 * constructor, and both callbacks default to doing nothing. The window is set up in onCreateDialog
 * before any content exists, the buttons are wired once the layout is inflated in onViewCreated,
 * and the window is stretched to fill the screen in onStart.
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

class CloseGarrenorTestFragment(private var cancelTestAction: () -> Unit = {}, private var closeAction: () -> Unit = {}) :
    BaseDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_close_garrenor_test, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupButtons()
    }

    fun setupButtons() {
        (view?.findViewById<View>(ViewIds.closeButton) as AppCompatButton).setOnClickListener(this::onCloseClicked)
        (view?.findViewById<View>(ViewIds.cancelButton) as AppCompatButton).setOnClickListener(this::onCancelTestClicked)
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart, once the dialog window exists, so the full-screen size replaces the
        // default dialog size.
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).apply {
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        window?.apply {
            // requestFeature only works before content is added to the window, which is why it
            // sits in onCreateDialog.
            requestFeature(Window.FEATURE_NO_TITLE)
            setBackgroundDrawableResource(android.R.color.transparent)
            // Passing the flag as both value and mask turns on just that bit, so touches outside
            // the window's bounds reach the windows behind it.
            setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            )
            // Even with touches passing through, the window still gets an ACTION_OUTSIDE event
            // when the user touches outside it.
            setFlags(
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
            )
        }
    }

    fun onCancelTestClicked(view: View) {
        // The dialog is dismissed before the callback, so it is already closing when the callback
        // runs.
        dismiss()
        cancelTestAction()
    }

    fun onCloseClicked(view: View) {
        dismiss()
        closeAction()
    }

}
