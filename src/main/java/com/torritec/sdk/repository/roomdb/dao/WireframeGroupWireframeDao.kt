/*
 * Room access to the shotlist_wireframe_group_wireframe table. Rows are inserted singly or in
 * bulk, replacing any whose key conflicts, and read back by customer_vehicles id, passed as an
 * Int.
 */
package com.torritec.sdk.repository.roomdb.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.torritec.sdk.repository.roomdb.entity.WireframeGroupWireframeEntity

@Dao
interface WireframeGroupWireframeDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: WireframeGroupWireframeEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(entities: List<WireframeGroupWireframeEntity>)

    @Query("SELECT * FROM shotlist_wireframe_group_wireframe WHERE customer_vehicles_id = :customerVehiclesId")
    fun findAllByCustomerVehiclesId(customerVehiclesId: Int): List<WireframeGroupWireframeEntity>
}
