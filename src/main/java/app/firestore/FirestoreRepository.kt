/*
 * Wraps one Firestore collection for entities keyed by a String document id. The constructor
 * resolves collectionName, which may be a nested path, into a CollectionReference. Every method
 * then builds a document reference or query from that reference. Each method returns the Firestore
 * Task so callers can chain on the result; writes attach failure handlers, and reads map snapshots
 * to entityClass.
 */
package app.firestore

import android.util.Log
import br.org.ralretec.edu.presentation.util.Logger
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreSettings
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.SetOptions

class FirestoreRepository<TEntity : Entity<String>>(private val entityClass: Class<TEntity>, private val collectionName: String) {

    private val collectionRef: CollectionReference

    private val logger: Logger = Logger.forTag(collectionName)

    init {
        val firestore = FirebaseFirestore.getInstance()
        // Offline persistence is enabled on the shared Firestore instance each time a repository
        // is constructed.
        val settings = FirebaseFirestoreSettings.Builder().setPersistenceEnabled(true).build()
        firestore.firestoreSettings = settings
        collectionRef = if (collectionName.contains("/")) {
            // Path segments alternate between collection and document names
            val names = ArrayList<String>()
            names.addAll(collectionName.split("/"))
            // The first two segments are consumed here, so for "a/b/c/d/e" the loop sees [c, d,
            // e]: even indices pick collections c and e, the odd index picks document d, and the
            // result is collection e.
            var currentCollectionRef = firestore.collection(names.removeAt(0))
            var currentDocumentRef = currentCollectionRef.document(names.removeAt(0))
            for (i in names.indices) {
                if (i % 2 == 0) {
                    currentCollectionRef = currentDocumentRef.collection(names[i])
                } else {
                    currentDocumentRef = currentCollectionRef.document(names[i])
                }
            }
            currentCollectionRef
        } else {
            firestore.collection(collectionName)
        }
    }

    fun create(entity: TEntity): Task<Void> {
        val id = entity.id
        val docRef = collectionRef.document(id)
        logger.log("Creating '$id' in '$collectionName'.")
        // Plain set replaces the whole document stored under entity.id, creating it if absent.
        return docRef.set(entity).addOnFailureListener { e -> e.printStackTrace() }
    }

    fun delete(id: String): Task<Void> {
        val docRef = collectionRef.document(id)
        logger.log("Deleting '$id' in '$collectionName'.")
        return docRef.delete().addOnFailureListener { e -> logger.log("There was an error deleting '$id' in '$collectionName'.").logError(e) }
    }

    fun getById(id: String): Task<TEntity> {
        val docRef = collectionRef.document(id)
        logger.log("Getting '$id' in '$collectionName'.", Log.INFO)
        return docRef.get().continueWith { task ->
            val document = task.result
            if (document.exists()) {
                document.toObject(entityClass) as TEntity
            } else {
                logger.log("Document '$id' does not exist in '$collectionName'.")
                // A missing document yields a new instance from entityClass's no-argument
                // constructor rather than null; a failed fetch makes task.result throw, which
                // fails the returned Task.
                entityClass.newInstance()
            }
        }
    }

    fun search(field: String, value: String, limit: Long? = null): Task<List<TEntity>> {
        // Matches documents whose field equals value exactly; the limit applies only when it is
        // non-null.
        var ref: Query = collectionRef.whereEqualTo(field, value)
        if (limit != null) ref = ref.limit(limit)
        return ref.get().continueWith { task ->
            task.result?.toObjects(entityClass) as List<TEntity>
        }
    }

    fun search(conditions: List<Triple<String, Any, String>>, limit: Long? = null): Task<List<TEntity>> {
        var ref: Query = collectionRef
        // Each Triple is (field, value, operator): ">" and "<=" map to range filters, and any
        // other operator means equality; filters stack, so all of them must hold.
        for (nn in conditions) {
            val field = nn.third
            if (field == ">") ref = ref.whereGreaterThan(nn.first, nn.second)
            else if (field == "<=") ref = ref.whereLessThanOrEqualTo(nn.first, nn.second)
            else ref = ref.whereEqualTo(nn.first, nn.second)
        }
        if (limit != null) ref = ref.limit(limit)
        return ref.get().continueWith { task ->
            task.result?.toObjects(entityClass) as List<TEntity>
        }
    }

    fun update(entity: TEntity): Task<Void> {
        val id = entity.id
        val docRef = collectionRef.document(id)
        logger.log("Updating '$id' in '$collectionName'.", Log.INFO)
        // Merge writes the entity's serialized fields and keeps any other fields already stored.
        return docRef.set(entity, SetOptions.merge()).addOnFailureListener { e -> logger.log("There was an error updating '$id' in '$collectionName'.").logError(e) }
    }

    fun updateFields(map: Map<String, Any>, docId: String): Task<Void> {
        val docRef = collectionRef.document(docId)
        logger.log("Updating '$docId' in '$collectionName'.", Log.INFO)
        // Only the map's keys are written, and set with merge creates docId if it does not exist.
        return docRef.set(map, SetOptions.merge()).addOnFailureListener { e -> logger.log("There was an error updating '$docId' in '$collectionName'.").logError(e) }
    }
}
