/*
 * Runs the organization sign-up form: it checks the input, builds an organization User from the
 * fields, passes it to the shared AuthViewModel for account creation, and logs analytics when the
 * view model reports success. Wiring happens in onViewCreated: listeners first, then the name and
 * email are prefilled from the view model's user. A submit stores the user and organization size
 * in fields. It starts at most one collector of createAccountStateFlow per view, and that
 * collector reads the stored values. The collectingSignup flag records whether a collector is
 * running, and onDestroyView clears it along with the binding.
 */
package br.org.ralretec.edu.presentation.ui.auth.register

import com.tapadoo.alerter.Alerter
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
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import app.ui.binding.RegisterFormBinding
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.presentation.viewmodel.Result
import app.util.AnalyticsEvent
import app.analytics.SimpleTextWatcher
import app.analytics.playNoticeSound
import app.analytics.playTapSound
import app.util.playErrorSound
import app.analytics.blockPasteAboveLength
import app.analytics.checkPlayServices
import app.analytics.dpToPx
import app.analytics.hideKeyboard
import app.analytics.launchOnViewLifecycle
import app.analytics.loadImage
import app.analytics.logFragmentEvent
import app.util.removeAccents
import app.analytics.setErrorOnEditText
import app.util.setVisible
import app.util.toEditable
import app.support.FormValidator
import presentation.ui.auth.AuthViewModel

/**
 * The avatar picker dialog reports its choice back through onAvatarChosen.
 */
class RegisterOrganizationFragment : Fragment(), AvatarPickerDialog.AvatarEscolhido {
  private val viewModel: AuthViewModel by activityViewModel()
  private var binding: RegisterFormBinding? = null
  /**
   * Throws if used while binding is null, so use it only between onCreateView and onDestroyView.
   */
  private val bind get() = binding!!
  /**
   * Drawable name of the current avatar. It changes only when a chosen name resolves to an
   * existing drawable.
   */
  private var avatarName: String = "ic_avatar_escolas1"
  private var signupUser: User? = null
  /**
   * Stays -1 until the first submit. Afterwards it holds the selected tab index.
   */
  private var signupOrgSize: Int = -1
  /**
   * True once a result collector has been launched for the current view.
   */
  private var collectingSignup: Boolean = false

