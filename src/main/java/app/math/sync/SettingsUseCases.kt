package app.math.sync

import app.data.repository.ConnectivityRepository
import br.org.ralretec.edu.data.model.User

internal class SettingsUseCases(
    private val repository: ConnectivityRepository,
) {
    suspend fun clearSession() = repository.clearSession()

    suspend fun logout() = repository.logout()

    /**
     * force defaults to false and is passed to the repository as is.
     */
    suspend fun getUser(force: Boolean = false): User = repository.getUser(force)

    suspend fun updateEmail(oldPassword: String, newEmail: String) =
        repository.updateEmail(oldPassword, newEmail)

    suspend fun deleteAccount() = repository.deleteAccount()

    suspend fun syncUser() = repository.syncUser()

    suspend fun updateUser(user: User) = repository.updateUser(user)

    /**
     * pushSettings runs only after updateAvatar returns. If the update throws, nothing is pushed.
     */
    suspend fun updateAvatar(type: String, source: String) {
        repository.updateAvatar(type, source)
        repository.pushSettings()
    }

    suspend fun updateLegalRepresentative(name: String, surname: String) {
        repository.updateLegalRepresentative(name, surname)
        repository.pushSettings()
    }

    /**
     * Unlike the avatar, representative and name updates, this does not call pushSettings.
     */
    suspend fun updateSetting(setting: String, newValue: String) =
        repository.updateSetting(setting, newValue)

    suspend fun clearCache() = repository.clearCache()

    suspend fun updateUserName(name: String, username: String) {
        repository.updateUserName(name, username)
        repository.pushSettings()
    }
}
