/*
 * Shows scrolling privacy text with an action button that jumps to the end and a confirm button
 * that opens the privacy URL in another app. The scroll listener measures how far the content
 * still reaches below the visible area. It fades the action button out at the end and back in when
 * the user scrolls up. The toolbar and scroll handlers read binding, which is set in onCreateView.
 */
package br.org.ralretec.edu.presentation.ui.settings.privacy

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import app.analytics.ViewAnimator
import app.analytics.isVisibleFlag
import app.ui.binding.GarrenorBodyBinding
import br.org.ralretec.edu.R
import splitties.init.appCtx

class PrivacyPoliceFragment : Fragment() {

    private var _binding: GarrenorBodyBinding? = null
    val binding: GarrenorBodyBinding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        _binding = GarrenorBodyBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        binding.scrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener{ v, scrollX, scrollY, oldScrollX, oldScrollY ->
                onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY)
            }
        )
        binding.actionButton.setOnClickListener { onHelpClicked(it) }
        binding.confirmButton.setOnClickListener { onLearnMoreClicked(it) }
    }

    private fun setupToolbar() = binding.headerBinding.toolbar.apply {
        setTitle(getString(R.string.privacy))
        setNavigationIcon(R.drawable.ic_back)
        setNavigationOnClickListener { onToolbarNavigateUp(this, it) }
    }

    /**
     * called function when [NavButton] is clicked - [navigateUp]
     */
    fun onToolbarNavigateUp(toolbar: Toolbar, view: android.view.View?) {
        toolbar.findNavController().navigateUp()
    }

    fun onScrollChanged(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int,
            oldScrollY: Int) =
        with(v.getChildAt(v.childCount - 1) as View) {
            // The remaining distance below the viewport uses v.scrollY, not the passed parameters.
            // With bottom 2000, height 800 and scrollY 1200 it is 0, so the button fades out; with
            // scrollY 1000 it is 200, so the button fades back in.
            val diff: Int = bottom - (v.height + v.scrollY)
            if (diff <= 0) with(binding) {
                ViewAnimator.fadeOut(actionButton)
            } else with(binding) {
                // The fade-in runs only when isVisibleFlag reports false, so scroll events above
                // the end don't restart it.
                if (!actionButton.isVisibleFlag()) {
                    ViewAnimator.fadeIn(actionButton)
                }
            }
        }

    /**
     * called when [actionButton] is clicked - scrolls the content down to the end
     */
    fun onHelpClicked(view: View) {
        binding.scrollView.fullScroll(View.FOCUS_DOWN)
    }

    /**
     * open the privacy policy url, showing a toast when it can't be opened
     */
    fun onLearnMoreClicked(view: android.view.View) {
        try {
            // The URL is read from resources at click time; any exception from startActivity, such
            // as no app handling the intent, is caught below.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(
                resources.getString(R.string.privacity_url))))
        } catch (e: Exception) {
            val titleResource = resources.getString(R.string.feedback_error_url)
            // When the fragment has no context, appCtx is used instead.
            Toast.makeText(context
                ?: appCtx, titleResource,
                Toast.LENGTH_LONG).show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the binding when the fragment is destroyed; binding throws if read after this.
        _binding = null
    }
}
