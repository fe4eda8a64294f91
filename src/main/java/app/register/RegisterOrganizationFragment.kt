/*
 * Runs the sign-up form for an organization account. Once the view exists it wires the field
 * listeners and prefills name and e-mail from the shared view model's current user. On submit it
 * validates the form and passes a User to the view model's register call. The e-mail field gets
 * two live checks: a suggested correction when it loses focus, and a match check against the
 * confirmation field as that field changes. The avatar name lives in a field that the picker
 * callback updates and that submit copies into the User. Each submit attaches a result observer
 * that, on success, records analytics properties and events.
 */
package app.register

import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.verification.AuthViewModel
import app.support.FormValidator
import app.util.AnalyticsEvent
import app.util.SimpleTextWatcher
import app.util.dpToPx
import app.util.ensureConnection
import app.util.formatEmail
import app.util.hideKeyboard
import app.util.loadDrawable
import app.util.logFragmentEvent
import app.util.logFragmentEventWithBundle
import app.util.onRedirectClick
import app.util.playCheckSound
import app.util.playClickSound
import app.util.playErrorSound
import app.util.sanitizeEmail
import app.util.setFieldError
import app.util.setVisible
import app.viewmodel.Resource
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.User
import br.org.ralretec.edu.presentation.util.views.FButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import xm.b_2

/**
 * The fragment is the avatar dialog's listener, so a pick arrives through onAvatarPicked and
 * replaces the stored avatar name.
 */
class RegisterOrganizationFragment : Fragment(), KidAvatarSelectDialog.AvatarPickerListener {

    /**
     * The view model comes from Koin's sharedViewModel, so it is scoped to the host activity. The
     * current user, origin, invitation and register result are therefore shared with other
     * fragments of that activity.
     */
    val viewModel: AuthViewModel by sharedViewModel()

    /**
     * This is the default avatar, shown by setupListeners before any pick. It changes only when a
     * picked name resolves to a drawable.
     */
    var avatarName: String = "ic_avatar_escolas1"

    /**
     * The callback only acts on Resource.Success; every other state is ignored. AccountType is
     * always "1" here, while OrganizationSize is the selected tab position, so a third tab reports
     * "2".
     */
    private fun onRegisterResult(user: User, accountType: Int, it: Resource<*>) {
        if (it is Resource.Success) {
            FirebaseAnalytics.getInstance(requireContext()).run {
                setUserProperty("AccountType", "1")
                setUserProperty("OrganizationSize", accountType.toString())
            }
            logFragmentEventWithBundle(
                AnalyticsEvent.ORGANIZATION_ACCOUNT,
                "${RegisterOrganizationFragment::class.java.name}.register()",
                bundleOf("anonymousConverted" to viewModel.isAnonymousConverted())
            )
            // The newsletter event is logged only when the submitted user ticked the newsletter
            // box.
            if (user.newsletter) {
                logFragmentEvent(
                    AnalyticsEvent.SUBSCRIBE_NEWSLETTER,
                    "${RegisterOrganizationFragment::class.java.name}.register()"
                )
            }
        }
    }

    private fun onSubmitClick(view: View) {
        requireContext().playClickSound()
        submitForm()
    }

    /**
     * The checkbox only plays a sound here; its checked state is read at submit.
     */
    private fun onPolicyCheckClick(view: View) {
        requireContext().playCheckSound()
    }

    private fun onAvatarClick(view: View) {
        requireContext().playClickSound()
        // The keyboard is hidden before the avatar dialog is created.
        requireActivity().hideKeyboard()
        KidAvatarSelectDialog(true).r0(childFragmentManager, "avatarPickerDialog")
    }

