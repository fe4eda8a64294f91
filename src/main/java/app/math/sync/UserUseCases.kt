package app.math.sync

import br.org.ralretec.edu.data.model.User
import com.google.firebase.auth.FirebaseAuth
import app.data.repository.ServiceRepository

/**
 * Thin layer over ServiceRepository; every method except createAccount forwards its arguments
 * unchanged.
 */
class UserUseCases(private val repository: ServiceRepository) {
    suspend fun getUser(): User = repository.getLocalUser()

    suspend fun login(email: String, password: String) = repository.login(email, password)

    suspend fun isCurrentUserAnonymous(): Boolean = repository.isCurrentUserAnonymous()

    suspend fun sendPasswordResetEmail(email: String) = repository.sendPasswordResetEmail(email)

    suspend fun clearTempFiles() = repository.clearTempFiles()

    suspend fun signInAnonymously(user: User) = repository.signInAnonymously(user)

    /**
     * Picks between saving and updating based on the result of FirebaseAuth.getInstance().currentUser and
     * its isAnonymous flag.
     */
    suspend fun createAccount(user: User) {
        val authUser = FirebaseAuth.getInstance().currentUser
        // A null result or isAnonymous false sends the user to the repository's createAccount;
        // otherwise convertToPermanentAccount runs.
        if (authUser == null || !authUser.isAnonymous) {
            repository.createAccount(user)
        } else {
            repository.convertToPermanentAccount(user)
        }
    }
}
