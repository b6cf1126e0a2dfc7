/*
 * Mirrors an account's ServiceCustomer entries in service_customer. id_key is the numeric row key,
 * and id is the customer's string id used for lookups.
 */
package com.torritec.sdk.repository.roomdb.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import com.torritec.sdk.repository.roomdb.entity.ServiceCustomerEntity

/** What Room's processor writes for [ServiceCustomerDao] (no processor runs in this build), over AppDb_Impl's tables. */
class ServiceCustomerDao_Impl(private val __db: RoomDatabase) : ServiceCustomerDao {
    override fun insert(entity: ServiceCustomerEntity) {
        // nullif applies to id_key, not id: an idKey of 0 goes in as NULL, while the customer id
        // is bound as a string.
        __db.write("INSERT OR REPLACE INTO `service_customer` (`id_key`,`account_id`,`id`,`name`) VALUES (nullif(?, 0),?,?,?)",
            entity.idKey, entity.accountId, entity.id, entity.name)
    }

    override fun insertAll(entities: List<ServiceCustomerEntity>) = __db.runInTransaction { entities.forEach(::insert) }

    override fun deleteByAccountId(accountId: Long) {
        __db.write("DELETE FROM service_customer WHERE account_id = ?", accountId)
    }

    /**
     * The first row for this account and customer id, or null when none matches.
     */
    override fun findByAccountIdAndId(accountId: Long, id: String): ServiceCustomerEntity? =
        __db.select("SELECT * FROM service_customer WHERE account_id = ? AND id = ?", accountId, id, row = ::row).firstOrNull()

    override fun findAllByAccountId(accountId: Long): List<ServiceCustomerEntity> =
        __db.select("SELECT * FROM service_customer WHERE account_id = ?", accountId, row = ::row)

    /**
     * Unlike the other tables here, id and name are asserted non-null as well, so a NULL in either
     * makes the read throw.
     */
    private fun row(c: Cursor) = ServiceCustomerEntity(c.long("id_key")!!, c.long("account_id")!!, c.text("id")!!, c.text("name")!!)

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
