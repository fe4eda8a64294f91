/*
 * Wraps KidsRepository calls for viewing, sharing and unsharing a kid, turning exceptions into
 * logged, printed Result.Failure values. observeSharedWith differs: it hands back the repository
 * flow without wrapping.
 */
package app.auth

import app.analytics.logThrowable
import app.presentation.viewmodel.Result
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.MelvaTraWith
import br.org.ralretec.edu.data.model.User
import kotlinx.coroutines.flow.Flow
import repository.KidsRepository

class KidsSharedWithUseCase(private val repository: KidsRepository) {

    suspend fun getDestUser(userId: String): Result<User> {
        return try {
            // A null user is turned into a NullPointerException, so it ends up as Failure rather
            // than as a Success holding null.
            val user = repository.getDestUser(userId) ?: throw NullPointerException()
            Result.Success(user)
        } catch (e: Exception) {
            logThrowable(e)
            e.printStackTrace()
            Result.Failure(e)
        }
    }

    suspend fun getKid(kidId: String): Result<Kid?> {
        return try {
            // Unlike getDestUser, a missing kid is not an error: null comes back as Success(null).
            val kid = repository.getKidById(kidId)
            Result.Success(kid)
        } catch (e: Exception) {
            logThrowable(e)
            e.printStackTrace()
            Result.Failure(e)
        }
    }

    /**
     * Observa a lista de compartilhamentos.
     */
    suspend fun observeSharedWith(kidId: String): Flow<List<MelvaTraWith>> {
        return repository.getKidOwnerInfo(kidId)
    }

    /**
     * Sincroniza e retorna o Flow de compartilhamentos.
     */
    suspend fun getMelvaTraWith(kidId: String): Result<Flow<List<MelvaTraWith>>> {
        return try {
            // Deletion runs first. If it throws, the fetch is skipped and the caller gets Failure;
            // the returned Flow is only requested after the deletion completes.
            repository.deleteKidSharingFromRoom(kidId)
            val sharedWith = repository.getMelvaTraWith(kidId)
            Result.Success(sharedWith)
        } catch (e: Exception) {
            logThrowable(e)
            e.printStackTrace()
            Result.Failure(e)
        }
    }

    suspend fun removeSharing(kidId: String): Result<Boolean> {
        return try {
            // Success always carries true, and failures come back as Failure, never as
            // Success(false); shareKid follows the same rule.
            repository.removeSharing(kidId)
            Result.Success(true)
        } catch (e: Exception) {
            logThrowable(e)
            e.printStackTrace()
            Result.Failure(e)
        }
    }

    suspend fun shareKid(kidId: String, userId: String): Result<Boolean> {
        return try {
            repository.shareKid(kidId, userId)
            Result.Success(true)
        } catch (e: Exception) {
            logThrowable(e)
            e.printStackTrace()
            Result.Failure(e)
        }
    }
}
