/*
 * Caches the door options for one type and exposes them as LiveData. The options are taken from
 * the shared additionals payload. shouldFetch checks the stored list against the "DoorsModel"
 * timestamp. processResponse pulls the doors section and tags each entry with type. saveCallResult
 * replaces the stored rows and stamps the save time. All of these hooks are blocking calls that
 * run under the executors given to the base class.
 */
package br.com.brabeza.cockpit.datastock.infra.repositories

import androidx.lifecycle.LiveData
import br.com.brabeza.cockpit.core.AppExecutors
import br.com.brabeza.cockpit.core.domain.BaseResponseModel
import br.com.brabeza.cockpit.core.infra.NetworkBoundResourceLiveData
import br.com.brabeza.cockpit.datastock.models.AdditionalsModel
import br.com.brabeza.cockpit.datastock.models.DoorsModel
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.cockpit.datastock.models.cache.CacheModel
import br.com.brabeza.network.utils.ApiSuccessResponse
import java.util.Date

class DoorsLiveResource(
    val repository: AddVehicleRepository,
    val type: Long,
    executors: AppExecutors
) :
    NetworkBoundResourceLiveData<List<DoorsModel>, BaseResponseModel<AdditionalsModel>, StockErrorModel>(
        executors
    ) {

    override fun createCall() = repository.addVehicleService.getAdditionalsLiveData(type)

    /**
     * Fetches when there is no timestamp, when the stored list is null or empty, or when more than
     * ten whole days have passed. There is no refresh override.
     */
    override fun shouldFetch(data: List<DoorsModel>?): Boolean {
        val cacheEntity = repository.cacheDao.getCacheEntity("DoorsModel")
        return if (cacheEntity == null) {
            true
        } else {
            val date = cacheEntity.date
            // Integer division truncates the gap, so 10 days and 20 hours counts as 10 and the
            // cached list is kept. Every type shares the one timestamp.
            val daysBetweenRequests =
                (Date().time - date.time) / (1000 * 60 * 60 * 24) // days between dates
            if (daysBetweenRequests <= 10 && !data.isNullOrEmpty()) {
                return false
            } else {
                return true
            }
        }
    }

    override fun saveCallResult(items: List<DoorsModel>?) {
        // An empty list skips the delete, the insert and the timestamp, so the earlier cache stays
        // in place.
        if (!items.isNullOrEmpty()) {
            repository.vehicleItemsCacheDao.deleteAllDoorsModel()
            repository.vehicleItemsCacheDao.insertDoorsModel(items)
            repository.cacheDao.insertCacheEntity(
                CacheModel(
                    name = "DoorsModel",
                    date = Date()
                )
            )
        }
    }

    override fun loadFromDb(): LiveData<List<DoorsModel>> {
        return repository.vehicleItemsCacheDao.getAllDoors(type)
    }

    override fun processResponse(response: ApiSuccessResponse<BaseResponseModel<AdditionalsModel>, StockErrorModel>): List<DoorsModel>? {
        // A missing doors section becomes an empty list, which nothing then saves.
        return response.body.data.doors?.map {
            it.convertToDoors(type)
        } ?: listOf()
    }

}
