/*
 * Shows one additional material, asks for it to be sent to the user and then reports whether that
 * request worked. onViewCreated sets up the toolbar and subscribes to three LiveData streams tied
 * to the view lifecycle, then starts loading the material named by the "material_id" argument.
 * When the material arrives it is stored and its image and title are shown, and only then is the
 * request sent with its id. The request result hides the sending layout and shows the result
 * layout with a success or error message, and the success message includes the email taken from
 * the settings view model.
 */
package br.org.ralretec.edu.presentation.ui.caltalor

import app.caltalor.AdditionalMaterialViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelStoreOwner
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.AdditionalMaterial
import br.org.ralretec.edu.data.model.User
import br.org.ralretec.edu.presentation.ui.MainActivity
import app.resid.ViewIds
import resource.Resource
import settings.SettingViewModel
import app.support.BaseScreenFragment
import app.util.AnalyticsEvent
import util.RoundedImageTransform
import app.util.SoundEffects
import app.util.ViewUtils
import util.logFragmentEventWithBundle

class AdditionalFragmentSendFragment : BaseScreenFragment() {

    // Shared with the hosting activity
    private val materialViewModel: SettingViewModel by lazy { `is`.a_2.a(this, SettingViewModel::class, null, { activity as ViewModelStoreOwner }, null) }
    /**
     * Owned by this fragment, not the activity. It loads the material through materialState and
     * sends the request through requestState.
     */
    private val sendPresenter: AdditionalMaterialViewModel by lazy { `is`.b_2.b(this, AdditionalMaterialViewModel::class, null, null) }

    /**
     * Starts empty and is filled only by a successful userState. If the request succeeds before
     * the user loads, the success message ends with nothing after its line break.
     */
    private var email = ""
    private var screenName: String? = "additional_material_send"
    /**
     * Assigned only in onMaterialLoaded, before requestMaterial is called. showSendResult(true)
     * reads it for analytics, so reading it before a material has loaded would throw.
     */
    private lateinit var material: AdditionalMaterial

    /**
     * Any non-Success result, such as a failure, leaves the previous email in place.
     */
    private fun onUserLoaded(result: Resource<User>) {
        if (result is Resource.Success) {
            email = result.data.email
        }
    }

    /**
     * On Success it stores the material, fills the image and title, then fires the request. Other
     * results are ignored, so no request is sent until a material loads.
     */
    private fun onMaterialLoaded(result: Resource<AdditionalMaterial>) {
        if (result is Resource.Success) {
            material = result.data

            // Each lookup is checked against view first, so requireView() below runs only while a
            // view exists and only for ids present in the inflated layout.
            if(view?.findViewById<AppCompatImageView>(ViewIds.materialImage) != null) {
                ViewUtils.loadImage(
                    requireView().findViewById(ViewIds.materialImage),
                    material.image,
                    borderWidth = ViewUtils.dpToPx(10),
                    roundedCorners = RoundedImageTransform.CornerType.ALL
                )
            }

            if(view?.findViewById<AppCompatTextView>(ViewIds.materialTitle) != null) {
                requireView().findViewById<AppCompatTextView>(ViewIds.materialTitle).text = material.title
            }

            // The material is sent only after it has loaded, and its answer comes back through
            // requestState into onSendResult.
            sendPresenter.requestMaterial(material.id)
        }
    }

    /**
     * A Failure shows the same error panel as Success(false). Other Resource states change
     * nothing, so the sending layout stays visible until a final result arrives.
     */
    private fun onSendResult(result: Resource<Boolean>) {
        if (result is Resource.Success) {
            showSendResult(result.data)
        } else if (result is Resource.Failure) {

            if(view?.findViewById<AppCompatImageView>(ViewIds.resultIcon) != null) {
                ViewUtils.setVisible(requireView().findViewById(ViewIds.resultIcon), false)
            }

            if(view?.findViewById<AppCompatTextView>(ViewIds.resultTitle) != null) {
                requireView().findViewById<AppCompatTextView>(ViewIds.resultTitle).text = "Erro ao solicitar o material"
            }

            if(view?.findViewById<AppCompatTextView>(ViewIds.resultMessage) != null) {
                requireView().findViewById<AppCompatTextView>(ViewIds.resultMessage).text =
                    "Por favor, tente novamente mais tarde, ou entre em contato com o nosso suporte."
            }

            if(view?.findViewById<ConstraintLayout>(ViewIds.resultLayout) != null) {
                ViewUtils.setVisible(requireView().findViewById(ViewIds.resultLayout), true)
            }

            if(view?.findViewById<ConstraintLayout>(ViewIds.sendingLayout) != null) {
                ViewUtils.setVisible(requireView().findViewById(ViewIds.sendingLayout), false)
            }
        }
    }


    private fun navigateBack(v: View) {
        // Returns to the list destination, with the arguments R.id.caltaLorListFragment and false.
        q4.a_2.a(this).w(R.id.caltaLorListFragment, false)
    }

