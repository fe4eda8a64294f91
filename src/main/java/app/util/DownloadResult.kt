package app.util

sealed class DownloadResult {
    data class Progress(val progress: Int) : DownloadResult()
    object Success : DownloadResult()
    data class Error(
        val message: String,
        val cause: Exception? = null
    ) : DownloadResult()
}
