package br.org.ralretec.edu.presentation.ui.auth.register

import app.privacy.PrivacyPolicyDialog
import app.privacy.PrivacyFragmentArgs
import app.util.AnalyticsEvent
import app.analytics.ViewAnimator
import app.analytics.isVisibleFlag
import app.analytics.logFragmentEvent
import app.analytics.launchOnViewLifecycle
import app.analytics.navigateSafely
import app.analytics.playTapSound
import app.util.setVisible
import app.dialog.TermsDialogFragment
import app.presentation.viewmodel.Result
import app.ui.binding.FormScreenBinding
import presentation.ui.auth.AuthViewModel
import helpers.closeActivity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.firebase.analytics.FirebaseAnalytics
import br.org.ralretec.edu.R
import br.org.ralretec.edu.presentation.ui.MainActivity
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.util.Date

class PrivacyFragment : Fragment() {

    private var _binding: FormScreenBinding? = null
    private val binding get() = _binding!!
    private var anonSignInCollectorActive = false

    private val viewModel: AuthViewModel by activityViewModel()

    private val navOptions = NavOptions.Builder()
        .setEnterAnim(R.anim.slide_in_right)
        .build()

    /**
     * isAnonLogin from these arguments decides in checkAndProceed between anonymous sign-in and
     * the email screen.
     */
    private val navArgs: PrivacyFragmentArgs by this.navArgs()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FormScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        anonSignInCollectorActive = false
        _binding = null
    }

    /**
     * Called immediately after [onCreateView] has returned, and before any saved state
     * has been restored in to the view. This gives subclasses a chance to initialize themselves
     * once they know their view hierarchy has been completely created. The fragment's
     * view hierarchy is not however attached to its parent at this point.
     * @param view The View returned by [onCreateView].
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     * from a previous saved state as given here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        // The timestamp is reset every time the view is created, including after returning from
        // the back stack.
        viewModel.timestamp = Date()
    }

    /**
     * Sets up the listeners for the UI components.
     *
     * This function sets up the listeners for the UI components. It sets up the listeners for the
     * buttons, the scroll view, and the checkboxes.
     *
     * @note This function should be called after the views have been initialized.
     * @see binding
     * @see viewModel
     * @see showPrivacyDialog
     * @see onRejectClicked
     * @see onScrollChanged
     * @see onFabClicked
     * @see onTermsCheckedChanged
     * @see onPrivacyCheckedChanged
     */
    private fun setupListeners() {
        binding.saveButton.setOnClickListener(::showPrivacyDialog)
        binding.cancelButton.setOnClickListener(::onRejectClicked)
        binding.scrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { v,
                                                      scrollX,
                                                      scrollY,
                                                      oldScrollX,
                                                      oldScrollY ->
                onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY)
            }
        )

        binding.fab.setOnClickListener(::onFabClicked)

        binding.firstSwitch.apply {
            // The stored value is applied before the listener is attached, so restoring it does
            // not call back into the view model.
            isChecked = viewModel.emailVerified
            setOnCheckedChangeListener(::onTermsCheckedChanged)
        }

        binding.secondSwitch.apply {
            isChecked = viewModel.canSignInAnonymously
            setOnCheckedChangeListener(::onPrivacyCheckedChanged)
        }
    }

    /**
     * Called when the loading state changes.
     *
     * Shows the loading animation and hides the floating action button and the scroll view
     * while loading, and the other way round otherwise.
     *
     * @param isLoading Whether the loading state is active.
     */
    private fun updateLoading(isLoading: Boolean = true) {
        binding.loadingAnimation.setVisible(isLoading)
        binding.fab.setVisible(!isLoading)
        binding.scrollView.setVisible(!isLoading)
    }

    /**
     * Registers an anonymous account.
     *
     * This function signs in the user anonymously using the [viewModel] and then launches a coroutine
     * to handle the registration result.
     *
     * @see viewModel
     * @see updateLoading
     */
    private fun registerAnonAccount() {
        // Sign-in starts before collection; each Result drives the UI from the collector below.
        viewModel.signInAnonymously()
        if (anonSignInCollectorActive) return
        anonSignInCollectorActive = true
        launchOnViewLifecycle {
            viewModel.anonymousSignInStateFlow.collectLatest { result ->
                when (result) {
                    is Result.Loading -> updateLoading()
                    is Result.Success -> {
                        logFragmentEvent(
                            AnalyticsEvent.NEW_ANON_LOGIN, "${
                                this@PrivacyFragment::class.java.name
                            }.registerAnonAccount()"
                        )
                        // Tags the session as an anonymous account with the value "-1".
                        FirebaseAnalytics.getInstance(requireContext()).setUserProperty(
                            "AccountType",
                            "-1"
                        )
                        // MainActivity is started before the current activity is closed, so the
                        // user lands on the main screen instead of going back here.
                        val intent = Intent(activity, MainActivity::class.java)
                        startActivity(intent)
                        closeActivity(requireActivity())
                    }

                    is Result.Failure -> {
                        result.throwable.printStackTrace()
                        // On failure the content comes back, so the user can try again.
                        updateLoading(false)
                    }
                    null -> {}
                }
            }
        }
    }

    companion object

    /**
     * Shows the privacy policy dialog.
     *
     * This function plays the tap sound and creates a new [PrivacyPolicyDialog] instance with a
     * [PrivacyDialogAction] and a [NoOpAction] as its behaviors. It then shows the dialog in the
     * parent fragment manager.
     * @see PrivacyDialogAction
     * @see NoOpAction
     * @see PrivacyPolicyDialog
     */
    private fun showPrivacyDialog(view: View) {
        requireContext().playTapSound()
        // Accepting runs PrivacyDialogAction, which opens the terms dialog next; the NoOpAction
        // path does nothing here.
        PrivacyPolicyDialog(PrivacyDialogAction(this), NoOpAction).show(
            parentFragmentManager, "privacyDialog"
        )
    }

    /**
     * Called when the reject button is clicked.
     *
     * This function is called when the reject button is clicked. It logs an analytics event and navigates back.
     */
    private fun onRejectClicked(view: View) {
        logFragmentEvent(
            AnalyticsEvent.REJECT_PRIVACY_POLICY,
            "${this::class.java.name}.setupViews()"
        )
        // Rejecting leaves this screen by popping the back stack; nothing is written to the view
        // model.
        findNavController().popBackStack()
    }

    /**
     * Called when the nested scroll view is scrolled.
     *
     * This function is called when the nested scroll view is scrolled. It checks if the bottom of the nested scroll view has been reached and adjusts the visibility of the floating action button accordingly.
     */
    private fun onScrollChanged(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // The measurement uses the last child, which is assumed to be the scroll content.
        val view =
            v.getChildAt(v.childCount - 1)
        // The distance from the content's bottom to the visible bottom, e.g. bottom 2000, height
        // 800, scrollY 1200 gives 0, so the end is reached.
        val diff = view.bottom - (v.height + v.scrollY)
        // At or past the end the scroll-down button fades out.
        if (diff <= 0)
            ViewAnimator.fadeOut(binding.fab)
        else if (!binding.fab.isVisibleFlag())
            ViewAnimator.fadeIn(binding.fab)
    }

    /**
     * Called when the floating action button is clicked.
     *
     * This function is called when the floating action button is clicked. It scrolls the nested scroll view down.
     */
    private fun onFabClicked(view: View) {
        binding.scrollView.fullScroll(View.FOCUS_DOWN)
    }

    /**
     * Called when the checkbox for the terms and conditions is changed.
     *
     * This function is called when the checkbox for the terms and conditions is changed. It updates the emailVerified property of the view model.
     */
    private fun onTermsCheckedChanged(v: CompoundButton?, isChecked: Boolean) {
        viewModel.emailVerified = isChecked
    }

    /**
     * Called when the checkbox for the privacy policy is changed.
     *
     * This function is called when the checkbox for the privacy policy is changed. It updates the canSignInAnonymously property of the view model.
     */
    private fun onPrivacyCheckedChanged(v: CompoundButton?, isChecked: Boolean) {
        viewModel.canSignInAnonymously = isChecked
    }


    /**
     * Represents the action to be performed when the privacy dialog is accepted.
     */
    class PrivacyDialogAction(private val fragment: PrivacyFragment) : Function0<Unit> {

        /**
         * Lives in the companion and takes the fragment explicitly; the terms dialog callback
         * passes the fragment held by the action.
         */
        companion object {

            /**
             * Proceeds after the terms dialog has been accepted.
             *
             * This function plays the tap sound. If the navigation arguments ask for an anonymous login,
             * it registers an anonymous account. Otherwise, it navigates to the email fragment.
             *
             * @param fragment The [PrivacyFragment] instance.
             */
            fun checkAndProceed(fragment: PrivacyFragment) {
                // This is the third tap sound in the flow, after the continue button and the terms
                // dialog opening.
                fragment.requireContext().playTapSound()
                // For anonymous login no email step is shown and the flow ends in
                // registerAnonAccount.
                if (fragment.navArgs.isAnonLogin) {
                    fragment.registerAnonAccount()
                } else {
                    val navOptions = NavOptions.Builder()
                        .setEnterAnim(R.anim.slide_in_right)
                        .build()
                    fragment.findNavController().navigateSafely(R.id.emailFragment, null, navOptions)
                }
            }
        }

        /**
         * Shows the terms dialog, which calls [checkAndProceed] when it is accepted.
         */
        private fun showDialog() {
            fragment.requireContext().playTapSound()
            // checkAndProceed runs only from this dialog's accept callback, so both dialogs must
            // be accepted before the user moves on.
            TermsDialogFragment.newInstance {
                checkAndProceed(fragment)
            }.show(fragment.parentFragmentManager, "")
        }

        /**
         * Calls the `showDialog()` function to show the terms dialog.
         */
        override operator fun invoke(): Unit = showDialog()
    }

    /**
     * Represents a no-op action.
     */
    object NoOpAction : Function0<Unit> {
        private fun doNothing() {}

        /**
         * Calls the `doNothing()` function.
         */
        override fun invoke(): Unit = doNothing()
    }

}
