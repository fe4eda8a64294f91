/*
 * Immutable quiz state: blocked flag, label and message ids, days to unblock, and completion
 * flags.
 */
package br.org.ralretec.edu.data.model

data class QuizStatus(
        val isQuizBlocked: Boolean,
        val buttonTextLabelId: Int,
        val messageCauseId: Int,
        val daysToUnblockQuiz: Int,
        val allIdealAxis: Boolean,
        val hasDoneQuiz: Boolean
)
