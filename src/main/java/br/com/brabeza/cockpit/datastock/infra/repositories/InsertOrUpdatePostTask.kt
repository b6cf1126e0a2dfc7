/*
 * A Runnable that writes a vehicle through the DAO on whatever thread runs it, then gives the
 * returned id to the main-thread executor, which posts it into the supplied LiveData.
 */
package br.com.brabeza.cockpit.datastock.infra.repositories

import androidx.lifecycle.MutableLiveData
import br.com.brabeza.cockpit.datastock.models.db.VehicleModel

class InsertOrUpdatePostTask(
    val repository: VehicleRepository,
    val model: VehicleModel,
    val isLocal: Boolean,
    val data: MutableLiveData<Long?>
) : Runnable {

    override fun run() {
        val id = repository.vehicleDao.insertOrUpdate(model, isLocal)
        repository.appExecutors.mainThread.execute {
            data.postValue(id)
        }
    }
}
