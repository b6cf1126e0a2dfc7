/*
 * Loads fuel options for a vehicle type from the LiveData additionals endpoint and caches them
 * locally through NetworkBoundResourceLiveData. Each fuel is converted with the type attached and
 * read back filtered by that type. A "FuelModel" cache entry records when fuels were last saved.
 * Its age and whether local data is empty decide if the network is asked again.
 */
package br.com.brabeza.cockpit.datastock.infra.repositories

import androidx.lifecycle.LiveData

import br.com.brabeza.cockpit.core.AppExecutors
import br.com.brabeza.cockpit.core.domain.BaseResponseModel
import br.com.brabeza.cockpit.core.infra.NetworkBoundResourceLiveData
import br.com.brabeza.cockpit.core.utils.Utils
import br.com.brabeza.cockpit.datastock.models.AdditionalsModel
import br.com.brabeza.cockpit.datastock.models.FuelModel
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.cockpit.datastock.models.cache.CacheModel
import br.com.brabeza.network.utils.ApiResponse
import br.com.brabeza.network.utils.ApiSuccessResponse

import java.util.Date

class GetFuelsNetworkResource(
    private val repository: AddVehicleRepository,
    private val type: Long,
    executors: AppExecutors
) : NetworkBoundResourceLiveData<List<FuelModel>, BaseResponseModel<AdditionalsModel>>(executors) {
    override fun createCall(): LiveData<ApiResponse<BaseResponseModel<AdditionalsModel>, StockErrorModel>> =
        repository.addVehicleService.getAdditionalsLiveData(type)

    override fun loadFromDb(): LiveData<List<FuelModel>> =
        repository.vehicleItemsCacheDao.getAllFuels(type)

    override fun saveCallResult(item: List<FuelModel>) {
        // An empty response returns early, so the stored fuels and their timestamp are not
        // replaced.
        if (item.isEmpty()) return
        repository.vehicleItemsCacheDao.deleteAllFuelModel()
        repository.vehicleItemsCacheDao.insertFuelModel(item)
        val model = CacheModel(name = "FuelModel", date = Date())
        repository.cacheDao.insertCacheEntity(model)
    }

    override fun shouldFetch(data: List<FuelModel>?): Boolean {
        val model = repository.cacheDao.getCacheEntity("FuelModel")

        // Fetches when the timestamp is missing or more than 10 days old (11 fetches, 10 does
        // not), or when local data is null or empty.
        return (model == null || Utils.differenceInDaysBetweenDates(
            model.date,
            Date()
        ) > 10L) || data.isNullOrEmpty()
    }

    override fun processResponse(response: ApiSuccessResponse<BaseResponseModel<AdditionalsModel>>): List<FuelModel> =
        response.body.data.fuel?.map { it.convertToFuel(type) } ?: listOf()

}
