/*
 * Room access to the mascaraInternacional table. Callers can observe the stored row through
 * LiveData or read it once synchronously, and they replace it by deleting everything and then
 * inserting.
 */
package br.com.brabeza.cockpit.core.infra.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import br.com.brabeza.cockpit.core.domain.InternationalModel

@Dao
interface InternationalDao {
    @get:Query("SELECT * FROM mascaraInternacional")
    val mask: LiveData<InternationalModel>

    /**
     * Blocking read that returns null when the table has no row. Room disallows it on the main
     * thread by default, so call it from a background executor.
     */
    @get:Query("SELECT * FROM mascaraInternacional")
    val maskSync: InternationalModel?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCacheMask(mascara: InternationalModel)

    @Query("DELETE FROM mascaraInternacional")
    fun deleteAllCache()
}
