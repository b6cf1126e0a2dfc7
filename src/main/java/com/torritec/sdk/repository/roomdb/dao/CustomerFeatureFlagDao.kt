/*
 * Room DAO for feature flags stored per user account. Inserts replace rows whose keys conflict,
 * and every read and delete filters by the user account id.
 */
package com.torritec.sdk.repository.roomdb.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.torritec.sdk.repository.roomdb.entity.CustomerFeatureFlagEntity

@Dao
internal interface CustomerFeatureFlagDao {

    /**
     * With REPLACE, a row with the same primary key is deleted and then inserted again, so saving
     * a flag a second time overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(feature: CustomerFeatureFlagEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(featureList: List<CustomerFeatureFlagEntity>)

    /**
     * The LIKE pattern wraps customerId in commas, so it matches only a whole entry of the
     * comma-separated allowedCustomerIds text. For example, customerId "7" does not match a stored
     * value "17,27". If more than one row matches, only one is returned.
     */
    @Query(
        """
            SELECT * FROM customer_feature_flag_table 
            WHERE userAccountId = :accountId AND ',' || allowedCustomerIds || ',' LIKE '%,' || :customerId || ',%'
            AND name = :name
        """
    )
    fun findByAccountIdAndName(
        accountId: Long,
        name: String,
        customerId: String
    ): CustomerFeatureFlagEntity?

    @Query("SELECT * FROM customer_feature_flag_table  WHERE userAccountId = :accountId")
    fun findAllByAccountId(
        accountId: Long
    ): List<CustomerFeatureFlagEntity>

    @Query("DELETE FROM customer_feature_flag_table WHERE userAccountId = :accountId")
    fun deleteByAccountId(accountId: Long)
}
