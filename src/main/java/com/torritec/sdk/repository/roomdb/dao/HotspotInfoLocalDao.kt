/*
 * Room DAO caching hotspot info rows by shotlist id. Inserts replace conflicting rows, reads and
 * deletes filter on shotlistId, and selectAll returns every row.
 */
package com.torritec.sdk.repository.roomdb.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.torritec.sdk.repository.roomdb.entity.HotspotInfoLocalEntity

@Dao
internal interface HotspotInfoLocalDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(values: List<HotspotInfoLocalEntity>)

    /**
     * Putting the parameter on the left of = gives the same equality test as shotlistId =
     * :shotlistId.
     */
    @Query("SELECT * FROM hotspot_info_table WHERE :shotlistId = shotlistId")
    fun findAllByShotlistId(shotlistId: String): List<HotspotInfoLocalEntity>

    @Query("DELETE FROM hotspot_info_table WHERE :shotlistId = shotlistId")
    fun deleteByShotlistId(shotlistId: String)

    @Query("SELECT * FROM hotspot_info_table")
    fun selectAll(): List<HotspotInfoLocalEntity>
}
