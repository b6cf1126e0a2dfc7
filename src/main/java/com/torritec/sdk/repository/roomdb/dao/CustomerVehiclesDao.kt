/*
 * Room access to the customer_vehicles table, where rows are scoped by account id and optionally
 * by the customer's external id. Inserts replace a row whose key conflicts. Deletes and reads
 * either cover one account or narrow to one customer within it.
 */
package com.torritec.sdk.repository.roomdb.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.torritec.sdk.repository.roomdb.entity.CustomerVehiclesEntity

@Dao
interface CustomerVehiclesDao {
    /**
     * Returns the new row's rowid. On a key conflict, REPLACE deletes the old row before
     * inserting.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: CustomerVehiclesEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(entities: List<CustomerVehiclesEntity>)

    @Query("DELETE FROM customer_vehicles WHERE account_id = :accountId")
    fun deleteByAccountId(accountId: Long)

    @Query("DELETE FROM customer_vehicles WHERE account_id = :accountId AND customer_external_id = :customerId")
    fun deleteByAccountIdAndCustomerId(accountId: Long, customerId: String)

    /**
     * Returns null when nothing matches, and only one row if several match. A null customerId
     * binds NULL, and "= NULL" is never true in SQL, so that case always returns null.
     */
    @Query("SELECT * FROM customer_vehicles WHERE account_id = :accountId AND customer_external_id = :customerId")
    fun findByAccountIdAndCustomerId(accountId: Long, customerId: String?): CustomerVehiclesEntity?

    @Query("SELECT * FROM customer_vehicles WHERE account_id = :accountId")
    fun findAllByAccountId(accountId: Long?): List<CustomerVehiclesEntity>
}
