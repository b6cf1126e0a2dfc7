/*
 * Reads and writes vehicle_info rows scoped by customer_vehicles_id, with paging, counting and two
 * kinds of search. findAllByCustomerVehiclesIdAndQuery matches its text as a substring of vin,
 * stock, model or year. It binds the text four times because each ? takes its own argument. A null
 * query makes every LIKE compare with NULL, so no row matches.
 */
package com.torritec.sdk.repository.roomdb.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import com.torritec.sdk.repository.roomdb.entity.VehicleInfoEntity

/** What Room's processor writes for [VehicleInfoDao] (no processor runs in this build), over AppDb_Impl's tables. */
class VehicleInfoDao_Impl(private val __db: RoomDatabase) : VehicleInfoDao {
    /**
     * An id of 0 becomes NULL through nullif so SQLite assigns one; a clashing row is replaced.
     */
    override fun insert(entity: VehicleInfoEntity): Long =
        __db.write("INSERT OR REPLACE INTO `vehicle_info` (`id`,`customer_vehicles_id`,`vin`,`make`,`model`,`stock`,`year`,`color`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)",
            entity.id, entity.customerVehiclesId, entity.vin, entity.make, entity.model, entity.stock, entity.year, entity.color)

    /**
     * All inserts share one transaction, so a throw keeps none of them.
     */
    override fun insertAll(entities: List<VehicleInfoEntity>) = __db.runInTransaction { entities.forEach { insert(it) } }

    /**
     * Filters on both columns, so the list holds at most the rows with that id.
     */
    override fun findAllByCustomerVehiclesId(customerVehiclesId: Long, id: Long): List<VehicleInfoEntity> =
        __db.select("SELECT * FROM vehicle_info WHERE customer_vehicles_id = ? AND id = ?", customerVehiclesId, id, row = ::row)

    /**
     * Pages in id order: limit 20 with offset 40 gives the 41st to 60th rows. The Ints are widened
     * to Long for binding.
     */
    override fun findAllByCustomerVehiclesId(customerVehiclesId: Long, limit: Int, offset: Int): List<VehicleInfoEntity> =
        __db.select("SELECT * FROM vehicle_info WHERE customer_vehicles_id = ? ORDER BY id ASC LIMIT ? OFFSET ?",
            customerVehiclesId, limit.toLong(), offset.toLong(), row = ::row)

    /** The vin_stock of the query is the vehicle's vin or its stock number. */
    override fun findAllByCustomerVehiclesIdAndQuery(customerVehiclesId: Long, query: String?, limit: Long): List<VehicleInfoEntity> =
        __db.select("SELECT * FROM vehicle_info WHERE customer_vehicles_id = ? AND (vin LIKE '%' || ? || '%' OR stock LIKE '%' || ? || '%' OR model LIKE '%' || ? || '%' OR year LIKE '%' || ? || '%') ORDER BY id ASC LIMIT ?",
            customerVehiclesId, query, query, query, query, limit, row = ::row)

    /**
     * COUNT(*) always returns one row, so first() finds it; no match counts 0.
     */
    override fun countByCustomerVehiclesId(customerVehiclesId: Long): Int =
        __db.select("SELECT COUNT(*) FROM vehicle_info WHERE customer_vehicles_id = ?", customerVehiclesId) { it.getInt(0) }.first()

    /**
     * Exact match, unlike the LIKE search: vinStock is bound twice and equals either vin or stock.
     */
    override fun findAllByCustomerVehiclesIdAndVinStock(customerVehiclesId: Long, vinStock: String): List<VehicleInfoEntity> =
        __db.select("SELECT * FROM vehicle_info WHERE customer_vehicles_id = ? AND (vin = ? OR stock = ?)",
            customerVehiclesId, vinStock, vinStock, row = ::row)

    /**
     * Only id and customer_vehicles_id are asserted non-null; the descriptive columns may be NULL.
     */
    private fun row(c: Cursor) = VehicleInfoEntity(c.long("id")!!, c.long("customer_vehicles_id")!!, c.text("vin"), c.text("make"),
        c.text("model"), c.text("stock"), c.text("year"), c.text("color"))

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
