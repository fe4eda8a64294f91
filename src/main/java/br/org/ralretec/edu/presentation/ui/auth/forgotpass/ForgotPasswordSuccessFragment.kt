/*
 * Confirms that a reset request succeeded and offers one button to continue. The click logs a
 * FORGOT_PASSWORD analytics event. It then plays a chime and, in the chime's callback, goes to the
 * email-and-password login screen. The back stack is popped to nav_home, which is kept.
 */
package br.org.ralretec.edu.presentation.ui.auth.forgotpass

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import br.org.ralretec.edu.R
import app.ui.binding.ButtonPanelBinding
import app.util.AnalyticsEvent
import app.analytics.logFragmentEvent
import app.analytics.playChimeSound
import app.util.navigateIfNotCurrent

class ForgotPasswordSuccessFragment : Fragment() {
    private var binding: ButtonPanelBinding? = null

    /**
     * Throws if read before onCreateView has assigned binding.
     */
    private val requireBinding get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ButtonPanelBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireBinding.actionButton.setOnClickListener {
            logFragmentEvent(
                AnalyticsEvent.FORGOT_PASSWORD,
                "${javaClass.name}.onViewCreated()",
            )
            requireContext().playChimeSound {
                // The chime's callback can fire after the view is destroyed; navigation is skipped
                // then, since there is no longer a screen to leave.
                if (this@ForgotPasswordSuccessFragment.view == null) return@playChimeSound
                findNavController().navigateIfNotCurrent(
                    R.id.action_forgotPasswordSuccessFragment_to_loginWithEmailAndPasswordFragment,
                    null,
                    NavOptions.Builder().setPopUpTo(R.id.nav_home, false).build()
                )
            }
        }
    }
}
