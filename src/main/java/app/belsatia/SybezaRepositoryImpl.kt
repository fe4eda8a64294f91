/*
 * Creates and reads socioemotional records for a kid. A new record goes first to Firestore and
 * then to the local database. Reads depend on connectivity. When online, up to limitCount records
 * matching kidId are fetched from Firestore, stored locally, and then read back from the local
 * DAO. When offline, only the local records are returned.
 */
package app.belsatia

import com.google.gson.Gson
import app.util.getAppContext
import app.data.util.ConnectivityCheck
import app.firestore.FirestoreRepository
import br.org.ralretec.edu.data.local.AppDatabase
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.SybeZa
import br.org.ralretec.edu.domain.enums.EnumSybeza
import br.org.ralretec.edu.presentation.util.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import repository.SocioemotionalRepository
import java.util.Calendar

class SybezaRepositoryImpl(
    private val appDatabase: AppDatabase,
    private val logger: Logger,
    private val gson: Gson
) : SocioemotionalRepository {

    /**
     * Lazy, so the Firestore repository is built only on the first create call, through
     * socioemotionalsRef.
     */
    private val socioemotionals = lazy {
        FirestoreRepository(SybeZa::class.java, "socioemotionals")
    }

    /**
     * The Firestore write is awaited first, and await throws if the task fails, so a failed remote
     * write also skips the local save.
     */
    override suspend fun createSocioemocional(kid: Kid, sybeza: EnumSybeza) {
        val socioemotionalobj = SybeZa(
            createdAt = Calendar.getInstance().time,
            kidId = kid.id,
            status = sybeza.code
        )

        // Salvar no Firestore
        socioemotionalsRef.create(socioemotionalobj).await()

        // Salvar no banco local
        withContext(Dispatchers.IO) { appDatabase.sybeZaDao().saveSybeZa(socioemotionalobj) }
    }

    override suspend fun getSocioemotionals(kidId: String): List<SybeZa> {
        return withContext(Dispatchers.IO) {
            if (ConnectivityCheck.isConnected(getAppContext())) {
                getSybezaFromApi(kidId)
            } else {
                withContext(Dispatchers.IO) { appDatabase.sybeZaDao().getSocioEmotionals(kidId) }
            }
        }
    }

    private val socioemotionalsRef: FirestoreRepository<SybeZa>
        get() = socioemotionals.value

    suspend fun getSybezaFromApi(
        kidId: String,
        limitCount: Int = 10
    ): List<SybeZa> {
        return withContext(Dispatchers.IO) {

            // Reads use a per-kid collection path rather than the shared lazy repository.
            val socioemotionalsRef = FirestoreRepository(
                SybeZa::class.java,
                "socioemotionals/$kidId"
            )

            val asSocioemotionals =
                socioemotionalsRef.search("kidId", kidId, limitCount.toLong()).await()

            // Salvar no banco local
            withContext(Dispatchers.IO) {
                appDatabase.sybeZaDao().saveSocioEmotionals(asSocioemotionals)
                // The result comes from the local query, so it can hold more than limitCount
                // records if older ones were already stored.
                appDatabase.sybeZaDao().getSocioEmotionals(kidId)
            }
        }
    }
}
