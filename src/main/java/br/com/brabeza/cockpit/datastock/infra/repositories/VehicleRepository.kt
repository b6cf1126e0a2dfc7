/*
 * Holds the injected DAO, executors, coroutine dispatcher, vehicle services and build constants in
 * one object with no behavior of its own; the resource classes and runnables in this package reach
 * each dependency through its public properties.
 */
package br.com.brabeza.cockpit.datastock.infra.repositories

import br.com.brabeza.cockpit.core.AppExecutors
import br.com.brabeza.cockpit.core.base.BuildConstants
import br.com.brabeza.cockpit.datastock.infra.dao.VehicleDao
import br.com.brabeza.cockpit.datastock.infra.services.AddVehicleService
import br.com.brabeza.cockpit.datastock.infra.services.PublicationVehicleService
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class VehicleRepository @Inject constructor(
    val vehicleDao: VehicleDao,
    val appExecutors: AppExecutors,
    val dispatcher: CoroutineDispatcher,
    val vehicleService: AddVehicleService,
    val buildConstants: BuildConstants,
    val publicationVehicleService: PublicationVehicleService
) {
}
