/*
 * Keeps records of which users a kid is shared with. The records live in the Firestore
 * "kids_shared_with" collection and are mirrored into the Room melvaTraWith table. Reads return
 * Room flows, and only getMelvaTraWith pulls Firestore rows into Room first. shareKid writes only
 * to Firestore, so a new share appears locally after the next getMelvaTraWith call. removeSharing
 * deletes from both stores.
 */
package app.quiz2

import br.org.ralretec.edu.data.local.AppDatabase
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.MelvaTraWith
import br.org.ralretec.edu.data.model.User
import com.google.firebase.firestore.FirebaseFirestore
import app.data.repository.FirestoreRepository
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

class KidsSharedWithRepositoryImpl(
    private val room: AppDatabase,
    private val firestore: FirebaseFirestore
) : FirestoreRepository {
    private val kidsSharedWithCollection = "kids_shared_with"
    private val usersCollection = "users"

    override suspend fun getKid(kidId: String): Kid {
        // The !! throws NullPointerException when Room has no kid with this id.
        return room.kidDao().getKidById(kidId)!!
    }

    override suspend fun getKidOwnerInfo(kidId: String): Flow<List<MelvaTraWith>> {
        return withContext(Dispatchers.IO) {
            // Runs the same Room query as getMelvaTraWith, but without first refreshing from
            // Firestore.
            room.melvaTraWithDao().observeByKidId(kidId)
        }
    }

    override suspend fun deleteKidSharingFromRoom(kidId: String) {
        withContext(Dispatchers.IO) {
            room.melvaTraWithDao().deleteByKidId(kidId)
        }
    }

    /**
     * Inserts rows one call at a time, while getMelvaTraWith uses insertAll for the same table.
     */
    override suspend fun saveMelvaTraWith(kidsShared: List<MelvaTraWith>) {
        withContext(Dispatchers.IO) {
            kidsShared.forEach {
                room.melvaTraWithDao().insert(it)
            }
        }
    }

    override suspend fun getMelvaTraWith(kidId: String): Flow<List<MelvaTraWith>> {
        return withContext(Dispatchers.IO) {
            // Refresh the local copy from Firestore before returning the Room flow
            val cloud = firestore
                .collection(kidsSharedWithCollection)
                .whereEqualTo("kidId", kidId)
                .get()
                .await()
                .toObjects(MelvaTraWith::class.java)
            // Rows are only inserted, so a sharing deleted in Firestore by another device stays in
            // Room until deleteKidSharingFromRoom or removeSharing clears it.
            room.melvaTraWithDao().insertAll(cloud)

            return@withContext room.melvaTraWithDao().observeByKidId(kidId)
        }
    }

    /**
     * Looks users up by the "e" field, the same query shareKid uses. When several users match,
     * only the first returned document is used.
     */
    override suspend fun getDestUser(email: String): User? {
        return withContext(Dispatchers.IO) {
            val destUser = firestore
                .collection(usersCollection)
                .whereEqualTo("e", email)
                .get()
                .await()
                .firstOrNull()?.toObject(User::class.java)

            destUser
        }
    }

    override suspend fun shareKid(kidId: String, destUserEmail: String) {
        withContext(Dispatchers.IO) {
            val destUser = firestore
                .collection(usersCollection)
                .whereEqualTo("e", destUserEmail)
                .get()
                .await()
                .firstOrNull()?.toObject(User::class.java)

            // Throws NullPointerException when no local user row exists. This happens even when
            // destUser is null, because this line runs before that check.
            val user = room.userDao().getUser()!!

            val id = UUID.randomUUID().toString()
            // With no user matching the email, nothing is written and the caller gets an error.
            if (destUser == null) throw IllegalArgumentException("No user found for the given email")
            val melvaTra = mapOf(
                "id" to id,
                "kidId" to kidId,
                "destUserId" to destUser?.id,
                "d_u_e" to destUser?.email,
                "d_u_n" to destUser?.name,
                "d_u_a" to destUser?.avatar,
                "ownerId" to user.id
            )
            // The document id equals the stored "id" field, which is what lets removeSharing
            // delete by melvaTraWithId.
            firestore.collection(kidsSharedWithCollection).document(id).set(melvaTra).await()
        }
    }

    /**
     * Firestore is deleted first, so if that delete throws, the Room row is left in place.
     */
    override suspend fun removeSharing(melvaTraWithId: String) {
        withContext(Dispatchers.IO) {
            firestore.collection(kidsSharedWithCollection).document(melvaTraWithId).delete().await()
            room.melvaTraWithDao().deleteById(melvaTraWithId)
        }
    }
}
