package br.com.brabeza.cockpit.vision360.infra

import androidx.room.Database
import androidx.room.RoomDatabase

import br.com.brabeza.cockpit.vision360.domain.Vin
import br.com.brabeza.cockpit.vision360.infra.dao.VinDao

/**
 * The 360 capture's own database: the VINs whose spins are stored on the device.
 */
@Database(entities = [Vin::class], version = 1, exportSchema = false)
abstract class Vision360DataBase : RoomDatabase() {

  abstract fun vinDao(): VinDao

}
