/*
 * A full-screen dialog that requests material for one kid. onCreate loads the kid and may open a
 * print onboarding dialog, and onViewCreated observes two view models before wiring the toolbar
 * and the send button. A click on send calls requestMaterial and disables the button. A Success
 * from kidState re-enables it. The materials result either switches the screen to a success state,
 * logs analytics and calls onFinish, or shows a toast and dismisses. User state fills in the
 * contact description and stores userEmail for the success text, or replaces this dialog with
 * AccountRequiredDialog when there is no signed-in, non-anonymous user.
 */
package app.material

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import app.dialog.OnboardingDialog
import app.prefs.PreferenceStore
import app.resid.ViewIds
import app.util.AnalyticsEvent
import app.util.HtmlUtils
import app.util.SoundEffects
import app.util.ensureConnection
import app.util.logFragmentEventWithBundle
import app.viewmodel.BaseDialogFragment
import accountrequired.AccountRequiredDialog
import appcontext.AppContext
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.User
import br.org.ralretec.edu.domain.enums.EnumDomain
import br.org.ralretec.edu.presentation.ui.MainActivity
import com.google.firebase.analytics.FirebaseAnalytics
import kids.KidsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import resource.Resource
import settings.SettingViewModel
import toast.ToastFactory

class RequestMaterialFragment : BaseDialogFragment {

    /**
     * Set by a constructor or read back from the "kid_id" argument in onCreate. While it is null,
     * onRequestClick sends nothing.
     */
    var kidId: String? = null
    val userViewModel: SettingViewModel by viewModel()
    val requestViewModel: KidsViewModel by viewModel()

    /**
     * Filled only by onUserLoaded. If materials succeed before the user loads, null is formatted
     * into the success description.
     */
    var userEmail: String? = null
    /**
     * Passed unchanged to requestMaterial.
     */
    var domain: EnumDomain = EnumDomain.PORTUGUESE
    /**
     * Invoked at the end of each successful materials emission.
     */
    var onFinish: () -> Unit = {}

