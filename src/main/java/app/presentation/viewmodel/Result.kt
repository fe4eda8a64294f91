package app.presentation.viewmodel

/**
 * With out T, Failure and Loading, typed Nothing, fit any Result<T>.
 */
sealed class Result<out T> {
    data class Success<T>(val data: T) : Result<T>()
    data class Failure(val throwable: Throwable) : Result<Nothing>()
    object Loading : Result<Nothing>()
}
