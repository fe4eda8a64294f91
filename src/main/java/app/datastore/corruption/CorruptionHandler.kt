package app.datastore.corruption

import androidx.datastore.core.CorruptionException

/**
 * Decides what a read gives when the stored data is corrupt: data to use in its place, or the
 * exception rethrown.
 */
interface CorruptionHandler<T> {
    suspend fun handleCorruption(ex: CorruptionException): T
}
