package br.org.ralretec.edu.presentation.ui.sybeza

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavOptions
import resource.Resource
import app.di.getViewModel
import app.navigation.findNavController
import app.resid.ViewIds
import app.sybeza.SybezaViewModel
import app.support.BaseScreenFragment
import app.util.navigateIfNotCurrent
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.Kid

class SybeZaStartFragment : BaseScreenFragment() {
    private var kid: Kid? = null

    // View model shared with the hosting activity
    private val viewModel: SybezaViewModel by lazy {
        getViewModel(this, SybezaViewModel::class, null, { activity as ViewModelStoreOwner }, null)
    }

    val navOptions: NavOptions = NavOptions.Builder().setEnterAnim(
            R.anim.nav_default_enter_anim).build()

    override val screenName: String
        get() = "sybeza_start_screen"
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_sybeza_start, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view model is shared with the activity, so state from an earlier pass is cleared
        // first. This runs before the kid is loaded so the reset does not wipe the new kid.
        viewModel.reset()
        setupConfirmButton()
        loadKidFromArguments()
    }

    private fun setupConfirmButton() {
        requireView().findViewById<View>(ViewIds.confirm_button).setOnClickListener {
            onConfirmClicked(it)
        }
    }

    private fun onConfirmClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        // The kid is null when there was no "kidId" argument or the load has not yet succeeded. In
        // that case the flow goes to kid selection instead of the slider.
        val currentKid = getKid()
        if (currentKid != null) {
            navigateIfNotCurrent(
                    findNavController(this),
                    R.id.action_sybeZaStartFragment2_to_sybeZaSliderFragment,
                    null,
                    navOptions
            )
        } else {
            navigateIfNotCurrent(
                    findNavController(this),
                    R.id.action_sybeZaStartFragment_to_sybeZaKidSelectionFragment,
                    null,
                    navOptions
            )
        }
    }

    private fun loadKidFromArguments() {
        // Without a "kidId" argument nothing is observed and the kid stays null.
        val loadKid = arguments?.getString("kidId")
        loadKid?.let { kidId ->
            viewModel.kidState.observe(viewLifecycleOwner) { onKidLoaded(it) }
            viewModel.loadKid(kidId)
        }
    }

    private fun onKidLoaded(result: Resource<Kid>) {
        // Loading and error results are ignored, so the previous kid is kept.
        if (result is Resource.Success) {
            setKid(result.data)
        }
    }

    fun getKid(): Kid? {
        return kid
    }

    fun setKid(value: Kid?) {
        kid = value
    }
}
