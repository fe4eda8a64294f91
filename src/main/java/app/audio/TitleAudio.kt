package app.audio

import br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments.QuizFragment
import java.io.File

/**
 * Plays a question's title audio through the screen's own player (QuizFragment.playTitleAudio).
 */
fun playTitleAudio(fragment: QuizFragment, file: File?, autoplay: Boolean) {
    fragment.playTitleAudio(file, autoplay)
}
