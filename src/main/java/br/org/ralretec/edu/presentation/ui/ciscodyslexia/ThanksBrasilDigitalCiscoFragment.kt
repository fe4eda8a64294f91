/*
 * Shows a thank-you screen: its toolbar closes the activity, its button moves on to the news
 * screen, and its content area opens a help link through an ACTION_VIEW intent. On each view
 * creation it raises a stored open counter and compares it with a Firebase Remote Config limit.
 * Once the counter passes that limit, it goes straight to the news screen. While the view is
 * created it may also show a non-cancelable age verification dialog, with the dialog type chosen
 * by a Remote Config flag. An analytics event is logged after the views are set up.
 */
package br.org.ralretec.edu.presentation.ui.ciscodyslexia

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import ageverification.AgeVerificationDialog
import ageverification.AgeVerificationFragment
import br.org.ralretec.edu.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.ui.binding.ScreenHeaderBinding
import app.prefs.PreferenceStore
import app.util.AnalyticsEvent
import app.util.getAppContext
import app.analytics.logFragmentEvent
import app.util.navigateIfNotCurrent
import app.analytics.playTapSound
import kotlinx.coroutines.launch

class ThanksBrasilDigitalCiscoFragment : Fragment() {

    fun onCloseClick(view: View) {
        // Finishes the whole host activity rather than popping the navigation back stack.
        activity?.finish()
    }

    fun onNextClick(view: View) {
        getAppContext().playTapSound()
        findNavController().navigateIfNotCurrent(R.id.action_brasilDigitalCiscoThanksScreenFragment_to_brasilDigitalCiscoNewsFragment)
    }

    fun onOpenHelpArticleClick(view: View) {
        val helpArticleIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("eduedu://help/4403663868820")
        )
        // startActivity throws ActivityNotFoundException if no installed activity handles this
        // URI.
        startActivity(helpArticleIntent)
    }

    private var _binding: ScreenHeaderBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ScreenHeaderBinding.inflate(inflater, container, false)
        // Runs before the view is returned. The coroutine it starts is bound to
        // viewLifecycleOwner, so it is cancelled when the view is destroyed.
        initAgeVerification()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        logFragmentEvent(
            AnalyticsEvent.BRASIL_DIGITAL_CISCO_THANKS_SCREEN,
            "${ThanksBrasilDigitalCiscoFragment::class.java.name}.onViewCreated"
        )
    }

    private fun setupViews() {
        binding.toolbar.setNavigationOnClickListener {
            onCloseClick(it)
        }
        binding.button.setOnClickListener {
            onNextClick(it)
        }
        binding.contentLayout.setOnClickListener {
            onOpenHelpArticleClick(it)
        }

        val settings = FirebaseRemoteConfig.getInstance()
        val totalOpenTimes =
            settings.getLong("cisco_show_thanks_screen_counter")
        val userPrefs = PreferenceStore(requireContext())
        // A missing value is treated as 1, and the pre-increment stores the new count before the
        // check. The first open therefore saves 2. With a remote limit of 3, opens one and two
        // (counts 2 and 3) stay on this screen and the third open (count 4) navigates away. A
        // limit of 1 navigates on the very first open.
        var thanksOpenCount = userPrefs.getObject(
            "ciscoShowThanksScreenCounter",
            Int::class.java
        ) ?: 1
        userPrefs.putObject("ciscoShowThanksScreenCounter", ++thanksOpenCount)
        // Move on to the next screen once this one was shown more often than the remote limit allows
        if (totalOpenTimes < thanksOpenCount) {
            // Runs inside onViewCreated, so the screen is left before the user can interact with
            // it.
            findNavController().navigate(R.id.action_brasilDigitalCiscoThanksScreenFragment_to_brasilDigitalCiscoNewsFragment)
        }
    }

    private fun initAgeVerification() {
        viewLifecycleOwner.lifecycleScope.launch {
            val prefs = PreferenceStore(requireContext())
            // Defaults to true, so the dialog appears whenever this preference has never been
            // written.
            if (prefs.getBoolean("age_verification", true)) {
                val numbersProbability = FirebaseRemoteConfig.getInstance()
                    .getBoolean("age_verification_numbers_probability")
                val ageVerificationDialog: DialogFragment =
                    if (numbersProbability) AgeVerificationFragment() else AgeVerificationDialog()
                // Back presses and outside taps do not dismiss it. It is shown on the parent
                // fragment manager without a tag.
                ageVerificationDialog.isCancelable = false
                ageVerificationDialog.show(parentFragmentManager, null)
            }
        }
    }
}
