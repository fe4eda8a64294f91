/*
 * Shows terms-of-use HTML from Firebase Remote Config in a scroll view, with a toolbar icon that
 * navigates back. A floating button jumps to the bottom; the scroll listener fades it out at the
 * end and back in when the user scrolls up.
 */
package br.org.ralretec.edu.presentation.ui.settings.privacy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.ViewAnimator
import app.analytics.fromHtmlCompat
import app.analytics.isVisibleFlag
import app.ui.binding.FabScrollBinding
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import br.org.ralretec.edu.R
import navigation.navigator
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as AppSettings

class TermsOfUseFragment : Fragment() {

    private var _binding: FabScrollBinding? = null

    /**
     * Valid only between onCreateView and onDestroy; reading it outside that span throws through
     * the !! check.
     */
    private val binding: FabScrollBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FabScrollBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.headerBinding.toolbar.apply {
            title = getString(R.string.term_title)
            setNavigationIcon(R.drawable.ic_cancel)
            setNavigationOnClickListener { onNavigationClick(this) }
        }

        AppSettings.getInstance().run {
            // Shows whatever value for "use_terms" Remote Config currently holds; nothing here
            // fetches or activates it.
            binding.textView.text = getString("use_terms").fromHtmlCompat()
        }

        // Hide the button once the end of the content is reached, show it again otherwise
        binding.scrollView.setOnScrollChangeListener { v: NestedScrollView, _, _, _, _ ->
            val child = v.getChildAt(v.childCount - 1)
            // With child bottom 2000, height 800 and scrollY 1200 the gap is 0, so the end is
            // reached; at scrollY 1100 the gap of 100 brings the button back.
            if (child.bottom - (v.height + v.scrollY) <= 0) {
                ViewAnimator.fadeOut(binding.fab)
            } else {
                if (!binding.fab.isVisibleFlag()) {
                    ViewAnimator.fadeIn(binding.fab)
                }
            }
        }

        binding.fab.setOnClickListener {
            // Reaching the bottom fires the scroll listener, which then hides the button.
            binding.scrollView.fullScroll(View.FOCUS_DOWN)
        }
    }

    private fun onNavigationClick(toolbar: Toolbar) {
        toolbar.navigator().navigateBack()
    }
}
