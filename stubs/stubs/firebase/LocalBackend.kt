// Stand-in support (no library): the local "server" behind the Firebase stand-ins in stubs/.
// It keeps Firestore documents and Auth accounts in memory and in one JSON file under the app's
// files dir (firebase-local.json), seeds read-only collections from stubs/firestore/seed.json, and
// records mail the real backend would send (activation codes, password resets) in outbox.txt
// beside it and in the log (tag "FirebaseOutbox").
package stubs.firebase

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import com.google.firebase.FirebaseApp
import com.google.firebase.Timestamp
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.TreeMap

object LocalBackend {

    /** The context to use when no application is running (optional). */
    @SuppressLint("StaticFieldLeak")
    @JvmStatic
    var context: Context? = null

    /** Firestore documents by full path ("kids/k1/quiz/q1"), each a map of stored values. */
    val documents = TreeMap<String, MutableMap<String, Any?>>()

    /** Auth accounts by uid. */
    val accounts = LinkedHashMap<String, MutableMap<String, Any?>>()
    var currentUid: String? = null

    private var loaded = false
    private var loadedFor: Context? = null
    private var file: File? = null

    /** Run when a new application (e.g. the next Robolectric test) starts from its own files. */
    val resetHooks = mutableListOf<() -> Unit>()

    val lock = Any()

    fun appContext(): Context? {
        try {
            val app = Class.forName("android.app.ActivityThread")
                .getMethod("currentApplication").invoke(null) as Context?
            if (app != null) return app
        } catch (_: Exception) {
        }
        context?.let { return it.applicationContext ?: it }
        return try {
            FirebaseApp.getInstance().applicationContext
        } catch (_: Exception) {
            null
        }
    }

    private fun filesDir(): File? = appContext()?.filesDir

    /** Loads the stored state (or the seed) once. Call under [lock]. */
    fun ensureLoaded() {
        val app = appContext()
        if (loaded && (app == null || app === loadedFor)) return
        if (loaded) {
            documents.clear()
            accounts.clear()
            currentUid = null
            file = null
            resetHooks.forEach { it() }
        }
        loaded = true
        loadedFor = app
        file = filesDir()?.let { File(it, "firebase-local.json") }
        val f = file
        if (f != null && f.exists()) {
            try {
                read(JsonParser.parseString(f.readText()).asJsonObject)
                return
            } catch (e: Exception) {
                Log.w("LocalBackend", "Unreadable $f, starting from the seed", e)
            }
        }
        seedFile()?.let {
            try {
                val seed = JsonParser.parseString(it).asJsonObject
                for ((path, fields) in seed.entrySet()) {
                    if (fields.isJsonObject) documents[path] = decodeMap(fields.asJsonObject)
                }
            } catch (e: Exception) {
                Log.w("LocalBackend", "Unreadable seed", e)
            }
        }
    }

    private fun seedFile(): String? {
        val named = System.getProperty("firestoreSeed")
        val candidates = listOfNotNull(named, "stubs/firestore/seed.json")
        for (c in candidates) {
            val f = File(c)
            if (f.isFile) return f.readText()
        }
        return LocalBackend::class.java.classLoader?.getResourceAsStream("firestore-seed.json")
            ?.bufferedReader()?.use { it.readText() }
    }

    private fun read(root: JsonObject) {
        root.getAsJsonObject("documents")?.entrySet()?.forEach { (path, fields) ->
            documents[path] = decodeMap(fields.asJsonObject)
        }
        root.getAsJsonObject("accounts")?.entrySet()?.forEach { (uid, fields) ->
            accounts[uid] = decodeMap(fields.asJsonObject)
        }
        val current = root.get("currentUid")
        currentUid = if (current == null || current.isJsonNull) null else current.asString
    }

