/*
 * Shows a bottom sheet dialog whose subtitle is a string resource formatted with the title, and
 * whose title text is the description. The view binding exists only from onCreateView until
 * onDestroy. On each resume, peekHeight is copied into the sheet's BottomSheetBehavior if it is
 * non-null.
 */
package kids

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.CardItemBinding4
import br.org.ralretec.edu.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class InfoBottomSheet(
    private val title: String = "",
    private val description: String = ""
) : BottomSheetDialogFragment() {

    private var _binding: CardItemBinding4? = null

    /**
     * Throws if used before onCreateView or after onDestroy has cleared it.
     */
    private val binding get() = _binding!!

    // Applied to the sheet's behavior on resume when set
    private var peekHeight: Int? = null

    private fun applyPeekHeight() {
        // The behavior is looked up on the parent of the fragment's view. This needs the view to
        // exist, which holds when the call comes from onResume.
        val bsd = view!!.parent.let { it as View }
        val behavior = BottomSheetBehavior.from(bsd)
        peekHeight?.let {
            behavior.peekHeight = it
        }
    }

    override fun getTheme() = R.style.BottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses the fragment's own layoutInflater rather than the inflater parameter.
        _binding = CardItemBinding4.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        applyPeekHeight()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title fills the format argument of the resource string, and the description goes
        // into titleText.
        binding.subtitleText.text = getString(R.string.see_items_below_that_are_enabled, title)
        binding.titleText.text = description
    }
}
