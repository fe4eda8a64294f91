/*
 * Shows a scrollable detail screen. Its primary and secondary buttons both lead to the permission
 * request screen, and a floating action button fades in while content remains below the visible
 * area. Scroll events from the NestedScrollView reach onScrollChanged, which shows or hides that
 * button through ViewAnimator. Tapping the button asks the scroll view to jump down. Only the
 * primary button calls sendTermsToEmail on the activity-scoped GarrenorViewModel, and it does so
 * before navigating. The view binding exists only between onCreateView and onDestroyView.
 */
package br.org.ralretec.edu.presentation.ui.ciscodyslexia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import br.org.ralretec.edu.R
import app.ui.binding.ScrollDetailBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.analytics.ViewAnimator
import app.analytics.isVisibleFlag
import app.garrenor.ui.GarrenorViewModel

class GarrenorTermsFragment : Fragment() {

    /**
     * Scoped to the activity, so this fragment and RequestPermissionFragment work on the same
     * GarrenorViewModel instance.
     */
    private val viewModel by activityViewModel<GarrenorViewModel>()

    /**
     * Bound to the primary button in onViewCreated. Unlike onNavigateClick, it triggers
     * sendTermsToEmail on the shared ViewModel before leaving this screen.
     */
    fun onBackClick(view: View) {
        viewModel.sendTermsToEmail()
        findNavController().navigate(R.id.action_garrenorTermsFragment_to_requestPermissionFragment)
    }

    fun onNavigateClick(view: View) {
        findNavController().navigate(R.id.action_garrenorTermsFragment_to_requestPermissionFragment)
    }

    fun onScrollChanged(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Measures how far the last child's bottom edge lies below the visible window. For
        // example, a bottom of 2000 with a height of 800 and a scrollY of 1200 gives a diff of 0,
        // which fades the button out. A scrollY of 1000 gives 200 and keeps it shown.
        val view = v.getChildAt(v.childCount - 1)
        val diff = (view.bottom - (v.height + v.scrollY))
        // Hide the scroll-down button once the end of the content is reached
        if (diff <= 0) {
            ViewAnimator.fadeOut(binding.actionButton)
        } else {
            // Fades in only when isVisibleFlag reports false, so fadeIn is not called again on
            // every scroll event while the button is already shown.
            if (!binding.actionButton.isVisibleFlag()) {
                ViewAnimator.fadeIn(binding.actionButton)
            }
        }
    }

    fun onScrollDownClick(view: View) {
        binding.scrollView.fullScroll(130)
    }

    private var _binding: ScrollDetailBinding? = null
    /**
     * The non-null assertion throws if this is read before onCreateView or after onDestroyView has
     * cleared the backing field.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ScrollDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding reference lets the view hierarchy be released while the fragment
        // instance may remain on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.primaryButton.setOnClickListener {
            onBackClick(it)
        }
        binding.secondaryButton.setOnClickListener {
            onNavigateClick(it)
        }
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener{
                v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY)
        })
        binding.actionButton.setOnClickListener {
            onScrollDownClick(it)
        }
    }
}
