/*
 * Exposes authentication operations by calling AuthRepository and turning each outcome into a
 * Result instead of letting exceptions escape. Every catch prints the stack trace and passes the
 * exception to logThrowable before returning Result.Failure, so callers only need to branch on
 * Success or Failure.
 */
package app.auth

import app.analytics.logThrowable
import app.presentation.viewmodel.Result
import br.org.ralretec.edu.data.model.User
import br.org.ralretec.edu.presentation.util.Logger
import repository.AuthRepository

class AuthUseCases(
    private val repository: AuthRepository
) {

    suspend fun currentUser(): Result<User?> {
        return try {
            // A null user from the repository still yields Success, which callers must tell apart
            // from Failure.
            Result.Success(repository.getCurrentUser())
        } catch (e: Exception) {
            e.printStackTrace()
            logThrowable(e)
            Result.Failure(e)
        }
    }

    suspend fun emailVerified(): Result<Boolean> {
        return try {
            Result.Success(repository.isEmailVerified())
        } catch (e: Exception) {
            e.printStackTrace()
            logThrowable(e)
            Result.Failure(e)
        }
    }

    suspend fun createAccount(user: User): Result<Boolean> {
        return try {
            repository.createAccount(user)
            // The Boolean is always true on success; failure is reported only through Failure,
            // never as Success(false).
            Result.Success(true)
        } catch (e: Exception) {
            e.printStackTrace()
            logThrowable(e)
            Result.Failure(e)
        }
    }

    suspend fun forgotPassword(email: String): Result<Boolean> {
        return try {
            repository.sendPasswordReset(email)
            Result.Success(true)
        } catch (e: Exception) {
            e.printStackTrace()
            logThrowable(e)
            Result.Failure(e)
        }
    }

    /**
     * Unlike the other methods this returns nothing, so callers cannot tell whether it failed;
     * "Done" is logged only when the repository call returns normally.
     */
    suspend fun initDb() {
        try {
            repository.initDb()
            Logger.forTag("com.example.app").log("Done")
        } catch (e: Exception) {
            e.printStackTrace()
            logThrowable(e)
        }
    }

    suspend fun login(email: String, password: String): Result<Boolean> {
        return try {
            repository.login(email, password)
            Result.Success(true)
        } catch (e: Exception) {
            e.printStackTrace()
            logThrowable(e)
            Result.Failure(e)
        }
    }

    suspend fun signInAnonymously(
        clearData: Boolean,
        createSample: Boolean
    ): Result<Boolean> {
        return try {
            // Both flags are passed unchanged to the repository.
            repository.signInAnonymously(clearData, createSample)
            Result.Success(true)
        } catch (e: Exception) {
            e.printStackTrace()
            logThrowable(e)
            Result.Failure(e)
        }
    }
}
