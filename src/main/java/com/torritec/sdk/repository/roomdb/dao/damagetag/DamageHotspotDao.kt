/*
 * Room DAO for damage hotspot rows grouped by a lang column: reads return one language's rows
 * sorted by name, and deleteAllByLang clears a language so a fresh list can be inserted.
 */
package com.torritec.sdk.repository.roomdb.dao.damagetag

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.torritec.sdk.repository.roomdb.entity.damagetag.DamageHotspotEntity

@Dao
interface DamageHotspotDao {
    @Query("SELECT * FROM damage_hotspots_table WHERE lang =:lang ORDER BY name ASC")
    fun selectAllByLang(lang: String): List<DamageHotspotEntity>

    @Query("DELETE FROM damage_hotspots_table WHERE lang =:lang")
    fun deleteAllByLang(lang: String)

    /**
     * A conflicting row is skipped, keeping the stored version.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(damageHotspot: DamageHotspotEntity)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAll(damageHotspots: List<DamageHotspotEntity>)
}
