/*
 * Deletes every row of the vehiclemodel table through Room's shared, reusable compiled statement.
 */
package br.com.brabeza.cockpit.datastock.infra.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class DeleteAllVehiclesStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
  override fun createQuery(): String = "DELETE FROM vehiclemodel"
}
