/*
 * Shows the screen from which material is requested for one kid, using the kidId and domainCode
 * navigation arguments. Without a kidId it leaves the kids flow at once. Otherwise it observes
 * three sources: the kid's data, the user's data and the outcome of the material request. A click
 * sends the request and disables and greys the button. Success shows a banner and logs analytics,
 * while failure restores and re-enables the button.
 */
package br.org.ralretec.edu.presentation.ui.kids.detail

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.results.RequestMaterialFragmentArgs
import app.analytics.launchOnViewLifecycle
import app.presentation.viewmodel.Result
import app.util.AnalyticsEvent
import app.util.ensureConnection
import app.util.logFragmentEventWithBundle
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.User
import br.org.ralretec.edu.domain.enums.EnumDomain
import com.google.firebase.analytics.FirebaseAnalytics
import kids.KidsViewModel
import android.widget.Button
import android.widget.TextView
import androidx.core.view.ViewCompat
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import resource.Resource
import settings.SettingViewModel
import splitties.init.appCtx
import com.tapadoo.alerter.Alerter

class RequestMaterialFragment : Fragment() {

    /**
     * Scoped to this fragment, unlike settingViewModel, so this is not the activity-shared
     * instance other kid screens use.
     */
    private val kidsViewModel: KidsViewModel by viewModel()
    private val settingViewModel: SettingViewModel by sharedViewModel()
    private val args: RequestMaterialFragmentArgs by navArgs()
    /**
     * Read lazily, so the arguments are only touched after the fragment is created.
     */
    private val kidId: String? by lazy { args.kidId }
    /**
     * valueOf throws IllegalArgumentException if domainCode names no EnumDomain constant; being
     * lazy, that happens at the first click.
     */
    private val domain: EnumDomain by lazy {
        EnumDomain.valueOf(args.domainCode)
    }

    // The views of fragment_request_material, looked up by id.
    private val requestMaterial get() = ViewCompat.requireViewById<Button>(requireView(), R.id.requestMaterial)
    private val contato get() = ViewCompat.requireViewById<TextView>(requireView(), R.id.contato)
    private val msgContato get() = ViewCompat.requireViewById<TextView>(requireView(), R.id.msgContato)

    // The request button's background tint from before it was greyed.
    private var requestTint: ColorStateList? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_request_material, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (kidId == null) {
            // Pops back to and including navigation_kids; the return skips all observer and click
            // setup.
            findNavController().popBackStack(R.id.navigation_kids, true)
            return
        }
        // Observers are attached before getKid starts loading, so its state updates reach
        // onKidStateChanged.
        setupViewModels()

        kidsViewModel.getKid(kidId)
        requestMaterial.setOnClickListener {
            onRequestClick(it)
        }
    }

    private fun onRequestClick(view: View) {
        // Without a connection nothing is sent and the button stays enabled.
        if (!ensureConnection()) {
            return
        }
        // kidId cannot be null here, because the null case left the screen before this listener
        // was set.
        kidsViewModel.requestMaterial(kidId!!, domain)
        // The button is disabled and greyed after one request and stays that way unless the
        // request fails.
        view.isEnabled = false
        // The tint is saved before setBackgroundColor replaces the background with grey_100, so
        // the failure branch can put it back.
        requestTint = view.backgroundTintList
        view.setBackgroundColor(
            requireContext().resources.getColor(R.color.grey_100)
        )
    }

    private fun setupViewModels() {
        // The two LiveData sources are tied to the view lifecycle; the user flow is collected in a
        // coroutine started by launchOnViewLifecycle.
        kidsViewModel.kidState.observe(viewLifecycleOwner) { onKidStateChanged(it) }
        launchOnViewLifecycle { settingViewModel.userState.collect { onUserStateChanged(it) } }
        kidsViewModel.materials.observe(viewLifecycleOwner) { onMaterialRequestChanged(it) }
    }

    private fun onMaterialRequestChanged(state: Resource<Iterable<String>>?) {
        when (state) {
            is Resource.Loading -> {
            }
            is Resource.Success -> {
                // The banner stays up for 10 * 1000 = 10000 ms.
                Alerter.create(requireActivity())
                    .setTitle(R.string.material_requested)
                    .setText(
                        getString(
                            R.string.material_request_success,
                            kidsViewModel.kid.firstName()
                        )
                    )
                    .setIcon(R.drawable.ic_e_iconestore)
                    .setDuration(10 * 1e3.toLong())
                    .setBackgroundColorRes(R.color.success)
                    .show()
                state.data.run {
                    // Each entry is cut at its first underscore, so "math_1" becomes "math"; an
                    // entry with no underscore is kept whole.
                    val materials = map { it.substringBefore('_') }
                    val year = kidsViewModel.kid.schoolYear
                    logFragmentEventWithBundle(
                        AnalyticsEvent.REQUEST_MATERIAL,
                        "${RequestMaterialFragment::class.java.name}.onSetupView()",
                        bundleOf(
                            "year" to year,
                            "materials" to materials
                        )
                    )
                    // Each successful request sets the user property to "1" again.
                    FirebaseAnalytics.getInstance(requireContext())
                        .setUserProperty(
                            "RequestedMaterial", 1.toString()
                        )
                }
            }
            is Resource.Failure -> {
                // Hides any banner that is still showing.
                Alerter.hide()
                // The button is a MaterialButton: greying tinted its background, and setting the
                // same tint again would change nothing, so the tint is cleared first.
                requestMaterial.backgroundTintList = null
                // If no click has run, requestTint is null and the tint simply stays cleared.
                requestMaterial.backgroundTintList = requestTint
                requestMaterial.isEnabled = true
                state.exception.printStackTrace()
                // Falls back to the application context when the fragment is no longer attached.
                Toast.makeText(context ?: appCtx, "Failed", Toast.LENGTH_LONG).show()
            }
            else -> {}
        }
    }

    private fun onUserStateChanged(state: Result<User>?) {
        when (state) {
            is Result.Success -> {
                state.data.run {
                    // Only success changes this text; while loading or after a failure it keeps
                    // its previous value.
                    contato.text =
                        getString(R.string.request_material_description_contato, email)
                }
            }
            is Result.Loading -> {}
            is Result.Failure -> {}
            else -> {}
        }
    }

    private fun onKidStateChanged(state: Resource<Kid>?) {
        when (state) {
            is Resource.Loading -> {}
            is Resource.Success -> {
                state.data.run {
                    // Uses the name from the loaded kid, whereas the success banner uses
                    // kidsViewModel.kid.firstName().
                    msgContato.text =
                        getString(R.string.request_material_description, name)
                }
            }
            is Resource.Failure -> {}
            else -> {}
        }
    }
}
