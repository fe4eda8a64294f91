/*
 * Suspending operations on sharing a kid: finding the kid, finding a user by email, sharing and
 * removing shares, and flows of who the kid is shared with and its owner.
 */
package repository

import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.MelvaTraWith
import br.org.ralretec.edu.data.model.User
import kotlinx.coroutines.flow.Flow

interface KidsRepository {
    /**
     * Both nullable results let callers handle a kid or user that is not found.
     */
    suspend fun getKidById(id: String): Kid?
    suspend fun deleteKidSharingFromRoom(kidId: String)
    suspend fun getMelvaTraWith(kidId: String): Flow<List<MelvaTraWith>>
    suspend fun removeSharing(id: String)
    suspend fun shareKid(kidId: String, email: String)
    suspend fun getDestUser(email: String): User?
    suspend fun getKidOwnerInfo(kidId: String): Flow<List<MelvaTraWith>>
}
