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
import com.google.firebase.analytics.FirebaseAnalytics
import app.ui.binding.LoginFormBinding
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import state.Result
import tb.f_2
import app.analytics.AnalyticsEvent
import app.analytics.SimpleTextWatcher
import util.blockPasteAboveLength
import util.checkPlayServices
import util.dpToPx
import util.hideKeyboard
import util.launchOnViewLifecycle
import util.loadImage
import util.logFragmentEvent
import util.playAlertSound
import util.playNoticeSound
import util.playTapSound
import util.setErrorOnEditText
import util.setVisible
import util.toEditable
import app.support.FormValidator
import presentation.ui.auth.AuthViewModel

class RegisterParentsFragment : Fragment(), AvatarPickerDialog.AvatarEscolhido {
    private var _binding: LoginFormBinding? = null
    /**
     * Valid only between onCreateView and onDestroy; access outside that span throws.
     */
    private val binding get() = _binding!!
    private val viewModel by activityViewModel<AuthViewModel>()
    private var avatarDrawableName: String = "ic_avatar_adultos_1"

    companion object {
        fun newInstance() = RegisterParentsFragment()
    }

    private fun setupEmailWatcher() {
        binding.tiEmail.onFocusChangeListener =
            View.OnFocusChangeListener { view, hasFocus -> onEmailFocusChanged(view, hasFocus) }

        // Reagir a mudanças no texto da segunda EditText (confirmação)
        binding.tiEmailVerification.addTextChangedListener(object : SimpleTextWatcher {
            override fun afterTextChanged(s: Editable) {
                val email = binding.tiEmail.text.toString().trim()
                val confirm = binding.tiEmailVerification.text.toString().trim()
                // The error clears only when both fields are non-empty and equal, so an empty
                // confirmation still shows the mismatch message.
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
        if (!hasFocus) {
            val email = binding.tiEmail.text.toString().trim()
            // Writes the trimmed text back so the field and later checks see it without
            // surrounding spaces.
            binding.tiEmail.setText(email.toEditable())
            if (email.isNotEmpty()) {
                val validatedEmail = FormValidator(listOf(binding.tiEmail to "email")).correctedEmail()
                // A differing corrected address shows a tappable suggestion and an info icon. A
                // matching one marks the field with a check and clears its error.
                if (email != validatedEmail) {
                    binding.titleTextView.text =
                        Html.fromHtml(getString(R.string.corrected_email, validatedEmail))
                    binding.titleTextView.setVisible(true)
                    binding.tiEmail.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null,
                        null,
                        requireContext().getDrawable(R.drawable.ic_info_24dp),
                        null
                    )
                } else {
                    binding.tiEmail.setCompoundDrawablesRelativeWithIntrinsicBounds(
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
            val confirmText = binding.tiEmailVerification.text.toString().trim()
            if (confirmText.isNotEmpty()) {
                // On focus loss a mismatch is shown on the first layout, while the watcher above
                // reports it on the second.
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
        // With no stored user, the fields are left as they are. The confirmation field is never
        // prefilled, so the email must be retyped.
        viewModel.getUser()?.let { user ->
            binding.tiName.setText(user.name)
            binding.tiEmail.setText(user.email)
        }
    }

    private fun validateAndRegister() {
        binding.firstCheckBox.error = null
        binding.firstInputLayout.error = null
        binding.secondInputLayout.error = null
        setErrorOnEditText(binding.tiEmail, null)
        setErrorOnEditText(binding.tiPassword, null)
        setErrorOnEditText(binding.tiName, null)
        var alertText = StringBuilder()

        val email = binding.tiEmail.text.toString()
        val confirmEmail = binding.tiEmailVerification.text.toString()
        // Compared untrimmed, unlike the watcher and the focus check, so a trailing space in only
        // one field counts as a mismatch here.
        if (email != confirmEmail) {
            binding.firstInputLayout.error = getString(R.string.email_match)
            binding.secondInputLayout.error = getString(R.string.email_match)
            alertText.append("- ${getString(R.string.email_match)}\n")
        }
        if (!binding.firstCheckBox.isChecked) {
            binding.firstCheckBox.error = getString(R.string.aceite_termos)
            alertText.append("- ${getString(R.string.aceite_termos)}\n")
        }

        val errors = FormValidator(
            listOf(
                binding.tiName to "required|min:6",
                binding.tiEmail to "required|email",
                binding.tiEmailVerification to "required|email",
                binding.tiPassword to "required|min:6"
            )
        ).validate()

        // The validator has already run above, so its checks happen even when this dialog stops
        // the submission before its result is used.
        if (alertText.toString().trim().isNotEmpty()) {
            activity?.let {
                val builder = AlertDialog.Builder(it)
                builder.setTitle("Atenção")
                builder.setIcon(R.drawable.ic_alert_red_24dp)
                builder.setMessage(alertText.toString().trim())
                builder.setPositiveButton(android.R.string.ok, null)
                builder.create()?.show()
            }
            playAlertSound(requireContext())
            return
        }
        // Play Services is checked first. The account is created only when that check passes and
        // the validator reports no errors; otherwise only the alert sound plays.
        if (checkPlayServices(this) && errors.isEmpty()) {
            val name = binding.tiName.text.toString()
            val emailAccount = binding.tiEmail.text.toString()
            val password = binding.tiPassword.text.toString()
            val avatar = avatarDrawableName
            val newsletter = binding.secondCheckBox.isChecked
            val emailVerified = viewModel.getEmailVerified()
            val anonymous = viewModel.getCanSignInAnonymously()
            val user = User(
                name = name,
                email = emailAccount,
                password = password,
                avatarDrawableName = avatar,
                isChild = false,
                newsletter = newsletter,
                emailVerified = emailVerified,
                signInAnonymously = anonymous
            )
            viewModel.createAccount(user)
            // Each accepted submission launches a collector tied to the view lifecycle. Only a
            // Success state triggers the analytics below.
            collectSignUpResult(user)
        } else {
            playAlertSound(requireContext())
        }

    }

    private fun bindListeners() {
        binding.firstButton.setOnClickListener {
            playTapSound(requireContext())
            validateAndRegister()
        }
        binding.secondButton.setOnClickListener {
            playTapSound(requireContext())
            hideKeyboard(requireActivity())
            val dialogFragment = AvatarPickerDialog(isChild = false)
            dialogFragment.show(childFragmentManager, "avatarPickerDialog")
        }
        // Applies the stored default so the avatar image shows before the user picks one.
        onAvatarChosen(avatarDrawableName)
        binding.titleTextView.setOnClickListener {
            val corrected = binding.titleTextView.text
            binding.tiEmail.setText(
                corrected.split(":")[1].trim().toEditable()
            )
            it.setVisible(false)
            binding.tiEmail.setCompoundDrawablesWithIntrinsicBounds(
                null, null,
                requireContext().getDrawable(R.drawable.ic_check_24dp), null
            )
        }
        binding.firstCheckBox.setOnClickListener { playNoticeSound(requireContext()) }
        binding.secondCheckBox.setOnClickListener {
            playNoticeSound(requireContext())
        }

        setupEmailWatcher()

        binding.tiEmailVerification.blockPasteAboveLength {
            playAlertSound(requireContext())
            f_2.g(requireActivity())
                .r(2131951950)
                .p(2131951841)
                .l(5000L)
                .j(2131099904)
                .i()
                .t()
        }

    }

    fun collectSignUpResult(user: User) {
        launchOnViewLifecycle(this) {
            viewModel.createAccountStateFlow.collectLatest {
                if (it is Result.Success) {
                    val firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
                    // User properties are set before the events are logged so that those events
                    // carry them.
                    firebaseAnalytics.setUserProperty("AccountType", "0")
                    firebaseAnalytics.setUserProperty("OrganizationSize", "-1")
                    logFragmentEvent(
                        fragment = this@RegisterParentsFragment,
                        event = AnalyticsEvent.PARENT_ACCOUNT,
                        id = "${this@RegisterParentsFragment.javaClass.name}.register()",
                        bundleOf("anonymousConverted" to viewModel.isLoggedOut())
                    )
                    if (user.newsletter) {
                        logFragmentEvent(
                            fragment = this@RegisterParentsFragment,
                            event = AnalyticsEvent.SUBSCRIBE_NEWSLETTER,
                            id = "${this@RegisterParentsFragment.javaClass.name}.register()"
                        )
                    }
                }
            }
        }
    }

    override fun onAvatarChosen(name: String) {
        val resId = resources.getIdentifier(
            name, "drawable", requireContext().packageName
        )
        // getIdentifier returns 0 when no drawable has this name. Only a name that resolves
        // replaces the stored avatar; otherwise the image and the name stay as they were.
        if (resId != 0) {
            binding.iv.loadImage(
                resId, pixelPadding = dpToPx(10)
            )
            avatarDrawableName = name
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LoginFormBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindListeners()

        fillFromUser()
    }

}
