// Stand-ins for com.google.firebase.auth.FirebaseAuth and FirebaseUser (firebase-auth, a sign-in
// service; not served): a plain local account store with no real security. Accounts (email,
// password, anonymous, email verified) and the signed-in uid are kept with the Firestore
// replacement's file (stubs.firebase.LocalBackend); sign-in, anonymous sign-in, sign-out,
// linking a guest to an email, reauthentication, password change, password-reset mail (recorded in
// the outbox) and deletion raise the errors the real service raises where they apply.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import stubs.firebase.LocalBackend
import java.util.UUID

class FirebaseAuth private constructor() {

    private var user: FirebaseUser? = null

    val currentUser: FirebaseUser?
        get() = synchronized(LocalBackend.lock) {
            LocalBackend.ensureLoaded()
            val uid = LocalBackend.currentUid
            // As on a device, the signed-in user stays until signed out, even when its account was
            // removed on the service: reload() then fails with ERROR_USER_NOT_FOUND.
            if (uid == null) {
                user = null
            } else if (user?.uid != uid) {
                user = FirebaseUser(uid).also { it.refresh() }
            }
            user
        }

    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> = call {
        val uid = AuthAccounts.check(email, password)
        LocalBackend.currentUid = uid
        LocalBackend.save()
        AuthResult(currentUser)
    }

    fun signInAnonymously(): Task<AuthResult> = call {
        val uid = AuthAccounts.create(null, null, anonymous = true)
        LocalBackend.currentUid = uid
        LocalBackend.save()
        AuthResult(currentUser)
    }

    fun signOut() {
        synchronized(LocalBackend.lock) {
            LocalBackend.ensureLoaded()
            LocalBackend.currentUid = null
            user = null
            LocalBackend.save()
        }
    }

    fun sendPasswordResetEmail(email: String): Task<Void> = callVoid {
        AuthAccounts.validEmail(email)
        val uid = AuthAccounts.findByEmail(email) ?: throw AuthAccounts.userNotFound()
        val code = UUID.randomUUID().toString().substring(0, 8)
        LocalBackend.accounts[uid]!!["resetCode"] = code
        LocalBackend.save()
        LocalBackend.outbox(email, "Password reset", "reset code $code")
    }

    companion object {
        private val single by lazy { FirebaseAuth() }

        @JvmStatic
        fun getInstance(): FirebaseAuth = single

        @Suppress("UNCHECKED_CAST")
        internal fun callVoid(block: () -> Unit): Task<Void> = call { block(); null } as Task<Void>

        internal fun <T> call(block: () -> T): Task<T> = try {
            Tasks.forResult(synchronized(LocalBackend.lock) {
                LocalBackend.ensureLoaded()
                block()
            })
        } catch (e: Exception) {
            Tasks.forException(e)
        }
    }
}

/**
 * The signed-in account. Like the real SDK it holds what was last read from the service:
 * [reload] refreshes it (e.g. after the email was verified elsewhere).
 */
class FirebaseUser internal constructor(val uid: String) {

    var email: String? = null
        private set
    var displayName: String? = null
        private set
    var isAnonymous: Boolean = false
        private set
    var isEmailVerified: Boolean = false
        private set

    internal fun refresh() {
        val account = LocalBackend.accounts[uid] ?: return
        email = account["email"] as String?
        displayName = account["displayName"] as String?
        isAnonymous = account["anonymous"] == true
        isEmailVerified = account["emailVerified"] == true
    }

    private fun account() = LocalBackend.accounts[uid] ?: throw AuthAccounts.userNotFound()

    fun reload(): Task<Void> = FirebaseAuth.callVoid {
        account()
        refresh()
    }

