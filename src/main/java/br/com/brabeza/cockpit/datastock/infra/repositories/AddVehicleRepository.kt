/*
 * Groups the vehicle service, the two cache DAOs, the executors and the coroutine dispatcher in
 * one injected object. Each resource class takes this object and reaches its collaborators through
 * it.
 */
package br.com.brabeza.cockpit.datastock.infra.repositories

import br.com.brabeza.cockpit.core.AppExecutors
import br.com.brabeza.cockpit.datastock.infra.dao.CacheDao
import br.com.brabeza.cockpit.datastock.infra.dao.VehicleItemsCacheDao
import br.com.brabeza.cockpit.datastock.infra.services.AddVehicleService
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class AddVehicleRepository @Inject constructor(
    val addVehicleService: AddVehicleService,
    val cacheDao: CacheDao,
    val vehicleItemsCacheDao: VehicleItemsCacheDao,
    val appExecutors: AppExecutors,
    val dispatcher: CoroutineDispatcher
)
