// Stand-ins for com.google.firebase.firestore.WriteBatch and Transaction (firebase-firestore, not
// served): writes gathered and applied to the local store all at once; a transaction reads under
// the store's lock, so nothing else writes in between.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class WriteBatch internal constructor(private val firestore: FirebaseFirestore) {

    fun interface Function {
        fun apply(batch: WriteBatch)
    }

    private val writes = mutableListOf<Write>()

    fun set(documentRef: DocumentReference, data: Any): WriteBatch =
        apply { writes.add(Write.Set(documentRef.path, ClassMapper.toDocument(data), false)) }

    fun set(documentRef: DocumentReference, data: Any, options: SetOptions): WriteBatch =
        apply { writes.add(Write.Set(documentRef.path, ClassMapper.toDocument(data), options.merge)) }

    fun update(documentRef: DocumentReference, data: Map<String, Any?>): WriteBatch =
        apply { writes.add(Write.Update(documentRef.path, data)) }

    fun update(documentRef: DocumentReference, field: String, value: Any?, vararg moreFieldsAndValues: Any?): WriteBatch =
        apply { writes.add(Write.Update(documentRef.path, DocumentReference.fieldsAndValues(field, value, moreFieldsAndValues))) }

    fun delete(documentRef: DocumentReference): WriteBatch = apply { writes.add(Write.Delete(documentRef.path)) }

    /**
     * The library forbids any use of a batch after commit. This stub keeps its writes, so later
     * calls add to them and a second commit applies all of them again.
     */
    fun commit(): Task<Void> = try {
        FirestoreEngine.commit(writes.toList())
        Tasks.forResult(null)
    } catch (e: Exception) {
        Tasks.forException(e)
    }
}

class Transaction internal constructor(private val firestore: FirebaseFirestore) {

    fun interface Function<TResult> {
        fun apply(transaction: Transaction): TResult
    }

    internal val writes = mutableListOf<Write>()

    fun get(documentRef: DocumentReference): DocumentSnapshot = documentRef.snapshot()

    fun set(documentRef: DocumentReference, data: Any): Transaction =
        apply { writes.add(Write.Set(documentRef.path, ClassMapper.toDocument(data), false)) }

    fun set(documentRef: DocumentReference, data: Any, options: SetOptions): Transaction =
        apply { writes.add(Write.Set(documentRef.path, ClassMapper.toDocument(data), options.merge)) }

    fun update(documentRef: DocumentReference, data: Map<String, Any?>): Transaction =
        apply { writes.add(Write.Update(documentRef.path, data)) }

    fun update(documentRef: DocumentReference, field: String, value: Any?, vararg moreFieldsAndValues: Any?): Transaction =
        apply { writes.add(Write.Update(documentRef.path, DocumentReference.fieldsAndValues(field, value, moreFieldsAndValues))) }

    fun delete(documentRef: DocumentReference): Transaction = apply { writes.add(Write.Delete(documentRef.path)) }
}
