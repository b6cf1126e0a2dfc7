/*
 * Room access to the featureflag table, scoped by account id. Single and bulk inserts replace a
 * conflicting row. Flags are read either all at once for an account or one by name.
 */
package com.torritec.sdk.repository.roomdb.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.torritec.sdk.repository.roomdb.entity.FeatureFlagEntity

@Dao
interface FeatureFlagDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(feature: FeatureFlagEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(features: List<FeatureFlagEntity>)

    @Query("DELETE FROM featureflag WHERE account_id = :accountId")
    fun deleteByAccountId(accountId: Long)

    /**
     * Null when the account has no flag with that name; if several share the name, only one row
     * comes back.
     */
    @Query("SELECT * FROM featureflag WHERE account_id = :accountId AND name = :name")
    fun findByAccountIdAndName(accountId: Long, name: String): FeatureFlagEntity?

    @Query("SELECT * FROM featureflag WHERE account_id = :accountId")
    fun findAllByAccountId(accountId: Long): List<FeatureFlagEntity>
}
