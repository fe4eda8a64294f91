/*
 * Shows the result of the aptitude check, choosing a success or failure screen from the shared
 * view model's saved flag. onViewCreated sets the texts, the animation and the button visibility,
 * writes the outcome back through saveAptitude, and logs an analytics event. onStart then loops
 * the chosen animation and plays a matching sound, which onStop releases. The three buttons lead
 * back to the start screen, to MainActivity with the task cleared, or into QuizActivity when the
 * device is online.
 */
package br.org.ralretec.edu.presentation.ui.aptitude

import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import aptitude.AptitudeViewModel
import br.org.ralretec.edu.R
import br.org.ralretec.edu.domain.enums.EnumDomain
import br.org.ralretec.edu.presentation.ui.MainActivity
import br.org.ralretec.edu.presentation.ui.quiz.QuizActivity
import br.org.ralretec.edu.presentation.util.views.FButton
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.tapadoo.alerter.Alerter
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.util.AnalyticsEvent
import app.data.util.ConnectivityCheck
import app.util.logFragmentEventWithBundle
import app.util.navigateIfNotCurrent
import app.util.setVisible

class AptitudeResultFragment : Fragment() {
    /**
     * Holds the sound that is currently playing, or null; stopAudio resets it so a new sound
     * always replaces the old one.
     */
    private var mediaPlayer: MediaPlayer? = null

    // Shared with the hosting activity
    private val aptitudeViewModel: AptitudeViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_aptitude_result, container, false)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs after onViewCreated, so showSuccess or showFailure has already set the
        // animation that is started here; it loops from the beginning until the fragment stops.
        requireView().findViewById<LottieAnimationView>(R.id.lottieAptitudeResult)!!.apply {
            repeatMode = LottieDrawable.RESTART
            loop(true)
            playAnimation()
        }

        // Reads the same flag as setupButtons, so the sound matches the screen that is shown.
        if (aptitudeViewModel.saved) {
            playFeedbackSound(R.raw.feedback_button_next)
        } else {
            playFeedbackSound(R.raw.feedback_aptitude_negative)
        }
    }

    override fun onStop() {
        // Releases the player before the fragment stops; when the fragment returns, onStart plays
        // the sound again from the start.
        stopAudio()
        super.onStop()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupButtons()
    }

    /**
     * Passes this fragment's own arguments forward, so the start screen gets the same inputs this
     * screen received.
     */
    private fun navigateToStart(view: View) = findNavController().navigateIfNotCurrent(
        R.id.action_aptitudeResultFragment_to_startFragment,
        arguments
    )

    private fun goToMainActivity(view: View) {
        startActivity(Intent(requireContext(), MainActivity::class.java))
        // finishAffinity closes this activity and those below it in the task that share its
        // affinity, so back does not return into the aptitude flow.
        activity?.finishAffinity()
    }

    private fun startQuizIfConnected(view: View) {
        // The quiz starts only when a connection is found; otherwise a five-second alert that can
        // be swiped away is shown instead.
        if (ConnectivityCheck.isConnected(requireContext())) {
            startActivity(Intent(requireContext(), QuizActivity::class.java).apply {
                putExtra("domainCode", EnumDomain.PORTUGUESE)
                // kidId must already be set in the view model when this is tapped, because the
                // not-null assertion throws on null.
                putExtra("kidId", aptitudeViewModel.kidId!!)
                putExtra("aptitude", true)
            })
        } else {
            Alerter.create(requireActivity())
                .setIcon(R.drawable.ic_signal_wifi_off_black_24dp)
                .setTitle(R.string.connection_error)
                .setBackgroundColorRes(R.color.error)
                .setDuration(5000L)
                .enableSwipeToDismiss()
                .setText(R.string.no_connection)
                .show()
        }
    }

    private fun stopAudio() {
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    private fun setupButtons() {
        // The outcome is shown and saved here, so saveAptitude runs each time the view is created.
        if (aptitudeViewModel.saved) {
            showSuccess()
        } else {
            showFailure()
        }

        requireView().findViewById<FButton>(R.id.btTryAgain)!!.setOnClickListener { navigateToStart(it) }
        requireView().findViewById<FButton>(R.id.btGoHome)!!.setOnClickListener(::goToMainActivity)
        requireView().findViewById<FButton>(R.id.btStartQuiz)!!.setOnClickListener { startQuizIfConnected(it) }

    }
    /**
     * On failure the retry button is made visible and the quiz button is hidden, leaving only
     * retry and home.
     */
    private fun showFailure() {
        requireView().findViewById<AppCompatTextView>(R.id.tvAptitudeTitle)!!.setText("Algo deu errado!")
        requireView().findViewById<AppCompatTextView>(R.id.tvAptitudeDescription)!!.setText("Precisamos que o aluno realize novamente essas atividades porque errou uma quest\u00e3o. Lembre-se de pedir para ele prestar bastante aten\u00e7\u00e3o.")
        requireView().findViewById<LottieAnimationView>(R.id.lottieAptitudeResult)!!.setAnimation(R.raw.lottie_aptitude_failure)
        requireView().findViewById<FButton>(R.id.btTryAgain)!!.visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.btStartQuiz)!!.setVisible(false)
        saveAptitudeResult(false)

        logFragmentEventWithBundle(
            AnalyticsEvent.APTITUDE_FAIL,
            "${this::class.java.name}.aptitudeFailure()"
        )
    }

    /**
     * On success the retry button is removed and the quiz button gets its start label; its
     * visibility stays as the layout set it.
     */
    private fun showSuccess() {
        requireView().findViewById<AppCompatTextView>(R.id.tvAptitudeTitle)!!.setText("Sucesso!")
        requireView().findViewById<AppCompatTextView>(R.id.tvAptitudeDescription)!!.setText("O aluno est\u00e1 pronto para\nusar o LerMais! Vamos come\u00e7ar?")
        requireView().findViewById<LottieAnimationView>(R.id.lottieAptitudeResult)!!.setAnimation(R.raw.lottie_aptitude_success)
        requireView().findViewById<FButton>(R.id.btTryAgain)!!.visibility = View.GONE
        requireView().findViewById<FButton>(R.id.btStartQuiz)!!.text = getString(R.string.start_quiz)
        saveAptitudeResult(true)

        logFragmentEventWithBundle(
            AnalyticsEvent.APTITUDE_SUCCESS,
            "${this::class.java.name}.aptitudeSuccess()"
        )
    }

    private fun playFeedbackSound(resId: Int) {
        // Stops and releases any earlier sound first, so only one player exists at a time.
        stopAudio()
        // MediaPlayer.create returns null when the player cannot be created, so start is called
        // only on a non-null result and mediaPlayer may stay null.
        mediaPlayer = MediaPlayer.create(context, resId).also { it?.start() }
    }

    private fun saveAptitudeResult(saved: Boolean) {
        aptitudeViewModel.saveAptitude(saved)
    }
}
