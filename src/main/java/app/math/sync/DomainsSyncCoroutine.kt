/*
 * Syncs the "domains" collection and saves each received snapshot through the repository as a list
 * of MathDomain objects.
 */
package app.math.sync

import android.util.Log
import br.org.ralretec.edu.data.model.math.MathDomain
import com.google.firebase.firestore.QuerySnapshot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Date

internal class DomainsSyncCoroutine(
    private val useCases: GardeRelUseCases,
    private val date: Date,
) {
    suspend fun run(scope: CoroutineScope) {
        useCases.repository.syncCollection(
            "domains",
            { document: QuerySnapshot ->
                // Saving runs in its own coroutine; the log line does not wait for it.
                scope.launch {
                    // Every document in the snapshot is converted to MathDomain before saving, so
                    // a snapshot with no documents passes an empty list.
                    useCases.repository.saveDomains(document.toObjects(MathDomain::class.java))
                }
                Log.d("MATH", "Finalizou Domains")
            },
            date
        )
    }
}