    fun linkWithCredential(credential: AuthCredential): Task<AuthResult> = FirebaseAuth.call {
        val account = account()
        val c = credential as EmailAuthCredential
        if (account["anonymous"] != true || account["email"] != null)
            throw FirebaseAuthException("ERROR_PROVIDER_ALREADY_LINKED", "User has already been linked to the given provider.")
        AuthAccounts.validEmail(c.email)
        AuthAccounts.strongPassword(c.password)
        if (AuthAccounts.findByEmail(c.email) != null)
            throw FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account.")
        account["email"] = c.email.trim()
        account["password"] = c.password
        account["anonymous"] = false
        LocalBackend.save()
        refresh()
        AuthResult(this)
    }

    fun reauthenticateAndRetrieveData(credential: AuthCredential): Task<AuthResult> = FirebaseAuth.call {
        val c = credential as EmailAuthCredential
        val account = account()
        if (!c.email.trim().equals(account["email"] as String? ?: "", ignoreCase = true))
            throw FirebaseAuthInvalidUserException("ERROR_USER_MISMATCH", "The supplied credentials do not correspond to the previously signed in user.")
        AuthAccounts.check(c.email, c.password)
        AuthResult(this)
    }

    fun updatePassword(password: String): Task<Void> = FirebaseAuth.callVoid {
        val account = account()
        AuthAccounts.strongPassword(password)
        account["password"] = password
        LocalBackend.save()
    }

    fun updateProfile(request: UserProfileChangeRequest): Task<Void> = FirebaseAuth.callVoid {
        val account = account()
        if (request.setName) account["displayName"] = request.displayName
        LocalBackend.save()
        refresh()
    }

    fun delete(): Task<Void> = FirebaseAuth.callVoid {
        AuthAccounts.delete(uid)
    }
}

/** `Firebase.auth` of firebase-auth (com.google.firebase.auth.auth). */
val Firebase.auth: FirebaseAuth
    get() = FirebaseAuth.getInstance()

/** The account records behind the auth stand-in; also used by the Cloud Functions stand-in. */
object AuthAccounts {

    fun userNotFound() = FirebaseAuthInvalidUserException(
        "ERROR_USER_NOT_FOUND",
        "There is no user record corresponding to this identifier. The user may have been deleted."
    )

    fun validEmail(email: String) {
        if (!Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$").matches(email.trim()))
            throw FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", "The email address is badly formatted.")
    }

    fun strongPassword(password: String) {
        if (password.length < 6)
            throw FirebaseAuthInvalidCredentialsException("ERROR_WEAK_PASSWORD", "The given password is invalid. [ Password should be at least 6 characters ]")
    }

    /** Call under LocalBackend.lock. */
    fun findByEmail(email: String): String? =
        LocalBackend.accounts.entries.firstOrNull { (it.value["email"] as String?)?.equals(email.trim(), ignoreCase = true) == true }?.key

    /** The uid whose email and password these are; call under LocalBackend.lock. */
    fun check(email: String, password: String): String {
        validEmail(email)
        val uid = findByEmail(email) ?: throw userNotFound()
        if (LocalBackend.accounts[uid]!!["password"] != password)
            throw FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD", "The password is invalid or the user does not have a password.")
        return uid
    }

    /** Creates an account and returns its uid; call under LocalBackend.lock. */
    fun create(email: String?, password: String?, anonymous: Boolean, uid: String? = null): String {
        if (email != null) {
            validEmail(email)
            if (findByEmail(email) != null)
                throw FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account.")
        }
        password?.let { strongPassword(it) }
        val id = uid?.takeIf { it.isNotBlank() && !LocalBackend.accounts.containsKey(it) }
            ?: UUID.randomUUID().toString().replace("-", "").substring(0, 28)
        LocalBackend.accounts[id] = linkedMapOf(
            "email" to email?.trim(),
            "password" to password,
            "anonymous" to anonymous,
            "emailVerified" to false,
            "createdAt" to System.currentTimeMillis()
        )
        LocalBackend.save()
        return id
    }

    /** Removes an account (signing it out if it is the current one); call under LocalBackend.lock. */
    fun delete(uid: String) {
        LocalBackend.accounts.remove(uid) ?: throw userNotFound()
        if (LocalBackend.currentUid == uid) LocalBackend.currentUid = null
        LocalBackend.save()
    }
}
