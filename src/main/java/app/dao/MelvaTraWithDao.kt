package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import br.org.ralretec.edu.data.model.MelvaTraWith

import kotlinx.coroutines.flow.Flow

@Dao
interface MelvaTraWithDao {

    /**
     * Room emits a new list whenever kid_shared_users changes.
     */
    @Query("SELECT * FROM kid_shared_users WHERE kid_id == :kidId")
    fun getSharedWith(kidId: String?): Flow<List<MelvaTraWith?>>

    /**
     * Uses the default conflict strategy, which aborts, so a duplicate key throws.
     */
    @Insert
    suspend fun insertSharedWith(sharedWith: MelvaTraWith?)

    @Update
    suspend fun updateSharedWith(sharedWith: List<MelvaTraWith?>?)

    @Query("DELETE FROM kid_shared_users WHERE kid_id == :kidId")
    suspend fun deleteSharedWith(kidId: String?)

    @Query("DELETE FROM kid_shared_users WHERE kid_id == :kidId")
    suspend fun clearSharedWith(kidId: String?)
}
