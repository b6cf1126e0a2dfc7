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
import br.com.brabeza.cockpit.datastock.models.db.Duplicate
import br.com.brabeza.cockpit.datastock.models.db.VehicleModel
import br.com.brabeza.cockpit.datastock.models.db.request.VehicleModelRequest
import androidx.lifecycle.MutableLiveData
import kotlin.jvm.internal.Ref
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
    fun saveVehicle(model: VehicleModel, isLocal: Boolean, data: MutableLiveData<Long?>) =
        InsertOrUpdatePostTask(this, model, isLocal, data).run()

    suspend fun getVehicle(vehicleId: Long?, isLocal: Boolean = false) =
        GetVehicleResource(isLocal, this, Ref.ObjectRef<Long?>().apply { element = vehicleId }, vehicleId, dispatcher).asFlow()

    fun getVehicleLiveData(vehicleId: Long?, isLocal: Boolean) =
        GetVehicleLiveDataResource(isLocal, this, Ref.ObjectRef<Long?>().apply { element = vehicleId }, vehicleId, appExecutors).asLiveData()

    fun includeVehicle(request: VehicleModelRequest) = IncludeVehicleResource(this, request, appExecutors).asLiveData()

    suspend fun updateVehicle(request: VehicleModelRequest) = UpdateVehicleResource(this, request, dispatcher).asFlow()

    suspend fun deleteModality(vehicleId: Long, channelId: Long) =
        DeleteModalityResource(this, vehicleId, channelId, dispatcher).asFlow()

    fun deleteStock(vehicleId: Long) = DeleteStockResource(this, vehicleId, appExecutors).asLiveData()

    suspend fun saveDuplicatedVehicle(vehicleId: Long, duplicate: Duplicate) =
        SaveDuplicatedVehicleResource(this, vehicleId, duplicate, dispatcher).asFlow()
}
