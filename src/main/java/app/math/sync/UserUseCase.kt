/*
 * Firestore-backed use cases for users and kid sharing. Every method passes its arguments to one
 * FirestoreRepository call to look up users by email, read and save MelvaTraWith sharing records,
 * and share or unshare kids.
 */
package app.math.sync

import app.data.repository.FirestoreRepository
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.MelvaTraWith
import br.org.ralretec.edu.data.model.User
import kotlinx.coroutines.flow.Flow

class UserUseCase(private val repository: FirestoreRepository) {
    suspend fun deleteKidSharingFromRoom(kidId: String) {
        repository.deleteKidSharingFromRoom(kidId)
    }

    suspend fun getDestUser(email: String) : User? {
        return repository.getDestUser(email)
    }

    /**
     * The id handed to repository.getKid is named userId here.
     */
    suspend fun getKidById(userId: String): Kid? {
        return repository.getKid(userId)
    }

    /**
     * Returns a Flow rather than a list, so callers collect it to receive the MelvaTraWith lists.
     */
    suspend fun getSharedKids(userId: String): Flow<List<MelvaTraWith>> {
        return repository.getMelvaTraWith(userId)
    }

    suspend fun getSharedKidsByUser(userId: String): Flow<List<MelvaTraWith>> {
        return repository.getKidOwnerInfo(userId)
    }

    suspend fun deleteSharedKid(kidDataId: String) {
        repository.removeSharing(kidDataId)
    }

    suspend fun saveSharedKidsList(kidsDataList: List<MelvaTraWith>) {
        repository.saveMelvaTraWith(kidsDataList)
    }

    suspend fun shareKid(kidId: String, destUserEmail: String) {
        repository.shareKid(kidId, destUserEmail)
    }
}
