/*
 * Pairs an axis with its questions and holds Compose state for the selected question id and
 * whether the entry is expanded.
 */
package app.quiz.debug

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import br.org.ralretec.edu.data.model.Axis
import br.org.ralretec.edu.data.model.Question

data class DebugQuestionAxisState(
    val axis: Axis,
    val questions: List<Question>,
    var selectedQuestionId: MutableState<Int?> = mutableStateOf(null),
    var isExpanded: MutableState<Boolean> = mutableStateOf(false)
)
