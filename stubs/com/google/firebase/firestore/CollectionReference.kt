// Stand-in for com.google.firebase.firestore.CollectionReference (firebase-firestore, not served):
// a collection of the local store; a Query over all its documents that also makes document
// references and adds documents under generated ids.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task

class CollectionReference internal constructor(firestore: FirebaseFirestore, val path: String) :
    Query(firestore, path) {

    val id: String get() = path.substringAfterLast('/')

    val parent: DocumentReference?
        get() = if (path.contains('/')) DocumentReference(firestore, path.substringBeforeLast('/')) else null

    fun document(): DocumentReference = document(FirestoreEngine.autoId())

    fun document(documentPath: String): DocumentReference {
        val full = "$path/${FirestoreEngine.cleanPath(documentPath)}"
        require(full.split('/').size % 2 == 0) { "Invalid document reference: $full" }
        return DocumentReference(firestore, full)
    }

    fun add(data: Any): Task<DocumentReference> {
        val ref = document()
        return ref.set(data).continueWith { ref }
    }

    override fun equals(other: Any?) = other is CollectionReference && other.path == path
    override fun hashCode() = path.hashCode()
}
