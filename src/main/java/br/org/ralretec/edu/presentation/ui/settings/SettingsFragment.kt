/*
 * Shows and edits the signed-in user's settings: it binds a form, fills it from the view model's
 * `user` flow and sends edits back as flows whose results appear as short alerts. Name and legal
 * representative are saved when the keyboard's Done action passes `validateForm`. The newsletter
 * switch goes through the view model, while the notify and sound switches only write local
 * `PreferenceStore` keys. The preference store must exist before `setupViews` reads it, which is
 * why `onAttach` creates it. The save button logs out and restarts the app at the splash screen.
 */
package br.org.ralretec.edu.presentation.ui.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import br.org.ralretec.edu.R
import br.org.ralretec.edu.presentation.ui.MainActivity
import br.org.ralretec.edu.presentation.ui.splashscreen.SplashScreenActivity
import account.dialog.AccountRequiredDialog
import ageverification.AgeVerificationDialog
import ageverification.AgeVerificationFragment
import avatarselect.AvatarSelectFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.ui.binding.SettingsFormBinding
import app.util.AnalyticsEvent
import app.util.dpToPx
import app.analytics.hideKeyboard
import app.analytics.hideKeyboardFromFragment
import app.analytics.launchOnViewLifecycle
import app.analytics.loadImage
import app.analytics.logFragmentEvent
import app.analytics.navigateSafely
import app.analytics.playChimeSound
import app.analytics.playTapSound
import app.analytics.setErrorOnEditText
import app.util.setVisible
import app.analytics.stopCurrentPlayer
import com.tapadoo.alerter.Alerter
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.prefs.PreferenceStore
import app.presentation.viewmodel.Result
import settings.ScopedSettingsViewModel
import app.support.AnalyticsFragment
import app.support.FormValidator
import app.support.LicensesDialogHelper

/**
 * Acts as the shared checked-change listener for all three switches and as the callback target for
 * the avatar picker shown in its child fragment manager.
 */
