package com.torritec.sdk.repository.roomdb.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import com.torritec.sdk.repository.roomdb.entity.HotspotInfoEntity

/** What Room's processor writes for [HotspotInfoDao] (no processor runs in this build), over AppDb_Impl's tables. */
class HotspotInfoDao_Impl(private val __db: RoomDatabase) : HotspotInfoDao {
    override fun insert(entity: HotspotInfoEntity) {
        __db.write("INSERT OR REPLACE INTO `hotspot_info` (`id`,`shotlist_id`,`name`,`mandatory`,`label`) VALUES (nullif(?, 0),?,?,?,?)",
            entity.id, entity.shotlistId, entity.name, entity.mandatory, entity.label)
    }

    override fun insertAll(entities: List<HotspotInfoEntity>) = __db.runInTransaction { entities.forEach(::insert) }

    override fun findAllByShotlistId(shotlistId: Int): List<HotspotInfoEntity> =
        __db.select("SELECT * FROM hotspot_info WHERE shotlist_id = ?", shotlistId.toLong(), row = ::row)

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()

        /** One hotspot_info row, as ShotlistDao_Impl also reads them for its relation. */
        internal fun row(c: Cursor) = HotspotInfoEntity(c.long("id")!!, c.long("shotlist_id")!!, c.text("name")!!,
            c.long("mandatory")?.let { it == 1L }, c.text("label"))
    }
}
