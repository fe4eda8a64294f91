// Stand-in for com.google.firebase.firestore.FirebaseFirestore (firebase-firestore, a server; not
// served): the entry point of a small working replacement that keeps collections and documents in
// the process and in a file under the app's files dir (stubs.firebase.LocalBackend), with batches,
// transactions and snapshot listeners (called back on the main thread, like the real SDK).
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase

class FirebaseFirestore private constructor() {

    /** Kept for the callers; persistence is always on in the stand-in. */
    @set:JvmName("assignFirestoreSettings")
    var firestoreSettings: FirebaseFirestoreSettings = FirebaseFirestoreSettings.Builder().build()

    fun setFirestoreSettings(settings: FirebaseFirestoreSettings) {
        firestoreSettings = settings
    }

    fun collection(collectionPath: String): CollectionReference {
        val path = FirestoreEngine.cleanPath(collectionPath)
        require(path.split('/').size % 2 == 1) { "Invalid collection reference: $collectionPath" }
        return CollectionReference(this, path)
    }

    fun document(documentPath: String): DocumentReference {
        val path = FirestoreEngine.cleanPath(documentPath)
        require(path.split('/').size % 2 == 0) { "Invalid document reference: $documentPath" }
        return DocumentReference(this, path)
    }

    fun batch(): WriteBatch = WriteBatch(this)

    fun runBatch(batchFunction: WriteBatch.Function): Task<Void> {
        val batch = batch()
        batchFunction.apply(batch)
        return batch.commit()
    }

    fun <TResult> runTransaction(updateFunction: Transaction.Function<TResult>): Task<TResult> =
        try {
            synchronized(FirestoreEngine.lock) {
                val transaction = Transaction(this)
                val result = updateFunction.apply(transaction)
                FirestoreEngine.commit(transaction.writes)
                Tasks.forResult(result)
            }
        } catch (e: Exception) {
            Tasks.forException(e)
        }

    companion object {
        private val single by lazy { FirebaseFirestore() }

        @JvmStatic
        fun getInstance(): FirebaseFirestore = single
    }
}

/** `Firebase.firestore` of firebase-firestore (com.google.firebase.firestore.firestore). */
val Firebase.firestore: FirebaseFirestore
    get() = FirebaseFirestore.getInstance()
