// Stand-in support for firebase-functions (server logic, not served): the local replacement of each
// cloud function the app calls (app/remote/CloudFunction.kt), run by
// com.google.firebase.functions.HttpsCallableReference.call as the signed-in user of the Auth
// stand-in, reading and writing the Firestore stand-in. Replies are maps with an Int "status" (and
// "message"), as the callers read them; mail (activation codes, requested materials) goes to the
// outbox (LocalBackend.outbox). documentCreated is the backend's Firestore triggers: a
// garrenor_volunteers document (the screening's research terms accepted) mails the terms, as the
// app shows them, to the user's address.
package stubs.firebase

import br.org.ralretec.edu.R
import com.google.firebase.Timestamp
import com.google.firebase.auth.AuthAccounts
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.firestore.ClassMapper
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.google.firebase.functions.FirebaseFunctionsException
import com.google.firebase.functions.FirebaseFunctionsException.Code
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.security.SecureRandom
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object CloudFunctionsBackend {

    private const val MODELS = "br.org.ralretec.edu.data.model."
    private val random = SecureRandom()
    private val db get() = FirebaseFirestore.getInstance()

    fun call(name: String, data: Any?): Any? = synchronized(LocalBackend.lock) {
        LocalBackend.ensureLoaded()
        val json = toJson(data)
        when (name) {
            "createUser" -> createUser(json)
            "createAnonUser" -> createAnonUser(json)
            "requestActivationCode" -> requestActivationCode(json)
            "verify" -> verify(json)
            "acceptPrivacyPolicy" -> mergeUser(mapOf("p_a_a" to FieldValue.serverTimestamp()))
            "acceptTermsOfUse" -> mergeUser(mapOf("t_a_a" to FieldValue.serverTimestamp()))
            "newsletterSubscribe" -> mergeUser(mapOf("n_l" to true))
            "newsletterUnsubscribe" -> mergeUser(mapOf("n_l" to false))
            "saveQuiz" -> saveQuiz(json)
            "getUserScore" -> getUserScore(json)
            "timeBlockChecker" -> timeBlockChecker(json)
            "requestAdditionalMaterial" -> requestAdditionalMaterial(json)
            "removeUserData" -> removeUserData()
            else -> throw FirebaseFunctionsException("NOT_FOUND", Code.NOT_FOUND, null)
        }
    }

    private fun reply(status: Int, message: String, vararg more: Pair<String, Any?>) =
        hashMapOf<String, Any?>("status" to status, "message" to message).apply { putAll(more) }

    private fun uid(): String = LocalBackend.currentUid
        ?: throw FirebaseFunctionsException("The function must be called while authenticated.", Code.UNAUTHENTICATED, null)

    private fun toJson(data: Any?): JsonObject = when (data) {
        null -> JsonObject()
        is String -> try {
            JsonParser.parseString(data).let { if (it.isJsonObject) it.asJsonObject else JsonObject() }
        } catch (_: Exception) {
            JsonObject()
        }
        else -> Gson().toJsonTree(data).let { if (it.isJsonObject) it.asJsonObject else JsonObject() }
    }

    private fun JsonObject.str(key: String): String? = get(key)?.takeIf { it.isJsonPrimitive }?.asString

    // The app's model object the JSON describes, written as the app's Firestore mapping writes it;
    // nested objects (relations kept elsewhere) are left out.
    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(Date::class.java, JsonDeserializer { e, _, _ -> parseDate(e) })
        .registerTypeAdapter(Boolean::class.javaPrimitiveType, JsonDeserializer { e, _, _ -> lenientBoolean(e) })
        .registerTypeAdapter(Boolean::class.javaObjectType, JsonDeserializer { e, _, _ -> lenientBoolean(e) })
        .create()

    private fun modelDocument(model: String, json: JsonObject): MutableMap<String, Any?> {
        json.remove("password")
        val fields: Map<String, Any?> = try {
            ClassMapper.toDocument(gson.fromJson(json, Class.forName(MODELS + model)))
        } catch (e: ClassNotFoundException) {
            LocalBackend.decodeMap(json)
        }
        return fields.filterValues { v -> v !is Map<*, *> && !(v is List<*> && v.any { it is Map<*, *> }) }.toMutableMap()
    }

    private fun lenientBoolean(e: JsonElement): Boolean =
        if (e.asJsonPrimitive.isBoolean) e.asBoolean else e.asString.let { it == "1" || it.equals("true", true) }

    private fun parseDate(e: JsonElement): Date {
        val p = e.asJsonPrimitive
        if (p.isNumber) return Date(p.asLong)
        val s = p.asString
        val formats = listOf(
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US),
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US),
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") },
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US),
            SimpleDateFormat("MMM d, yyyy, h:mm:ss a", Locale.US),
            SimpleDateFormat("MMM d, yyyy h:mm:ss a", Locale.US),
            DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT, Locale.US),
            DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT),
            SimpleDateFormat("yyyy-MM-dd", Locale.US),
        )
        for (f in formats) try {
            return f.parse(s)!!
        } catch (_: Exception) {
        }
        return Date()
    }

    private fun set(path: String, data: Map<String, Any?>, merge: Boolean = false) {
        val ref = db.document(path)
        val task = if (merge) ref.set(data, SetOptions.merge()) else ref.set(data)
        task.exception?.let { throw it }
    }

    // The functions

    private fun createUser(json: JsonObject): Any {
        val email = json.str("email")
        val password = json.str("password")
        if (email.isNullOrBlank() || password.isNullOrEmpty()) return reply(400, "Email and password are required.")
        val uid = try {
            AuthAccounts.create(email, password, anonymous = false, uid = json.str("id"))
        } catch (e: FirebaseAuthException) {
            return reply(if (e.errorCode == "ERROR_EMAIL_ALREADY_IN_USE") 409 else 400, e.message ?: e.errorCode)
        }
        val doc = modelDocument("User", json)
        doc["i_a"] = false
        if (doc["c_a"] == null) doc["c_a"] = Timestamp.now()
        set("users/$uid", doc)
        // The sign-up mail with the first activation code, as the real function sends it.
        requestActivationCode(JsonObject().apply { addProperty("id", uid) })
        return reply(200, "User created", "id" to uid)
    }

    private fun createAnonUser(json: JsonObject): Any {
        val uid = uid()
        val doc = modelDocument("User", json)
        doc["i_a"] = true
        if (doc["c_a"] == null) doc["c_a"] = Timestamp.now()
        set("users/$uid", doc, merge = true)
        return reply(200, "Anonymous user created", "id" to uid)
    }

    private fun requestActivationCode(json: JsonObject): Any {
        val uid = json.str("id") ?: uid()
        val account = LocalBackend.accounts[uid] ?: return reply(404, "User not found")
        val email = account["email"] as String? ?: db.document("users/$uid").get().result.getString("e")
        if (email.isNullOrBlank()) return reply(550, "No email address")
        val code = (1..4).map { random.nextInt(10) }.joinToString("")
        account["activationCode"] = code
        LocalBackend.save()
        LocalBackend.outbox(email, "Activation code", code)
        return reply(200, "Code sent")
    }

    private fun verify(json: JsonObject): Any {
        val account = LocalBackend.accounts[uid()] ?: return reply(404, "User not found")
        val code = json.str("code")?.trim()
        if (code.isNullOrEmpty() || code != account["activationCode"]) return reply(400, "Invalid code")
        account["emailVerified"] = true
        account.remove("activationCode")
        LocalBackend.save()
        return reply(200, "Email verified")
    }

    private fun mergeUser(fields: Map<String, Any?>): Any {
        set("users/${uid()}", fields, merge = true)
        return reply(200, "OK")
    }

    private fun saveQuiz(json: JsonObject): Any {
        val kidId = json.str("kidId")
        val quizId = json.str("id")
        if (kidId.isNullOrBlank() || quizId.isNullOrBlank()) return reply(500, "Quiz without kid or id")
        val quizPath = "kids/$kidId/quiz/$quizId"
        val quiz = modelDocument("Quiz", json)
        if (quiz["c_a"] == null) quiz["c_a"] = Timestamp.now()
        set(quizPath, quiz)
        json.getAsJsonArray("kars")?.forEach { element ->
            val kar = element.asJsonObject
            val karId = kar.str("id") ?: db.collection("$quizPath/kar").document().id
            val doc = modelDocument("QuizAxisResult", kar)
            doc["quizId"] = quizId
            set("$quizPath/kar/$karId", doc)
        }
        return reply(200, "Quiz saved")
    }

    private fun getUserScore(json: JsonObject): Any {
        val uid = uid()
        val items = json.getAsJsonArray("items")?.map { it.asString } ?: listOfNotNull(json.str("item"))
        if (items.isNotEmpty()) set("users/$uid", mapOf(
            "score" to FieldValue.increment(items.size.toLong()),
            "score_items" to FieldValue.arrayUnion(*items.toTypedArray())
        ), merge = true)
        val score = db.document("users/$uid").get().result.getLong("score") ?: 0L
        return reply(200, "OK", "value" to score.toInt())
    }

    private fun timeBlockChecker(json: JsonObject): Any {
        val kidId = json.str("kidId") ?: return reply(400, "kidId is required")
        val domain = json.str("domain")
        val blockingDays = FirebaseRemoteConfig.getInstance().getLong("quiz_blocking_time")
        val last = db.collection("kids/$kidId/quiz").get().result.documents
            .filter { domain == null || it.getString("domainCode") == domain }
            .mapNotNull { it.getDate("c_a") }
            .maxOrNull() ?: return reply(200, "Not blocked", "days_left" to 0)
        val elapsedDays = (System.currentTimeMillis() - last.time) / 86_400_000L
        val left = (blockingDays - elapsedDays).coerceAtLeast(0)
        return reply(200, if (left > 0) "Blocked" else "Not blocked", "days_left" to left.toInt())
    }

    private fun requestAdditionalMaterial(json: JsonObject): Any {
        val uid = uid()
        val materialId = json.str("material") ?: return reply(400, "material is required")
        val material = db.document("additional_materials/$materialId").get().result
        if (!material.exists()) return reply(404, "Material not found")
        val email = LocalBackend.accounts[uid]?.get("email") as String?
            ?: db.document("users/$uid").get().result.getString("e")
        if (email.isNullOrBlank()) return reply(403, "No email address")
        LocalBackend.outbox(email, "Additional material", "${material.getString("t") ?: materialId} ${material.getString("u") ?: ""}".trim())
        set("users/$uid/material_requests/$materialId", mapOf("material" to materialId, "c_a" to FieldValue.serverTimestamp()))
        return reply(200, "Material sent")
    }

    // The triggers

    /** Run by the Firestore stand-in for each document a commit creates. */
    fun documentCreated(path: String, fields: Map<String, Any?>) {
        if (path.substringBeforeLast('/') == "garrenor_volunteers") mailGarrenorTerms(fields)
    }

    private fun mailGarrenorTerms(volunteer: Map<String, Any?>) {
        val uid = volunteer["userId"] as String? ?: return
        val email = LocalBackend.accounts[uid]?.get("email") as String?
            ?: db.document("users/$uid").get().result.getString("e")
        val context = LocalBackend.appContext()
        if (email.isNullOrBlank() || context == null) return
        val terms = listOf(
            R.string.garrenor_terms_intro, R.string.garrenor_terms_about_title, R.string.garrenor_terms_about,
            R.string.garrenor_terms_data_title, R.string.garrenor_terms_data, R.string.garrenor_terms_voluntary_title,
            R.string.garrenor_terms_voluntary,
        ).joinToString(" ") { context.getString(it) }
        LocalBackend.outbox(email, context.getString(R.string.garrenor_terms_title), terms)
    }

    private fun removeUserData(): Any {
        val uid = uid()
        val owned = LocalBackend.documents.filter { (path, fields) ->
            path == "users/$uid" || path.substringAfterLast('/') == uid ||
                listOf("userId", "ownerId", "destUserId").any { fields[it] == uid }
        }.keys
        val doomed = LocalBackend.documents.keys.filter { path -> owned.any { path == it || path.startsWith("$it/") } }
        val batch = db.batch()
        doomed.forEach { batch.delete(db.document(it)) }
        batch.commit().exception?.let { throw it }
        AuthAccounts.delete(uid)
        return reply(200, "User data removed")
    }
}
