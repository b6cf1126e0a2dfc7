/*
 * Declares the Room database, schema version 1, which holds InternationalModel rows and hands out
 * InternationalDao through vehicleDao().
 */
package br.com.brabeza.cockpit.core.infra.db

import androidx.room.Database
import androidx.room.RoomDatabase

import br.com.brabeza.cockpit.core.domain.InternationalModel
import br.com.brabeza.cockpit.core.infra.db.dao.InternationalDao

@Database(entities = [InternationalModel::class], version = 1, exportSchema = false)
abstract class CockpitDataBase : RoomDatabase() {

    abstract fun vehicleDao(): InternationalDao
}
