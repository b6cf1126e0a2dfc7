/*
 * Room access to the photoprompt table. Rows are inserted singly or in bulk, replacing any whose
 * key conflicts, and read back by their vehicle info id.
 */
package com.torritec.sdk.repository.roomdb.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.torritec.sdk.repository.roomdb.entity.PhotoPromptEntity

@Dao
interface PhotoPromptDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: PhotoPromptEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(entities: List<PhotoPromptEntity>)

    @Query("SELECT * FROM photoprompt WHERE vehicle_info_id = :vehicleInfoId")
    fun findAllByVehicleInfoId(vehicleInfoId: Long): List<PhotoPromptEntity>
}