    /**
     * If the fragment is recreated through the empty constructor, kidId is read back from the
     * arguments and onFinish does nothing.
     */
    constructor()
    constructor (kidId: String, next: () -> Unit) {
        this.kidId = kidId
        this.onFinish = next
        // The id is also written to arguments so the framework can restore it; the callback cannot
        // be kept there.
        arguments = bundleOf("kid_id" to kidId)
    }
    constructor (kidId: String) {
        this.kidId = kidId
        arguments = bundleOf("kid_id" to kidId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme)
        // The argument is read only when no constructor set the id. If the key is absent, loadKid
        // receives null.
        if (kidId == null) kidId = arguments?.getString("kid_id")
        requestViewModel.loadKid(kidId)

        requireContext().let {

            val showOnboardingPrintActivitesDialog = PreferenceStore(it).getBoolean("onboarding_print_activities", false)

            // The onboarding opens whenever the stored flag is false, including when it has never
            // been written.
            if(!showOnboardingPrintActivitesDialog) {
                // It goes on the parent manager, so it sits beside this dialog rather than inside
                // it.
                OnboardingDialog().showForType(parentFragmentManager, "print")
            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The result of super.onCreateView is discarded, and this inflated layout becomes the
        // view.
        return inflater.inflate(R.layout.fragment_request_material2, container, false)
    }

    override fun onStart() {
        super.onStart()

        // The window only exists once the dialog has started, so its size and animation are set
        // here rather than in onCreate.
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setWindowAnimations(R.style.AppTheme_Animation_Slide)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are tied to viewLifecycleOwner, so they detach when the view is destroyed and
        // are registered again on each new view.
        observeViewModels()
        userViewModel.updateNewsletter()

        // Toolbar
        requireView().findViewById<Toolbar>(ViewIds.requestMaterialToolbar)!!.apply {
            setNavigationOnClickListener(::onBackClick)
        }

        // Title text
        requireView().findViewById<AppCompatTextView>(ViewIds.requestMaterialTitle)!!.apply {
            text = getString(R.string.request_material_description)
        }

        // Send button
        requireView().findViewById<AppCompatButton>(ViewIds.requestMaterialButton)!!.apply {
            setOnClickListener(::onRequestClick)
        }
    }

    private fun onRequestClick(view: View) {
        SoundEffects.playClickSound(requireContext())

        // If ensureConnection returns false or kidId is null, nothing is sent and the button stays
        // enabled.
        if (ensureConnection() && kidId != null) {
            requestViewModel.requestMaterial(kidId!!, domain)
            // Disabling blocks duplicate requests until a kidState Success or a materials Success
            // enables the button again.
            view.isEnabled = false
        }
    }

    private fun onBackClick(view: View) {
        // Dismissal waits for the click sound's callback.
        SoundEffects.playClickSoundWithCallback(requireContext()) { dismiss() }
    }

    private fun observeViewModels() {
        userViewModel.userState.observe(viewLifecycleOwner, ::onUserLoaded)
        requestViewModel.kidState.observe(viewLifecycleOwner, ::onRequestStateChanged)
        requestViewModel.materials.observe(viewLifecycleOwner, ::onMaterialsLoaded)
    }

    /**
     * The dialog only dismisses when the host is a MainActivity; otherwise the click does nothing.
     */
    private fun onDoneClick(view: View) {
        (activity as? MainActivity)?.let { SoundEffects.playClickSoundWithCallback(it) { dismiss() } }
    }

    private fun onRequestStateChanged(resource: Resource<Any?>) {
        when (resource) {
            is Resource.Success -> {
                requireView().findViewById<AppCompatButton>(ViewIds.requestMaterialButton)!!.apply {
                    // Failure and Loading leave the button as it is, so after a failed request it
                    // stays disabled.
                    isEnabled = true
                }
            }
            is Resource.Failure -> {}
            is Resource.Loading -> {}
            else -> {}
        }
    }

    private fun onUserLoaded(resource: Resource<User>) {
        when (resource) {
            is Resource.Success -> {
                val user = resource.data
                // The email is placed in the string resource and rendered as HTML below.
                val description = getString(R.string.request_material_description_contato, user.email)
                requireView().findViewById<AppCompatTextView>(ViewIds.requestMaterialDescription)!!.apply {
                    text = HtmlUtils.fromHtml(description)
                }
                userEmail = user.email

                // Without a signed-in, non-anonymous user the request can't be made
                val currentUser = userViewModel.currentUser
                if (currentUser == null || currentUser.isAnonymous) {
                    // The dialog dismisses first, and the account dialog is shown on the parent
                    // manager so it outlives this one.
                    dismiss()
                    AccountRequiredDialog.show(parentFragmentManager, dismissible = true)
                }
            }
            is Resource.Failure -> {}
            is Resource.Loading -> {}
            else -> {}
        }
    }

    private fun onMaterialsLoaded(materials: Resource<List<String>>) {
        when (materials) {
            is Resource.Success -> {
                // Only the text after the last underscore is kept, so "kit_math_3" becomes "3". A
                // name without '_' is kept whole.
                val extras = materials.data.map { it.substringAfterLast('_') }
                // Reads the kid loaded by loadKid in onCreate.
                val year = requestViewModel.kid.schoolYear

                // The event is labelled with the class name plus ".onSetupView()".
                logFragmentEventWithBundle(
                    this@RequestMaterialFragment,
                    AnalyticsEvent.REQUEST_MATERIAL,
                    "${RequestMaterialFragment::class.java.name}.onSetupView()",
                    bundleOf(
                        "year" to year,
                        "materials" to extras,
                    ),
                )

                // Marks the analytics user as having requested material, using the fixed value
                // "1".
                FirebaseAnalytics.getInstance(requireContext()).setUserProperty("RequestedMaterial", "1")
                (activity as? MainActivity)?.let { SoundEffects.playSound(it, R.raw.feedback_sent) }

                requireView().findViewById<AppCompatImageView>(ViewIds.requestMaterialImage)!!.apply {
                    setImageResource(R.drawable.ic_request_material_success)
                    adjustViewBounds = false
                }

                // Success title
                requireView().findViewById<TextView>(ViewIds.requestMaterialTitle)!!.apply {
                    text = getString(R.string.material_request_result_title)
                    setTextColor(resources.getColor(R.color.colorPrimary))
                }

                // Success description
                requireView().findViewById<AppCompatTextView>(ViewIds.requestMaterialDescription)!!.apply {
                    text = HtmlUtils.fromHtml(getString(R.string.material_request_result_description, userEmail))
                }

                // Turn the send button into a close button
                requireView().findViewById<AppCompatButton>(ViewIds.requestMaterialButton)!!.apply {
                    // Re-enabled and repurposed, so later clicks close the dialog through
                    // onDoneClick instead of sending another request.
                    isEnabled = true
                    text = getString(R.string.to_close)
                    setOnClickListener(::onDoneClick)
                }

                // Runs after the UI update, once per Success emission; a fragment built with the
                // empty constructor gets the no-op default.
                onFinish()
            }
            is Resource.Failure -> {
                materials.exception.printStackTrace()
                // The fragment may already be detached, so AppContext supplies a context when
                // context is null.
                ToastFactory.createToast(context ?: AppContext.get(), "Failed", Toast.LENGTH_LONG).show()
                dismiss()
            }
            is Resource.Loading -> {
            }
            else -> {
            }
        }
    }
}
