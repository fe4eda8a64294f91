// Stand-in support for firebase-firestore (not served): the local store behind the references,
// queries, batches and listeners of the stand-in. Documents live in stubs.firebase.LocalBackend;
// writes are applied under one lock, saved to its file and then reported to the listeners on the
// main thread; a document a commit creates is handed to the backend's triggers
// (stubs.firebase.CloudFunctionsBackend.documentCreated), as the real backend's functions see it.
package com.google.firebase.firestore

import android.os.Handler
import android.os.Looper
import com.google.firebase.Timestamp
import stubs.firebase.CloudFunctionsBackend
import stubs.firebase.LocalBackend
import java.security.SecureRandom

internal sealed class Write(val path: String) {
    class Set(path: String, val data: Map<String, Any?>, val merge: Boolean) : Write(path)
    class Update(path: String, val data: Map<String, Any?>) : Write(path)
    class Delete(path: String) : Write(path)
}

internal object FirestoreEngine {

    val lock: Any get() = LocalBackend.lock

    private val listeners = mutableListOf<Listener>().also { list -> LocalBackend.resetHooks.add { list.clear() } }
    private val random = SecureRandom()

    private class Listener(val state: () -> Any?, val fire: (Any?) -> Unit) : ListenerRegistration {
        var last: Any? = Unit
        var active = true
        override fun remove() {
            synchronized(lock) {
                active = false
                listeners.remove(this)
            }
        }
    }

    fun cleanPath(path: String) = path.trim('/').also {
        require(it.isNotEmpty() && !it.contains("//")) { "Invalid path: $path" }
    }

    fun autoId(): String {
        val chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
        return (1..20).map { chars[random.nextInt(chars.length)] }.joinToString("")
    }

    /** A deep copy of the stored fields of [path], or null when there is no such document. */
    fun read(path: String): Map<String, Any?>? = synchronized(lock) {
        LocalBackend.ensureLoaded()
        LocalBackend.documents[path]?.let { deepCopy(it) }
    }

    /** Paths and fields of the documents directly in [collectionPath]. */
    fun list(collectionPath: String): List<Pair<String, Map<String, Any?>>> = synchronized(lock) {
        LocalBackend.ensureLoaded()
        val prefix = "$collectionPath/"
        LocalBackend.documents.subMap(prefix, prefix + '\uffff')
            .filterKeys { it.indexOf('/', prefix.length) < 0 }
            .map { (k, v) -> k to deepCopy(v) }
    }

    /** Applies [writes] all or none, saves, and wakes the listeners. */
    fun commit(writes: List<Write>) {
        synchronized(lock) {
            LocalBackend.ensureLoaded()
            val docs = LocalBackend.documents
            val staged = HashMap<String, MutableMap<String, Any?>?>()
            fun current(path: String) = if (staged.containsKey(path)) staged[path] else docs[path]?.let { deepCopy(it) }
            for (w in writes) {
                when (w) {
                    is Write.Set -> {
                        val doc = if (w.merge) current(w.path) ?: LinkedHashMap() else LinkedHashMap()
                        applyFields(doc, w.data, w.merge)
                        staged[w.path] = doc
                    }
                    is Write.Update -> {
                        val doc = current(w.path)
                            ?: throw FirebaseFirestoreException("No document to update: ${w.path}", FirebaseFirestoreException.Code.NOT_FOUND)
                        for ((fieldPath, value) in w.data) applyAt(doc, fieldPath.split('.'), value)
                        staged[w.path] = doc
                    }
                    is Write.Delete -> staged[w.path] = null
                }
            }
            val created = staged.filter { (path, doc) -> doc != null && !docs.containsKey(path) }.keys
            for ((path, doc) in staged) if (doc == null) docs.remove(path) else docs[path] = doc
            LocalBackend.save()
            notifyListeners()
            for (path in created) CloudFunctionsBackend.documentCreated(path, deepCopy(docs.getValue(path)))
        }
    }

    fun listen(state: () -> Any?, fire: (Any?) -> Unit): ListenerRegistration = synchronized(lock) {
        val l = Listener(state, fire)
        listeners.add(l)
        check(l)
        l
    }

    private fun notifyListeners() {
        for (l in listeners.toList()) check(l)
    }

    private fun check(l: Listener) {
        val now = try {
            l.state()
        } catch (e: Exception) {
            e
        }
        if (now == l.last) return
        l.last = now
        Handler(Looper.getMainLooper()).post { if (l.active) l.fire(now) }
    }

    // Writing values

    private fun applyFields(doc: MutableMap<String, Any?>, data: Map<String, Any?>, merge: Boolean) {
        for ((key, value) in data) {
            val old = doc[key]
            if (merge && value is Map<*, *> && old is MutableMap<*, *>) {
                @Suppress("UNCHECKED_CAST")
                applyFields(old as MutableMap<String, Any?>, value as Map<String, Any?>, true)
            } else {
                put(doc, key, value)
            }
        }
    }

