/*
 * Keeps kid-sharing records in two places: Firestore's kids_shared_with collection holds them, and
 * Room keeps a local copy that callers observe. Reads pull the matching Firestore documents into
 * Room and then return Room's Flow, so later changes arrive only through Room. Removal deletes the
 * remote document before the local row. Sharing writes only to Firestore, and the new record
 * reaches Room on the next getMelvaTraWith for that kid.
 */
package data

import br.org.ralretec.edu.data.local.AppDatabase
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.MelvaTraWith
import br.org.ralretec.edu.data.model.User
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import repository.KidsRepository
import java.util.UUID

class KidsSharedWithRepositoryImpl(
    private val room: AppDatabase,
    private val fireStore: FirebaseFirestore,
) : KidsRepository {

    companion object {}

    override suspend fun getKidById(id: String): Kid? {
        return room.kidDao().getKidById(id)
    }

    override suspend fun deleteKidSharingFromRoom(kidId: String) {
        withContext(Dispatchers.IO) {
            room.melvaTraWithDao().deleteByKidId(kidId)
        }
    }

    /**
     * Each call downloads every sharing for the kid and inserts it before returning the Room
     * query, so the Flow's first value already includes the Firestore results. If the Firestore
     * query throws, Room is left unchanged.
     */
    override suspend fun getMelvaTraWith(kidId: String): Flow<List<MelvaTraWith>> {
        return withContext(Dispatchers.IO) {
            val list = fireStore.collection("kids_shared_with")
                .whereEqualTo("kidId", kidId)
                .get()
                .await()
                .toObjects(MelvaTraWith::class.java)

            room.melvaTraWithDao().insertAll(list)
            room.melvaTraWithDao().observeByKidId(kidId)
        }
    }

    override suspend fun removeSharing(id: String) {
        // Firestore is deleted first, so if that await throws, the Room delete is skipped and the
        // local row stays.
        withContext(Dispatchers.IO) {
            fireStore.collection("kids_shared_with")
                .document(id)
                .delete()
                .await()
            room.melvaTraWithDao().deleteById(id)
        }
    }

    override suspend fun shareKid(kidId: String, email: String) {
        withContext(Dispatchers.IO) {
            // Users are matched on the stored field "e" and only the first match is used. With no
            // match, every destination field except the avatar is written as null.
            val destUser = fireStore.collection("users")
                .whereEqualTo("e", email)
                .get()
                .await()
                .firstOrNull()
                ?.toObject(User::class.java)

            // Throws NullPointerException when Room holds no user row.
            val currentUser = room.userDao().getUser()!!
            // The same random id is used as the document id and the "id" field, so removeSharing
            // with that id reaches both the Firestore document and the Room row.
            val newId = UUID.randomUUID().toString()

            val melvaTraWith = mapOf(
                "id" to newId,
                "kidId" to kidId,
                "destUserId" to destUser?.id,
                "d_u_e" to destUser?.email,
                "d_u_n" to destUser?.name,
                // A user without an avatar gets the share's placeholder one (Room keeps it NOT NULL).
                "d_u_a" to (destUser?.avatar ?: MelvaTraWith().destUserAvatar),
                // The owner's email and name, without which the owner's list refuses the removal.
                "o_e" to currentUser.email,
                "o_n" to currentUser.name,
                "ownerId" to currentUser.id
            )

            fireStore.collection("kids_shared_with")
                .document(newId)
                .set(melvaTraWith)
                .await()
        }
    }

    /**
     * Runs the same email query as shareKid and returns null when no user has that email.
     */
    override suspend fun getDestUser(email: String): User? {
        return withContext(Dispatchers.IO) {
            fireStore.collection("users")
                .whereEqualTo("e", email)
                .get()
                .await()
                .firstOrNull()
                ?.toObject(User::class.java)
        }
    }

    /**
     * Reads only the local copy and fetches nothing, so it stays empty until getMelvaTraWith has
     * filled Room for this kid.
     */
    override suspend fun getKidOwnerInfo(kidId: String): Flow<List<MelvaTraWith>> {
        return withContext(Dispatchers.IO) {
            room.melvaTraWithDao().observeByKidId(kidId)
        }
    }
}
