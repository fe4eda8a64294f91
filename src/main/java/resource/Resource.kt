package resource

/**
 * The state a view model publishes for one load: Loading while it runs, then Success with the
 * data or Failure with the exception that stopped it.
 */
sealed class Resource<out T> {
    data class Success<T>(val data: T) : Resource<T>()
    data class Failure(val exception: Throwable) : Resource<Nothing>()
    object Loading : Resource<Nothing>()
}
