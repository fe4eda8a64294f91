/*
 * A dialog for the call-adult step. It sizes its window to full width and content height, then
 * wires the toolbar menu so that any item closes it.
 */
package app.verification

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import app.resid.ViewIds
import app.util.dpToPx
import app.viewmodel.BaseDialogFragment
import br.org.ralretec.edu.R

class CallAdultDialog : BaseDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.dialog_age_verification_call_adult, container, false
        )
    }

    override fun onStart() {
        super.onStart()

        dialog?.apply {
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            // A 16 dp inset on a transparent background leaves a visible gap around the full-width
            // window.
            val inset = dpToPx(16)
            val background = InsetDrawable(ColorDrawable(Color.TRANSPARENT), inset)
            window?.setBackgroundDrawable(background)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Toolbar>(ViewIds.callAdultToolbar)!!.apply {
            setOnMenuItemClickListener(::onMenuItemClick)
        }
    }

    /**
     * Every menu item dismisses the dialog and returns true, marking the click as handled.
     */
    private fun onMenuItemClick(item: MenuItem): Boolean {
        dismiss()
        return true
    }
}
