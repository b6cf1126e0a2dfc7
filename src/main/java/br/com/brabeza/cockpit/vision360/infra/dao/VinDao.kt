package br.com.brabeza.cockpit.vision360.infra.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import br.com.brabeza.cockpit.vision360.domain.Vin

/**
 * The VINs of the 360 spins kept on the device, with the date each was stored; the expired-media
 * worker removes those older than seven days.
 */
@Dao
interface VinDao {

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insertVin(vin: Vin)

  @Delete
  suspend fun deleteVin(vararg vin: Vin)

  @Query("SELECT * FROM Vin WHERE date < strftime('%s','now','-7 days') * 1000")
  suspend fun getExpiredVins(): List<Vin>
}