    private fun applyAt(doc: MutableMap<String, Any?>, fieldPath: List<String>, value: Any?) {
        var map = doc
        for (segment in fieldPath.dropLast(1)) {
            @Suppress("UNCHECKED_CAST")
            map = (map[segment] as? MutableMap<String, Any?>) ?: LinkedHashMap<String, Any?>().also { map[segment] = it }
        }
        put(map, fieldPath.last(), value)
    }

    private fun put(map: MutableMap<String, Any?>, key: String, value: Any?) {
        // A server timestamp is resolved at once to this device's clock, so readers never see it
        // pending. The SDK writes the server's time and by default shows a pending one as null in
        // local snapshots.
        when (value) {
            is FieldValue.Delete -> map.remove(key)
            is FieldValue.ServerTimestamp -> map[key] = Timestamp.now()
            is FieldValue.Increment -> {
                val old = map[key]
                val n = value.operand
                map[key] = when {
                    old is Long && n is Long -> old + n
                    old is Number -> old.toDouble() + n.toDouble()
                    n is Long -> n
                    else -> n.toDouble()
                }
            }
            is FieldValue.ArrayUnion -> {
                val list = ((map[key] as? List<*>)?.toMutableList() ?: mutableListOf())
                for (e in value.elements.map { ClassMapper.toStored(it) }) if (list.none { compare(it, e) == 0 }) list.add(e)
                map[key] = list
            }
            is FieldValue.ArrayRemove -> {
                val remove = value.elements.map { ClassMapper.toStored(it) }
                map[key] = ((map[key] as? List<*>) ?: emptyList<Any?>()).filter { e -> remove.none { compare(it, e) == 0 } }.toMutableList()
            }
            is Map<*, *> -> {
                val nested = LinkedHashMap<String, Any?>()
                for ((k, v) in value) put(nested, k.toString(), v)
                map[key] = nested
            }
            else -> map[key] = ClassMapper.toStored(value)
        }
    }

    // Reading values

    fun fieldOf(id: String, fields: Map<String, Any?>, fieldPath: String): Pair<Boolean, Any?> {
        if (fieldPath == FieldPathId) return true to id
        var current: Any? = fields
        for (segment in fieldPath.split('.')) {
            val map = current as? Map<*, *> ?: return false to null
            if (!map.containsKey(segment)) return false to null
            current = map[segment]
        }
        return true to current
    }

    const val FieldPathId = "__name__"

    /**
     * Every type not listed here, geo points included, sorts at 5, between strings and references,
     * which is where Firestore places bytes. Firestore itself sorts geo points after references.
     */
    private fun typeOrder(v: Any?): Int = when (v) {
        null -> 0
        is Boolean -> 1
        is Number -> 2
        is Timestamp -> 3
        is String -> 4
        is DocumentReference -> 6
        is List<*> -> 8
        is Map<*, *> -> 9
        else -> 5
    }

    /** Firestore's order of values: by type first, then within the type. */
    fun compare(a: Any?, b: Any?): Int {
        val ta = typeOrder(a)
        val tb = typeOrder(b)
        if (ta != tb) return ta.compareTo(tb)
        // Doubles use Double.compareTo, which puts NaN after every number, and strings compare by
        // UTF-16 units. Firestore orders NaN before all numbers and orders strings by their UTF-8
        // bytes.
        return when (a) {
            null -> 0
            is Boolean -> a.compareTo(b as Boolean)
            is Long -> if (b is Long) a.compareTo(b) else a.toDouble().compareTo((b as Number).toDouble())
            is Number -> a.toDouble().compareTo((b as Number).toDouble())
            is Timestamp -> a.compareTo(b as Timestamp)
            is String -> a.compareTo(b as String)
            is DocumentReference -> a.path.compareTo((b as DocumentReference).path)
            is List<*> -> {
                val lb = b as List<*>
                for (i in 0 until minOf(a.size, lb.size)) {
                    val c = compare(a[i], lb[i])
                    if (c != 0) return c
                }
                a.size.compareTo(lb.size)
            }
            is Map<*, *> -> {
                val ka = a.keys.map { it.toString() }.sorted()
                val kb = (b as Map<*, *>).keys.map { it.toString() }.sorted()
                for (i in 0 until minOf(ka.size, kb.size)) {
                    val c = ka[i].compareTo(kb[i]).takeIf { it != 0 } ?: compare(a[ka[i]], b[kb[i]])
                    if (c != 0) return c
                }
                ka.size.compareTo(kb.size)
            }
            else -> a.toString().compareTo(b.toString())
        }
    }

    fun deepCopy(map: Map<String, Any?>): MutableMap<String, Any?> {
        val copy = LinkedHashMap<String, Any?>()
        for ((k, v) in map) copy[k] = copyValue(v)
        return copy
    }

    private fun copyValue(v: Any?): Any? = when (v) {
        is Map<*, *> -> LinkedHashMap<String, Any?>().also { m -> v.forEach { (k, x) -> m[k.toString()] = copyValue(x) } }
        is List<*> -> v.map { copyValue(it) }.toMutableList()
        else -> v
    }
}
