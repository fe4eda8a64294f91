/*
 * Contract for quiz screens: render a given question and handle a quiz reset.
 */
package quiz

import br.org.ralretec.edu.data.model.Question

interface QuizFragmentListener {
    fun showQuestion(question: Question)
    fun onQuizReset()
}
