package app.math.sync

import br.org.ralretec.edu.data.model.User
import com.google.firebase.auth.FirebaseAuth
import app.data.repository.ServiceRepository

/**
 * Thin layer over ServiceRepository; every method except syncUser forwards its arguments
 * unchanged.
 */
class UserUseCases(private val repository: ServiceRepository) {
    suspend fun getUser(): User = repository.getLocalUser()

    suspend fun updateProfile(name: String, place: String) = repository.login(name, place)

    suspend fun isLoggedIn(): Boolean = repository.isCurrentUserAnonymous()

    suspend fun saveSession(token: String) = repository.sendPasswordResetEmail(token)

    suspend fun clearSession() = repository.clearTempFiles()

    suspend fun createUser(user: User) = repository.signInAnonymously(user)

    /**
     * Picks between saving and updating based on the result of FirebaseAuth.getInstance().currentUser and
     * its isAnonymous flag.
     */
    suspend fun syncUser(user: User) {
        val authUser = FirebaseAuth.getInstance().currentUser
        // A null result or isAnonymous false sends the user to saveUser; otherwise updateCurrentUser
        // runs.
        if (authUser == null || !authUser.isAnonymous) {
            repository.createAccount(user)
        } else {
            repository.convertToPermanentAccount(user)
        }
    }
}
