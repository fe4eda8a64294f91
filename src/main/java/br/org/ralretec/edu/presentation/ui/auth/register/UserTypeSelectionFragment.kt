/*
 * Lets the user choose between parent and organization sign-up, then opens registration on the
 * matching page. Each panel click plays a chime and posts navigation to the view's message queue.
 * Navigation passes "selected" as 0 for parent or 1 for organization, and RegisterFragment reads
 * that value as its starting pager page.
 */
package br.org.ralretec.edu.presentation.ui.auth.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import br.org.ralretec.edu.R
import app.ui.binding.GuidelinesBinding
import app.analytics.navigateSafely
import app.analytics.playChimeSound

class UserTypeSelectionFragment : Fragment() {

    private var binding: GuidelinesBinding? = null
    private val getBinding get() = binding!!

    private fun onParentClick(view: View) {
        requireContext().playChimeSound()
            // Posting defers navigation until the current click handling returns; if the view is
            // already gone, the safe call posts nothing.
            this.view?.post(::navigateToParent)

    }

    private fun navigateToParent() {
        // Both panels use the same action and differ only in the "selected" value.
        findNavController().navigateSafely(R.id.action_role_to_register, bundleOf("selected" to 0))
    }

    private fun onOrganizationClick(view: View) {
        requireContext().playChimeSound()

            this.view?.post(::navigateToOrganization)

    }

    private fun navigateToOrganization() {
        findNavController().navigateSafely(R.id.action_role_to_register, bundleOf("selected" to 1))
    }

    private fun setupClickListeners() {
        with(getBinding) {
            // The left panel leads to the parent page (0) and the right panel to the organization
            // page (1).
            leftPanel.setOnClickListener(::onParentClick)
            rightPanel.setOnClickListener(::onOrganizationClick)
        }
    }

    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = GuidelinesBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released with the view, so getBinding fails fast if used after destruction.
        binding = null
    }
}
