/*
 * Suspending operations on the signed-in user's account: sign-in stamps, flags, fields and
 * settings, privacy choices, policy and terms acceptance, password change and deletion, sync, and
 * a Flow of the user.
 */
package repository

import br.org.ralretec.edu.data.model.User
import kotlinx.coroutines.flow.Flow

interface SettingsRepository {
    suspend fun deleteAccount(email: String, password: String)
    suspend fun updateLastLoginIfNeeded()
    suspend fun updateNewsLetter(user: User, isChecked: Boolean): Boolean
    suspend fun updateUserFlag(property: String, value: String)
    suspend fun updateUserField(property: String, value: String)
    suspend fun updateUserSetting(property: String, value: String)
    /**
     * Not suspending: it returns a Flow that is collected to follow the user.
     */
    fun getUserFlow(): Flow<User>
    suspend fun clear()
    /**
     * Each privacy update returns a User, so callers get the user back after the change.
     */
    suspend fun updatePrivacyAnalytics(analytics: Boolean): User
    suspend fun updatePrivacyNotifications(notifications: Boolean): User
    suspend fun updatePrivacyCrashlytics(crashlytics: Boolean): User
    suspend fun acceptPrivacyPoliceUpdatingPreviousDate()
    suspend fun acceptTermsOfUseUpdatingPreviousDate()
    suspend fun updatePassword(currentPassword: String, newPassword: String)
    /**
     * needUpdate is passed by the caller, which chooses whether the user is updated before it is
     * returned.
     */
    suspend fun currentUser(needUpdate: Boolean): User
    suspend fun updateCurrentUserInFirestore()
    suspend fun requestUserContent()
    suspend fun updateStats()
}