    // On leaving the e-mail field: suggest a corrected address and compare it with the confirmation field
    private fun onEmailFocusChanged(view: View, focused: Boolean) {
        if (!focused) {
            this.view?.findViewById<TextInputEditText>(R.id.tiEmail)?.let { emailInput ->
                val email = emailInput.text.toString().trim()
                // The field is rewritten with the formatted address. The later comparisons still
                // use the trimmed text that was read before the rewrite.
                emailInput.setText(email.formatEmail())

                if (email.isNotEmpty()) {
                    // A one-field validator is built just to obtain a corrected address. A
                    // mismatch shows the suggestion and a warning icon. A match restores the
                    // e-mail icon and clears tilEmail's error.
                    val correctedEmail = FormValidator(hashMapOf(emailInput to "email")).getCorrectedEmail()
                    if (email != correctedEmail) {
                        this.view?.findViewById<TextView>(R.id.tvEmailSuggestion)?.apply {
                            text = Html.fromHtml("Você quis dizer: <u>$correctedEmail</u>")
                            setVisible(true)

                            emailInput.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    null,
                                    null,
                                    requireContext().getDrawable(R.drawable.ic_warning_black_24dp),
                                    null
                            )
                        }
                    } else {
                        emailInput.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null,
                            null,
                            requireContext().getDrawable(R.drawable.ic_email_24dp),
                            null
                        )
                        this.view?.findViewById<TextInputLayout>(R.id.tilEmail)?.apply {
                            error = null
                            isErrorEnabled = false
                        }
                    }
                }

                // This runs even when the e-mail is empty. Because it comes after the suggestion
                // step, a mismatch with the confirmation sets the tilEmail error again, even if
                // that step just cleared it.
                val confirmedEmail = this.view?.findViewById<AppCompatEditText>(R.id.tiEmailVerification)?.text.toString().trim()
                if (confirmedEmail.isNotEmpty()) {
                    if (email == confirmedEmail) {
                        this.view?.findViewById<TextInputLayout>(R.id.tilEmail)?.apply {
                            error = null
                            isErrorEnabled = false
                        }
                    } else {
                        this.view?.findViewById<TextInputLayout>(R.id.tilEmail)?.apply {
                            error = getString(R.string.email_not_equal)
                            isErrorEnabled = true
                        }
                    }
                }
            }
        }
    }

    /**
     * Only a sound plays here; submitForm checks the box and blocks registration when it is
     * unchecked.
     */
    private fun onAdultCheckClick(view: View) {
        requireContext().playCheckSound()
    }

    /**
     * Uses requireView, so it must run after the view is created, as onViewCreated does.
     */
    fun setupListeners() {
        requireView().findViewById<FButton>(R.id.btnRegister).setOnClickListener(this::onSubmitClick)
        requireView().findViewById<FButton>(R.id.btnAvatar).setOnClickListener(this::onAvatarClick)

        // Routing the default name through onAvatarPicked draws the initial avatar the same way a
        // later pick would.
        onAvatarPicked(avatarName)

        requireView().findViewById<TextInputEditText>(R.id.tiEmail).onFocusChangeListener =
                View.OnFocusChangeListener(this::onEmailFocusChanged)

        // The watcher clears the confirmation error only when both fields are non-empty and equal.
        // An empty confirmation counts as a mismatch and gets the error.
        requireView().findViewById<TextInputEditText>(R.id.tiEmailVerification).addTextChangedListener(object : SimpleTextWatcher {
            override fun afterTextChanged(s: Editable) {
                val email: String = view?.findViewById<AppCompatEditText>(R.id.tiEmail)?.text.toString().trim()
                val confirmedEmail = view?.findViewById<AppCompatEditText>(R.id.tiEmailVerification)?.text.toString().trim()
                if (email.isNotEmpty() && confirmedEmail.isNotEmpty() && email == confirmedEmail) {
                    requireView().findViewById<TextInputLayout>(R.id.tilEmailVerification).error = null
                    requireView().findViewById<TextInputLayout>(R.id.tilEmailVerification).isErrorEnabled = false
                } else {
                    requireView().findViewById<TextInputLayout>(R.id.tilEmailVerification).error = getString(R.string.email_not_equal)
                }
            }
        })
        requireView().findViewById<CheckBox>(R.id.cbAdult).setOnClickListener(this::onAdultCheckClick)

        requireView().findViewById<CheckBox>(R.id.cbNewsletter).setOnClickListener(this::onPolicyCheckClick)

        // Tab changes are not stored here; only one of the three callbacks plays a sound. The
        // position is read from the TabLayout at submit.
        requireView().findViewById<TabLayout>(R.id.tlOrganizationSize).d(object : TabLayout.d_2 {
            override fun b(tab: TabLayout.g_2) {
                requireContext().playCheckSound()
            }

            override fun a(tab: TabLayout.g_2) {}
            override fun c(tab: TabLayout.g_2) {}
        })

        // The confirmation address has to be typed by hand; warn the user otherwise
        requireView().findViewById<EditText>(R.id.tiEmailVerification).onRedirectClick {
            requireContext().playErrorSound()

            b_2.c.b(requireActivity())
                    .u(R.string.email_verification)
                    .t(getString(R.string.confirm_email_manually))
                    .o(5000L)
                    .m(R.color.error)
                    .j().w()
        }
    }

    override fun onAvatarPicked(name: String) {
        // getIdentifier returns 0 when no drawable has that name. In that case nothing is drawn
        // and the previous avatar name is kept.
        val resourceId = resources.getIdentifier(name, "drawable", requireContext().packageName)
        if (resourceId != 0) {
            requireView().findViewById<ImageView>(R.id.iv).loadDrawable(resourceId, padding = dpToPx(10))
            avatarName = name
        }
    }

    /**
     * This only prefills when the view model has a current user; otherwise the fields stay as laid
     * out.
     */
    fun fillUserFields() {
        viewModel.getCurrentUser()?.let {
            requireView().findViewById<TextInputEditText>(R.id.tiName).setText(it.name)
            requireView().findViewById<TextInputEditText>(R.id.tiEmail).setText(it.email)
        }
    }

    /**
     * Errors from an earlier attempt are cleared first, so a resubmit shows only the current
     * problems.
     */
    fun submitForm() {
        requireView().findViewById<CheckBox>(R.id.cbAdult).error = null

        requireView().findViewById<EditText>(R.id.tiEmail).setFieldError(null)
        requireView().findViewById<EditText>(R.id.tiPassword).setFieldError(null)
        requireView().findViewById<EditText>(R.id.tiName).setFieldError(null)

        requireView().findViewById<TextInputLayout>(R.id.tilEmail).error = null
        requireView().findViewById<TextInputLayout>(R.id.tilEmailVerification).error = null

        val schema = hashMapOf<View, String>(
                requireView().findViewById<TextInputEditText>(R.id.tiName) to "required||min:6",
                requireView().findViewById<TextInputEditText>(R.id.tiEmail) to "required|email",
                requireView().findViewById<TextInputEditText>(R.id.tiEmailVerification) to "required|email",
                requireView().findViewById<TextInputEditText>(R.id.tiPassword) to "required|min:6"
        )

        // Schema errors are not checked until after the dialog step below. The dialog therefore
        // lists only e-mail mismatch and the adult checkbox.
        val validator = FormValidator(schema)
        val errors = validator.validate()

        val errorsBuilder = StringBuilder()

        val email = requireView().findViewById<TextInputEditText>(R.id.tiEmail).text.toString()
        val emailConfirmation = requireView().findViewById<TextInputEditText>(R.id.tiEmailVerification).text.toString()
        // Each problem becomes a line of the form "- message". The trailing newline is trimmed
        // before the text is shown.
        if (email != emailConfirmation) {
            requireView().findViewById<TextInputLayout>(R.id.tilEmailVerification).error = getString(R.string.email_not_equal)
            requireView().findViewById<TextInputLayout>(R.id.tilEmail).error = getString(R.string.email_not_equal)
            errorsBuilder.append("- ${getString(R.string.email_not_equal)}\n")
        }

        if (!requireView().findViewById<CheckBox>(R.id.cbAdult).isChecked) {
            requireView().findViewById<CheckBox>(R.id.cbAdult).error = getString(R.string.adult_require)
            errorsBuilder.append("- ${getString(R.string.adult_require)}\n")
        }

        // Any collected problem shows a dialog, plays the error sound and stops. The connection
        // and schema checks are then not reached.
        val validationErrors = errorsBuilder.toString().trim()
        if (validationErrors.isNotEmpty()) {
            activity?.let {
                val dialog = AlertDialog.Builder(it).apply {
                    setTitle("Atenção")
                    setIcon(R.drawable.ic_error)
                    setMessage(errorsBuilder.toString().trim())
                    setPositiveButton(android.R.string.ok, null)
                }.create()
                dialog.show()
            }

            requireContext().playErrorSound()
            return
        }

        // The submit also stops, with only an error sound, when ensureConnection returns false or
        // the schema validation returned any error.
        if (!ensureConnection() || !errors.isEmpty())
            return requireContext().playErrorSound()

        val name = requireView().findViewById<TextInputEditText>(R.id.tiName).text.toString()
        // Only the e-mail is sanitized; name, password and phone are sent as typed.
        val userEmail = requireView().findViewById<TextInputEditText>(R.id.tiEmail).text.toString().sanitizeEmail()
        val password = requireView().findViewById<TextInputEditText>(R.id.tiPassword).text.toString()
        // The tab position goes into the User's kinshipDegree. It is also captured for the
        // OrganizationSize analytics property.
        val accountType = requireView().findViewById<TabLayout>(R.id.tlOrganizationSize).selectedTabPosition
        val phone = requireView().findViewById<TextInputEditText>(R.id.tiPhone).text.toString()
        val avatar = avatarName
        val newsletter = requireView().findViewById<CheckBox>(R.id.cbNewsletter).isChecked

        val origin = viewModel.getOrigin()
        val invitationUid = viewModel.getInvitationUid()
        // The phone text is stored in kinSetKinResponseString, and organization is always true for
        // this form.
        val user = User(name = name, kinSetKinResponseString = phone, email = userEmail, avatarName = avatar, organization = true, kinshipDegree = accountType, newsletter = newsletter, invitationUid = invitationUid,
                password = password, origin = origin)

        viewModel.register(user)

        // Any observer from an earlier submit is removed, then a new one is attached. It is tied
        // to the view lifecycle, so it stops when the view is destroyed. It reports with the user
        // and size captured by this submit.
        viewModel.getRegisterResult().removeObservers(viewLifecycleOwner)
        viewModel.getRegisterResult().observe(viewLifecycleOwner, Observer {
            onRegisterResult(user, accountType, it)
        })
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_register_organization, container, false)
    }

    /**
     * Listeners are attached before prefilling, and both need the view created here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        fillUserFields()
    }

    companion object {
        /**
         * The fragment is built without arguments; any state it needs comes from the shared view
         * model.
         */
        fun create(): RegisterOrganizationFragment {
            return RegisterOrganizationFragment()
        }
    }
}
