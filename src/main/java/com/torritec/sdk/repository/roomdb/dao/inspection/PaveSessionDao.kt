/*
 * Room queries for stored damage inspection sessions, all filtered by accountId so each account's
 * rows stay apart; because the entity's key is account plus VIN, insert with REPLACE overwrites
 * any earlier session for that pair.
 */
package com.torritec.sdk.repository.roomdb.dao.inspection

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.torritec.sdk.repository.roomdb.entity.PaveSessionEntity

@Dao
internal interface PaveSessionDao {
    @Query("SELECT * FROM PaveSessionEntity WHERE accountId=:accountId AND vin=:vin")
    @JvmSuppressWildcards
    fun findByAccountIdAndVin(accountId: Long, vin: String): PaveSessionEntity?

    @Query("SELECT * FROM PaveSessionEntity WHERE accountId=:accountId")
    @JvmSuppressWildcards
    fun findAllByAccountId(accountId: Long): List<PaveSessionEntity>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(session: PaveSessionEntity)

    /**
     * Parameters come accountId first, unlike the name; Room binds them by name, so callers pass
     * them in declared order.
     */
    @Query("DELETE FROM PaveSessionEntity WHERE accountId=:accountId AND vin=:vin")
    @JvmSuppressWildcards
    fun deleteByVinAndAccountId(accountId: Long, vin: String)

    @Query("DELETE FROM PaveSessionEntity WHERE accountId=:accountId")
    @JvmSuppressWildcards
    fun deleteByAccountId(accountId: Long)
}
