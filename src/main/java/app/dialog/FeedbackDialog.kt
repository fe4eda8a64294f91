package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import app.resid.ViewIds
import app.analytics.loadImage
import app.viewmodel.BaseDialogFragment
import br.org.ralretec.edu.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Shows the star feedback with buttons to retry, continue or exit
 */
class FeedbackDialog(val score: Int = 0, val planetName: String = "", val onTryAgain: () -> Unit = {}, val onNext: () -> Unit = {}, val onExit: () -> Unit = {}) : BaseDialogFragment() {

    /**
     * Called when the close button is clicked
     */
    fun onExitClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        // The callback runs before dismiss(), so the caller acts while the dialog is still present.
        onExit()
        dismiss()
    }

    /**
     * Called when the next button is clicked
     */
    fun onNextOrRetryClicked(limit: Int, @Suppress("UNUSED_PARAMETER") view: View) {
        // The caller passes limit 1, so score 0 calls onTryAgain and any score of 1 or more calls
        // onNext. This matches the score < 1 text branch in loadViews.
        if (score < limit) {
            onTryAgain()
        } else {
            onNext()
        }
        dismiss()
    }

    // ============== Setup and Init ==============

    /**
     * Setup the ui elements here
     */
    private fun loadViews() {

        // Start with all stars disabled
        val llStars = requireView().findViewById<ViewGroup>(ViewIds.stars_layout)!!
        // All stars are disabled first so the staggered loop below can reveal them one at a time.
        for (i in 0 until llStars.childCount) {
            llStars.getChildAt(i)?.isEnabled = false
        }

        // Enable the stars one by one
        GlobalScope.launch(Dispatchers.Main) {
            val starsView = requireView().findViewById<ViewGroup>(ViewIds.stars_layout)!!
            for (i in 0 until starsView.childCount) {
                // Star i ends enabled only when i < score. For example, with score 3 and five
                // stars, stars 0, 1 and 2 light up at 0, 200 and 400 ms and the rest stay
                // disabled.
                starsView.getChildAt(i)?.isEnabled = i < score
                delay(200)
            }
        }

        // No stars
        if (score < 1) {
            requireView().findViewById<AppCompatTextView>(ViewIds.feedback_text)!!.text = requireContext().getString(R.string.da_feedback_low)
            requireView().findViewById<AppCompatButton>(ViewIds.action_button)!!.text = requireContext().getString(R.string.try_again)
            val feedbackImage = requireView().findViewById<ImageView>(ViewIds.feedback_image)!!
            feedbackImage.loadImage(R.drawable.ic_da_feedback_low)
        }
        // Some stars
        else {
            // "<br>" in the planet name becomes a space so the name reads as one line inside the
            // sentence.
            requireView().findViewById<AppCompatTextView>(ViewIds.feedback_text)!!.text = requireContext().getString(R.string.da_feedback_high, planetName.replace("<br>", " "))
            requireView().findViewById<AppCompatButton>(ViewIds.action_button)!!.text = requireContext().getString(R.string.contineu)
            val feedbackImage = requireView().findViewById<ImageView>(ViewIds.feedback_image)!!
            feedbackImage.loadImage(R.drawable.ic_da_feedback_high)
        }

        // Button setup
        requireView().findViewById<AppCompatButton>(ViewIds.exit_button)!!.setOnClickListener { onExitClicked(it) }
        requireView().findViewById<AppCompatButton>(ViewIds.action_button)!!.setOnClickListener {
            // The threshold matches the text branch above: a zero score shows "try again" and the
            // button retries.
            val limit = 1
            onNextOrRetryClicked(limit, it)
        }
    }

    // ============== Overrides ==============

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated dialog has lost its score and actions, so it closes instead of showing.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Both touching outside the dialog and pressing back cancel the dialog.
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.window?.apply {
            // requestFeature must come before any content is set on the window, which
            // onCreateDialog precedes.
            requestFeature(Window.FEATURE_NO_TITLE)
            setBackgroundDrawableResource(android.R.color.transparent)
            // Let touches outside the dialog reach the windows behind it
            setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
            // FLAG_WATCH_OUTSIDE_TOUCH
            setFlags(262144,262144)
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_da_feedback, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Set width and height to match_parent
        val dialog = this.dialog
        // The window exists only by onStart; sizing it here makes the dialog fill the screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadViews()
    }
}
