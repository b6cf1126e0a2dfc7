/*
 * Stores and reads an account's hotspot_wireframe rows. Each row pairs a hotspot name with a
 * wireframe name for a shotlist and has an optional type.
 */
package com.torritec.sdk.repository.roomdb.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import com.torritec.sdk.repository.roomdb.entity.HotspotWireframeEntity

/** What Room's processor writes for [HotspotWireframeDao] (no processor runs in this build), over AppDb_Impl's tables. */
class HotspotWireframeDao_Impl(private val __db: RoomDatabase) : HotspotWireframeDao {
    override fun insert(entity: HotspotWireframeEntity) {
        // shotlistId and type are bound as integers, and a null type is bound as NULL.
        __db.write("INSERT OR REPLACE INTO `hotspot_wireframe` (`id`,`account_id`,`hotspot_name`,`wireframe_name`,`shotlist_id`,`type`) VALUES (nullif(?, 0),?,?,?,?,?)",
            entity.id, entity.accountId, entity.hotspotName, entity.wireframeName, entity.shotlistId, entity.type)
    }

    override fun insertAll(entities: List<HotspotWireframeEntity>) = __db.runInTransaction { entities.forEach(::insert) }

    override fun deleteByAccountId(accountId: Long) {
        __db.write("DELETE FROM hotspot_wireframe where account_id = ?", accountId)
    }

    /**
     * shotlist_id and type are read as Long and narrowed with toInt. id, account_id, hotspot_name,
     * wireframe_name and shotlist_id must not be NULL, or the !! throws.
     */
    override fun findAllByAccountId(accountId: Long): List<HotspotWireframeEntity> =
        __db.select("SELECT * FROM hotspot_wireframe where account_id = ?", accountId) { c ->
            HotspotWireframeEntity(c.long("id")!!, c.long("account_id")!!, c.text("hotspot_name")!!, c.text("wireframe_name")!!,
                c.long("shotlist_id")!!.toInt(), c.long("type")?.toInt())
        }

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
