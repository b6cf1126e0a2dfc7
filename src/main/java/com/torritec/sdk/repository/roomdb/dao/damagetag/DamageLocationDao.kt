/*
 * Room DAO for damage location rows partitioned by lang: selectAllByLang returns one language's
 * rows ordered by name, and deleteAllByLang empties that language before a new set is written.
 */
package com.torritec.sdk.repository.roomdb.dao.damagetag

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.torritec.sdk.repository.roomdb.entity.damagetag.DamageLocationEntity

@Dao
interface DamageLocationDao {
    @Query("SELECT * FROM damage_locations_table WHERE lang =:lang ORDER BY name ASC")
    fun selectAllByLang(lang: String): List<DamageLocationEntity>

    @Query("DELETE FROM damage_locations_table WHERE lang =:lang")
    fun deleteAllByLang(lang: String)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(damageLocation: DamageLocationEntity)

    /**
     * A row clashing on a key is dropped; the other rows in the list still go in.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAll(damageLocations: List<DamageLocationEntity>)
}
