/*
 * Wraps one DAO insert-or-update as a Runnable for an executor; each run writes the model with the
 * stored isLocal flag.
 */
package br.com.brabeza.cockpit.datastock.infra.repositories

import br.com.brabeza.cockpit.datastock.models.db.VehicleModel

class InsertOrUpdateRunnable(
    val repository: VehicleRepository,
    val model: VehicleModel,
    private val isLocal: Boolean
) : Runnable {
    override fun run() {
        repository.vehicleDao.insertOrUpdate(model, isLocal)
    }
}
