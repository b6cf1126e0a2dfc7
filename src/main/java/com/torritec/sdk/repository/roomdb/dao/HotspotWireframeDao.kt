/*
 * Room access to the shotlist_hotspot_wireframe table, scoped by account id, with
 * replace-on-conflict inserts and per-account delete and read. It also has a helper that turns an
 * account's rows into domain wireframes grouped by shotlist.
 */
package com.torritec.sdk.repository.roomdb.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.torritec.sdk.data.api.response.wireframes.HotspotWireframe
import com.torritec.sdk.repository.roomdb.entity.HotspotWireframeEntity

@Dao
interface HotspotWireframeDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: HotspotWireframeEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(entities: List<HotspotWireframeEntity>)

    @Query("DELETE FROM shotlist_hotspot_wireframe where account_id = :accountId")
    fun deleteByAccountId(accountId: Long)

    @Query("SELECT * FROM shotlist_hotspot_wireframe where account_id = :accountId")
    fun findAllByAccountId(accountId: Long): List<HotspotWireframeEntity>

    /**
     * groupBy keys each row by its shotlistId as text and keeps row order inside each list. For
     * example, rows with shotlistId 3, 3, 5 become {"3": [a, b], "5": [c]}. Shotlists with no rows
     * are absent, not empty.
     */
    fun getShotlistToHotspotWireframeMap(accountId: Long): Map<String, List<HotspotWireframe>> {
        return findAllByAccountId(accountId)
            .groupBy({ it.shotlistId.toString() }, { it.toHotspotWireframe() })
    }
}