    /** Writes the whole state to the file. Call under [lock]. */
    fun save() {
        val f = file ?: filesDir()?.let { File(it, "firebase-local.json") }?.also { file = it } ?: return
        val root = JsonObject()
        root.add("documents", JsonObject().also { o -> documents.forEach { (k, v) -> o.add(k, encode(v)) } })
        root.add("accounts", JsonObject().also { o -> accounts.forEach { (k, v) -> o.add(k, encode(v)) } })
        root.add("currentUid", currentUid?.let { JsonPrimitive(it) } ?: JsonNull.INSTANCE)
        try {
            f.parentFile?.mkdirs()
            f.writeText(GsonBuilder().serializeNulls().setPrettyPrinting().create().toJson(root))
        } catch (e: Exception) {
            Log.w("LocalBackend", "Could not write $f", e)
        }
    }

    /** Records a mail the backend would send; a tester reads it from outbox.txt or the log. */
    fun outbox(to: String?, subject: String, body: String) {
        val line = "${isoFormat().format(Date())}\tto=${to ?: ""}\t$subject\t$body"
        Log.i("FirebaseOutbox", line)
        println("FirebaseOutbox: $line")
        try {
            filesDir()?.let { File(it, "outbox.txt").appendText(line + "\n") }
        } catch (_: Exception) {
        }
    }

    // JSON form of stored values: numbers with a fraction or exponent are doubles, others longs;
    // {"__timestamp": "2024-01-31T10:00:00.000Z"} is a Timestamp, {"__ref": "path"} a reference.

    fun encode(value: Any?): JsonElement = when (value) {
        null -> JsonNull.INSTANCE
        is Boolean -> JsonPrimitive(value)
        is Long -> JsonPrimitive(value)
        is Double -> JsonPrimitive(value)
        is Number -> JsonPrimitive(value)
        is String -> JsonPrimitive(value)
        is Timestamp -> JsonObject().also {
            it.addProperty("__timestamp", isoFormat().format(value.toDate()))
            if (value.nanoseconds % 1_000_000 != 0) it.addProperty("__nanos", value.nanoseconds)
        }
        is com.google.firebase.firestore.DocumentReference -> JsonObject().also { it.addProperty("__ref", value.path) }
        is Map<*, *> -> JsonObject().also { o -> value.forEach { (k, v) -> o.add(k.toString(), encode(v)) } }
        is List<*> -> JsonArray().also { a -> value.forEach { a.add(encode(it)) } }
        else -> JsonPrimitive(value.toString())
    }

    fun decode(e: JsonElement?): Any? = when {
        e == null || e.isJsonNull -> null
        e.isJsonArray -> e.asJsonArray.map { decode(it) }.toMutableList()
        e.isJsonObject -> {
            val o = e.asJsonObject
            when {
                o.has("__timestamp") -> {
                    val t = o.get("__timestamp")
                    val date = if (t.isJsonPrimitive && t.asJsonPrimitive.isNumber) Date(t.asLong * 1000)
                    else parseIso(t.asString)
                    val nanos = o.get("__nanos")?.asInt
                    if (nanos != null) Timestamp(date.time.floorDiv(1000), nanos) else Timestamp(date)
                }
                o.has("__ref") && o.size() == 1 ->
                    com.google.firebase.firestore.FirebaseFirestore.getInstance().document(o.get("__ref").asString)
                else -> decodeMap(o)
            }
        }
        else -> {
            val p = e.asJsonPrimitive
            when {
                p.isBoolean -> p.asBoolean
                p.isNumber -> {
                    val s = p.asString
                    if (s.contains('.') || s.contains('e') || s.contains('E')) p.asDouble else p.asLong
                }
                else -> p.asString
            }
        }
    }

    fun decodeMap(o: JsonObject): MutableMap<String, Any?> {
        val map = LinkedHashMap<String, Any?>()
        for ((k, v) in o.entrySet()) map[k] = decode(v)
        return map
    }

    private fun isoFormat() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    private fun parseIso(s: String): Date {
        for (pattern in listOf("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd")) {
            try {
                return SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(s)!!
            } catch (_: Exception) {
            }
        }
        throw IllegalArgumentException("Not a date: $s")
    }
}
