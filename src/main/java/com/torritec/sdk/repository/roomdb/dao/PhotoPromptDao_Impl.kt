/*
 * Stores photo prompts, each a key and a name, and reads them back by vehicle_info_id.
 */
package com.torritec.sdk.repository.roomdb.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import com.torritec.sdk.repository.roomdb.entity.PhotoPromptEntity

/** What Room's processor writes for [PhotoPromptDao] (no processor runs in this build), over AppDb_Impl's tables. */
class PhotoPromptDao_Impl(private val __db: RoomDatabase) : PhotoPromptDao {
    override fun insert(entity: PhotoPromptEntity) {
        // An id of 0 goes in as NULL through nullif, and a clash on the table's key replaces the
        // old row.
        __db.write("INSERT OR REPLACE INTO `photo_prompt` (`id`,`vehicle_info_id`,`key`,`name`) VALUES (nullif(?, 0),?,?,?)",
            entity.id, entity.vehicleInfoId, entity.key, entity.name)
    }

    override fun insertAll(entities: List<PhotoPromptEntity>) = __db.runInTransaction { entities.forEach(::insert) }

    /**
     * key and name may come back null; only id and vehicle_info_id are asserted non-null.
     */
    override fun findAllByVehicleInfoId(vehicleInfoId: Long): List<PhotoPromptEntity> =
        __db.select("SELECT * FROM photo_prompt WHERE vehicle_info_id = ?", vehicleInfoId) { c ->
            PhotoPromptEntity(c.long("id")!!, c.long("vehicle_info_id")!!, c.text("key"), c.text("name"))
        }

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
