/*
 * Drives the parent sign-up form. onViewCreated wires the listeners and prefills name and email
 * from the current user, and field listeners give live feedback on the email and its confirmation.
 * submitForm gathers the values into a User for AuthViewModel.createAccount, but mismatched emails
 * or an unchecked adult box stop it with a dialog before any account call. The chosen avatar lives
 * in avatarName, updated through onAvatarPicked, and results come back through createAccountState,
 * where success is recorded in analytics. Most lookups use requireView(), so those methods must
 * run only while the fragment's view exists.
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
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import app.resid.ViewIds
import app.state.Resource
import app.support.FormValidator
import app.util.AnalyticsEvent
import app.util.SimpleTextWatcher
import app.util.SoundEffects
import app.util.dpToPx
import app.util.ensureConnection
import app.util.hideKeyboard
import app.util.loadImage
import app.util.logFragmentEventWithBundle
import app.util.logFragmentEventWithOptions
import app.util.normalizeText
import app.util.setFieldError
import app.util.setVisible
import app.util.setupFieldAction
import app.verification.AuthViewModel
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.User
import br.org.ralretec.edu.presentation.util.views.FButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.tapadoo.alerter.Alerter
import org.koin.androidx.viewmodel.ext.android.viewModel
import splitties.alertdialog.appcompat.alertDialog
import splitties.alertdialog.appcompat.message
import splitties.alertdialog.appcompat.title

/**
 * Implements KidAvatarSelectDialog.AvatarPickerListener; onAvatarPicked is the entry point for a
 * chosen avatar name.
 */
class RegisterParentFragment : Fragment(), KidAvatarSelectDialog.AvatarPickerListener {

    // The view model is scoped to the host activity.
    private val viewModel by viewModel<AuthViewModel>(owner = { activity as ViewModelStoreOwner })

    /**
     * Drawable resource name of the selected avatar, sent as avatarUrl on submit; onAvatarPicked
     * replaces it only when the new name resolves to an existing drawable.
     */
    var avatarName = "ic_avatar_adultos_1"

    /**
     * Called for every state createAccountState emits after a submit; only Resource.Success acts.
     * It sets two analytics user properties and logs the parent-account event, recording whether
     * the view model was in guest mode. It logs a newsletter event only when the submitted user
     * opted in, and other states are ignored here.
     */
    private fun onRegisterResult(user: User, result: Resource<*>) {
        if (result is Resource.Success) {
            FirebaseAnalytics.getInstance(requireContext()).run {
                setUserProperty("AccountType", "0")
                setUserProperty("OrganizationSize", "-1")
            }

            logFragmentEventWithBundle(AnalyticsEvent.PARENT_ACCOUNT, "${RegisterParentFragment::class.java.name}.register()",
                bundleOf("anonymousConverted" to viewModel.isGuest))

            if (user.newsletter) {
                logFragmentEventWithOptions(AnalyticsEvent.SUBSCRIBE_NEWSLETTER, "${RegisterParentFragment::class.java.name}.register()")
            }
        }
    }

    private fun onSubmitClick(view: View) {
        SoundEffects.playClickSound(requireContext())

        submitForm()
    }

    /**
     * The adult and newsletter checkboxes only play a sound on click; their checked state is read
     * later in submitForm.
     */
    private fun onTermsClick(view: View) {
        SoundEffects.playSelectSound(requireContext())
    }

    private fun onPrivacyClick(view: View) {
        SoundEffects.playSelectSound(requireContext())
    }

    /**
     * Hides the keyboard before opening the picker, which is hosted by childFragmentManager and so
     * tied to this fragment.
     */
    private fun onAvatarClick(view: View) {
        SoundEffects.playClickSound(requireContext())
        requireActivity().hideKeyboard()

        KidAvatarSelectDialog(false).show(childFragmentManager, "avatarPickerDialog")
    }