    private fun setupToolbar() {
        // Runs from onViewCreated, after setSupportActionBar, so the toolbar is already in the
        // inflated view.
        view?.findViewById<Toolbar>(ViewIds.toolbar)!!.setNavigationOnClickListener {
            navigateBack(
                it
            )
        }
    }

    override fun getScreenName(): String? {
        return screenName
    }

    /**
     * Both branches end the same way: the sending layout is hidden and the result layout is shown.
     * Only the icon, the texts, the analytics event and the sound differ.
     */
    private fun showSendResult(success: Boolean) {
        if (success) {
            // Logs the request with the material's id and title, taken from the material field set
            // in onMaterialLoaded.
            logFragmentEventWithBundle(this, AnalyticsEvent.ADDITIONAL_MATERIAL_REQUEST, "AdditionalFragmentSendFragment.onViewCreated()", z2.b_2.a(
                        "material_id" to material.id,
                        "material_title" to material.title.toString()
                    )
            )

            if(view?.findViewById<AppCompatImageView>(ViewIds.resultIcon) != null) {
                ViewUtils.setVisible(requireView().findViewById(ViewIds.resultIcon), true)
            }

            if(view?.findViewById<AppCompatTextView>(ViewIds.resultTitle) != null) {
                requireView().findViewById<AppCompatTextView>(ViewIds.resultTitle).text = "Material enviado com sucesso!"
            }

            if(view?.findViewById<AppCompatTextView>(ViewIds.resultMessage) != null) {
                // Adds the stored email on its own line below the fixed text.
                requireView().findViewById<AppCompatTextView>(ViewIds.resultMessage).text = "Você receberá no seu email:\n" + email
            }

            if(view?.findViewById<ConstraintLayout>(ViewIds.resultLayout) != null) {
                ViewUtils.setVisible(requireView().findViewById(ViewIds.resultLayout), true)
            }

            if(view?.findViewById<ConstraintLayout>(ViewIds.sendingLayout) != null) {
                ViewUtils.setVisible(requireView().findViewById(ViewIds.sendingLayout), false)
            }

            // The sound plays only when the fragment is visible and the host is a MainActivity.
            // Otherwise the result is shown silently.
            if (isVisible) {
                (activity as? MainActivity)?.let { SoundEffects.playSound(it, R.raw.feedback_sent) }
            }
        } else {

            if(view?.findViewById<AppCompatImageView>(ViewIds.resultIcon) != null) {
                ViewUtils.setVisible(requireView().findViewById(ViewIds.resultIcon), false)
            }

            if(view?.findViewById<AppCompatTextView>(ViewIds.resultTitle) != null) {
                requireView().findViewById<AppCompatTextView>(ViewIds.resultTitle).text = "Erro ao solicitar o material"
            }

            if(view?.findViewById<AppCompatTextView>(ViewIds.resultMessage) != null) {
                requireView().findViewById<AppCompatTextView>(ViewIds.resultMessage).text =
                    "Por favor, tente novamente mais tarde, ou entre em contato com o nosso suporte."
            }

            if(view?.findViewById<ConstraintLayout>(ViewIds.resultLayout) != null) {
                ViewUtils.setVisible(requireView().findViewById(ViewIds.resultLayout), true)
            }

            if(view?.findViewById<ConstraintLayout>(ViewIds.sendingLayout) != null) {
                ViewUtils.setVisible(requireView().findViewById(ViewIds.sendingLayout), false)
            }
        }
    }

    /**
     * The observers are registered before loadMaterial is called, so materialState is already
     * observed when the material load starts.
     */
    private fun observeViewModels() {
        materialViewModel.userState.observe(viewLifecycleOwner) {onUserLoaded(it)}

        sendPresenter.materialState.observe(viewLifecycleOwner) {onMaterialLoaded(it)}

        sendPresenter.requestState.observe(viewLifecycleOwner) {onSendResult(it)}
        // Without a material id the screen is left
        arguments?.getString("material_id")?.let {
            // The loaded material reaches onMaterialLoaded through materialState, and that in turn
            // starts the request.
            sendPresenter.loadMaterial(it)
        } ?: q4.a_2.a(this).v()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Resets settings states and asks for fresh settings before the layout exists. userState
        // is observed only later, in onViewCreated.
        materialViewModel.clearAvatarAndPasswordStates()
        materialViewModel.refreshSettings()

        return inflater.inflate(R.layout.fragment_additional_send, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as AppCompatActivity?)?.setSupportActionBar(this.view?.findViewById<Toolbar>(ViewIds.toolbar))
        // Must run after setSupportActionBar so the click handler is set on the toolbar now acting
        // as the action bar.
        setupToolbar()
        // Runs last, after the toolbar is set up, because the observers write into views of the
        // inflated layout.
        observeViewModels()
    }
}
