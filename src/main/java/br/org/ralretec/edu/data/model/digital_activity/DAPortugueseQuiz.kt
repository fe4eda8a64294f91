/*
 * List item with a quiz status and a done flag; not a data class, so equality is by identity.
 */
package br.org.ralretec.edu.data.model.digital_activity

import br.org.ralretec.edu.data.model.QuizStatus

class DAPortugueseQuiz(
    val quizStatus: QuizStatus,
    var hasDoneQuiz: Boolean
) : DisplayableDAItem()
