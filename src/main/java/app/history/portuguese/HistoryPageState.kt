/*
 * The Success payload of the history load, holding the kid, its quizzes, optional recommendations
 * and two account flags.
 */
package app.history.portuguese

import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.Recommendation

data class HistoryPageState(
    val kid: Kid,
    val quizzes: PortuguesePageQuizzesUiState,
    val recommendations: List<Recommendation>?,
    val isUserAnonymous: Boolean,
    val isUserPro: Boolean
)
