package br.org.ralretec.edu.presentation.ui.aptitude

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import br.org.ralretec.edu.R
import app.util.AnalyticsEvent
import app.util.logFragmentEventWithBundle
import app.util.navigateIfNotCurrent

class StartFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_start, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupClickListeners()
    }

    /**
     * Forwards this fragment's arguments to the first question screen and uses the default enter
     * animation. The start event is logged only after the navigation call.
     */
    private fun onStartButtonClick(view: View) {
        findNavController().navigateIfNotCurrent(
            R.id.action_startFragment_to_aptitudeQuestion2Fragment,
            arguments,
            NavOptions.Builder().setEnterAnim(R.anim.nav_default_enter_anim).build()
        )
        logFragmentEventWithBundle(
            AnalyticsEvent.APTITUDE_START,
            "${this::class.java.name}.setupViews()"
        )
    }

    /**
     * Listeners are set in onViewCreated because requireView throws before the view exists.
     */
    private fun setupClickListeners() {
        requireView().findViewById<AppCompatButton>(R.id.btStart).setOnClickListener(::onStartButtonClick)
    }
}
