/*
 * Declares suspend operations for sharing a kid with other users: reading the kid and its
 * MelvaTraWith records, finding a destination user by email, sharing, and saving, deleting or
 * removing shares.
 */
package app.data.repository

import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.MelvaTraWith
import br.org.ralretec.edu.data.model.User
import kotlinx.coroutines.flow.Flow

interface FirestoreRepository {
    suspend fun getKid(kidId: String): Kid
    /**
     * The function suspends to obtain the Flow; its lists are read by collecting it.
     */
    suspend fun getKidOwnerInfo(kidId: String): Flow<List<MelvaTraWith>>
    suspend fun deleteKidSharingFromRoom(kidId: String)
    suspend fun saveMelvaTraWith(kidsShared: List<MelvaTraWith>)
    suspend fun getMelvaTraWith(kidId: String): Flow<List<MelvaTraWith>>
    suspend fun getDestUser(email: String): User?
    suspend fun shareKid(kidId: String, destUserEmail: String)
    suspend fun removeSharing(melvaTraWithId: String)
}
