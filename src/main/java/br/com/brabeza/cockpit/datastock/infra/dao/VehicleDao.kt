/*
 * Declares storage for VehicleModel: an insert-or-update that returns a nullable Long, a
 * delete-all, and lookups by a nullable id in both LiveData and suspend forms, each with a
 * separate Local variant.
 */
package br.com.brabeza.cockpit.datastock.infra.dao

import androidx.lifecycle.LiveData

import br.com.brabeza.cockpit.datastock.models.db.VehicleModel

interface VehicleDao {

  fun insertOrUpdate(vehicleModel: VehicleModel, isAPIResponse: Boolean): Long?

  suspend fun insertOrUpdateSuspend(vehicleModel: VehicleModel, isAPIResponse: Boolean): Long?

  fun deleteAllVehicleModel()

  fun getVehicleEntityByIdLiveData(id: Long?): LiveData<VehicleModel?>

  suspend fun getVehicleEntityById(id: Long?): VehicleModel?

  fun getVehicleEntityByIdLocalLiveData(id: Long?): LiveData<VehicleModel?>

  suspend fun getVehicleEntityByIdLocal(id: Long?): VehicleModel?
}
