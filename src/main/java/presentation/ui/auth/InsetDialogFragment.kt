package presentation.ui.auth

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.analytics.dpToPx
import app.ui.binding.AppBarToolbarBinding

/**
 * A dialog fragment with inset padding around a transparent background.
 *
 * Its layout contains a toolbar whose menu items dismiss the dialog.
 */
class InsetDialogFragment: DialogFragment() {

    /**
     * The binding object for accessing UI elements in the fragment.
     */
    private var _binding: AppBarToolbarBinding? = null

    /**
     * Valid only after onCreateView has run; reading it earlier throws.
     */
    private val binding: AppBarToolbarBinding
        get() = _binding!!

    /**
     * Creates the view for the fragment.
     *
     * @param inflater The layout inflater to use.
     * @param container The parent view to attach the UI to.
     * @param savedInstanceState The saved state of the fragment.
     * @return The fragment's view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is not attached here; the fragment manager adds it to the container itself.
        _binding = AppBarToolbarBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Called when the fragment is visible to the user. Used to set up the dialog.
     */
    override fun onStart() {
        super.onStart()
        // The dialog can be null when the fragment is not shown as a dialog. Its window exists by
        // onStart.
        dialog?.let { dialog ->
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
            // Colour 0 is fully transparent, so only the content inside the inset shows.
            val backgroundDrawable = ColorDrawable(0)
            // Insets every side by 16 dp, leaving a margin around the full-width window.
            val insetFor16Dp = InsetDrawable(backgroundDrawable, 16.dpToPx())
            dialog.window?.setBackgroundDrawable(insetFor16Dp)

        }
    }

    /**
     * Called immediately after the view is created. Used to set up the toolbar.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setOnMenuItemClickListener {
            dismiss()
            // True marks the click as handled.
            true
        }
    }
}
