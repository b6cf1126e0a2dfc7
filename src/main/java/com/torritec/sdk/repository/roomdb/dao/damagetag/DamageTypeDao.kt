/*
 * Room DAO for damage type rows keyed by a lang column, read back sorted by name; since inserts
 * ignore conflicts, replacing a language's rows means deleting them first.
 */
package com.torritec.sdk.repository.roomdb.dao.damagetag

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.torritec.sdk.repository.roomdb.entity.damagetag.DamageTypeEntity

@Dao
interface DamageTypeDao {
    @Query("SELECT * FROM damage_types_table WHERE lang =:lang ORDER BY name ASC")
    fun selectAllByLang(lang: String): List<DamageTypeEntity>

    @Query("DELETE FROM damage_types_table WHERE lang =:lang")
    fun deleteAllByLang(lang: String)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(damageType: DamageTypeEntity)

    /**
     * Each clashing row is skipped on its own, not the whole batch.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAll(damageTypes: List<DamageTypeEntity>)
}
