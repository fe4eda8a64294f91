/*
 * Wraps SettingsRepository calls for the current user's account, consent and privacy settings so
 * that most callers get a Result instead of an exception. Most methods run the repository call
 * inside try/catch and turn a thrown exception into Result.Failure, usually after passing it to
 * logThrowable and printing its stack trace. Edits to a user's name, flag and setting are followed
 * by updateCurrentUserInFirestore, so the stored user is pushed after each change. syncSettings,
 * logout and observeCurrentUser delegate without catching anything.
 */
package app.auth

import app.analytics.logThrowable
import app.presentation.viewmodel.Result
import br.org.ralretec.edu.data.model.User
import kotlinx.coroutines.flow.Flow
import repository.SettingsRepository

class SettingsUseCases(
    private val repository: SettingsRepository
) {
    /**
     * No try/catch here, so any exception from the repository reaches the caller.
     */
    suspend fun syncSettings() {
        return repository.updateCurrentUserInFirestore()
    }

    /**
     * fireBase defaults to false and is passed unchanged to the repository.
     */
    suspend fun currentUser(fireBase: Boolean = false): Result<User> {
        return try {
            val user = repository.currentUser(fireBase)
            Result.Success(user)
        } catch (ex: Exception) {
            ex.printStackTrace()
            logThrowable(ex)
            Result.Failure(ex)
        }
    }

    /**
     * A null userId or name makes the !! throw inside the try, so it comes back as Result.Failure
     * rather than crashing. If updateUserField throws, updateCurrentUserInFirestore is skipped.
     */
    suspend fun updateUserName(userId: String?, name: String?): Result<Boolean> {
        return try {
            repository.updateUserField(userId!!, name!!)
            repository.updateCurrentUserInFirestore()
            Result.Success(true)
        } catch (ex: Exception) {
            logThrowable(ex)
            ex.printStackTrace()
            Result.Failure(ex)
        }
    }

    suspend fun updatePassword(oldPassword: String?, newPassword: String?): Result<Boolean> {
        return try {
            repository.updatePassword(oldPassword!!, newPassword!!)
            Result.Success(true)
        } catch (ex: Exception) {
            ex.printStackTrace()
            logThrowable(ex)
            Result.Failure(ex)
        }
    }

    suspend fun updateLegalRepresentative(
        userId: String?,
        legalRepresentative: String?
    ): Result<Boolean> {
        return try {
            // Same order as updateUserName: the push to Firestore runs only after updateUserFlag
            // returns without throwing.
            repository.updateUserFlag(userId!!, legalRepresentative!!)
            repository.updateCurrentUserInFirestore()
            Result.Success(true)
        } catch (ex: Exception) {
            logThrowable(ex)
            ex.printStackTrace()
            Result.Failure(ex)
        }
    }

    suspend fun updateAvatar(userId: String?, avatar: String?): Result<Boolean> {
        return try {
            repository.updateUserSetting(userId!!, avatar!!)
            repository.updateCurrentUserInFirestore()
            Result.Success(true)
        } catch (ex: Exception) {
            ex.printStackTrace()
            logThrowable(ex)
            Result.Failure(ex)
        }
    }

    /**
     * Failures here and in acceptTermsOfUseUpdatingPreviousDate are returned as Result.Failure
     * without being logged or printed.
     */
    suspend fun acceptPrivacyPoliceUpdatingPreviousDate(): Result<Boolean> {
        return try {
            repository.acceptPrivacyPoliceUpdatingPreviousDate()
            Result.Success(true)
        } catch (ex: Exception) {
            Result.Failure(ex)
        }
    }

    suspend fun acceptTermsOfUseUpdatingPreviousDate(): Result<Boolean> {
        return try {
            repository.acceptTermsOfUseUpdatingPreviousDate()
            Result.Success(true)
        } catch (ex: Exception) {
            Result.Failure(ex)
        }
    }

    /**
     * Success carries the User returned by the repository, so callers can refresh from it without
     * a second read.
     */
    suspend fun updatePrivacyNotifications(value: Boolean): Result<User> {
        return try {
            val user = repository.updatePrivacyNotifications(value)
            Result.Success(user)
        } catch (ex: Exception) {
            logThrowable(ex)
            ex.printStackTrace()
            Result.Failure(ex)
        }
    }

    suspend fun updatePrivacyCrashlytics(value: Boolean): Result<User> {
        return try {
            val user = repository.updatePrivacyCrashlytics(value)
            Result.Success(user)
        } catch (ex: Exception) {
            logThrowable(ex)
            ex.printStackTrace()
            Result.Failure(ex)
        }
    }

    suspend fun updatePrivacyAnalytic(value: Boolean): Result<User> {
        return try {
            val user = repository.updatePrivacyAnalytics(value)
            Result.Success(user)
        } catch (ex: Exception) {
            logThrowable(ex)
            ex.printStackTrace()
            Result.Failure(ex)
        }
    }

    suspend fun deleteAccount(email: String?, password: String?): Result<Boolean> {
        return try {
            repository.deleteAccount(email!!, password!!)
            Result.Success(true)
        } catch (ex: Exception) {
            ex.printStackTrace()
            logThrowable(ex)
            Result.Failure(ex)
        }
    }

    /**
     * Returns Unit and only logs failures, so callers cannot tell whether the update happened.
     */
    suspend fun updateStats() {
        try {
            repository.updateStats()
        } catch (ex: Exception) {
            logThrowable(ex)
        }
    }

    /**
     * Like updateStats, errors are swallowed after logging and printing. Whether an update is
     * needed is decided inside the repository.
     */
    suspend fun updateLastLogin() {
        try {
            repository.updateLastLoginIfNeeded()
        } catch (ex: Exception) {
            logThrowable(ex)
            ex.printStackTrace()
        }
    }

    /**
     * Delegates directly, so a failure in clear propagates to the caller.
     */
    suspend fun logout() = repository.clear()

    fun observeCurrentUser(): Flow<User> {
        return repository.getUserFlow()
    }

    /**
     * Success carries the Boolean the repository returns, not a fixed true. A null user fails
     * through !! and is not logged.
     */
    suspend fun updateNewsLetter(
        user: User?,
        value: Boolean
    ): Result<Boolean> {
        return try {
            val result = repository.updateNewsLetter(user!!, value)
            Result.Success(result)
        } catch (ex: Exception) {
            Result.Failure(ex)
        }
    }

    /**
     * Success(true) only means requestUserContent returned without throwing.
     */
    suspend fun requestUserContent(): Result<Boolean> {
        return try {
            repository.requestUserContent()
            Result.Success(true)
        } catch (ex: Exception) {
            logThrowable(ex)
            ex.printStackTrace()
            Result.Failure(ex)
        }
    }
}
