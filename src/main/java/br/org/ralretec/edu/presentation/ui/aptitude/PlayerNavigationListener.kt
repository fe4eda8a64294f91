package br.org.ralretec.edu.presentation.ui.aptitude

import androidx.navigation.fragment.findNavController
import b2.x_2
import br.org.ralretec.edu.R
import com.google.android.exoplayer2.Player
import app.analytics.navigateSafely

// Moves on to the next question once playback has ended.
class PlayerNavigationListener(private val fragment: AptitudeQuestion1Fragment) :
    Player.Listener {
    override fun onPlayerStateChanged(
        playWhenReady: Boolean, playbackState: Int
    ) {
        when (playbackState) {
            // Passes this fragment's own arguments on to question 2 unchanged, with a fade-in
            // enter animation.
            Player.STATE_ENDED -> fragment.findNavController().navigateSafely(
                R.id.aptitudeQuestion1to2, fragment.arguments, x_2.a_2().b(
                    R.anim.fragment_fade_enter
                ).a()
            )
        }
    }
}
