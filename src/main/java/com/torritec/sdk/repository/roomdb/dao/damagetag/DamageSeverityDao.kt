/*
 * Room DAO for damage severity rows stored per language: reads filter by lang and sort by name,
 * deletes clear one language, and inserts add rows without replacing existing ones.
 */
package com.torritec.sdk.repository.roomdb.dao.damagetag

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.torritec.sdk.repository.roomdb.entity.damagetag.DamageSeverityEntity

@Dao
interface DamageSeverityDao {
    @Query("SELECT * FROM damage_severity_table WHERE lang =:lang ORDER BY name ASC")
    fun selectAllByLang(lang: String): List<DamageSeverityEntity>

    @Query("DELETE FROM damage_severity_table WHERE lang =:lang")
    fun deleteAllByLang(lang: String)

    /**
     * A conflicting row leaves the stored row untouched.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(damageSeverity: DamageSeverityEntity)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAll(damageSeverities: List<DamageSeverityEntity>)
}
