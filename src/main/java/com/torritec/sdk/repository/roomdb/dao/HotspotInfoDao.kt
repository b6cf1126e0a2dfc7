/*
 * Room access to the hotspot_info table. Rows are inserted singly or in bulk, replacing any whose
 * key conflicts, and read back by shotlist id. No delete is offered here.
 */
package com.torritec.sdk.repository.roomdb.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.torritec.sdk.repository.roomdb.entity.HotspotInfoEntity

@Dao
interface HotspotInfoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: HotspotInfoEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(entities: List<HotspotInfoEntity>)

    @Query("SELECT * FROM hotspot_info WHERE shotlist_id = :shotlistId")
    fun findAllByShotlistId(shotlistId: Int): List<HotspotInfoEntity>
}
