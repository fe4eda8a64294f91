/*
 * Presents a toolbar screen from which the user can continue to the text reading screen, open the
 * terms screen, or go back. It shares the activity-scoped GarrenorViewModel with
 * GarrenorTermsFragment. Both back paths, the toolbar navigation icon and the system back button,
 * call markPermissionRequested before popping the back stack. The back-press callback is tied to
 * the view lifecycle, so it is added again each time the view is recreated.
 */
package br.org.ralretec.edu.presentation.ui.ciscodyslexia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import br.org.ralretec.edu.R
import app.ui.binding.ToolbarButtonsBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.garrenor.ui.GarrenorViewModel

class RequestPermissionFragment : Fragment() {

    /**
     * Activity scope means markPermissionRequested is recorded on the same instance that
     * GarrenorTermsFragment uses.
     */
    private val viewModel by activityViewModel<GarrenorViewModel>()

    fun onBackClick(view: View) {
        viewModel.markPermissionRequested()
        findNavController().popBackStack()
    }

    fun onContinueClick(view: View) {
        findNavController().navigate(R.id.action_requestPermissionFragment_to_textReadingFragment)
    }

    fun onHelpClick(view: View) {
        findNavController().navigate(
            R.id.action_requestPermissionFragment_to_garrenorTermsFragment,
            bundleOf(Pair("position", 0))
        )
    }

    private var _binding: ToolbarButtonsBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ToolbarButtonsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener {
            onBackClick(it)
        }
        binding.secondaryButton.setOnClickListener {
            onContinueClick(it)
        }
        binding.primaryButton.setOnClickListener {
            onHelpClick(it)
        }
        // Registered once the view lifecycle owner exists. The dispatcher gives the most recently
        // added enabled callback priority over earlier ones.
        registerBackPressedCallback()
    }

    private fun registerBackPressedCallback() {
        // If the fragment has no activity, the safe calls skip registration and system back keeps
        // its default handling.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.markPermissionRequested()
                    findNavController().popBackStack()
                }
            }
        )
    }

}
