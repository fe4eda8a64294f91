// Stand-ins for AuthCredential, EmailAuthProvider, AuthResult and UserProfileChangeRequest of
// firebase-auth (not served): an email/password credential, the result of a sign-in, and a display
// name change.
package com.google.firebase.auth

open class AuthCredential internal constructor(val provider: String)

class EmailAuthCredential internal constructor(val email: String, internal val password: String) : AuthCredential("password")

object EmailAuthProvider {
    const val PROVIDER_ID = "password"

    @JvmStatic
    fun getCredential(email: String, password: String): AuthCredential = EmailAuthCredential(email, password)
}

class AuthResult internal constructor(val user: FirebaseUser?)

class UserProfileChangeRequest private constructor(val displayName: String?, internal val setName: Boolean) {

    class Builder {
        private var displayName: String? = null
        private var setName = false

        fun setDisplayName(displayName: String?): Builder = apply {
            this.displayName = displayName
            setName = true
        }

        fun build() = UserProfileChangeRequest(displayName, setName)
    }
}
