/*
 * Room access to the shotlist table, scoped by account id, with replace-on-conflict inserts and
 * per-account delete. Reads return ShotlistWithData instead of the bare entity, looked up either
 * by name or for the whole account.
 */
package com.torritec.sdk.repository.roomdb.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.torritec.sdk.repository.roomdb.entity.ShotlistEntity
import com.torritec.sdk.repository.roomdb.entity.complex.ShotlistWithData

@Dao
interface ShotlistDao {
    /**
     * Returns the rowid of the inserted row, which a caller can use to link child rows.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: ShotlistEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(entities: List<ShotlistEntity>)

    @Query("DELETE FROM shotlist WHERE account_id = :accountId")
    fun deleteByAccountId(accountId: Long)

    /**
     * Transaction makes Room run this query and any follow-up queries needed to fill
     * ShotlistWithData in one transaction, so every part comes from the same snapshot. Returns
     * null when the name is absent.
     */
    @Query("SELECT * FROM shotlist WHERE account_id = :accountId AND name = :name")
    @Transaction
    fun findByAccountIdAndName(accountId: Long, name: String): ShotlistWithData?

    @Query("SELECT * FROM shotlist WHERE account_id = :accountId")
    @Transaction
    fun findAllByAccountId(accountId: Long): List<ShotlistWithData>
}
