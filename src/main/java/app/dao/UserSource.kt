/*
 * Suspending persistence for the one stored user, read back by getUser with no key. Session, token
 * and credentials are written by username, policy and terms acceptance dates by user id, clearUser
 * wipes the user, and observeUser streams it.
 */
package app.dao

import br.org.ralretec.edu.data.model.File
import br.org.ralretec.edu.data.model.User
import kotlinx.coroutines.flow.Flow
import java.util.Date

interface UserSource {
    suspend fun saveSession(username: String, sessionId: String)
    suspend fun getUser(): User?
    suspend fun saveToken(username: String, token: String)
    suspend fun clearUser()
    suspend fun saveCredentials(username: String, password: String)
    suspend fun saveFile(file: File)
    suspend fun saveUser(user: User)
    /**
     * Emits the stored user, or null, and again whenever the users table changes.
     */
    fun observeUser(): Flow<User?>
    suspend fun updatePrivacyPolicyAcceptance(date: Date, userId: String)
    suspend fun updateTermsOfUseAcceptance(date: Date, userId: String)
}
