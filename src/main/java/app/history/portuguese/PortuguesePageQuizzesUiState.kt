/*
 * A quiz list, empty by default, plus isFromRemote, which defaults to true.
 */
package app.history.portuguese

import br.org.ralretec.edu.data.model.Quiz

data class PortuguesePageQuizzesUiState(
    val quizzes: List<Quiz> = emptyList(),
    val isFromRemote: Boolean = true
)
