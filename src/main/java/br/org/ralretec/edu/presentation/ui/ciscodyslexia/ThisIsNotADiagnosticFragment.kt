/*
 * Shows a screen with a speak button, a next button and an up arrow, all wired once the view
 * exists. The StateHandler is resolved from Koin in onAttach, so it is ready before the view. Its
 * state flow is collected for the life of the view and sets whether the speak button is visible.
 * The speak button passes the two texts shown on screen to the handler, and the next button plays
 * a tap sound and then navigates onward.
 */
package br.org.ralretec.edu.presentation.ui.ciscodyslexia

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.util.getAppContext
import app.analytics.launchOnViewLifecycle
import app.analytics.navigateSafely
import app.analytics.playTapSound
import app.util.setVisible
import app.ui.binding.GarrenorFooterBinding
import br.org.ralretec.edu.R
import kotlinx.coroutines.flow.collectLatest
import org.koin.android.ext.android.get
import app.state.ScreenState
import app.state.StateHandler
import app.support.AnalyticsFragment

class ThisIsNotADiagnosticFragment : AnalyticsFragment() {


	override val screenName: String = "this_is_not_diagnostic_screen"
	private var _binding: GarrenorFooterBinding? = null
	/**
	 * Valid only between onCreateView and onDestroyView, which clears _binding; access outside that
	 * window throws.
	 */
	private val binding get() = _binding!!
	private lateinit var textToSpeech: StateHandler

	override fun onAttach(context: Context) {
		super.onAttach(context)

		// Resolved here, before onCreateView, so every later callback can use it. Because the
		// field is lateinit, any access before onAttach throws.
		textToSpeech = get()
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		_binding = GarrenorFooterBinding.inflate(inflater, container, false)

		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		setupListeners()

		collectTTSStatus()

	}

	private fun collectTTSStatus() {
		// collectLatest drops the handling of an older state when a newer one arrives, so the
		// button reflects only the latest state.
		launchOnViewLifecycle {
			// Empty shows the speak button and Success hides it. Any other state leaves its
			// visibility as it was.
			textToSpeech.observeState().collectLatest { status ->
				when (status) {
					is ScreenState.Empty -> binding.imageButton.setVisible(true)
					is ScreenState.Success -> binding.imageButton.setVisible(false)
					else -> Unit
				}
			}
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
		_binding = null
	}

	override fun onDestroy() {
		super.onDestroy()
		// This runs once, when the fragment itself is destroyed, not each time only its view goes
		// away.
		textToSpeech.stop()
		_binding = null
	}

	override fun onPause() {
		super.onPause()
		textToSpeech.start()
	}

	private fun setupListeners() {

		with(binding){
			toolbar.setNavigationOnClickListener(::onNavigateUpClick)
			setupSpeakButton()
			button.setOnClickListener(::onNextClick)
		}

	}

	private fun setupSpeakButton() {
		binding.imageButton.setOnClickListener(::onSpeakClick)
	}

	private fun onNextClick(v: View) {
		getAppContext().playTapSound()
		findNavController().navigateSafely(R.id.action_navigate_to_cisco_garrenor_screen)
	}

	private fun onSpeakClick(v: View) {
		val valueText = binding.valueText.text.toString()
		val labelText = binding.labelText.text.toString()
		// The order is the value text first and then the label text, so a screen showing "12" over
		// "points" sends ["12", "points"].
		val texts = arrayOf(valueText, labelText)
		textToSpeech.requestPermissions(texts)
	}

	private fun onNavigateUpClick(v: View) {
		findNavController().popBackStack()
	}

}
