/*
 * Suspending account operations: sign-in by email or anonymously, account creation, password
 * reset, email verification, database setup, and the current user.
 */
package repository

import br.org.ralretec.edu.data.model.User

interface AuthRepository {
    suspend fun sendPasswordReset(email: String)
    suspend fun signInAnonymously(legalRepresentative: Boolean, newsletter: Boolean)
    /**
     * The nullable result lets callers find that no user is signed in.
     */
    suspend fun getCurrentUser(): User?
    suspend fun initDb()
    suspend fun createAccount(user: User)
    suspend fun login(email: String, password: String)
    suspend fun isEmailVerified(): Boolean
}
