/*
 * Keeps a kid's socioemotional records in Firestore and mirrors them in the local database. Each
 * create awaits the Firestore write before saving the same object through the DAO, so a failed
 * upload throws before anything is stored locally. Reads choose their source by connectivity. When
 * online, up to ten matching documents are fetched, cached, then read back from the DAO. When
 * offline, the DAO answers alone.
 */
package app.quiz2

import app.data.repository.ServiceRepositoryNested
import app.data.util.ConnectivityCheck
import app.remote.FirestoreRepository
import app.support.Logger2
import app.util.getAppContext
import br.org.ralretec.edu.data.local.AppDatabase
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.SybeZa
import br.org.ralretec.edu.data.model.SybeZaEspecial
import br.org.ralretec.edu.domain.enums.EnumSybeza
import com.google.gson.Gson
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

class SybeZaRepositoryImpl(
    appDatabase: AppDatabase, logger: Logger2, gson: Gson
) : ServiceRepositoryNested {
    private val database: AppDatabase = appDatabase

    /**
     * Built on first use, so no Firestore repository exists until a standard record is written.
     */
    private val sybeZaTable by lazy {
        FirestoreRepository<SybeZa>(
            SybeZa::class.java,"socioemotionals"
        )
    }



    override suspend fun createSocio(
        kid: Kid, socioEspecial: SybeZaEspecial
    ) {
        FirestoreRepository(SybeZaEspecial::class.java, "socioemotionals_covid", ).create(socioEspecial).await()

        database.sybeZaDao().saveSybeZaEspecial(socioEspecial)
    }

    override suspend fun createSocio(
        kid: Kid, question: EnumSybeza
    ) {
        // The record is stamped with the current time and stores the question's code as its
        // status.
        val socio = SybeZa(
            createdAt = Calendar.getInstance().time,
            kidId = kid.id,
            status = question.code
        )
        sybeZaTable.create(socio).await()
        database.sybeZaDao().saveSybeZa(socio)
    }

    override suspend fun getSocioEspecial(kid: Kid): SybeZaEspecial? {
         return withContext(Dispatchers.IO) {
             // Checked on every call, so two consecutive reads can come from different sources.
             val connected = ConnectivityCheck.isConnected(getAppContext())
             if (connected) {
                 getSpecialFromApi(kid)
             } else {
                 database.sybeZaDao().getSybeZaEspecial(kid.id)
            }
        }
    }

    override suspend fun getSocios(kid: Kid): List<SybeZa> {
        return withContext(Dispatchers.IO) {
            val connected = ConnectivityCheck.isConnected(getAppContext())
            if (connected) {
                getFromApi(kid)
            } else {
                database.sybeZaDao().getSocioEmotionals(kid.id)
            }
        }
    }

    private suspend fun getFromApi(kid: Kid, limit: Int = 10): List<SybeZa> {
        return withContext(Dispatchers.IO) {
            val response = FirestoreRepository(SybeZa::class.java, "socioemotionals/${kid.id}", ).search(
                "kidId", kid.id, limit.toLong()).await()
            // The response is saved first and the list is then read from the DAO, so callers get
            // the locally stored view rather than the raw query result.
            database.sybeZaDao().saveSocioEmotionals(response)
            database.sybeZaDao().getSocioEmotionals(kid.id)
        }
    }

    private suspend fun getSpecialFromApi(kid: Kid, limit: Int = 10): SybeZaEspecial? {
        return withContext(Dispatchers.IO) {
            val response = FirestoreRepository(SybeZaEspecial::class.java, "socioemotionals_covid", ).search(
                "kidId", kid.id, limit.toLong()).await()
            // Records are saved one at a time. With an empty response nothing is saved, and the
            // result is whatever the DAO already holds, possibly null.
            for(external in response) database.sybeZaDao().saveSybeZaEspecial(external)
            database.sybeZaDao().getSybeZaEspecial(kid.id)
        }
    }
}
