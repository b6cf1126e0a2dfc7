/*
 * Stores wireframe groups per account and reads them back with their models and wireframes. The
 * reading method selects the account's groups, then for each group runs one query on each child
 * table through the child DAOs' row mappers. All of this happens in one transaction, so N groups
 * cost 1 + 2N queries over one consistent state.
 */
package com.torritec.sdk.repository.roomdb.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import com.torritec.sdk.repository.roomdb.entity.WireframeGroupEntity
import com.torritec.sdk.repository.roomdb.entity.complex.WireframeGroupWithData
import java.util.concurrent.Callable

/** What Room's processor writes for [WireframeGroupDao] (no processor runs in this build), over AppDb_Impl's tables. */
class WireframeGroupDao_Impl(private val __db: RoomDatabase) : WireframeGroupDao {
    /**
     * nullif binds an id of 0 as NULL for SQLite to assign; a clashing row is replaced.
     */
    override fun insert(entity: WireframeGroupEntity): Long =
        __db.write("INSERT OR REPLACE INTO `wireframe_group` (`id`,`account_id`,`group_name`,`shotlist_id`) VALUES (nullif(?, 0),?,?,?)",
            entity.id, entity.accountId, entity.groupName, entity.shotlistId)

    /**
     * All inserts share one transaction, so a throw keeps none of them.
     */
    override fun insertAll(entities: List<WireframeGroupEntity>) = __db.runInTransaction { entities.forEach { insert(it) } }

    /** Models and wireframes follow their foreign key, wireframe_group_id -> wireframe_group.id. */
    override fun findAllByAccountId(accountId: Long): List<WireframeGroupWithData> = __db.runInTransaction(Callable {
        // shotlist_id is read as Long, asserted non-null and narrowed with toInt to fit the
        // entity; a NULL id, account_id or shotlist_id throws.
        __db.select("SELECT * FROM wireframe_group WHERE account_id = ?", accountId) { c ->
            WireframeGroupEntity(c.long("id")!!, c.long("account_id")!!, c.text("group_name"), c.long("shotlist_id")!!.toInt())
        }.map { group ->
            WireframeGroupWithData(group,
                __db.select("SELECT * FROM wireframe_group_model WHERE wireframe_group_id = ?", group.id, row = WireframeGroupModelDao_Impl::row),
                __db.select("SELECT * FROM wireframe_group_wireframe WHERE wireframe_group_id = ?", group.id, row = WireframeGroupWireframeDao_Impl::row))
        }
    })

    /**
     * Deletes only wireframe_group rows; this statement touches neither child table.
     */
    override fun deleteByAccountId(accountId: Long) {
        __db.write("DELETE FROM wireframe_group WHERE account_id = ?", accountId)
    }

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
