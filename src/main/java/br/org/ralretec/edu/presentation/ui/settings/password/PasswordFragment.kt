/*
 * Shows a change-password form of three fields, checks it locally and sends it to an
 * activity-scoped SettingViewModel, then reacts to that model's password state. A click on the
 * button runs savePassword, which validates and calls updatePassword. collectUpdatePasswordFlow
 * watches passwordState for as long as the view lives: Loading swaps the button for a progress
 * bar, Success pops back, and Failure shows an error and brings the button back. The binding
 * exists only between onCreateView and onDestroyView.
 */
package br.org.ralretec.edu.presentation.ui.settings.password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import app.analytics.checkPlayServices
import app.analytics.hideKeyboard
import app.analytics.launchOnViewLifecycle
import app.analytics.setErrorOnEditText
import app.presentation.viewmodel.Result
import app.support.FormValidator
import app.ui.binding.ProfileFormBinding
import br.org.ralretec.edu.R
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import settings.SettingViewModel
import com.tapadoo.alerter.Alerter

class PasswordFragment : Fragment() {
    private var _binding : ProfileFormBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so only view-lifecycle code may
     * use it.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so any passwordState left here is still present when this fragment
     * is opened again.
     */
    private val viewModel by activityViewModel<SettingViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = ProfileFormBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view tree so the fragment does not hold a destroyed view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        setupToolbar()
        collectUpdates()
    }

    fun savePassword() {
        // The && short-circuits, so validation runs only once checkPlayServices passes; if either
        // fails, nothing is sent.
        if (checkPlayServices() && validateInputs()) {
            // Sends the first and third fields; the third must already match the second.
            viewModel.updatePassword(binding.firstField.text.toString(), binding.thirdField.text.toString())
        }
    }

    private fun validateInputs(): Boolean {
        // Each field's error is set to null before the rules run again.
        binding.firstField.setErrorOnEditText(null)
        binding.secondField.setErrorOnEditText(null)
        binding.thirdField.setErrorOnEditText(null)

        // Each field must meet "required|min:6"; an empty result from collectErrors means all
        // three passed.
        val validation = FormValidator(
            listOf(
                binding.firstField to "required|min:6",
                binding.secondField to "required|min:6",
                binding.thirdField to "required|min:6"
            )
        ).collectErrors()

        // The match check runs after the rules, so a mismatch fails even when all three fields
        // pass them, e.g. "abcdef" and "abcdeg".
        if(binding.secondField.text.toString() != binding.thirdField.text.toString()) {
            // With no activity attached, no dialog is shown but false is still returned.
            activity?.let {
                AlertDialog.Builder(it).apply {
                    setTitle(R.string.er_password_dont_match)
                    setPositiveButton(android.R.string.ok, null)
                }.create()
            }?.show()
            return false
        }

        return validation.isEmpty()
    }

    private fun setupToolbar() {
        binding.header?.toolbar?.apply {
            title = getString(R.string.change_password_title)
            setNavigationIcon(R.drawable.ic_back)
            setNavigationOnClickListener {
                findNavController().popBackStack()
            }
        }
    }


    private fun setupListeners() {
        binding.gravityButton.setOnClickListener {
            savePassword()
        }
    }

    private fun collectUpdates() {
        collectUpdatePasswordFlow()
    }

    fun collectUpdatePasswordFlow() {
        launchOnViewLifecycle {
            viewModel.passwordState.collectLatest { newState ->
                when(newState) {
                    is Result.Success -> {
                        // Success leaves the button hidden from Loading because the screen is
                        // popped straight after.
                        Alerter.create(requireActivity())
                            .setTitle(R.string.success)
                            .setText(R.string.th_msg_password_success)
                            .setDuration(2000L)
                            .setBackgroundColorRes(R.color.gravity_green)
                            .show()

                        requireActivity().hideKeyboard()
                        findNavController().popBackStack()
                        // Resets the shared state so a handled result is not acted on again on a
                        // later visit.
                        viewModel.clearPasswordState()
                    }
                    is Result.Failure -> {
                        Alerter.create(requireActivity())
                            .setTitle(R.string.error)
                            .setText(R.string.er_msg_server_not_available)
                            .setDuration(2000L)
                            .setBackgroundColorRes(R.color.error)
                            .show()
                        newState.throwable.printStackTrace()

                        // Failure stays on the screen, so the button is shown again to allow a
                        // retry.
                        viewModel.clearPasswordState()
                        binding.progress.isVisible = false
                        binding.gravityButton.isVisible = true
                    }
                    // A null state means nothing is pending, so the UI is left as it is.
                    null -> Unit
                    is Result.Loading -> {
                        binding.progress.isVisible = true
                        binding.gravityButton.isVisible = false
                    }
                }
            }
        }
    }
}
