/*
 * Room access to the shotlist_wireframe_group_model table. Rows are inserted singly or in bulk,
 * replacing any whose key conflicts, and read back by customer_vehicles id, passed as an Int.
 */
package com.torritec.sdk.repository.roomdb.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.torritec.sdk.repository.roomdb.entity.WireframeGroupModelEntity

@Dao
interface WireframeGroupModelDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: WireframeGroupModelEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(entities: List<WireframeGroupModelEntity>)

    @Query("SELECT * FROM shotlist_wireframe_group_model WHERE customer_vehicles_id = :customerVehiclesId")
    fun findAllByCustomerVehiclesId(customerVehiclesId: Int): List<WireframeGroupModelEntity>
}
