/*
 * Caches the optional-equipment entries for one type and exposes them as LiveData. The entries are
 * built from the optionalCategories section of the additionals payload. shouldFetch checks the
 * stored list against the "OptionalsModel" timestamp. saveCallResult replaces the stored rows and
 * then records the save time. The hooks are blocking calls that run through the executors passed
 * to the base class.
 */
package br.com.brabeza.cockpit.datastock.infra.repositories

import androidx.lifecycle.LiveData
import br.com.brabeza.cockpit.core.AppExecutors
import br.com.brabeza.cockpit.core.domain.BaseResponseModel
import br.com.brabeza.cockpit.core.infra.NetworkBoundResourceLiveData
import br.com.brabeza.cockpit.datastock.models.AdditionalsModel
import br.com.brabeza.cockpit.datastock.models.OptionalsModel
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.cockpit.datastock.models.cache.CacheModel
import br.com.brabeza.network.utils.ApiSuccessResponse
import java.util.Date

class OptionalsLiveResource(
    val repository: AddVehicleRepository,
    val type: Long,
    executors: AppExecutors
) :
    NetworkBoundResourceLiveData<List<OptionalsModel>, BaseResponseModel<AdditionalsModel>, StockErrorModel>(
        executors
    ) {

    override fun createCall() = repository.addVehicleService.getAdditionalsLiveData(type)

    /**
     * Fetches when the timestamp is missing, when the stored list is empty or null, or when the
     * timestamp is over ten whole days old. There is no forced refresh.
     */
    override fun shouldFetch(data: List<OptionalsModel>?): Boolean {
        val cacheEntity = repository.cacheDao.getCacheEntity("OptionalsModel")
        return if (cacheEntity == null) {
            true
        } else {
            val date = cacheEntity.date
            // The gap is truncated to whole days, so 10.99 days counts as 10 and keeps the cache.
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

    override fun saveCallResult(items: List<OptionalsModel>?) {
        // An empty list leaves the old rows and the old timestamp in place.
        if (!items.isNullOrEmpty()) {
            repository.vehicleItemsCacheDao.deleteAllOptionalsModel()
            repository.vehicleItemsCacheDao.insertOptionalsModel(items)
            repository.cacheDao.insertCacheEntity(
                CacheModel(
                    name = "OptionalsModel",
                    date = Date()
                )
            )
        }
    }

    override fun loadFromDb(): LiveData<List<OptionalsModel>> {
        return repository.vehicleItemsCacheDao.getAllOptionals(type)
    }

    override fun processResponse(response: ApiSuccessResponse<BaseResponseModel<AdditionalsModel>, StockErrorModel>): List<OptionalsModel>? {
        // Each category is converted with convertToOptionals. A missing section yields an empty
        // list, which is then not stored.
        return response.body.data.optionalCategories?.map {
            it.convertToOptionals(type)
        } ?: listOf()
    }

}
