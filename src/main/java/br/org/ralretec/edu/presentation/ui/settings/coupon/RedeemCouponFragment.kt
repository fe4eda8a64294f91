/*
 * Lets the user type a coupon code, redeem it and see banners for progress, success and errors.
 * onViewCreated sets up the toolbar, the keyboard's Done action and the submit button, and both of
 * those send the typed text through submitCoupon. It also starts collecting couponResponse, and
 * each Result it emits picks a banner. submitCoupon calls redeemCoupon directly or only from a
 * ConfirmationDialog callback, based on the activity-scoped settingViewModel. The view binding
 * exists only between onCreateView and onDestroyView.
 */
package br.org.ralretec.edu.presentation.ui.settings.coupon

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import app.analytics.findNavController
import app.analytics.hideKeyboardFromFragment
import app.analytics.launchOnViewLifecycle
import app.presentation.viewmodel.Result
import app.support.AnalyticsFragment
import app.ui.binding.TextInputFormBinding
import androidx.navigation.Navigation
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.ExpiredCouponException
import br.org.ralretec.edu.data.NoCouponException
import br.org.ralretec.edu.data.NoInternetException
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.stringaction.StringActionViewModel
import settings.SettingViewModel
import com.tapadoo.alerter.Alerter

class RedeemCouponFragment : AnalyticsFragment() {
    /**
     * couponViewModel is scoped to this fragment. settingViewModel comes from activityViewModel,
     * so it is the same instance as the one held by the host activity.
     */
    private val couponViewModel: StringActionViewModel by viewModel()
    private var binding: TextInputFormBinding? = null
    private val settingViewModel: SettingViewModel by activityViewModel()

    override val screenName: String
        get() = "redeem_coupon_screen"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This inflates with the fragment's own layoutInflater and does not attach to container,
        // because the framework attaches the returned root itself.
        binding = TextInputFormBinding.inflate(layoutInflater)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is released here, so nothing may touch the views after the view is
        // destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupCouponInput()
        collectCouponResponse()
        setupSubmitButton()
    }

    private fun setupToolbar() {
        val toolbar = requireBinding().includedToolbar.toolbar
        toolbar.title = getString(R.string.redeem_coupon)
        toolbar.setNavigationIcon(R.drawable.ic_back)
        toolbar.setNavigationOnClickListener { Navigation.findNavController(toolbar).navigateUp() }
    }

    private fun setupCouponInput() {
        requireBinding().inputField.apply {
            // The field takes plain text, and the keyboard's action key is set to Done, which is
            // the only action the listener below consumes.
            setRawInputType(InputType.TYPE_CLASS_TEXT)
            imeOptions = EditorInfo.IME_ACTION_DONE
            setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_DONE -> {
                        // The text is read when the action fires, so an empty field is still
                        // submitted as an empty string. Returning true marks Done as handled, and
                        // any other action returns false so default handling still applies.
                        submitCoupon(requireBinding().inputField.text.toString())
                        hideKeyboardFromFragment()
                        true
                    }
                    else -> false
                }
            }
        }
    }

    // Asks for confirmation before redeeming when the setting requires it
    private fun submitCoupon(code: String) {
        // When this flag is true, redeemCoupon runs only if the dialog invokes its callback. The
        // dialog is shown on parentFragmentManager with no tag.
        if (settingViewModel.notificationsEnabled) {
            ConfirmationDialog { couponViewModel.redeemCoupon(code) }
                .show(parentFragmentManager, null)
        } else {
            couponViewModel.redeemCoupon(code)
        }
    }

    private fun setupSubmitButton() {
        requireBinding().submitButton.setOnClickListener {
            submitCoupon(requireBinding().inputField.text.toString())
        }
    }

    private fun collectCouponResponse() {
        launchOnViewLifecycle {
            // The null branch below means couponResponse can emit a null Result, and a null value
            // shows nothing.
            couponViewModel.couponResponse().collect { result ->
                when (result) {
                    is Result.Success -> {
                        // The success banner lasts 2000 ms before navigateUp leaves the screen. If
                        // findNavController returns null, the screen stays open.
                        Alerter.create(requireActivity())
                            .setTitle(R.string.success_title)
                            .setText(R.string.coupon_activated)
                            .setDuration(2000).setBackgroundColorRes(R.color.success).show()

                        findNavController()?.navigateUp()
                    }
                    is Result.Failure -> showError(result.throwable)
                    null -> Unit
                    is Result.Loading -> {
                        // No setDuration is called for this banner, but it can be swiped away.
                        // Later banners are created separately with Alerter.create.
                        Alerter.create(requireActivity())
                            .setTitle(R.string.validating)
                            .setText(R.string.coupon_validating)
                            .enableSwipeToDismiss()
                            .setBackgroundColorRes(R.color.loading).show()
                    }
                }
            }
        }
    }

    private fun showError(throwable: Throwable) {
        // The three known exception types each get their own message, and any other throwable
        // falls through to the generic text. The error banner lasts 10000 ms, five times as long
        // as the success banner.
        val errorMessage = when (throwable) {
            is NoCouponException -> getString(R.string.invalid_coupon)
            is ExpiredCouponException -> getString(R.string.expired_coupon)
            is NoInternetException -> getString(R.string.no_internet_access)
            else -> getString(R.string.something_went_wrong)
        }

        Alerter.create(requireActivity())
            .setTitle(R.string.error_title)
            .setText(errorMessage)
            .setDuration(10000).setBackgroundColorRes(R.color.error).show()
    }

    /**
     * Throws if called before onCreateView or after onDestroyView, because binding is only set between
     * those two points.
     */
    private fun requireBinding(): TextInputFormBinding = binding!!
}
