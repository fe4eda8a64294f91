/*
 * Shows the result of emailing an additional material to the user, with a toolbar header holding
 * the material's image and title. On view creation the material ID from the navigation arguments
 * is loaded. The getMaterial collector then fills the header and asks the view model to send that
 * material. The requestFlow collector turns the send result into success or error texts. The
 * user's email comes separately from the activity-scoped settings view model and is read only when
 * the success message is built. Each Success or Failure send result ends by showing the container
 * and hiding the bottom container, and the badge appears only on a confirmed send.
 */
package br.org.ralretec.edu.presentation.ui.caltalor

import app.util.AnalyticsEvent
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import app.analytics.dpToPx
import app.analytics.launchOnViewLifecycle
import app.analytics.loadImage
import app.analytics.logFragmentEvent
import app.analytics.playSound
import app.analytics.setVisible
import app.caltalor.AdditionalMaterialSendingStatusFragmentArgs
import app.caltalor.AdditionalMaterialViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.AdditionalMaterial
import br.org.ralretec.edu.data.model.User
import br.org.ralretec.edu.presentation.ui.MainActivity
import app.ui.binding.ToolbarHeaderBinding
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import settings.SettingViewModel
import app.support.AnalyticsFragment
import app.presentation.viewmodel.Result

class AdditionalMaterialSendingStatusFragment : AnalyticsFragment() {
    override var screenName = "additional_material_send"

    /**
     * Set only by the getMaterial collector. logMaterialRequest reads it, which works because the
     * send is requested only after this is assigned.
     */
    private lateinit var material: AdditionalMaterial

    /**
     * Non-null only between onCreateView and onDestroyView. The binding getter throws outside that
     * window, which is why the collectors run on the view lifecycle.
     */
    private var _binding: ToolbarHeaderBinding? = null
    private val binding: ToolbarHeaderBinding
        get() = _binding!!

    /**
     * Updated whenever a successful user result arrives. The success subtitle shows whatever value
     * it holds at that moment.
     */
    private var email = ""

    private val navArgs: AdditionalMaterialSendingStatusFragmentArgs by navArgs()

    private val settingViewModel: SettingViewModel by activityViewModel()
    private val additionalMaterialViewModel: AdditionalMaterialViewModel by viewModel()

    private fun collectUserResult() {
        launchOnViewLifecycle {

            // Results that are not a success leave the last collected email in place.
            settingViewModel.userState.collectLatest { result ->
                if (result is Result.Success<*>) {
                    val user = result.data as User

                    email = user.email
                }
            }
        }
    }

    private fun setupViewModels() {
        collectUserResult()

        // First we observe for the requested material, then we request to send it by email
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            additionalMaterialViewModel.getMaterial.collectLatest { result ->
                if (result is Result.Success<*>) {

                    material = result.data as AdditionalMaterial

                    binding.icon.loadImage(
                        material.image,
                        radius = 10.dpToPx(),
                        cornerType = RoundedCornersTransformation.CornerType.ALL,
                    )

                    binding.titleView.text = material.title

                    // Because the send is requested inside this collector, every successful
                    // material emission triggers another send request.
                    additionalMaterialViewModel.requestMaterial(material.id)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            additionalMaterialViewModel.requestFlow.collectLatest { result ->

                if (result is Result.Success<*>) {
                    val value = result.data as Boolean

                    updateSendStatus(value)
                } else if (result is Result.Failure) {

                    // A failed request hides the badge and shows the same error texts as a false
                    // result.
                    binding.badge.setVisible(false)
                    binding.caption.text = resources.getString(R.string.additional_material_error)
                    binding.subtitle.text = resources.getString(R.string.additional_material_error_message)

                    binding.container.setVisible(true)
                    binding.bottomContainer.setVisible(false)
                }
            }
        }
    }

    private fun setupToolbarNavigation() {
        binding.toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }
    }

    private fun logMaterialRequest() =
        this.logFragmentEvent(
            event = AnalyticsEvent.ADDITIONAL_MATERIAL_REQUEST,
            method = "AdditionalFragmentSendFragment.onViewCreated()",
            bundleOf(
                "material_id" to material.id,
                "material_title" to material.title.toString(),
            ),
        )

    private fun updateSendStatus(value: Boolean) {
        // Update the email sending status; if the email was sent we also show a success message
        if (value) {

            // The event is logged only for a confirmed send, never for a false result or a
            // failure.
            logMaterialRequest()

            binding.caption.text = resources.getString(R.string.additional_material_request_success_title)
            binding.subtitle.text = resources.getString(R.string.additional_material_request_success_message, email)

            setLayoutState(showEmail = true)

            // The sound plays only while the fragment is visible and hosted by MainActivity.
            // Otherwise it is skipped.
            if (isVisible) {
                (activity as? MainActivity)?.run {
                    playSound(R.raw.mail_open_e_results_show)
                }
            }

        } else {
            binding.caption.text = resources.getString(R.string.additional_material_error)
            binding.subtitle.text = resources.getString(R.string.additional_material_error_message)

            setLayoutState(showEmail = false)
        }
    }

    /**
     * Shared by both outcomes of updateSendStatus. For example, showEmail = false hides the badge
     * but still swaps the bottom container for the result container.
     */
    private fun setLayoutState(showEmail: Boolean) {
        binding.badge.setVisible(showEmail)

        binding.container.setVisible(true)
        binding.bottomContainer.setVisible(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = ToolbarHeaderBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as AppCompatActivity?)?.setSupportActionBar(binding.toolbar)

        // With a null ID nothing is loaded here, so no send is requested from this screen.
        navArgs.materialID?.let { id ->
            // First we get the requested material
            additionalMaterialViewModel.loadMaterial(id)
            // Sending it by email is requested by the material collector set up later on
        }

        setupToolbarNavigation()
        setupViewModels()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the view can be released. Nothing may touch the binding after this point.
        _binding = null
    }

    companion object
}
