/*
 * Syncs the "axis" collection, passing the caller's scope, use cases and date to a snapshot
 * callback that handles the result.
 */
package app.math.sync

import kotlinx.coroutines.CoroutineScope
import java.util.Date

internal class AxisSyncCoroutine(
    private val useCases: GardeRelUseCases,
    private val date: Date,
) {
    suspend fun run(scope: CoroutineScope) {
        useCases.repository.syncCollection(
            "axis",
            GardeRelUseCases.AxisSnapshotCallback(scope, useCases, date),
            date
        )
    }
}
