/*
 * A Runnable that writes one vehicle model through the DAO, passing isLocal along, and discards
 * the id the DAO returns.
 */
package br.com.brabeza.cockpit.datastock.infra.repositories

import br.com.brabeza.cockpit.datastock.models.db.VehicleModel

class InsertOrUpdateTask(
    val repository: VehicleRepository,
    val model: VehicleModel,
    val isLocal: Boolean
) : Runnable {

    override fun run() {
        repository.vehicleDao.insertOrUpdate(model, isLocal)
    }
}
