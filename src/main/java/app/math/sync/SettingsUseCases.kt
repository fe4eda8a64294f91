/*
 * Exposes account and settings actions by forwarding them to the connectivity repository. The
 * avatar, legal representative and user name updates first store the new values through the
 * repository and only then push the current user to Firestore, so that the push can include those
 * values.
 */
package app.math.sync

import app.data.repository.ConnectivityRepository
import br.org.ralretec.edu.data.model.User

class SettingsUseCases(
    private val repository: ConnectivityRepository,
) {
    suspend fun acceptPrivacyPolice() = repository.acceptPrivacyPolice()

    suspend fun acceptTermsOfUse() = repository.acceptTermsOfUse()

    /**
     * The !! throws a NullPointerException when the repository returns no current user; force is
     * passed through unchanged.
     */
    suspend fun getUser(force: Boolean = false): User = repository.currentUser(force)!!

    suspend fun updatePassword(oldPassword: String, newPassword: String) =
        repository.updatePassword(oldPassword, newPassword)

    suspend fun clear() = repository.clear()

    suspend fun requestUserContent() = repository.requestUserContent()

    suspend fun updateUser(user: User) = repository.updateUser(user)

    suspend fun updateAvatar(type: String, source: String) {
        repository.saveExtraData(type, source)
        repository.updateCurrentUserInFirestore()
    }

    suspend fun updateLegalRepresentative(name: String, surname: String) {
        repository.saveCredentials(name, surname)
        repository.updateCurrentUserInFirestore()
    }

    suspend fun deleteAccount(email: String, password: String) =
        repository.deleteAccount(email, password)

    suspend fun updateStats() = repository.updateStats()

    suspend fun updateUserName(name: String, username: String) {
        repository.saveSessionData(name, username)
        repository.updateCurrentUserInFirestore()
    }
}
