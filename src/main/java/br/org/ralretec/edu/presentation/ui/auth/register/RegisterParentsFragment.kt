/*
 * Runs the parent-account sign-up form: it checks the email and its confirmation as the user types
 * or leaves the field, suggests a corrected email, lets the user pick an avatar, and on submit
 * builds a User for the shared AuthViewModel to create. Validation happens in two stages. The
 * email-match and terms checks block submission with a dialog. The FormValidator rules then decide
 * whether createAccount is called. The chosen avatar name, the last submitted user and a
 * one-collector flag are kept as fields. The collector logs analytics on a Success state.
 */
package br.org.ralretec.edu.presentation.ui.auth.register

import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.User
import java.util.Date
import com.google.firebase.analytics.FirebaseAnalytics
import app.ui.binding.LoginFormBinding
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.presentation.viewmodel.Result
import com.tapadoo.alerter.Alerter
import app.util.AnalyticsEvent
import app.analytics.SimpleTextWatcher
import app.analytics.blockPasteAboveLength
import app.analytics.checkPlayServices
import app.util.dpToPx
import app.analytics.hideKeyboard
import app.analytics.launchOnViewLifecycle
import app.analytics.loadImage
import app.analytics.logFragmentEvent
import app.analytics.playAlertSound
import app.analytics.playNoticeSound
import app.analytics.playTapSound
import app.analytics.setErrorOnEditText
import app.util.setVisible
import app.util.toEditable
import app.support.FormValidator
import presentation.ui.auth.AuthViewModel

class RegisterParentsFragment : Fragment(), AvatarPickerDialog.AvatarEscolhido {
    private var _binding: LoginFormBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; access outside that span throws.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so the prefilled user, the flags read at submit time and
     * createAccountStateFlow outlive this fragment's view.
     */
    private val viewModel by activityViewModel<AuthViewModel>()
    /**
     * Default avatar resource name, sent as User.avatar. It is replaced only when onAvatarChosen
     * finds a drawable with the new name.
     */
    private var avatarDrawableName: String = "ic_avatar_adultos_1"
    /**
     * Latest submitted user. The collector reads its newsletter flag when Success arrives, so a
     * later resubmission replaces what gets logged.
     */
    private var pendingUser: User? = null
    /**
     * Stops repeated submissions from starting more collectors. onDestroyView resets it so the
     * next view gets its own collector.
     */
    private var signUpCollectorActive = false

    companion object {
        fun newInstance() = RegisterParentsFragment()
    }

    private fun setupEmailWatcher() {
        binding.firstEditText.onFocusChangeListener =
            View.OnFocusChangeListener { view, hasFocus -> onEmailFocusChanged(view, hasFocus) }

        // Reagir a mudanças no texto da segunda EditText (confirmação)
        binding.secondEditText.addTextChangedListener(object : SimpleTextWatcher {
            override fun afterTextChanged(s: Editable) {
                val email = binding.firstEditText.text.toString().trim()
                val confirm = binding.secondEditText.text.toString().trim()
                if (email.isNotEmpty() && confirm.isNotEmpty() && email == confirm) {
                    binding.secondInputLayout.error = null
                    binding.secondInputLayout.isErrorEnabled = false
                } else {
                    binding.secondInputLayout.error = getString(R.string.email_match)
                }
            }
        })
    }

