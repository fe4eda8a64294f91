/*
 * Declares the suspend operations on the signed-in user's account: reading the current user,
 * saving session tokens, credentials and extra data, accepting terms, changing the password,
 * clearing or deleting the account, and pushing user data and stats.
 */
package app.data.repository

import br.org.ralretec.edu.data.model.User

interface ConnectivityRepository {
    suspend fun currentUser(refresh: Boolean): User?
    suspend fun saveSessionData(refreshToken: String, idToken: String)
    suspend fun updateCurrentUserInFirestore()
    suspend fun saveExtraData(orderID: String, currentDevice: String)
    suspend fun updateUser(user: User)
    suspend fun acceptTermsOfUse()
    suspend fun acceptPrivacyPolice()
    suspend fun requestUserContent()
    suspend fun updatePassword(oldPassword: String, newPassword: String)
    suspend fun saveCredentials(email: String, password: String)
    suspend fun clear()
    suspend fun deleteAccount(email: String, password: String)
    suspend fun updateStats()
}
