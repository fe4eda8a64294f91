package ui.kids.requestmaterial

import accountrequired.AccountRequiredDialog
import android.widget.Toast
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import br.org.ralretec.edu.R
import br.org.ralretec.edu.domain.enums.EnumDomain
import br.org.ralretec.edu.presentation.ui.MainActivity
import com.google.firebase.analytics.FirebaseAnalytics
import app.ui.binding.ToolbarBinding
import dialogs.ActivitiesOnboardingDialog
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.prefs.PreferenceStore
import app.presentation.viewmodel.Result
import app.util.AnalyticsEvent
import app.analytics.checkPlayServices
import app.analytics.fromHtmlCompat
import app.analytics.launchOnViewLifecycle
import app.analytics.logFragmentEvent
import app.analytics.playChimeSound
import app.util.playClickSound
import app.analytics.playSound

class RequestMaterialDialog : DialogFragment() {
    companion object {
        private const val ARG_KID_ID = "arg_kid_id"

        /**
         * Only kidId goes into arguments. next is kept in a field, so a dialog the framework
         * recreates from its arguments has no callback.
         */
        fun newInstance(kidId: String, next: () -> Unit) = RequestMaterialDialog().apply {
            this.arguments = bundleOf(ARG_KID_ID to kidId)
            this.onSuccess = next
        }
    }

    private val viewModel by viewModel<RequestMaterialViewModel>()
    private var onSuccess: (() -> Unit)? = null
    private var _binding: ToolbarBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws.
     */
    private val binding get() = _binding!!
    /**
     * Null when no arguments or no kid id were given. The action button then stays disabled and
     * the user load dismisses the dialog.
     */
    private val kidId by lazy { arguments?.getString(ARG_KID_ID) }
    /**
     * Must be set before the button is tapped, because the request reads it at tap time.
     */
    var domain: EnumDomain = EnumDomain.PORTUGUESE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_Kids)

        // Show the print activities onboarding unless it was already seen
        val prefs = PreferenceStore(requireContext())
        // Checked on every creation, including recreation, so the onboarding can appear again
        // until the flag is stored.
        if (!prefs.getBoolean("onboarding_print_activities", false)) {
            ActivitiesOnboardingDialog().showForType(parentFragmentManager, "print")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ToolbarBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog window exists by then. It fills the screen instead of
        // using the default dialog size.
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setWindowAnimations(R.style.Theme_DialogAnimationFade)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        collectData()
        setupViews()
    }

    private fun collectData() {
        collectUserResult()
        collectMaterialRequest()
    }

    private fun setupViews() {
        binding.customButton.isEnabled = kidId != null
        binding.toolbar.setNavigationOnClickListener {
            requireContext().playChimeSound {
                dismiss()
            }
        }

        binding.customTitle.text = getString(R.string.kids_request_title)
        binding.customButton.setOnClickListener {
            requireContext().playClickSound()
            // Both checks must pass. Disabling the button blocks duplicate requests until success
            // re-enables it, while failure dismisses the dialog.
            if (checkPlayServices() && kidId != null) {
                viewModel.requestMaterial(kidId!!, domain)
                it.isEnabled = false
            }
        }
    }

    private fun collectUserResult() {
        launchOnViewLifecycle {
            viewModel.userResult().collectLatest { result ->
                when (result) {
                    is Result.Success -> {
                        val email = result.data.user.email
                        val sentTo = getString(R.string.kids_request_subtitle, email)
                        binding.customSubtitle.text = sentTo.fromHtmlCompat()
                        // Anonymous users are sent to the account prompt instead of staying here.
                        if (result.data.user.isAnonymous) {
                            dismiss()
                            AccountRequiredDialog.show(parentFragmentManager, backPressEnabled = true)
                        }
                    }

                    is Result.Failure -> Unit
                    is Result.Loading -> Unit
                    // No result yet: load the user for this kid
                    null -> {
                        when (kidId) {
                            null -> dismiss()
                            else -> viewModel.loadUser(kidId!!)
                        }
                    }
                }
            }
        }
    }

    private fun collectMaterialRequest() {
        launchOnViewLifecycle {
            viewModel.materialRequest().collectLatest { result ->
                when (result) {
                    is Result.Loading -> Unit
                    is Result.Failure -> {
                        result.throwable.printStackTrace()
                        Toast.makeText(requireContext(), "Failed", Toast.LENGTH_LONG).show()
                        dismiss()
                    }

                    is Result.Success -> {
                        // Keeps each id up to its first underscore, so "math_2" becomes "math".
                        // Ids without an underscore stay whole.
                        val materials = result.data.map { it.substringBefore('_') }
                        // May be null, and then the year is logged as null.
                        val details = viewModel.currentState()
                        logFragmentEvent(
                            AnalyticsEvent.REQUEST_MATERIAL,
                            this@RequestMaterialDialog.javaClass.name + ".onSetupView()",
                            bundleOf("year" to details?.kid?.schoolYear, "materials" to materials)
                        )
                        FirebaseAnalytics.getInstance(requireContext()).setUserProperty("RequestedMaterial", "1")
                        (activity as? MainActivity)?.playSound(R.raw.sound)
                        binding.customIcon.run {
                            setImageResource(R.drawable.kids_ic_done)
                            adjustViewBounds = false
                        }
                        binding.customTitle.run {
                            text = getString(R.string.kids_request_success_title)
                            setTextColor(resources.getColor(R.color.theme_green_light, null))
                        }
                        binding.customSubtitle.run {
                            text = getString(R.string.kids_request_success_subtitle, viewModel.currentState()?.user?.email)
                                .fromHtmlCompat()
                        }
                        binding.customButton.run {
                            isEnabled = true
                            text = getString(R.string.kids_success)
                        }
                        // Replaces the request listener, so after success the button only closes
                        // the dialog.
                        binding.customButton.setOnClickListener {
                            (activity as? MainActivity)?.playChimeSound {
                                dismiss()
                            }
                        }
                        // Called after the success screen is set up, and only if a callback was
                        // passed to newInstance.
                        onSuccess?.invoke()
                    }
                    else -> {}
                }
            }
        }
    }
}
