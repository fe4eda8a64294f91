/*
 * A corruption handler that never rethrows: each exception goes to the supplied function, and that
 * function's result replaces the unreadable data.
 */
package app.datastore.corruption

import androidx.datastore.core.CorruptionException

/**
 * Always produce data using the provided [produceNewData] implementation.
 */
class ProduceNewDataCorruptionHandler<T>(
    private val produceNewData: (ex: CorruptionException) -> T
) : CorruptionHandler<T> {
    @Suppress("RedundantVisibilityModifier")
    public override suspend fun handleCorruption(ex: CorruptionException): T {
        return produceNewData(ex)
    }
}
