/*
 * Hosts the two-page registration pager and reacts to the account-creation state of the
 * activity-scoped AuthViewModel. onViewCreated builds the pager and tabs first, then starts
 * collecting createAccountStateFlow. While loading, an animation replaces the form. On failure,
 * the form comes back and an Alerter banner is picked from the error message. On success, the
 * sign-up duration is logged and the flow moves to email verification. The starting page comes
 * from the "selected" argument that UserTypeSelectionFragment sets.
 */
package br.org.ralretec.edu.presentation.ui.auth.register

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.tapadoo.alerter.Alerter
import br.org.ralretec.edu.R
import br.org.ralretec.edu.presentation.ui.auth.emailverification.EmailVerificationActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.binding.TabPagerBinding2
import br.org.ralretec.edu.presentation.ui.auth.login.AuthErrorCode
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.presentation.viewmodel.Result
import app.util.AnalyticsEvent
import app.analytics.launchOnViewLifecycle
import app.analytics.logFragmentEvent
import app.analytics.navigateSafely
import app.analytics.playAlertSound
import app.util.setVisible
import presentation.ui.auth.AuthViewModel
import java.util.Date

class RegisterFragment : Fragment() {

    private var binding: TabPagerBinding2? = null
    private val getBinding get() = binding!!
    private val viewModel: AuthViewModel by activityViewModel()

    private fun onContinueClick(view: View?) {
        Alerter.hide()

        // Opens sign-in with the view model's email under the "email" key, after hiding the banner
        // that held the button.
        findNavController().navigateSafely(R.id.action_register_to_sign_in, Bundle().apply {
            putString("email", viewModel.email)
        })
    }

    private fun onErrorActionClick(view: View?) {
        Alerter.hide()
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        with(tab) {
            // The pager holds two pages, so in practice only positions 0 and 1 arrive here; any
            // other position falls back to the literal label.
            text = when (position) {
                0 -> getString(R.string.parents)
                1 -> getString(R.string.org_name)
                else -> "Outro"
            }
        }
    }

    private fun observeSignUpResult() {

        // While loading, the animation replaces the pager and the tabs
        fun setLoading(value: Boolean) {
            getBinding.animation.setVisible(value)
            getBinding.pager.setVisible(!value)
            getBinding.tabs.setVisible(!value)
        }

        fun onSuccess() {
            // Milliseconds elapsed since viewModel.timestamp, reduced to whole seconds by Long
            // division; for example, 90500 ms gives 90.
            val duration = (Date().time - viewModel.timestamp.time)/1000
            logFragmentEvent(
                event = AnalyticsEvent.SIGN_UP,
                method = "${this::class.java.name}.setupViewModel()",
                bundle = bundleOf("duration" to duration)
            )
            startActivity(Intent(activity, EmailVerificationActivity::class.java))
            // Closes this activity and the ones below it with the same affinity, so pressing back
            // from email verification does not return to registration.
            requireActivity().finishAffinity()
        }

        launchOnViewLifecycle {
            viewModel.createAccountStateFlow.collectLatest {
                when (it) {
                    is Result.Success -> onSuccess()
                    is Result.Loading -> setLoading(true)
                    is Result.Failure -> showError(it.throwable)
                    // A null state changes nothing on screen.
                    null -> {}
                }
            }
        }
    }

    /**
     * Maps the exception message to a user string. Both email-in-use codes share one string and an
     * invalid email gets its own. Every other message, null included, falls back to the
     * connection-check text.
     */
    private fun getErrorMessage(throwable: Throwable) =
        when (throwable.message) {
            AuthErrorCode.ERROR_EMAIL_ALREADY_IN_USE_1.code(),
            AuthErrorCode.ERROR_EMAIL_ALREADY_IN_USE_2.code() -> getString(R.string.email_already_in_use)
            AuthErrorCode.ERROR_INVALID_EMAIL.code() -> getString(R.string.email_not_valid)
            else -> getString(R.string.check_connection)
        }

    private fun showError(throwable: Throwable) {

        fun emailAlreadyInUse() {
            Alerter.create(requireActivity())
                .setTitle(R.string.attention)
                .setBackgroundColorRes(R.color.orangeWarning)
                .setDuration(5000L)
                .setText(getErrorMessage(throwable))
                .let {
                    // The continue action is added only when isLoggedOut returns false.
                    if (!viewModel.isLoggedOut) {
                        it.addButton(
                            getString(R.string.continue_op),
                            R.style.Banner_Animation_CustomAnimation
                        ) { view -> onContinueClick(view) }
                    }
                    it.show()
                }
        }

        fun internetError() {
            Alerter.create(requireActivity())
                .setTitle(R.string.attention)
                .setBackgroundColorRes(R.color.orangeWarning)
                .setDuration(5000L)
                .setText(getErrorMessage(throwable))
                .let {
                    it.addButton(
                        getString(R.string.go_back),
                        R.style.Banner_Animation_CustomAnimation
                    ) { view -> onErrorActionClick(view) }.show()
                }
        }

        // Undoes setLoading(true) so the form is visible again under the banner.
        getBinding.animation.setVisible(false)
        getBinding.pager.setVisible(true)
        getBinding.tabs.setVisible(true)

        // The banner is picked by the resolved message text: only an exact match with this literal
        // gives the email-in-use banner, and any other text gives the go-back banner.
        if (getErrorMessage(throwable) == "Email já em uso") emailAlreadyInUse() else internetError()
    }

    private fun setupViewPager() {
        val fragmentList = arrayListOf(
            RegisterParentsFragment.newInstance(),
            RegisterOrganizationFragment.newInstance()
        )

        // The page fragments are created once above, and createFragment returns them by index.
        getBinding.pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragmentList.size
            override fun createFragment(position: Int): Fragment = fragmentList[position]
        }

        // Defaults to the first page when there are no arguments or no "selected" key; passing
        // false to setCurrentItem jumps there without scrolling.
        val selectedTab = arguments?.getInt("selected", 0) ?: 0
        getBinding.pager.setCurrentItem(selectedTab, false)

        // The mediator selects tabs to follow the pager, so the sound plays on swipes as well as
        // on tab taps.
        getBinding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                requireContext().playAlertSound()
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        // Attached last, so the tabs are built from the adapter's two pages and the tab matching
        // the pager's current item is selected.
        TabLayoutMediator(getBinding.tabs, getBinding.pager) { tab, position ->
            configureTab(tab, position)
        }.attach()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so layout params from the container are not applied to the
        // root.
        binding = TabPagerBinding2.inflate(layoutInflater)
        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared with the view so the binding does not outlive it; getBinding throws after this.
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewPager()
        observeSignUpResult()
    }
}
