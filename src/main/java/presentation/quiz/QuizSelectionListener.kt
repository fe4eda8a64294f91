/*
 * Callbacks a quiz uses to report a chosen question and completion.
 */
package presentation.quiz

import br.org.ralretec.edu.data.model.Question

interface QuizSelectionListener {
    fun onQuestionSelected(question: Question)
    fun onFinished()
}
