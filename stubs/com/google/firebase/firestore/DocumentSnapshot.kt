// Stand-ins for com.google.firebase.firestore.DocumentSnapshot, QueryDocumentSnapshot and
// QuerySnapshot (firebase-firestore, not served): copies of stored documents as the local store
// read them, with the typed getters and toObject/toObjects of the real SDK.
package com.google.firebase.firestore

import com.google.firebase.Timestamp
import java.util.Date

open class DocumentSnapshot internal constructor(
    val reference: DocumentReference,
    private val fields: Map<String, Any?>?
) {
    val id: String get() = reference.id

    fun exists(): Boolean = fields != null

    open val data: Map<String, Any?>? get() = fields?.let { FirestoreEngine.deepCopy(it) }

    fun contains(field: String): Boolean = fields != null && FirestoreEngine.fieldOf(id, fields, field).first

    operator fun get(field: String): Any? = fields?.let { FirestoreEngine.fieldOf(id, it, field).second }

    /**
     * A value of the wrong type ends in a ClassCastException from these casts, where the SDK
     * throws an error naming the field and the expected type.
     */
    fun getString(field: String): String? = get(field) as String?

    fun getBoolean(field: String): Boolean? = get(field) as Boolean?

    fun getLong(field: String): Long? = (get(field) as Number?)?.toLong()

    fun getDouble(field: String): Double? = (get(field) as Number?)?.toDouble()

    fun getTimestamp(field: String): Timestamp? = get(field) as Timestamp?

    fun getDate(field: String): Date? = getTimestamp(field)?.toDate()

    fun <T> toObject(valueType: Class<T>): T? = fields?.let { ClassMapper.toObject(it, valueType, reference) }

    override fun equals(other: Any?) = other is DocumentSnapshot && other.reference == reference && other.fields == fields
    override fun hashCode() = reference.hashCode()
}

class QueryDocumentSnapshot internal constructor(reference: DocumentReference, fields: Map<String, Any?>) :
    DocumentSnapshot(reference, fields) {
    override val data: Map<String, Any?> get() = super.data!!
}

class QuerySnapshot internal constructor(val query: Query, private val docs: List<QueryDocumentSnapshot>) :
    Iterable<QueryDocumentSnapshot> {

    val documents: List<DocumentSnapshot> get() = docs

    fun isEmpty(): Boolean = docs.isEmpty()

    fun size(): Int = docs.size

    override fun iterator(): Iterator<QueryDocumentSnapshot> = docs.iterator()

    fun <T> toObjects(clazz: Class<T>): List<T> = docs.map { it.toObject(clazz)!! }

    override fun equals(other: Any?) = other is QuerySnapshot && other.docs == docs
    override fun hashCode() = docs.hashCode()
}
