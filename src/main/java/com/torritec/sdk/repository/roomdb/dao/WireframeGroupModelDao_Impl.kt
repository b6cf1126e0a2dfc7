package com.torritec.sdk.repository.roomdb.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import com.torritec.sdk.repository.roomdb.entity.WireframeGroupModelEntity

/** What Room's processor writes for [WireframeGroupModelDao] (no processor runs in this build), over AppDb_Impl's tables. */
class WireframeGroupModelDao_Impl(private val __db: RoomDatabase) : WireframeGroupModelDao {
    override fun insert(entity: WireframeGroupModelEntity) {
        __db.write("INSERT OR REPLACE INTO `wireframe_group_model` (`id`,`wireframe_group_id`,`name`,`icon_url`) VALUES (nullif(?, 0),?,?,?)",
            entity.id, entity.wireframeGroupId, entity.name, entity.iconUrl)
    }

    override fun insertAll(entities: List<WireframeGroupModelEntity>) = __db.runInTransaction { entities.forEach(::insert) }

    /** The table keys its rows by group (wireframe_group_id), the column the query names customer_vehicles_id. */
    override fun findAllByCustomerVehiclesId(customerVehiclesId: Int): List<WireframeGroupModelEntity> =
        __db.select("SELECT * FROM wireframe_group_model WHERE wireframe_group_id = ?", customerVehiclesId.toLong(), row = ::row)

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()

        internal fun row(c: Cursor) = WireframeGroupModelEntity(c.long("id")!!, c.long("wireframe_group_id")!!, c.text("name"), c.text("icon_url"))
    }
}
