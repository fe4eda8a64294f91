/*
 * Lets the user request material for one kid in one domain; the kid id and domain code come from
 * navigation arguments. On view creation it leaves the screen if there is no kid id. Otherwise it
 * starts three collectors on the view lifecycle, asks the view model to load the kid, and wires
 * the button. Kid and user results fill the title and subtitle. A material result either shows a
 * success alert and logs analytics, or, on failure, shows a toast and re-enables the button that
 * the click disabled.
 */
package br.org.ralretec.edu.presentation.ui.kids.requestmaterial

import com.tapadoo.alerter.Alerter
import app.util.AnalyticsEvent
import app.analytics.checkPlayServices
import app.analytics.launchOnViewLifecycle
import app.analytics.logFragmentEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import ui.kids.requestmaterial.RequestMaterialFragmentArgs
import br.org.ralretec.edu.R
import br.org.ralretec.edu.domain.enums.EnumDomain
import com.google.firebase.analytics.FirebaseAnalytics
import app.util.getAppContext
import app.ui.binding.GravityButtonBinding
import app.kids.KidsViewModel
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.presentation.viewmodel.Result
import settings.SettingViewModel

class RequestMaterialFragment : Fragment() {

    private val navArgs by navArgs<RequestMaterialFragmentArgs>()

    /**
     * Read lazily from the arguments; a null value makes onViewCreated pop the back stack before
     * anything else runs.
     */
    private val kidId: String? by lazy {
        navArgs.kidId
    }

    /**
     * valueOf throws IllegalArgumentException when domainCode matches no constant name; being
     * lazy, this first happens on a button click.
     */
    val domain: EnumDomain by lazy {
        EnumDomain.valueOf(navArgs.domainCode)
    }

    /**
     * Scoped to this fragment, while userViewModel below is shared with the hosting activity.
     */
    val viewModel: KidsViewModel by viewModel()

    private val userViewModel: SettingViewModel by activityViewModel()

    private var _binding: GravityButtonBinding? = null

    /**
     * Throws if read while _binding is null, outside the span from onCreateView to onDestroyView.
     */
    private val binding get() = _binding!!

    fun collectKid() {
        launchOnViewLifecycle {
            // collectLatest cancels handling of an older value when a new one arrives; only
            // Success changes the title, other states leave it as it is.
            viewModel.kidStateFlow.collectLatest {
                when (it) {
                    is Result.Success -> {
                        binding.title.text = getString(
                            R.string.materia_title,
                            it.data.name
                        )
                    }
                    is Result.Loading -> {}
                    is Result.Failure -> {}
                    else -> {}
                }
            }
        }
    }

    private fun collectUserResult() {
        launchOnViewLifecycle {
            userViewModel.userState.collectLatest {
                when (it) {
                    is Result.Success -> {
                        binding.subtitle.text = getString(R.string.materia_subtitle, it.data.email)
                    }
                    is Result.Loading -> {}
                    is Result.Failure -> {}
                    else -> {}
                }
            }
        }
    }

    private fun collectMaterialRequest() {
        launchOnViewLifecycle {
            viewModel.materialStateFlow.collectLatest {
                when (it) {
                    is Result.Success -> {
                        // The alert stays for 10000 ms, that is 10 seconds, unless hidden by a
                        // later failure.
                        val dialog = Alerter.create(requireActivity())
                            .setTitle(R.string.dialog_success_title)
                            .setText(getString(R.string.dialog_success_message, viewModel.selectedKid.firstName()))
                            .setIcon(R.drawable.ic_round_check_circle_24)
                            .setDuration(10000L)
                            .setBackgroundColorRes(R.color.colorSuccess)

                        dialog.show()

                        // Keeps the text before the first underscore, so "abc_2" becomes "abc"; a
                        // name without an underscore is kept whole.
                        val materials = it.data.map { material -> material.substringBefore('_') }

                        logFragmentEvent(
                            AnalyticsEvent.REQUEST_MATERIAL,
                            this@RequestMaterialFragment.javaClass.name + ".onSetupView()",
                            bundleOf("year" to viewModel.selectedKid.schoolYear, "materials" to materials)
                        )

                        // Set to "1" after every successful request, so repeated requests leave
                        // the same value.
                        FirebaseAnalytics.getInstance(requireContext()).setUserProperty("RequestedMaterial", "1")
                    }
                    is Result.Loading -> {}
                    is Result.Failure -> {
                        Alerter.hide()
                        it.throwable.printStackTrace()
                        // Falls back to the application context when the fragment is no longer
                        // attached and context is null.
                        Toast.makeText(context ?: getAppContext(), "Failed", Toast.LENGTH_LONG).show()
                        // Safe calls because the view may already be destroyed; re-enabling lets
                        // the user retry after a failure.
                        _binding?.gravityButton?.isEnabled = true
                    }
                    else -> {}
                }
            }
        }
    }

    private fun startCollectors() {
        collectKid()

        collectUserResult()

        collectMaterialRequest()
    }

    private fun onRequestClick(v: View) {
        if (checkPlayServices()) {
            // kidId is non-null here, because the listener is only set after the null check in
            // onViewCreated. Nothing happens if checkPlayServices returns false.
            viewModel.requestMaterial(kidId!!, domain)
            // Disabling the button blocks duplicate requests until a failure turns it back on.
            v.isEnabled = false
            v.setBackgroundColor(requireContext().resources.getColor(R.color.colorInactive))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = GravityButtonBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be released; binding reads after this point
        // would throw.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // check if kidId is available
        if (kidId == null) {
            // Pops every destination up to and including R.id.support.
            findNavController().popBackStack(
                R.id.support,
                true
            )
            return
        }

        startCollectors()

        viewModel.getKid(kidId)

        binding.gravityButton.setOnClickListener { onRequestClick(it) }
    }
}
