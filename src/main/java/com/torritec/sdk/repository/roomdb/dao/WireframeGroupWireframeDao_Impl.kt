package com.torritec.sdk.repository.roomdb.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import com.torritec.sdk.repository.roomdb.entity.WireframeGroupWireframeEntity

/** What Room's processor writes for [WireframeGroupWireframeDao] (no processor runs in this build), over AppDb_Impl's tables. */
class WireframeGroupWireframeDao_Impl(private val __db: RoomDatabase) : WireframeGroupWireframeDao {
    override fun insert(entity: WireframeGroupWireframeEntity) {
        __db.write("INSERT OR REPLACE INTO `wireframe_group_wireframe` (`id`,`wireframe_group_id`,`name`,`model`,`url`,`modified_timestamp`) VALUES (nullif(?, 0),?,?,?,?,?)",
            entity.id, entity.wireframeGroupId, entity.name, entity.model, entity.url, entity.modifiedTimestamp)
    }

    override fun insertAll(entities: List<WireframeGroupWireframeEntity>) = __db.runInTransaction { entities.forEach(::insert) }

    /** The table keys its rows by group (wireframe_group_id), the column the query names customer_vehicles_id. */
    override fun findAllByCustomerVehiclesId(customerVehiclesId: Int): List<WireframeGroupWireframeEntity> =
        __db.select("SELECT * FROM wireframe_group_wireframe WHERE wireframe_group_id = ?", customerVehiclesId.toLong(), row = ::row)

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()

        internal fun row(c: Cursor) = WireframeGroupWireframeEntity(c.long("id")!!, c.long("wireframe_group_id")!!, c.text("name"),
            c.text("model"), c.text("url"), c.date("modified_timestamp"))
    }
}
