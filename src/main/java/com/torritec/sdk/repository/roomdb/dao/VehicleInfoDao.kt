/*
 * Room access to the VehicleInfo table, where rows belong to a customer_vehicles row. Besides
 * replace-on-conflict inserts, it offers paged listing in ascending id order, a text search with a
 * limit, a count for paging, and an exact VIN-or-stock lookup.
 */
package com.torritec.sdk.repository.roomdb.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.torritec.sdk.repository.roomdb.entity.VehicleInfoEntity

@Dao
interface VehicleInfoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: VehicleInfoEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(entities: List<VehicleInfoEntity>)

    @Query("SELECT * FROM VehicleInfo WHERE customer_vehicles_id = :customerVehiclesId AND id = :id")
    fun findAllByCustomerVehiclesId(customerVehiclesId: Long, id: Long): List<VehicleInfoEntity>

    /**
     * Page through a customer's vehicles in stable id order. For example, limit 20 and offset 40
     * return the 41st to 60th rows.
     */
    @Query("SELECT * FROM VehicleInfo WHERE customer_vehicles_id = :customerVehiclesId ORDER BY id ASC LIMIT :limit OFFSET :offset")
    @Transaction
    fun findAllByCustomerVehiclesId(customerVehiclesId: Long, limit: Int, offset: Int): List<VehicleInfoEntity>

    /**
     * Substring search over vin_stock, model and model_year. SQLite LIKE ignores ASCII case, and %
     * or _ in the query act as wildcards. A null query makes each pattern NULL, so no row matches.
     */
    @Query("SELECT * FROM VehicleInfo WHERE customer_vehicles_id = :customerVehiclesId AND (vin_stock LIKE '%' || :query || '%' OR model LIKE '%' || :query || '%' OR model_year LIKE '%' || :query || '%') ORDER BY id ASC LIMIT :limit")
    @Transaction
    fun findAllByCustomerVehiclesIdAndQuery(customerVehiclesId: Long, query: String?, limit: Long): List<VehicleInfoEntity>

    /**
     * Total rows for one customer_vehicles id, used to size paging.
     */
    @Query("SELECT COUNT(*) FROM VehicleInfo WHERE customer_vehicles_id = :customerVehiclesId")
    fun countByCustomerVehiclesId(customerVehiclesId: Long): Int

    /**
     * Exact match on vin_stock, so unlike the search above, case and wildcards are not relaxed.
     */
    @Query("SELECT * FROM VehicleInfo WHERE customer_vehicles_id = :customerVehiclesId AND vin_stock = :vinStock")
    fun findAllByCustomerVehiclesIdAndVinStock(customerVehiclesId: Long, vinStock: String): List<VehicleInfoEntity>
}
