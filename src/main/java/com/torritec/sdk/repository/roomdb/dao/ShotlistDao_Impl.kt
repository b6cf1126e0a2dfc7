/*
 * Stores and reads shotlist rows through the RoomDatabase write and select helpers. Inserts
 * replace any row they clash with, and insertAll groups them in one transaction. Both finders go
 * through withData, which reads the matching shotlists and then each one's hotspot_info rows
 * inside a single transaction, so parents and children come from the same database state.
 */
package com.torritec.sdk.repository.roomdb.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import com.torritec.sdk.repository.roomdb.entity.ShotlistEntity
import com.torritec.sdk.repository.roomdb.entity.complex.ShotlistWithData
import java.util.concurrent.Callable

/** What Room's processor writes for [ShotlistDao] (no processor runs in this build), over AppDb_Impl's tables. */
class ShotlistDao_Impl(private val __db: RoomDatabase) : ShotlistDao {
    /**
     * nullif binds an idKey of 0 as NULL, which lets SQLite assign the key when id_key is the
     * integer primary key. INSERT OR REPLACE deletes any row clashing on a key or unique column
     * before it inserts.
     */
    override fun insert(entity: ShotlistEntity): Long =
        __db.write("INSERT OR REPLACE INTO `shotlist` (`id_key`,`account_id`,`name`,`id`,`isDefault`) VALUES (nullif(?, 0),?,?,?,?)",
            entity.idKey, entity.accountId, entity.name, entity.id, entity.isDefault)

    /**
     * One transaction: if any insert throws, runInTransaction ends without success and none of the
     * list's rows are kept.
     */
    override fun insertAll(entities: List<ShotlistEntity>) = __db.runInTransaction { entities.forEach { insert(it) } }

    override fun deleteByAccountId(accountId: Long) {
        __db.write("DELETE FROM shotlist WHERE account_id = ?", accountId)
    }

    /**
     * withData loads the hotspots of every matching row before firstOrNull keeps the first one; no
     * match gives null.
     */
    override fun findByAccountIdAndName(accountId: Long, name: String): ShotlistWithData? =
        withData("SELECT * FROM shotlist WHERE account_id = ? AND name = ?", accountId, name).firstOrNull()

    override fun findAllByAccountId(accountId: Long): List<ShotlistWithData> =
        withData("SELECT * FROM shotlist WHERE account_id = ?", accountId)

    /** The relation follows hotspot_info's foreign key, shotlist_id -> shotlist.id_key. */
    private fun withData(sql: String, vararg args: Any?): List<ShotlistWithData> = __db.runInTransaction(Callable {
        // Two passes: select maps each shotlist row, then map runs one hotspot_info query per
        // shotlist, keyed by its id_key. Three shotlists cost four queries, and a NULL in an
        // asserted column throws.
        __db.select(sql, *args) { c ->
            ShotlistEntity(c.long("id_key")!!, c.long("account_id")!!, c.text("name")!!, c.text("id")!!, c.long("isDefault") == 1L)
        }.map { shotlist ->
            ShotlistWithData(shotlist,
                __db.select("SELECT * FROM hotspot_info WHERE shotlist_id = ?", shotlist.idKey, row = HotspotInfoDao_Impl::row))
        }
    })

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
