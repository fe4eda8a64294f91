/*
 * Declares suspend authentication operations: email login and account creation, anonymous sign-in
 * and its conversion to a permanent account, password reset, the local user and temp files.
 */
package app.data.repository

import br.org.ralretec.edu.data.model.User

interface ServiceRepository {
    suspend fun sendPasswordResetEmail(email: String)
    suspend fun isCurrentUserAnonymous(): Boolean
    suspend fun login(email: String, password: String)
    suspend fun clearTempFiles()
    suspend fun convertToPermanentAccount(user: User)
    suspend fun getLocalUser(): User
    suspend fun createAccount(user: User)
    suspend fun signInAnonymously(user: User)
}