  override fun onAvatarChosen(name: String) {
    requireContext().let { context ->
      val id: Int = resources.getIdentifier(name, "drawable", context.packageName)

      if (id != 0) {
        // The image corners are rounded to 10 dp, converted to pixels.
        bind.imageView.loadImage(id, radius = 10.dpToPx())
        avatarName = name
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View {
    binding = RegisterFormBinding.inflate(layoutInflater)
    return bind.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Clearing the flag lets the next view start its own result collector.
    collectingSignup = false
    binding = null
  }

  override fun onDestroy() {
    super.onDestroy()
    binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    setupListeners()
    fillUserData()
  }

  private fun setupListeners() {
    bind.firstButton.setOnClickListener(::onSubmitClick)
    bind.secondButton.setOnClickListener(::onAvatarClick)
    bind.firstCheckBox.setOnClickListener(::onTermsClick)
    bind.secondCheckBox.setOnClickListener(::onNewsletterClick)

    // Shows the default avatar before the user picks one.
    onAvatarChosen(avatarName)
    setupEmailVerificationWatcher()
    setupTabListener()
    // The message passed to this callback is ignored. A fixed warning is shown for 5000 ms
    // instead.
    bind.secondEditText.blockPasteAboveLength(onPasteDenied = { message: String ->
      requireContext().playErrorSound()
      Alerter.create(requireActivity())
        .setTitle(R.string.paste_blocked_title)
        .setText(getString(R.string.warning_paste_blocked))
        .setDuration(5000L)
        .setBackgroundColorRes(R.color.alert_warning)
        .enableSwipeToDismiss()
        .show()
    })
  }

  private fun onSubmitClick(view: View) {
    requireContext().playTapSound()
    submitForm()
  }

  private fun onAvatarClick(view: View) {
    requireContext().playTapSound()

    requireActivity().hideKeyboard()
    AvatarPickerDialog(true).show(childFragmentManager, "avatarPickerDialog")
  }

  private fun onTermsClick(view: View) {
    requireContext().playNoticeSound()
  }

  private fun onNewsletterClick(view: View) {
    requireContext().playNoticeSound()
  }

  private fun onEmailFocusChanged(view: View, hasFocus: Boolean) {
    if (!hasFocus) {
      val emailField = bind.firstEditText
      val email = emailField.text.toString().trim()
      // Writes the trimmed value back into the field, so later reads of it see no surrounding
      // spaces.
      emailField.text = email.toEditable()

      if (email.isNotEmpty()) {
        val formValidator: FormValidator = FormValidator(listOf(emailField to "email"))
        val correctedEmail: String = formValidator.buildCorrectedEmail()

        if (email != correctedEmail) {
          val suggestionText = getString(R.string.hint_suggest_email, correctedEmail)
          val suggestionView = bind.titleTextView

          @Suppress("DEPRECATION")
          suggestionView.text = Html.fromHtml(suggestionText)
          suggestionView.setVisible(true)
          emailField.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null, null, requireContext().getDrawable(R.drawable.ic_info_yellow), null
          )
        } else {
          emailField.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null, null, requireContext().getDrawable(R.drawable.ic_check_mark), null
          )
          bind.firstInputLayout.apply {
            error = null
            isErrorEnabled = false
          }
        }
      }

      // This comparison runs even when the email is empty, but only if the confirmation field has
      // text.
      val emailField2Text = bind.secondEditText.text.toString().trim()

      if (emailField2Text.isNotEmpty()) {
        if (email == emailField2Text) {
          bind.firstInputLayout.apply {
            error = null
            isErrorEnabled = false
          }
        } else {
          bind.firstInputLayout.apply {
            error = getString(R.string.error_emails_do_not_match)
            isErrorEnabled = true
          }
        }
      }
    }
  }

  private fun fillUserData() {
    // Fields stay untouched when the view model has no user.
    viewModel.user?.let {
      bind.fourthEditText.setText(it.name)
      bind.firstEditText.setText(it.email)
    }
  }

  private fun submitForm() {
    bind.firstCheckBox.error = null /* Clear previous error */
    bind.firstEditText.setErrorOnEditText(null) //clear errors
    bind.fifthEditText.setErrorOnEditText(null)
    bind.fourthEditText.setErrorOnEditText(null)
    bind.firstInputLayout.error = null
    bind.secondInputLayout.error = null

    // Rules are strings separated by pipes. Only whether this list is empty is used below.
    val errors: List<Pair<View, String>> = FormValidator(
      listOf(
        bind.fourthEditText to "required||min:6",
        bind.firstEditText to "required|email",
        bind.secondEditText to "required|email",
        bind.fifthEditText to "required|min:6"
      )
    ).collectErrors()

    val generalMessages: StringBuilder = StringBuilder()

    if (bind.firstEditText.text.toString() != bind.secondEditText.text.toString()) {
      val errorText = getString(R.string.error_emails_do_not_match)
      bind.secondInputLayout.error = errorText
      bind.firstInputLayout.error = errorText

      generalMessages.append("- ${errorText}\n")
    }

    if (!bind.firstCheckBox.isChecked) {
      val errorText = getString(R.string.accept_tnc)
      bind.firstCheckBox.error = errorText

      generalMessages.append("- ${errorText}\n")
    }

    // A mismatch or unchecked terms produces a dialog listing each message on a "- " line, then an
    // error sound, and the submit stops there.
    if (generalMessages.toString().trim().isNotEmpty()) {
      activity?.also { activity ->
        AlertDialog
          .Builder(activity)
          .apply {
            setTitle("Atenção")
            setIcon(R.drawable.ic_error_red)
            setMessage(generalMessages.toString().trim())
            setPositiveButton(android.R.string.ok, null)
          }
          .create()
          .show()
      }

      requireContext().playErrorSound()
      return
    }

    // checkPlayServices is called first. If it fails, the method returns whether or not validation
    // found errors.
    if (!checkPlayServices() || errors.isNotEmpty()) {
      requireContext().playErrorSound()
      return
    }

    val name: String = bind.fourthEditText.text.toString()
    // Accents are stripped only from the email, not from the name or password.
    val email: String = bind.firstEditText.text.toString().removeAccents()
    val password: String = bind.fifthEditText.text.toString()
    // This is the selected tab index. TabLayout returns -1 when no tab is selected.
    val orgSize: Int = bind.tabLayout.selectedTabPosition
    val phone: String = bind.thirdEditText.text.toString()
    val image: String = avatarName
    val newsletter: Boolean = bind.secondCheckBox.isChecked
    val emailVerified: Boolean = viewModel.emailVerified
    val canSignInAnonymously: Boolean = viewModel.canSignInAnonymously

    // The phone field goes into legalRepresentative. Each acceptance timestamp is the current time
    // only when its view-model flag is true, and null otherwise.
    val user = User(
      name = name,
      legalRepresentative = phone,
      email = email,
      avatar = image,
      organization = true,
      organizationSize = orgSize,
      newsletter = newsletter,
      privacyAcceptedAt = if (canSignInAnonymously) Date() else null,
      termsAcceptedAt = if (emailVerified) Date() else null,
      password = password
    )

    viewModel.createAccount(user)

    // Collection starts after createAccount is called. The success it waits for comes from the
    // view model's state flow.
    collectSignupResult(user, orgSize)
  }

  /**
   * Every call overwrites signupUser and signupOrgSize, even when a collector already exists, so
   * the running collector logs the latest submit. Only the first call per view launches a
   * collector. collectLatest cancels an unfinished handler when a new result arrives, and only
   * Result.Success values are handled.
   */
  fun collectSignupResult(user: User, organizationSize: Int) {
    signupUser = user
    signupOrgSize = organizationSize
    if (collectingSignup) return
    collectingSignup = true
    launchOnViewLifecycle {
      viewModel.createAccountStateFlow.collectLatest { result ->
        if (result is Result.Success) {
          FirebaseAnalytics.getInstance(requireContext()).apply {
            // Account type is sent as "1", and the size as the tab index in text form; tab 2
            // becomes "2".
            setUserProperty("AccountType", "1")
            setUserProperty("OrganizationSize", signupOrgSize.toString())
          }

          logFragmentEvent(
            AnalyticsEvent.ORGANIZATION_ACCOUNT,
            "${this@RegisterOrganizationFragment.javaClass.name}.register()",
            bundleOf("anonymousConverted" to viewModel.isLoggedOut)
          )

          // The newsletter event fires only if the last submitted user opted in.
          if (signupUser?.newsletter == true)
            logFragmentEvent(
              AnalyticsEvent.SUBSCRIBE_NEWSLETTER,
              "${this@RegisterOrganizationFragment.javaClass.name}.register()"
            )
        }
      }
    }
  }

  /**
   * Configura o monitoramento da confirmação de e-mail
   */
  private fun setupEmailVerificationWatcher() {
    // The full check runs when focus leaves the email field. The watcher below updates only the
    // confirmation field's error, on every edit.
    bind.firstEditText.setOnFocusChangeListener(::onEmailFocusChanged)
    bind.secondEditText.addTextChangedListener(object : SimpleTextWatcher {
      override fun afterTextChanged(s: Editable) {
        val email = bind.firstEditText.text.toString().trim()
        val emailConfirm = bind.secondEditText.text.toString().trim()

        // An error appears unless both fields are non-empty and equal, so typing into the
        // confirmation while the email is empty shows the mismatch message.
        if (email.isNotEmpty() && emailConfirm.isNotEmpty() && email == emailConfirm) {
          bind.secondInputLayout.apply {
            error = null
            isErrorEnabled = false
          }
        } else {
          bind.secondInputLayout.apply {
            error = getString(R.string.error_emails_do_not_match)
          }
        }
      }
    })
  }

  /**
   * Configura o listener de seleção de abas
   */
  private fun setupTabListener() {
    // Only a new selection plays a sound. Unselecting or reselecting a tab does nothing.
    bind.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
      override fun onTabSelected(tab: TabLayout.Tab?) {
        requireContext().playNoticeSound()
      }

      override fun onTabUnselected(tab: TabLayout.Tab?) {
        // Nenhuma ação necessária
      }

      override fun onTabReselected(tab: TabLayout.Tab?) {
        // Nenhuma ação necessária
      }
    })
  }

  /**
   * Fábrica para criar instâncias de RegisterOrganizationFragment
   */
  companion object {
    /**
     * Creates the fragment without an arguments bundle.
     */
    fun newInstance(): RegisterOrganizationFragment = RegisterOrganizationFragment()
  }
}
