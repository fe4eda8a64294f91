package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import br.org.ralretec.edu.data.model.MelvaTraWith

import kotlinx.coroutines.flow.Flow

@Dao
interface MelvaTraWithDao {

    /**
     * Room emits a new list whenever kids_shared_with changes.
     */
    @Query("SELECT * FROM kids_shared_with WHERE kidId = :kidId")
    fun observeByKidId(kidId: String): Flow<List<MelvaTraWith>>

    /**
     * REPLACE overwrites a share with the same id instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: MelvaTraWith)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(entities: List<MelvaTraWith>)

    @Query("DELETE FROM kids_shared_with WHERE id = :id")
    suspend fun deleteById(id: String)

    @Query("DELETE FROM kids_shared_with WHERE kidId = :kidId")
    suspend fun deleteByKidId(kidId: String)
}
