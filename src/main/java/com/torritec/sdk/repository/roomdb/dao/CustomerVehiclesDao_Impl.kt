/*
 * Keeps customer_vehicles rows keyed by account and customer id. update_time goes in as epoch
 * milliseconds through write's Date conversion and comes back as a Date.
 */
package com.torritec.sdk.repository.roomdb.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import com.torritec.sdk.repository.roomdb.entity.CustomerVehiclesEntity

/** What Room's processor writes for [CustomerVehiclesDao] (no processor runs in this build), over AppDb_Impl's tables. */
class CustomerVehiclesDao_Impl(private val __db: RoomDatabase) : CustomerVehiclesDao {
    /**
     * Returns the row id from executeInsert, which is -1 when the insert fails.
     */
    override fun insert(entity: CustomerVehiclesEntity): Long =
        __db.write("INSERT OR REPLACE INTO `customer_vehicles` (`id`,`account_id`,`update_time`,`customer_id`) VALUES (nullif(?, 0),?,?,?)",
            entity.id, entity.accountId, entity.updateTime, entity.customerId)

    /**
     * Calls insert for each entity inside one transaction; the ids it returns are dropped.
     */
    override fun insertAll(entities: List<CustomerVehiclesEntity>) = __db.runInTransaction { entities.forEach { insert(it) } }

    override fun deleteByAccountId(accountId: Long) {
        __db.write("DELETE FROM customer_vehicles WHERE account_id = ?", accountId)
    }

    override fun deleteByAccountIdAndCustomerId(accountId: Long, customerId: String) {
        __db.write("DELETE FROM customer_vehicles WHERE account_id = ? AND customer_id = ?", accountId, customerId)
    }

    /**
     * A null customerId binds NULL, and customer_id = NULL never matches in SQL, so the result is
     * then null. When several rows match, the first one read is returned.
     */
    override fun findByAccountIdAndCustomerId(accountId: Long, customerId: String?): CustomerVehiclesEntity? =
        __db.select("SELECT * FROM customer_vehicles WHERE account_id = ? AND customer_id = ?", accountId, customerId, row = ::row).firstOrNull()

    /**
     * A null accountId likewise returns an empty list.
     */
    override fun findAllByAccountId(accountId: Long?): List<CustomerVehiclesEntity> =
        __db.select("SELECT * FROM customer_vehicles WHERE account_id = ?", accountId, row = ::row)

    private fun row(c: Cursor) = CustomerVehiclesEntity(c.long("id")!!, c.long("account_id")!!, c.date("update_time"), c.text("customer_id"))

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
