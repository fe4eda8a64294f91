package app.datastore.corruption

import androidx.datastore.core.CorruptionException

/**
 * Rethrow the [CorruptionException] in all cases
 */
class RethrowCorruptionHandler<T> : CorruptionHandler<T> {
    /**
     * Rethrowing leaves the corruption to surface as a failed read instead of being recovered.
     */
    override suspend fun handleCorruption(ex: CorruptionException): T {
        throw ex
    }
}
