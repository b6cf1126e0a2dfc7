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
) {
    suspend fun getBrands(type: Long, refresh: Boolean) = BrandsResource(this, refresh, type, dispatcher).asFlow()

    suspend fun getModels(brandId: Long, refresh: Boolean) = ModelsResource(this, refresh, brandId, dispatcher).asFlow()

    suspend fun getVersions(modelId: Long, year: Long, refresh: Boolean) =
        VersionsResource(this, refresh, modelId, year, dispatcher).asFlow()

    suspend fun getColors(type: Long, refresh: Boolean) = ColorsResource(this, refresh, type, dispatcher).asFlow()

    suspend fun getStyle(type: Long, refresh: Boolean) = StyleResource(this, refresh, type, dispatcher).asFlow()

    suspend fun getMarketReference(parameters: Map<String, String>) =
        MarketReferenceResource(this, parameters, dispatcher).asFlow()

    suspend fun getLimitedLead() = LimitedLeadResource(this, dispatcher).asFlow()

    suspend fun getVehicleByPlate(plate: String) = VehiclePlateResource(this, plate, dispatcher).asFlow()

    fun getFuels(type: Long) = FuelsLiveResource(this, type, appExecutors).asLiveData()

    fun getEngines(type: Long) = EnginesLiveResource(this, type, appExecutors).asLiveData()

    fun getDoors(type: Long) = DoorsLiveResource(this, type, appExecutors).asLiveData()

    fun getOptionals(type: Long) = OptionalsLiveResource(this, type, appExecutors).asLiveData()

    fun getCharacteristics(type: Long) = CharacteristicsLiveResource(this, type, appExecutors).asLiveData()

    fun getDetails(versionId: Long, year: Long) = DetailsLiveResource(this, versionId, year, appExecutors).asLiveData()
}