    private fun onEmailFocusChanged(view: View, hasFocus: Boolean) {
        // Acts only on focus loss. The trimmed email is written back into the field first, so
        // later reads see no surrounding spaces.
        if (!hasFocus) {
            val email = binding.firstEditText.text.toString().trim()
            binding.firstEditText.setText(email.toEditable())
            if (email.isNotEmpty()) {
                // The corrected form is compared with the trimmed input. A difference shows the
                // suggestion with an info icon; an equal value shows a check icon and clears the
                // error.
                val validatedEmail = FormValidator(listOf(binding.firstEditText to "email")).buildCorrectedEmail()
                if (email != validatedEmail) {
                    // The click handler in bindListeners reads the text after the first colon of
                    // this string, so the suggestion must follow a colon.
                    binding.titleTextView.text =
                        Html.fromHtml(getString(R.string.corrected_email, validatedEmail))
                    binding.titleTextView.setVisible(true)
                    binding.firstEditText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null,
                        null,
                        requireContext().getDrawable(R.drawable.ic_info_24dp),
                        null
                    )
                } else {
                    binding.firstEditText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null,
                        null,
                        requireContext().getDrawable(R.drawable.ic_check_24dp),
                        null
                    )
                    binding.firstInputLayout.error = null
                    binding.firstInputLayout.isErrorEnabled = false
                }
            }
            // Validar também o campo de confirmação
            val confirmText = binding.secondEditText.text.toString().trim()
            // Runs after the correction branch. A mismatch here sets the error on the first field
            // even when that branch has just cleared it.
            if (confirmText.isNotEmpty()) {
                if (email == confirmText) {
                    binding.firstInputLayout.error = null
                    binding.firstInputLayout.isErrorEnabled = false
                } else {
                    binding.firstInputLayout.error = getString(R.string.email_match)
                    binding.firstInputLayout.isErrorEnabled = true
                }
            }
        }
    }

    private fun fillFromUser() {
        viewModel.user?.let { user ->
            binding.thirdEditText.setText(user.name)
            binding.firstEditText.setText(user.email)
        }
    }

    private fun validateAndRegister() {
        binding.firstCheckBox.error = null
        binding.firstInputLayout.error = null
        binding.secondInputLayout.error = null
        binding.firstEditText.setErrorOnEditText(null)
        binding.fourthEditText.setErrorOnEditText(null)
        binding.thirdEditText.setErrorOnEditText(null)
        // Collects one "- message" line for each blocking check that fails. These are shown
        // together in a single dialog.
        var alertText = StringBuilder()

        val email = binding.firstEditText.text.toString()
        val confirmEmail = binding.secondEditText.text.toString()
        // Unlike the watchers, this compares the raw text, so a trailing space on only one side
        // counts as a mismatch.
        if (email != confirmEmail) {
            binding.firstInputLayout.error = getString(R.string.email_match)
            binding.secondInputLayout.error = getString(R.string.email_match)
            alertText.append("- ${getString(R.string.email_match)}\n")
        }
        if (!binding.firstCheckBox.isChecked) {
            binding.firstCheckBox.error = getString(R.string.aceite_termos)
            alertText.append("- ${getString(R.string.aceite_termos)}\n")
        }

        // Each field gets pipe-separated rules. This runs before the early return below, so it is
        // evaluated even when the dialog stops submission.
        val errors = FormValidator(
            listOf(
                binding.thirdEditText to "required|min:6",
                binding.firstEditText to "required|email",
                binding.secondEditText to "required|email",
                binding.fourthEditText to "required|min:6"
            )
        ).collectErrors()

        // Any appended line makes this non-empty. The dialog lists every blocking failure at once,
        // then the method returns without creating an account.
        if (alertText.toString().trim().isNotEmpty()) {
            activity?.let {
                val builder = AlertDialog.Builder(it)
                builder.setTitle("Atenção")
                builder.setIcon(R.drawable.ic_alert_red_24dp)
                builder.setMessage(alertText.toString().trim())
                builder.setPositiveButton(android.R.string.ok, null)
                builder.create()?.show()
            }
            requireContext().playAlertSound()
            return
        }
        // An account is created only when checkPlayServices passes and the validator found no
        // errors. Otherwise only the alert sound plays.
        if (checkPlayServices() && errors.isEmpty()) {
            val name = binding.thirdEditText.text.toString()
            val emailAccount = binding.firstEditText.text.toString()
            val password = binding.fourthEditText.text.toString()
            val avatar = avatarDrawableName
            val newsletter = binding.secondCheckBox.isChecked
            val emailVerified = viewModel.emailVerified
            val anonymous = viewModel.canSignInAnonymously
            // isAnonymous is always false. termsAcceptedAt gets the current time only when the
            // view model reports emailVerified, and privacyAcceptedAt only when it reports
            // canSignInAnonymously; otherwise each is null.
            val user = User(
                name = name,
                email = emailAccount,
                password = password,
                avatar = avatar,
                isAnonymous = false,
                newsletter = newsletter,
                termsAcceptedAt = if (emailVerified) Date() else null,
                privacyAcceptedAt = if (anonymous) Date() else null
            )
            viewModel.createAccount(user)
            // The first accepted submission in a view lifecycle launches a collector tied to it.
            // Only a Success state triggers the analytics below.
            collectSignUpResult(user)
        } else {
            requireContext().playAlertSound()
        }

    }

    private fun bindListeners() {
        binding.firstButton.setOnClickListener {
            requireContext().playTapSound()
            validateAndRegister()
        }
        binding.secondButton.setOnClickListener {
            requireContext().playTapSound()
            requireActivity().hideKeyboard()
            // The dialog is shown through childFragmentManager. The choice comes back through
            // onAvatarChosen.
            val dialogFragment = AvatarPickerDialog(isAlternateSet = false)
            dialogFragment.show(childFragmentManager, "avatarPickerDialog")
        }
        // Draws the current avatar name into imageView when the listeners are bound.
        onAvatarChosen(avatarDrawableName)
        binding.titleTextView.setOnClickListener {
            val corrected = binding.titleTextView.text
            // Takes the segment between the first and second colon of the suggestion. Text without
            // a colon would throw an index error here.
            binding.firstEditText.setText(
                corrected.split(":")[1].trim().toEditable()
            )
            it.setVisible(false)
            binding.firstEditText.setCompoundDrawablesWithIntrinsicBounds(
                null, null,
                requireContext().getDrawable(R.drawable.ic_check_24dp), null
            )
        }
        binding.firstCheckBox.setOnClickListener { requireContext().playNoticeSound() }
        binding.secondCheckBox.setOnClickListener {
            requireContext().playNoticeSound()
        }

        setupEmailWatcher()

        // The callback plays the alert sound and shows a warning banner for five seconds that can
        // be swiped away.
        binding.secondEditText.blockPasteAboveLength {
            requireContext().playAlertSound()
            Alerter.create(requireActivity())
                .setTitle(R.string.paste_blocked_title)
                .setText(R.string.warning_paste_blocked)
                .setDuration(5000L)
                .setBackgroundColorRes(R.color.alert_warning)
                .enableSwipeToDismiss()
                .show()
        }

    }

    fun collectSignUpResult(user: User) {
        pendingUser = user
        // A second call only updates pendingUser. The collector already running then reports on
        // the newer user.
        if (signUpCollectorActive) return
        signUpCollectorActive = true
        launchOnViewLifecycle {
            // collectLatest drops handling of a state once a newer one arrives. Only
            // Result.Success leads to logging.
            viewModel.createAccountStateFlow.collectLatest {
                if (it is Result.Success) {
                    val firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
                    firebaseAnalytics.setUserProperty("AccountType", "0")
                    firebaseAnalytics.setUserProperty("OrganizationSize", "-1")
                    // The anonymousConverted flag comes from viewModel.isLoggedOut when Success
                    // arrives, not when the user submitted.
                    logFragmentEvent(
                        event = AnalyticsEvent.PARENT_ACCOUNT,
                        method = "${this@RegisterParentsFragment.javaClass.name}.register()",
                        bundleOf("anonymousConverted" to viewModel.isLoggedOut)
                    )
                    // The newsletter event is logged only when the latest pending user opted in. A
                    // null pendingUser skips it.
                    if (pendingUser?.newsletter == true) {
                        logFragmentEvent(
                            event = AnalyticsEvent.SUBSCRIBE_NEWSLETTER,
                            method = "${this@RegisterParentsFragment.javaClass.name}.register()"
                        )
                    }
                }
            }
        }
    }

    override fun onAvatarChosen(name: String) {
        // getIdentifier returns 0 when no drawable has this name. Unknown names leave both the
        // image and avatarDrawableName unchanged.
        val resId = resources.getIdentifier(
            name, "drawable", requireContext().packageName
        )
        if (resId != 0) {
            binding.imageView.loadImage(
                resId, radius = dpToPx(10)
            )
            avatarDrawableName = name
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated from the fragment's own layoutInflater without attaching to the container, then
        // kept until onDestroyView.
        _binding = LoginFormBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The collector started by launchOnViewLifecycle is tied to this view. Clearing the flag
        // lets the next view start a new one on its first submission.
        signUpCollectorActive = false
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners are bound before the prefill. Setting the email text does not fire the focus
        // check, and the text watcher only observes the confirmation field.
        bindListeners()

        fillFromUser()
    }

}
