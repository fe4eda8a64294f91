/*
 * Shows a privacy settings screen whose three switches mirror and update user flags held in a
 * SettingViewModel, plus rows that navigate elsewhere or request the user's content. onViewCreated
 * wires listeners, then the toolbar, then starts two collectors tied to the view lifecycle. One
 * collector copies user state into the switches with their listeners detached. The other turns
 * each user-content result into an Alerter banner. The fragment itself is the switches' check
 * listener, so onCheckedChanged routes each toggle by view id.
 */
package br.org.ralretec.edu.presentation.ui.settings.privacy

import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import app.util.AnalyticsEvent
import app.analytics.launchOnViewLifecycle
import app.analytics.logFragmentEvent
import app.util.navigateIfNotCurrent
import app.analytics.playChimeSound
import app.util.stopCurrentSound
import app.presentation.viewmodel.Result
import app.ui.binding.SettingsBinding
import br.org.ralretec.edu.R
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import settings.SettingViewModel
import com.tapadoo.alerter.Alerter

class AccountPrivacyFragment : Fragment(), CompoundButton.OnCheckedChangeListener {

    private var _binding: SettingsBinding? = null
    /**
     * This throws if used before onCreateView or after onDestroyView has cleared _binding.
     */
    val binding: SettingsBinding get() = _binding!!

