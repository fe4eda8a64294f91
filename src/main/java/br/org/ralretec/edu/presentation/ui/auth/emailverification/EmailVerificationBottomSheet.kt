/*
 * Shows a bottom sheet whose title and subtitle come from the arguments Bundle built by
 * newInstance. The layout is inflated in onCreateView and filled in onViewCreated. On every
 * resume, the BottomSheetBehavior of the parent view gets the stored peekHeight, if one is set.
 */
package br.org.ralretec.edu.presentation.ui.auth.emailverification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import br.org.ralretec.edu.R
import app.ui.binding.CardTextBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class EmailVerificationBottomSheet : BottomSheetDialogFragment() {

    private var binding: CardTextBinding? = null
    /**
     * Throws if read before onCreateView has assigned binding.
     */
    private val requireBinding get() = binding!!

    private var peekHeight: Int? = null

    companion object {
        fun newInstance(title: String, description: String): EmailVerificationBottomSheet {
            return EmailVerificationBottomSheet().apply {
                arguments = Bundle().apply {
                    putString("title", title)
                    putString("description", description)
                }
            }
        }
    }

    override fun getTheme(): Int = R.style.TopRoundedBottomSheetDialogTheme

    /**
     * The fragment's view sits inside the dialog's sheet container, so its parent is the view that
     * BottomSheetBehavior.from looks up.
     */
    private fun applyPeekHeight() {
        val bottomSheet = view!!.parent as View
        val behavior = BottomSheetBehavior.from(bottomSheet)
        peekHeight?.let {
            behavior.peekHeight = it
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CardTextBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onResume() {
        super.onResume()

        // Runs here because view!! needs the view to be created and attached to its parent.
        applyPeekHeight()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any?.toString() on a missing key gives the text "null", not an empty string.
        requireBinding.titleText.text = arguments?.getString("title").toString()
        requireBinding.subtitleText.text = arguments?.getString("description").toString()
    }
}
