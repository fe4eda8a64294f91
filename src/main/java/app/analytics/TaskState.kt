/*
 * States of a task: idle, integer progress, or an error with an optional cause.
 */
package app.analytics

sealed class TaskState {
    object Idle : TaskState()
    data class Progress(val progress: Int) : TaskState()
    data class Error(val message: String, val cause: Exception? = null) : TaskState()
}
