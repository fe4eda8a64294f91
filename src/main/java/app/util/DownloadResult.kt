/*
 * Download outcomes: a progress percentage, success, or a message with optional cause.
 */
package app.util

sealed class DownloadResult {
    data class Progress(val progress: Int) : DownloadResult()
    object Success : DownloadResult()
    data class Failure(
        val message: String,
        val cause: Exception? = null
    ) : DownloadResult()
}
