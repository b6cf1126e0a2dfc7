/*
 * Loads engine options for a vehicle type from the LiveData additionals endpoint and caches them
 * locally through NetworkBoundResourceLiveData. Entries are converted with the type attached and
 * read back filtered by that type. The "EngineModel" cache entry timestamps the last save and,
 * together with the local list, drives shouldFetch.
 */
package br.com.brabeza.cockpit.datastock.infra.repositories

import androidx.lifecycle.LiveData

import br.com.brabeza.cockpit.core.AppExecutors
import br.com.brabeza.cockpit.core.domain.BaseResponseModel
import br.com.brabeza.cockpit.core.infra.NetworkBoundResourceLiveData
import br.com.brabeza.cockpit.core.utils.Utils
import br.com.brabeza.cockpit.datastock.models.AdditionalsModel
import br.com.brabeza.cockpit.datastock.models.EngineModel
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.cockpit.datastock.models.cache.CacheModel
import br.com.brabeza.network.utils.ApiResponse
import br.com.brabeza.network.utils.ApiSuccessResponse

import java.util.Date

class GetEnginesNetworkResource(
    private val repository: AddVehicleRepository,
    private val type: Long,
    executors: AppExecutors
) : NetworkBoundResourceLiveData<List<EngineModel>, BaseResponseModel<AdditionalsModel>>(executors) {
    override fun createCall(): LiveData<ApiResponse<BaseResponseModel<AdditionalsModel>, StockErrorModel>> =
        repository.addVehicleService.getAdditionalsLiveData(type)

    override fun loadFromDb(): LiveData<List<EngineModel>> =
        repository.vehicleItemsCacheDao.getAllEngines(type)

    override fun saveCallResult(item: List<EngineModel>) {
        // An empty response returns early, so the stored engines and their timestamp survive.
        if (item.isEmpty()) return
        repository.vehicleItemsCacheDao.deleteAllEngineModel()
        repository.vehicleItemsCacheDao.insertEngineModel(item)
        val model = CacheModel(name = "EngineModel", date = Date())
        repository.cacheDao.insertCacheEntity(model)
    }

    override fun shouldFetch(data: List<EngineModel>?): Boolean {
        val model = repository.cacheDao.getCacheEntity("EngineModel")

        // Fetches when no timestamp exists or it is more than 10 days old (11 fetches, 10 does
        // not), or when local data is null or empty.
        return (model == null || Utils.differenceInDaysBetweenDates(
            model.date,
            Date()
        ) > 10L) || data.isNullOrEmpty()
    }

    override fun processResponse(response: ApiSuccessResponse<BaseResponseModel<AdditionalsModel>>): List<EngineModel> =
        response.body.data.transmissions?.map { it.convertToEngine(type) } ?: listOf()

}