    private fun onSuggestionClick(view: View) {
        val suggestionCorrectedEmail =
            requireView().findViewById<TextView>(ViewIds.suggestion_email_tv).text.split(":")[1].trim()

        requireView().findViewById<TextInputEditText>(ViewIds.tiEmail).setText(suggestionCorrectedEmail.normalizeText())
        // Accepting the suggestion hides the clicked suggestion view and swaps the email field's
        // icon back to the normal email icon.
        view.setVisible(false)
        requireView().findViewById<TextInputEditText>(ViewIds.tiEmail).setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            requireContext().getDrawable(R.drawable.ic_email_24dp),
            null
        )
    }

    /**
     * Runs when the email field loses focus: trims the text and rewrites it through normalizeText,
     * then asks FormValidator for a corrected address. If that differs from the trimmed text, it
     * is shown as a tappable suggestion with a warning icon; otherwise the suggestion is hidden
     * and the email error cleared. The confirmation field is then checked against the email.
     */
    private fun onEmailFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            val etEmailInput = this.view?.findViewById<TextInputEditText>(ViewIds.tiEmail) ?: return
            val emailText = etEmailInput.text.toString().trim()
            etEmailInput.setText(emailText.normalizeText())

            // An empty email skips the suggestion logic but still falls through to the
            // confirmation check below.
            if (emailText.isNotEmpty()) {
                val fields = hashMapOf(etEmailInput to "email")
                val validator = FormValidator(fields)

                val correctedEmail = validator.getCorrectedEmail()

                // Compared against the trimmed text as typed, before normalizeText was applied.
                if (emailText != correctedEmail) {
                    val suggestionInput = this.view?.findViewById<TextView>(ViewIds.suggestion_email_tv)
                    if (suggestionInput != null) {
                        suggestionInput.text = Html.fromHtml("Você quis dizer: <u>$correctedEmail</u>")

                        suggestionInput.setVisible(true)
                        etEmailInput.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null,
                            null,
                            requireContext().getDrawable(R.drawable.ic_warning_black_24dp),
                            null
                        )
                    }
                } else {
                    this.view?.findViewById<TextView>(ViewIds.suggestion_email_tv)?.setVisible(false)
                    etEmailInput.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null,
                        null,
                        requireContext().getDrawable(R.drawable.ic_email_24dp),
                        null
                    )
                    this.view?.findViewById<TextInputLayout>(ViewIds.tilEmail)?.run {
                        error = null
                        isErrorEnabled = false
                    }
                }
            }

            // Confirm if field emailConfirmation is equal too.
            val emailConfirmationText =
                this.view?.findViewById<TextInputEditText>(ViewIds.tiEmailVerification)?.text.toString().trim()

            // A mismatch here is shown on the email layout, not the confirmation layout, and a
            // blank confirmation leaves the email error untouched.
            if (emailConfirmationText.isNotEmpty()) {
                if (emailText == emailConfirmationText) {
                    val layout = this.view?.findViewById<TextInputLayout>(ViewIds.tilEmail) ?: return
                    layout.error = null
                    layout.isErrorEnabled = false
                } else {
                    val layout = this.view?.findViewById<TextInputLayout>(ViewIds.tilEmail) ?: return
                    layout.error = getString(R.string.email_not_equal)
                    layout.isErrorEnabled = true
                }
            }
        }
    }

    /**
     * Needs the inflated view; it also shows the default avatar by routing avatarName through
     * onAvatarPicked, the same path a picker selection takes.
     */
    private fun setUpListeners() {
        requireView().findViewById<FButton>(ViewIds.btnSubmit).setOnClickListener(::onSubmitClick)
        requireView().findViewById<FButton>(ViewIds.btnAvatar).setOnClickListener(::onAvatarClick)

        onAvatarPicked(avatarName)

        requireView().findViewById<TextView>(ViewIds.suggestion_email_tv).setOnClickListener(::onSuggestionClick)
        requireView().findViewById<TextInputEditText>(ViewIds.tiEmail).onFocusChangeListener =
            View.OnFocusChangeListener { v, focused -> onEmailFocusChange(v, focused) }

        requireView().findViewById<TextInputEditText>(ViewIds.tiEmailVerification).addTextChangedListener(object :
            SimpleTextWatcher {
            override fun afterTextChanged(it: Editable) {
                val emailText = view?.findViewById<TextInputEditText>(ViewIds.tiEmail)?.text.toString().trim()
                val emailConfirmationText = view?.findViewById<TextInputEditText>(ViewIds.tiEmailVerification)?.text.toString().trim()

                if (emailText.isNotEmpty() && emailConfirmationText.isNotEmpty() && emailText == emailConfirmationText) {
                    requireView().findViewById<TextInputLayout>(ViewIds.tilEmailVerification).run {
                        error = null
                        isErrorEnabled = false
                    }
                } else {
                    requireView().findViewById<TextInputLayout>(ViewIds.tilEmailVerification).error = getString(R.string.email_not_equal)
                }
            }
        })

        requireView().findViewById<CheckBox>(ViewIds.cbAdult).setOnClickListener(::onTermsClick)
        requireView().findViewById<CheckBox>(ViewIds.cbNewsletter).setOnClickListener(::onPrivacyClick)

        // The block given to setupFieldAction plays an error sound and shows a swipe-dismissible
        // alert for 5000 ms built from the email_verification and confirm_email_manually strings.
        requireView().findViewById<EditText>(ViewIds.tiEmailVerification).setupFieldAction {
            SoundEffects.playErrorSound(requireContext())

            Alerter.create(requireActivity())
                .setTitle(R.string.email_verification)
                .setText(R.string.confirm_email_manually)
                .setDuration(5000L)
                .setBackgroundColorRes(R.color.error)
                .enableSwipeToDismiss()
                .show()
        }
    }

    override fun onAvatarPicked(name: String) {
        // getIdentifier returns 0 when no drawable has that name, so an unknown name leaves both
        // the image and avatarName unchanged; the 10 dp corner radius is converted to pixels.
        val drawableId = resources.getIdentifier(name, "drawable", requireContext().packageName)

        if (drawableId != 0) {
            val parentAvatar = requireView().findViewById<ImageView>(ViewIds.iv)
            parentAvatar.loadImage(drawableRes = drawableId, cornerRadius = 10.dpToPx())
            avatarName = name
        }
    }

    /**
     * Prefills name and email from the view model's current user; without one, the fields stay
     * empty. The prefilled email does not reach the confirmation watcher, which listens only to
     * the confirmation field.
     */
    private fun fillUserData() {
        val currentUser = viewModel.getCurrentUser() ?: return

        requireView().findViewById<TextInputEditText>(ViewIds.tiName).setText(currentUser.name)
        requireView().findViewById<TextInputEditText>(ViewIds.tiEmail).setText(currentUser.email)
    }

    /**
     * Submits in stages: it clears errors left from the previous attempt and collects the
     * email-match and adult-consent problems into one message. It then runs FormValidator over the
     * four text fields. The account is created only when the message is empty, ensureConnection
     * returns true and the validator reports no errors.
     */
    private fun submitForm() {
        requireView().findViewById<CheckBox>(ViewIds.cbAdult).error = null
        requireView().findViewById<TextInputLayout>(ViewIds.tilEmail).error = null
        requireView().findViewById<TextInputLayout>(ViewIds.tilEmailVerification).error = null

        requireView().findViewById<EditText>(ViewIds.tiEmail).setFieldError(null)
        requireView().findViewById<EditText>(ViewIds.tiPassword).setFieldError(null)
        requireView().findViewById<EditText>(ViewIds.tiName).setFieldError(null)
        val errorBuilder = StringBuilder()

        val email = requireView().findViewById<TextInputEditText>(ViewIds.tiEmail).text.toString()
        val confirmEmail = requireView().findViewById<TextInputEditText>(ViewIds.tiEmailVerification).text.toString()

        if (email != confirmEmail) {
            requireView().findViewById<TextInputLayout>(ViewIds.tilEmail).error = getString(R.string.email_not_equal)
            requireView().findViewById<TextInputLayout>(ViewIds.tilEmailVerification).error = getString(R.string.email_not_equal)

            errorBuilder.append("- ${getString(R.string.email_not_equal)}\n")
        }

        val consent = requireView().findViewById<CheckBox>(ViewIds.cbAdult)
        if (!consent.isChecked) {
            requireView().findViewById<CheckBox>(ViewIds.cbAdult).error = getString(R.string.adult_require)
            errorBuilder.append("- ${getString(R.string.adult_require)}\n")
        }

        // Each input is mapped to a rule string that FormValidator interprets.
        val fields = hashMapOf(
            requireView().findViewById<TextInputEditText>(ViewIds.tiName) to "required|min:6",
            requireView().findViewById<TextInputEditText>(ViewIds.tiEmail) to "required|email",
            requireView().findViewById<TextInputEditText>(ViewIds.tiEmailVerification) to "required|email",
            requireView().findViewById<TextInputEditText>(ViewIds.tiPassword) to "required|min:6",
        )

        // validate runs even when the dialog below ends the submit early; its result is only
        // consulted on the account-creation path.
        val validator = FormValidator(fields)
        val errors = validator.validate()

        // Each problem is a "- message\n" line, so both failing gives two lines. They are shown
        // trimmed in one dialog with an OK button, followed by an error sound, and the submit
        // stops without reaching the view model.
        val error = errorBuilder.toString()
        if (error.trim().isNotEmpty()) {
            activity?.alertDialog {
                title = "Atenção"
                setIcon(R.drawable.ic_error)
                message = errorBuilder.toString().trim()
                setPositiveButton(android.R.string.ok, null)
            }?.show()

            SoundEffects.playErrorSound(requireContext())

            return
        }

        // ensureConnection is evaluated first, so with no connection the validator errors are not
        // looked at; either failure only plays the error sound.
        if (ensureConnection() && errors.isEmpty()) {
            val form = User(
                name = requireView().findViewById<TextInputEditText>(ViewIds.tiName).text.toString(),
                email = requireView().findViewById<TextInputEditText>(ViewIds.tiEmail).text.toString(),
                password = requireView().findViewById<TextInputEditText>(ViewIds.tiPassword).text.toString(),
                avatarUrl = avatarName,
                isAnonymous = false,
                newsletter = requireView().findViewById<CheckBox>(ViewIds.cbNewsletter).isChecked,
                allowAnonymous = viewModel.allowAnonymous,
                pendingVerification = viewModel.pendingVerification
            )

            // The request starts before observing. Removing earlier observers first keeps a single
            // observer per view lifecycle, so a repeated submit does not make onRegisterResult
            // fire once for each past click.
            viewModel.createAccount(form)
            viewModel.createAccountState.removeObservers(viewLifecycleOwner)
            viewModel.createAccountState.observe(viewLifecycleOwner) {
                onRegisterResult(form, it)
            }
        } else {
            SoundEffects.playErrorSound(requireContext())
        }
    }

    /**
     * Inflated with attachToRoot false because the fragment manager adds the returned view to the
     * container itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_register_parents, container, false)

    /**
     * Listeners are wired before prefilling, and both steps need the inflated view, so they run
     * here rather than in onCreateView.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        setUpListeners()
        fillUserData()
    }

    /**
     * Factory returning a fresh fragment with no arguments set.
     */
    companion object {
        fun createInstance() = RegisterParentFragment()
    }
}