    /**
     * Scoped to the activity, so this SettingViewModel and its flows are shared with other
     * fragments of the same activity and outlive this fragment's view.
     */
    private val viewModel: SettingViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Inflated with the fragment's own layoutInflater, and container is not passed, so the
        // root is not attached here; the Fragment attaches the returned view itself.
        _binding = SettingsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The collectors read binding and reattach this fragment as the switch listener, so they
        // start only after onCreateView has set binding and the listeners are in place.
        setupListeners()
        setupToolbar()
        startCollecting()
    }

    private fun setupToolbar() = binding.header.toolbar.apply {
        setNavigationIcon(R.drawable.ic_back)
        // The toolbar is passed in so that navigateUp is resolved from the toolbar's own view
        // tree.
        setNavigationOnClickListener { onToolbarNavigateUp(this, it) }
    }

    /**
     * called function when [NavButton] is clicked - [navigateUp]
     */
    fun onToolbarNavigateUp(toolbar: Toolbar, view: android.view.View?) {
        toolbar.findNavController().navigateUp()
    }

    private fun startCollecting() {
        collectUserResult()
        collectRequestUserContentFlow()
    }

    private fun setupListeners() {
        binding.apply {
            header.toolbar.setTitle(getString(R.string.privacy_title))
            switchOne.setOnCheckedChangeListener(this@AccountPrivacyFragment)
            switchTwo.setOnCheckedChangeListener(this@AccountPrivacyFragment)
            switchThree.setOnCheckedChangeListener(this@AccountPrivacyFragment)
            saveButton.setOnClickListener { onChimeButtonClicked(it) }
            row4.setOnClickListener { onActionOneClicked(it) }
            row5.setOnClickListener { onActionTwoClicked(it) }
            row2.setOnClickListener{ onRequestUserContentClicked(it)}
        }
    }

    /**
     * collect [userFlow] and update the switches without triggering their listeners
     */
    private fun collectUserResult() = launchOnViewLifecycle {
        // collectLatest drops handling of an older value once a newer one arrives. Only Success
        // changes the switches; Failure is printed, and any other state, such as Loading, leaves
        // them as they are.
        viewModel.userState.collectLatest {
            if (it is Result.Success) {
                binding.switchTwo.apply {
                    // Detaching first keeps this programmatic change out of onCheckedChanged,
                    // which would otherwise stop the current sound and write the same value back
                    // through the view model.
                    setOnCheckedChangeListener(null)
                    isChecked = it.data.crashlytics
                    setOnCheckedChangeListener(this@AccountPrivacyFragment)
                }
                binding.switchThree.apply {
                    setOnCheckedChangeListener(null)
                    isChecked = it.data.notifications
                    setOnCheckedChangeListener(this@AccountPrivacyFragment)
                }
                binding.switchOne.apply {
                    setOnCheckedChangeListener(null)
                    isChecked = it.data.analytics
                    setOnCheckedChangeListener(this@AccountPrivacyFragment)
                }
            } else if (it is Result.Failure)
                it.throwable.printStackTrace()
        }
    }

    /**
     * called when the request user content row is clicked
     */
    fun onRequestUserContentClicked(view: View) {
        // Only starts the request; its outcome arrives through userContentState and is shown by
        // collectRequestUserContentFlow.
        viewModel.requestUserContent()
        logFragmentEvent(
            AnalyticsEvent.REQUEST_USER_CONTENT,
            "${AccountPrivacyFragment::class.java.name}.requestUserContent()"
        )
    }

    /**
     * collect [userContentFlow] and show a feedback alert for each state
     */
    fun collectRequestUserContentFlow() {
        launchOnViewLifecycle {
            viewModel.userContentState.collectLatest{
                if (it is Result.Success) {
                    // The success banner lasts 10000 ms and, when hidden, calls onClearUserContent
                    // to reset the request state in the view model.
                    Alerter.create(requireActivity())
                        .setTitle(R.string.privacy_request_sent)
                        .setText(R.string.request_sent)
                        .setDuration(10000L)
                        .setBackgroundColorRes(R.color.cyprus_alpha_99)
                        .setOnHideListener { onClearUserContent() }
                        .show()
                }
                else if(it is Result.Failure) {
                    // Failure and Loading banners last 15000 ms and can be swiped away, but
                    // neither clears the request state when it hides.
                    Alerter.create(requireActivity())
                        .setTitle(R.string.generic_error)
                        .setText(R.string.request_new_error)
                        .setBackgroundColorRes(R.color.warning)
                        .setDuration(15000L)
                        .enableSwipeToDismiss()
                        .show()
                }
                else if(it is Result.Loading) {
                    Alerter.create(requireActivity())
                        .setTitle(R.string.request_new_will_be_sent)
                        .setBackgroundColorRes(R.color.silver)
                        .setDuration(15000L)
                        .enableSwipeToDismiss()
                        .show()
                }
            }
        }
    }

    /**
     * plays the chime sound and navigates once it has finished
     */
    fun onChimeButtonClicked(view: android.view.View?) {
        // The method reference is the completion callback, so navigation happens only after
        // playback ends, not on the click itself.
        requireContext().playChimeSound(this::onChimeComplete)
    }

    /**
     * called when the chime finishes playing, then opens the info screen
     */
    fun onChimeComplete(player: MediaPlayer) {
        // The chime can end after the view has been destroyed; in that case nothing is navigated.
        if (view == null) return
        findNavController().navigateIfNotCurrent(R.id.to_global_info_fragment)
    }

    fun onActionOneClicked(view: View) {
        findNavController().navigateIfNotCurrent(R.id.to_privacity_fragment)
    }

    fun onActionTwoClicked(view: View) {
        findNavController().navigateIfNotCurrent(R.id.to_delete_account_fragment)
    }

    override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
        // Every toggle first stops the playing sound. The switch's view id then picks one of three
        // view model updates, and a null or unmatched id does nothing more.
        stopCurrentSound()
        when (compoundButton?.id) {
            R.id.switch_theme -> viewModel.updatePrivacyCrashlytics(isChecked)
            R.id.switch_video_thumbnails -> viewModel.updatePrivacyNotification(isChecked)
            R.id.switch_mobile_data -> viewModel.updatePrivacyAnalytic(isChecked)
        }
    }

    /**
     * clears the user content request state
     */
    fun onClearUserContent() {
        viewModel.clearUserContentState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the destroyed view hierarchy from being held; binding
        // throws from now until the next onCreateView.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
