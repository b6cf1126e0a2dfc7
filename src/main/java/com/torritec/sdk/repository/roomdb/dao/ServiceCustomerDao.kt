/*
 * Room access to the service_customer table, scoped by account id. Inserts replace a conflicting
 * row. Customers are deleted or listed per account, or fetched singly by their external id within
 * an account.
 */
package com.torritec.sdk.repository.roomdb.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.torritec.sdk.repository.roomdb.entity.ServiceCustomerEntity

@Dao
interface ServiceCustomerDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: ServiceCustomerEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(entities: List<ServiceCustomerEntity>)

    @Query("DELETE FROM service_customer WHERE account_id = :accountId")
    fun deleteByAccountId(accountId: Long)

    /**
     * The id parameter is compared with external_id, not with a row id. Returns null when there is
     * no match, and one row if several match.
     */
    @Query("SELECT * FROM service_customer WHERE account_id = :accountId AND external_id = :id")
    fun findByAccountIdAndId(accountId: Long, id: String): ServiceCustomerEntity?

    @Query("SELECT * FROM service_customer WHERE account_id = :accountId")
    fun findAllByAccountId(accountId: Long): List<ServiceCustomerEntity>
}
