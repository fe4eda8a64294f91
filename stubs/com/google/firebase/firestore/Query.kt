// Stand-in for com.google.firebase.firestore.Query (firebase-firestore, not served): the filters,
// order, limits and cursors the app builds, evaluated over the local store's documents with
// Firestore's rules (a document lacking an ordered or filtered field is left out, ties are broken
// by document id, an inequality filter orders by its field first).
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

open class Query internal constructor(
    internal val firestore: FirebaseFirestore,
    internal val collectionPath: String,
    private val spec: Spec = Spec()
) {

    enum class Direction { ASCENDING, DESCENDING }

    internal enum class Op { EQ, NEQ, LT, LTE, GT, GTE, ARRAY_CONTAINS, ARRAY_CONTAINS_ANY, IN, NOT_IN }

    internal class Filter(val field: String, val op: Op, val value: Any?)

    internal class Bound(val values: List<Any?>, val inclusive: Boolean)

    internal data class Spec(
        val filters: List<Filter> = emptyList(),
        val orders: List<Pair<String, Direction>> = emptyList(),
        val limit: Long? = null,
        val limitToLast: Boolean = false,
        val start: Bound? = null,
        val end: Bound? = null,
        val startDoc: DocumentSnapshot? = null,
        val endDoc: DocumentSnapshot? = null,
    )

    private fun with(spec: Spec) = Query(firestore, collectionPath, spec)

    private fun where(field: String, op: Op, value: Any?): Query {
        val stored = if (op == Op.ARRAY_CONTAINS_ANY || op == Op.IN || op == Op.NOT_IN)
            (value as List<*>).map { ClassMapper.toStored(it) }
        else ClassMapper.toStored(value)
        return with(spec.copy(filters = spec.filters + Filter(field, op, stored)))
    }

    fun whereEqualTo(field: String, value: Any?) = where(field, Op.EQ, value)
    fun whereNotEqualTo(field: String, value: Any?) = where(field, Op.NEQ, value)
    fun whereLessThan(field: String, value: Any) = where(field, Op.LT, value)
    fun whereLessThanOrEqualTo(field: String, value: Any) = where(field, Op.LTE, value)
    fun whereGreaterThan(field: String, value: Any) = where(field, Op.GT, value)
    fun whereGreaterThanOrEqualTo(field: String, value: Any) = where(field, Op.GTE, value)
    fun whereArrayContains(field: String, value: Any) = where(field, Op.ARRAY_CONTAINS, value)
    /**
     * The library rejects an empty list. In this stub an empty IN or ARRAY_CONTAINS_ANY matches
     * nothing, and an empty NOT_IN matches every non-null field.
     */
    fun whereArrayContainsAny(field: String, values: List<Any?>) = where(field, Op.ARRAY_CONTAINS_ANY, values)
    fun whereIn(field: String, values: List<Any?>) = where(field, Op.IN, values)
    fun whereNotIn(field: String, values: List<Any?>) = where(field, Op.NOT_IN, values)

    @JvmOverloads
    fun orderBy(field: String, direction: Direction = Direction.ASCENDING) =
        with(spec.copy(orders = spec.orders + (field to direction)))

    fun limit(limit: Long) = with(spec.copy(limit = limit, limitToLast = false))
    /**
     * The library rejects a limit below 1, and limitToLast without orderBy. This stub accepts
     * both: limitToLast keeps the last n in the default order, and a negative n fails only when
     * run() executes.
     */
    fun limitToLast(limit: Long) = with(spec.copy(limit = limit, limitToLast = true))

    /**
     * The library rejects a snapshot of a missing document; this stub treats it as having no
     * fields.
     */
    fun startAt(snapshot: DocumentSnapshot) = with(spec.copy(startDoc = snapshot, start = Bound(emptyList(), true)))
    fun startAfter(snapshot: DocumentSnapshot) = with(spec.copy(startDoc = snapshot, start = Bound(emptyList(), false)))
    fun endAt(snapshot: DocumentSnapshot) = with(spec.copy(endDoc = snapshot, end = Bound(emptyList(), true)))
    fun endBefore(snapshot: DocumentSnapshot) = with(spec.copy(endDoc = snapshot, end = Bound(emptyList(), false)))
    /**
     * The library rejects more values than ordering fields; this stub ignores the extra values.
     */
    fun startAt(vararg fieldValues: Any?) = with(spec.copy(startDoc = null, start = Bound(fieldValues.map { ClassMapper.toStored(it) }, true)))
    fun startAfter(vararg fieldValues: Any?) = with(spec.copy(startDoc = null, start = Bound(fieldValues.map { ClassMapper.toStored(it) }, false)))
    fun endAt(vararg fieldValues: Any?) = with(spec.copy(endDoc = null, end = Bound(fieldValues.map { ClassMapper.toStored(it) }, true)))
    fun endBefore(vararg fieldValues: Any?) = with(spec.copy(endDoc = null, end = Bound(fieldValues.map { ClassMapper.toStored(it) }, false)))

    /**
     * This stub runs the query at once and returns a task that is already complete, where the
     * library completes it later.
     */
    fun get(): Task<QuerySnapshot> = try {
        Tasks.forResult(run())
    } catch (e: Exception) {
        Tasks.forException(e)
    }

    fun addSnapshotListener(listener: EventListener<QuerySnapshot>): ListenerRegistration =
        FirestoreEngine.listen({ run() }) { value ->
            if (value is QuerySnapshot) listener.onEvent(value, null)
            else listener.onEvent(null, value as? FirebaseFirestoreException
                ?: FirebaseFirestoreException(value.toString(), FirebaseFirestoreException.Code.UNKNOWN))
        }

    // Evaluation

    private fun effectiveOrders(): List<Pair<String, Direction>> {
        val orders = spec.orders.toMutableList()
        val inequality = spec.filters.firstOrNull { it.op in listOf(Op.LT, Op.LTE, Op.GT, Op.GTE, Op.NEQ, Op.NOT_IN) }
        if (orders.isEmpty() && inequality != null) orders.add(inequality.field to Direction.ASCENDING)
        if (orders.none { it.first == FirestoreEngine.FieldPathId })
            orders.add(FirestoreEngine.FieldPathId to (orders.lastOrNull()?.second ?: Direction.ASCENDING))
        return orders
    }

    private fun matches(id: String, fields: Map<String, Any?>, f: Filter): Boolean {
        val (present, v) = FirestoreEngine.fieldOf(id, fields, f.field)
        if (!present) return false
        fun same(a: Any?, b: Any?) = FirestoreEngine.compare(a, b) == 0
        fun comparable(a: Any?, b: Any?) = a != null && b != null && (a is Number && b is Number || a::class == b::class ||
            a is List<*> && b is List<*> || a is Map<*, *> && b is Map<*, *>)
        return when (f.op) {
            Op.EQ -> same(v, f.value)
            Op.NEQ -> v != null && !same(v, f.value)
            Op.LT -> comparable(v, f.value) && FirestoreEngine.compare(v, f.value) < 0
            Op.LTE -> comparable(v, f.value) && FirestoreEngine.compare(v, f.value) <= 0
            Op.GT -> comparable(v, f.value) && FirestoreEngine.compare(v, f.value) > 0
            Op.GTE -> comparable(v, f.value) && FirestoreEngine.compare(v, f.value) >= 0
            Op.ARRAY_CONTAINS -> v is List<*> && v.any { same(it, f.value) }
            Op.ARRAY_CONTAINS_ANY -> v is List<*> && v.any { e -> (f.value as List<*>).any { same(e, it) } }
            Op.IN -> (f.value as List<*>).any { same(v, it) }
            Op.NOT_IN -> v != null && (f.value as List<*>).none { same(v, it) }
        }
    }

    private fun key(id: String, fields: Map<String, Any?>, orders: List<Pair<String, Direction>>) =
        orders.map { FirestoreEngine.fieldOf(id, fields, it.first).second }

    private fun compareKeys(a: List<Any?>, b: List<Any?>, orders: List<Pair<String, Direction>>): Int {
        for (i in 0 until minOf(a.size, b.size)) {
            val c = FirestoreEngine.compare(a[i], b[i])
            if (c != 0) return if (orders[i].second == Direction.DESCENDING) -c else c
        }
        return 0
    }

    internal fun run(): QuerySnapshot {
        val orders = effectiveOrders()
        var docs = FirestoreEngine.list(collectionPath).filter { (path, fields) ->
            val id = path.substringAfterLast('/')
            spec.filters.all { matches(id, fields, it) } &&
                orders.all { FirestoreEngine.fieldOf(id, fields, it.first).first }
        }.map { (path, fields) -> Triple(path, fields, key(path.substringAfterLast('/'), fields, orders)) }
            .sortedWith { a, b -> compareKeys(a.third, b.third, orders) }

        fun boundKey(bound: Bound, doc: DocumentSnapshot?): List<Any?> =
            if (doc != null) key(doc.id, doc.data ?: emptyMap(), orders) else bound.values
        spec.start?.let { bound ->
            val k = boundKey(bound, spec.startDoc)
            docs = docs.filter {
                val c = compareKeys(it.third.take(k.size), k, orders)
                c > 0 || c == 0 && bound.inclusive
            }
        }
        spec.end?.let { bound ->
            val k = boundKey(bound, spec.endDoc)
            docs = docs.filter {
                val c = compareKeys(it.third.take(k.size), k, orders)
                c < 0 || c == 0 && bound.inclusive
            }
        }
        spec.limit?.let { n -> docs = if (spec.limitToLast) docs.takeLast(n.toInt()) else docs.take(n.toInt()) }
        return QuerySnapshot(this, docs.map { (path, fields) ->
            QueryDocumentSnapshot(DocumentReference(firestore, path), fields)
        })
    }
}
