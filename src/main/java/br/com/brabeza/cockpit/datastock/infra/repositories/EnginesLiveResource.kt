/*
 * Caches the engine options for one type and exposes them as LiveData. The engine models are built
 * from the transmissions section of the additionals payload. shouldFetch checks the stored list
 * against the "EngineModel" timestamp. saveCallResult replaces the stored rows and then records
 * the save time. loadFromDb reads the rows back for the same type. The hooks are blocking calls
 * that run under the executors given to the base class.
 */
package br.com.brabeza.cockpit.datastock.infra.repositories

import androidx.lifecycle.LiveData
import br.com.brabeza.cockpit.core.AppExecutors
import br.com.brabeza.cockpit.core.domain.BaseResponseModel
import br.com.brabeza.cockpit.core.infra.NetworkBoundResourceLiveData
import br.com.brabeza.cockpit.datastock.models.AdditionalsModel
import br.com.brabeza.cockpit.datastock.models.EngineModel
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.cockpit.datastock.models.cache.CacheModel
import br.com.brabeza.network.utils.ApiSuccessResponse
import java.util.Date

class EnginesLiveResource(
    val repository: AddVehicleRepository,
    val type: Long,
    executors: AppExecutors
) :
    NetworkBoundResourceLiveData<List<EngineModel>, BaseResponseModel<AdditionalsModel>, StockErrorModel>(
        executors
    ) {

    override fun createCall() = repository.addVehicleService.getAdditionalsLiveData(type)

    /**
     * Fetches when there is no timestamp, when the stored list is empty or null, or when the
     * timestamp is older than ten days. There is no flag to force a refresh.
     */
    override fun shouldFetch(data: List<EngineModel>?): Boolean {
        val cacheEntity = repository.cacheDao.getCacheEntity("EngineModel")
        return if (cacheEntity == null) {
            true
        } else {
            val date = cacheEntity.date
            // Whole days are counted by truncation. Exactly 11 days gives 11 and triggers a fetch,
            // while 10 days and 23 hours gives 10 and does not. Every type shares the one
            // timestamp.
            val daysBetweenRequests =
                (Date().time - date.time) / (1000 * 60 * 60 * 24) // days between dates
            if (daysBetweenRequests <= 10 && !data.isNullOrEmpty()) {
                return false
            } else {
                return true
            }
        }
    }

    override fun saveCallResult(items: List<EngineModel>?) {
        // An empty list leaves the stored rows and the timestamp untouched.
        if (!items.isNullOrEmpty()) {
            repository.vehicleItemsCacheDao.deleteAllEngineModel()
            repository.vehicleItemsCacheDao.insertEngineModel(items)
            repository.cacheDao.insertCacheEntity(
                CacheModel(
                    name = "EngineModel",
                    date = Date()
                )
            )
        }
    }

    override fun loadFromDb(): LiveData<List<EngineModel>> {
        return repository.vehicleItemsCacheDao.getAllEngines(type)
    }

    override fun processResponse(response: ApiSuccessResponse<BaseResponseModel<AdditionalsModel>, StockErrorModel>): List<EngineModel>? {
        // Reads the transmissions section, turning each entry into an engine model with
        // convertToEngine. A missing section yields an empty list.
        return response.body.data.transmissions?.map {
            it.convertToEngine(type)
        } ?: listOf()
    }

}
