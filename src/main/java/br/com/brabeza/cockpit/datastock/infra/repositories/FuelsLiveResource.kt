/*
 * Caches the fuel options for one type and exposes them as LiveData. The options come from the
 * fuel section of the additionals payload. shouldFetch checks the stored list against the
 * "FuelModel" timestamp. saveCallResult replaces the stored rows and then writes that timestamp.
 * loadFromDb reads the rows back for the same type. The hooks are blocking calls run through the
 * executors.
 */
package br.com.brabeza.cockpit.datastock.infra.repositories

import androidx.lifecycle.LiveData
import br.com.brabeza.cockpit.core.AppExecutors
import br.com.brabeza.cockpit.core.domain.BaseResponseModel
import br.com.brabeza.cockpit.core.infra.NetworkBoundResourceLiveData
import br.com.brabeza.cockpit.datastock.models.AdditionalsModel
import br.com.brabeza.cockpit.datastock.models.FuelModel
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.cockpit.datastock.models.cache.CacheModel
import br.com.brabeza.network.utils.ApiSuccessResponse
import java.util.Date

class FuelsLiveResource(
    val repository: AddVehicleRepository,
    val type: Long,
    executors: AppExecutors
) :
    NetworkBoundResourceLiveData<List<FuelModel>, BaseResponseModel<AdditionalsModel>, StockErrorModel>(
        executors
    ) {

    override fun createCall() = repository.addVehicleService.getAdditionalsLiveData(type)

    /**
     * Fetches when the timestamp is missing, when the stored list is null or empty, or when the
     * timestamp is more than ten days old. There is no refresh flag.
     */
    override fun shouldFetch(data: List<FuelModel>?): Boolean {
        val cacheEntity = repository.cacheDao.getCacheEntity("FuelModel")
        return if (cacheEntity == null) {
            true
        } else {
            val date = cacheEntity.date
            // The day count is truncated, so any gap under 11 full days still counts as fresh.
            // Every type shares the one timestamp.
            val daysBetweenRequests =
                (Date().time - date.time) / (1000 * 60 * 60 * 24) // days between dates
            if (daysBetweenRequests <= 10 && !data.isNullOrEmpty()) {
                return false
            } else {
                return true
            }
        }
    }

    override fun saveCallResult(items: List<FuelModel>?) {
        // An empty list leaves both the rows and the timestamp as they were.
        if (!items.isNullOrEmpty()) {
            repository.vehicleItemsCacheDao.deleteAllFuelModel()
            repository.vehicleItemsCacheDao.insertFuelModel(items)
            repository.cacheDao.insertCacheEntity(
                CacheModel(
                    name = "FuelModel",
                    date = Date()
                )
            )
        }
    }

    override fun loadFromDb(): LiveData<List<FuelModel>> {
        return repository.vehicleItemsCacheDao.getAllFuels(type)
    }

    override fun processResponse(response: ApiSuccessResponse<BaseResponseModel<AdditionalsModel>, StockErrorModel>): List<FuelModel>? {
        // A missing fuel section maps to an empty list, and saveCallResult then ignores that list.
        return response.body.data.fuel?.map {
            it.convertToFuel(type)
        } ?: listOf()
    }

}
