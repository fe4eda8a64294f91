// Stand-in for com.google.firebase.firestore.DocumentReference (firebase-firestore, not served):
// one document of the local store, read, written (set, merge, update, delete) and listened to.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class DocumentReference internal constructor(val firestore: FirebaseFirestore, val path: String) {

    val id: String get() = path.substringAfterLast('/')

    val parent: CollectionReference get() = CollectionReference(firestore, path.substringBeforeLast('/'))

    fun collection(collectionPath: String): CollectionReference {
        val full = "$path/${FirestoreEngine.cleanPath(collectionPath)}"
        require(full.split('/').size % 2 == 1) { "Invalid collection reference: $full" }
        return CollectionReference(firestore, full)
    }

    /**
     * The task is already complete with the current local copy when returned, while the SDK
     * completes get() later, from the server or its cache.
     */
    fun get(): Task<DocumentSnapshot> = Tasks.forResult(snapshot())

    internal fun snapshot() = DocumentSnapshot(this, FirestoreEngine.read(path))

    fun set(data: Any): Task<Void> = write(Write.Set(path, ClassMapper.toDocument(data), false))

    fun set(data: Any, options: SetOptions): Task<Void> = write(Write.Set(path, ClassMapper.toDocument(data), options.merge))

    fun update(data: Map<String, Any?>): Task<Void> = write(Write.Update(path, data))

    fun update(field: String, value: Any?, vararg moreFieldsAndValues: Any?): Task<Void> =
        write(Write.Update(path, fieldsAndValues(field, value, moreFieldsAndValues)))

    fun delete(): Task<Void> = write(Write.Delete(path))

    fun addSnapshotListener(listener: EventListener<DocumentSnapshot>): ListenerRegistration =
        FirestoreEngine.listen({ snapshot() }) { value ->
            if (value is DocumentSnapshot) listener.onEvent(value, null)
            else listener.onEvent(null, value as? FirebaseFirestoreException
                ?: FirebaseFirestoreException(value.toString(), FirebaseFirestoreException.Code.UNKNOWN))
        }

    /**
     * Writes commit synchronously, and the returned task is already finished, failed if the commit
     * threw.
     */
    private fun write(w: Write): Task<Void> = try {
        FirestoreEngine.commit(listOf(w))
        Tasks.forResult(null)
    } catch (e: Exception) {
        Tasks.forException(e)
    }

    override fun equals(other: Any?) = other is DocumentReference && other.path == path
    override fun hashCode() = path.hashCode()
    override fun toString() = "DocumentReference($path)"

    internal companion object {
        fun fieldsAndValues(field: String, value: Any?, more: Array<out Any?>): Map<String, Any?> {
            require(more.size % 2 == 0) { "Fields and values must come in pairs" }
            val map = linkedMapOf(field to value)
            for (i in more.indices step 2) map[more[i] as String] = more[i + 1]
            return map
        }
    }
}