class SettingsFragment : AnalyticsFragment(), CompoundButton.OnCheckedChangeListener,
    AvatarSelectFragment.OnAvatarSelectedListener {
    /**
     * Set in onCreateView and cleared in onDestroyView, so view access is valid only between those
     * two calls.
     */
    private var _binding: SettingsFormBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView has cleared it.
     */
    private val binding get() = _binding!!
    private val viewModel by viewModel<ScopedSettingsViewModel>()
    /**
     * Assigned in onAttach; reading it before attach throws UninitializedPropertyAccessException.
     */
    private lateinit var mAppPreferences: PreferenceStore
    override var screenName = "settings_screen"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mAppPreferences = PreferenceStore(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater rather than the parameter, and does not
        // attach to the container.
        _binding = SettingsFormBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        logFragmentEvent(
            AnalyticsEvent.SCREEN_SETTINGS,
            "${SettingsFragment::class.java.name}.onViewCreated()"
        )

        // Runs after setupViews, so the switch listeners are already in place when collectors
        // start filling the form.
        setupViewModels()
        setupToolbar()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    private fun setupViews() {
        setupUserNameListener()
        setupLegalRepresentativeListener()
        // The chime plays first; its completion callback logs out and restarts the app.
        binding.btnSalvar.setOnClickListener {
            activity?.playChimeSound {
                restartApp()
            }
        }
        binding.cancelButton.setOnClickListener {
            activity?.playChimeSound {
                requireActivity().hideKeyboard()
                // A null `organization` is treated as false when opening the avatar picker.
                AvatarSelectFragment.newInstance(viewModel.organization ?: false)
                    .show(childFragmentManager, null)
            }

        }
        binding.actionPanel.setOnClickListener {
            activity?.playChimeSound {
                // The callback runs after the sound, and the view may have been destroyed by then;
                // in that case navigation is skipped.
                if (view == null) return@playChimeSound
                findNavController().navigateSafely(R.id.action_to_account)
            }
        }
        binding.btCoupon.setOnClickListener {
            activity?.playChimeSound {
                if (view == null) return@playChimeSound
                findNavController().navigateSafely(R.id.action_to_categories)
            }
        }
        // Visible only when the remote config flag is true; an absent key reads as false.
        binding.btCoupon.setVisible(FirebaseRemoteConfig.getInstance().getBoolean("coupon_module_enabled"))

        binding.helpPanel.setOnClickListener {
            findNavController().navigateSafely(R.id.action_settings_to_forward_code)
        }

        binding.badgePanel.setOnClickListener {
            stopCurrentPlayer()

            LicensesDialogHelper.showLicensesDialog(requireContext())
        }

        // The value is set before the listener is attached, so restoring the saved state does not
        // fire onCheckedChanged. That would play a tap sound and rewrite the key. A missing key
        // defaults to checked.
        binding.notifySwitch.isChecked = mAppPreferences.getBoolean("age_verification", true)
        binding.notifySwitch.setOnCheckedChangeListener(this)

        binding.soundSwitch.isChecked = mAppPreferences.getBoolean("is_da_music_initial", true)
        binding.soundSwitch.setOnCheckedChangeListener(this)
    }

    private fun setupToolbar() = with(binding.headerBinding) {

        toolbar.title = getString(R.string.settings_title)
    }

    private fun setupViewModels() {
        launchOnViewLifecycle {
            collectUserResult()

            // This collector never completes, so collectUserResult starts its own coroutine before
            // it. For example, true gives the version text plus a separator and "Conta PRO"; false
            // leaves the version text with a trailing space.
            viewModel.newsletterEnabled.collectLatest { isEnabled ->
                val version = getString(R.string.settings_app_info, "37.1.0")
                val proText = if (isEnabled) "\ufe52Conta PRO" else ""
                binding.infoText.text = "$version $proText"
            }
        }
    }

    /**
     * Success fills the form, Failure only prints the stack trace, and Loading is ignored. A null
     * value asks the view model to load the user with `getCurrentUser(false)`.
     */
    private fun collectUserResult() {
        launchOnViewLifecycle {
            viewModel.user.collectLatest {
                when (it) {
                    is Result.Success -> {
                        binding.emailInput.setText(it.data.email)

                        // The avatar name is resolved to a drawable id at runtime, with a null
                        // avatar falling back to "ic_avatar9". getIdentifier returns 0 when no
                        // drawable has that name.
                        val idAvatar = resources.getIdentifier(
                            it.data.avatar ?: "ic_avatar9", "drawable", requireContext().packageName
                        )
                        // The listener is detached while the value is set from the server.
                        // Otherwise the programmatic change would call updateNewsletter and echo
                        // the value back.
                        binding.newsletterSwitch.setOnCheckedChangeListener(null)
                        binding.newsletterSwitch.isChecked = it.data.newsletter
                        binding.newsletterSwitch.setOnCheckedChangeListener(this@SettingsFragment)
                        binding.ivAvatar.loadImage(idAvatar, radius = dpToPx(10))

                        binding.tiName.setText(it.data.name)
                        // The legal representative field is shown and filled only for
                        // organizations.
                        binding.inputLegalRepresentative.setVisible(it.data.organization)
                        if (it.data.organization) {
                            binding.tiLegalRepresentative.setText(it.data.legalRepresentative)
                        }

                        // Runs on every Success emission, so each new user value can show the
                        // dialogs again.
                        showDialogs(it.data.isAnonymous)
                    }

                    is Result.Failure -> it.throwable.printStackTrace()
                    is Result.Loading -> {}
                    null -> viewModel.getCurrentUser(false)
                }
            }
        }
    }

    /**
     * Done returns true even when the view is hidden or validation fails, so the event is consumed
     * without saving. Other actions return false and keep default handling.
     */
    private fun setupUserNameListener() {
        binding.tiName.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    v?.text?.also { username ->
                        if (isVisible && validateForm()) {
                            // Each accepted Done press starts a separate save coroutine tied to
                            // the view lifecycle.
                            launchOnViewLifecycle {
                                viewModel.updateName(username.toString()).collectLatest { result ->
                                    showResult(result)
                                }
                            }
                            hideKeyboardFromFragment()
                        }
                    }

                    return true
                }

                return false
            }
        })
    }

    /**
     * Mirrors the name listener but saves through saveLegalRepresentative. Because validateForm
     * also checks the name, an invalid name blocks this save.
     */
    private fun setupLegalRepresentativeListener() {
        binding.tiLegalRepresentative.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    v?.text?.also { legalRepresentative ->
                        if (isVisible && validateForm()) {
                            launchOnViewLifecycle {
                                viewModel.saveLegalRepresentative(legalRepresentative.toString())
                                    .collectLatest { result ->
                                        showResult(result)
                                    }
                            }
                            hideKeyboardFromFragment()
                        }
                    }

                    return true
                }

                return false
            }
        })
    }

    /**
     * The name always needs the rule "required|min:6". The same rule is added for the legal
     * representative only when `organization` is exactly true; null skips it. Existing error
     * messages on both fields are cleared before errors are collected. The method returns true
     * only when no field has an error.
     */
    private fun validateForm(): Boolean {
        val fields = hashMapOf<View, CharSequence>(
            binding.tiName to "required|min:6"
        )

        val validator = FormValidator(fields)
        if (viewModel.organization == true) {
            validator.addRules(binding.tiLegalRepresentative, "required|min:6")
        }

        binding.tiName.setErrorOnEditText(null)
        binding.tiLegalRepresentative.setErrorOnEditText(null)
        val errorsMap = validator.collectErrors()

        return (errorsMap.isEmpty())
    }

    /**
     * Shared by every save flow. Success shows a green alert for 2000 ms and hides the keyboard;
     * Failure shows a red alert and prints the stack trace; Loading does nothing. requireActivity
     * throws if the fragment is detached.
     */
    private fun showResult(result: Result<*>) {
        when (result) {
            is Result.Success -> {
                Alerter.create(requireActivity())
                    .setTitle(R.string.save)
                    .setText(R.string.success_user_update)
                    .setDuration(2000)
                    .setBackgroundColorRes(R.color.green)
                    .show()

                requireActivity().hideKeyboard()
            }

            is Result.Failure -> {
                Alerter.create(requireActivity())
                    .setTitle(R.string.error)
                    .setText(R.string.error_user_update)
                    .setDuration(2000)
                    .setBackgroundColorRes(R.color.red_dark)
                    .show()

                result.throwable.printStackTrace()
            }

            is Result.Loading -> {}
        }
    }

    /**
     * The preview updates immediately from the chosen drawable name before the save is sent. It is
     * not reverted if updateAvatar reports a failure.
     */
    override fun onAvatarNameSelected(avatarId: String) {
        val identifier =
            resources.getIdentifier(avatarId, "drawable", requireContext().packageName)
        binding.ivAvatar.loadImage(identifier, radius = dpToPx(10))

        updateAvatar(avatarId)
    }

    /**
     * Every change plays a tap sound first, including toggles made by the user. Only newsletter
     * changes reach the view model; the other two switches write local keys.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        requireContext().playTapSound()

        when (buttonView?.id) {
            R.id.newsletterSwitch -> launchOnViewLifecycle {
                viewModel.updateNewsletter(isChecked).collectLatest { result -> showResult(result) }
            }
            // This key is the same one showDialogs reads, so unchecking the switch stops the age
            // verification dialog on later loads.
            R.id.notifySwitch -> mAppPreferences.putBoolean("age_verification", isChecked)
            R.id.soundSwitch -> mAppPreferences.putBoolean("is_da_music_initial", isChecked)
        }
    }

    /**
     * Anonymous users get the account-required dialog. Other users get an age verification dialog
     * while the "age_verification" key is true, which is the default when it is unset.
     */
    private fun showDialogs(isAnonymous: Boolean) {
        if (isAnonymous) {
            AccountRequiredDialog.show(parentFragmentManager, true)
        } else {
            // Opens a fresh PreferenceStore rather than reusing mAppPreferences, but reads the
            // same key the notify switch writes.
            if (PreferenceStore(requireContext()).getBoolean("age_verification", true)) {
                // Waits until the view lifecycle reaches STARTED before showing the dialog.
                viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                    // The remote config flag chooses between the two dialog types. Either one is
                    // made non-cancelable before it is shown.
                    val dialog: DialogFragment = if (FirebaseRemoteConfig.getInstance().getBoolean("age_verification_numbers_probability")) {
                        AgeVerificationFragment()
                    } else {
                        AgeVerificationDialog()
                    }

                    dialog.setCancelable(false)
                    dialog.show(parentFragmentManager, null)
                }
            }
        }
    }

    /**
     * After logout the splash screen is started and finishAffinity closes this task's activities.
     * If the fragment is already detached, nothing is started.
     */
    private fun restartApp() {
        viewModel.logout {
            context?.apply {
                startActivity(Intent(this@SettingsFragment.context, SplashScreenActivity::class.java))
                activity?.finishAffinity()
            }
        }
    }

    /**
     * Persists the chosen avatar name and reports the outcome through showResult.
     */
    private fun updateAvatar(avatarName: String) {
        launchOnViewLifecycle {
            viewModel.updateAvatar(avatarName).collectLatest { result ->
                showResult(result)
            }
        }
    }

    companion object
}
