/*
 * Room access to the additional_video_info table, scoped by account id. Bulk insert replaces any
 * row whose key conflicts. The read and the delete each cover every row of one account, so a
 * refresh can clear an account and write its new set.
 */
package com.torritec.sdk.repository.roomdb.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.torritec.sdk.repository.roomdb.entity.AdditionalVideoInfoEntity

@Dao
interface AdditionalVideoInfoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(entities: List<AdditionalVideoInfoEntity>)

    @Query("DELETE FROM additional_video_info WHERE account_id = :accountId")
    fun deleteByAccountId(accountId: Long)

    @Query("SELECT * FROM additional_video_info WHERE account_id = :accountId")
    fun findAllByAccountId(accountId: Long): List<AdditionalVideoInfoEntity>
}
