/*
 * Bottom sheet dialog that shows the title and description of one axis, both passed in through the
 * constructor. The content is inflated in onCreateView, and onViewCreated puts the title into the
 * axis_info_title string and shows the description as given. On every onResume, applyPeekHeight
 * finds the BottomSheetBehavior of the sheet container that holds this fragment's view.
 */
package app.results

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.resid.ViewIds
import br.org.ralretec.edu.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class AxisInfoBottomSheet(private val title: String = "", private val description: String = "") : BottomSheetDialogFragment() {

    /**
     * While this stays null, applyPeekHeight leaves the behavior's peek height as it is.
     */
    private var peekHeight: Int? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_axis_bottom_sheet_content, container, false)
    }

    override fun onResume() {
        super.onResume()

        applyPeekHeight()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(ViewIds.tvTitle)!!.text = getString(R.string.axis_info_title, title)
        requireView().findViewById<TextView>(ViewIds.tvDescription)!!.text = description
    }

    fun applyPeekHeight() {
        // Needs the fragment's view to exist and be attached; its parent is the sheet container
        // that BottomSheetBehavior.from reads the behavior from.
        val bottomSheet = view!!.parent as View
        BottomSheetBehavior.from(bottomSheet).apply {
            this@AxisInfoBottomSheet.peekHeight?.let { setPeekHeight(it) }
        }
    }


    override fun getTheme() = R.style.Theme_MaterialComponents_BottomSheetDialog
}
