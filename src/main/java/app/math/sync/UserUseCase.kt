package app.math.sync

import app.repository.FirestoreRepository
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.MelvaTraWith
import br.org.ralretec.edu.data.model.User
import kotlinx.coroutines.flow.Flow

/**
 * Every method forwards to FirestoreRepository unchanged, with no validation.
 */
class UserUseCase(private val repository: FirestoreRepository) {
    suspend fun deleteUser(userId: String) {
        repository.deleteUser(userId)
    }

    suspend fun getUser(userId: String) : User {
        return repository.getUser(userId)
    }

    /**
     * The result is nullable, unlike KidUseCase.getKid, so callers must handle a kid that is not
     * found.
     */
    suspend fun getKidById(userId: String): Kid? {
        return repository.getKidById(userId)
    }

    suspend fun getSharedKids(userId: String): Flow<List<MelvaTraWith>> {
        return repository.getSharedKids(userId)
    }

    suspend fun getSharedKidsByUser(userId: String): Flow<List<MelvaTraWith>> {
        return repository.getSharedKidsByUser(userId)
    }

    suspend fun deleteSharedKid(kidDataId: String) {
        repository.deleteSharedKid(kidDataId)
    }

    suspend fun saveSharedKidsList(kidsDataList: List<MelvaTraWith>) {
        repository.saveSharedKidsList(kidsDataList)
    }

    /**
     * Only the barcode is passed for the update.
     */
    suspend fun updateSharedKid(kidDataId: String, barcode: String) {
        repository.updateSharedKid(kidDataId, barcode)
    }
}
