/*
 * Loads the door options for a vehicle type from the LiveData additionals endpoint and caches them
 * locally through NetworkBoundResourceLiveData. Doors are converted with the type attached and
 * read back filtered by that type. A cache entry named "DoorsModel" timestamps the last save.
 * shouldFetch combines it with the local list to decide on a new request, and unlike the colors
 * resource there is no refresh flag to force one.
 */
package br.com.brabeza.cockpit.datastock.infra.repositories

import androidx.lifecycle.LiveData

import br.com.brabeza.cockpit.core.AppExecutors
import br.com.brabeza.cockpit.core.domain.BaseResponseModel
import br.com.brabeza.cockpit.core.infra.NetworkBoundResourceLiveData
import br.com.brabeza.cockpit.core.utils.Utils
import br.com.brabeza.cockpit.datastock.models.AdditionalsModel
import br.com.brabeza.cockpit.datastock.models.DoorsModel
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.cockpit.datastock.models.cache.CacheModel
import br.com.brabeza.network.utils.ApiResponse
import br.com.brabeza.network.utils.ApiSuccessResponse

import java.util.Date

class GetDoorsNetworkResource(
    private val repository: AddVehicleRepository,
    private val type: Long,
    executors: AppExecutors
) : NetworkBoundResourceLiveData<List<DoorsModel>, BaseResponseModel<AdditionalsModel>>(executors) {
    override fun createCall(): LiveData<ApiResponse<BaseResponseModel<AdditionalsModel>, StockErrorModel>> =
        repository.addVehicleService.getAdditionalsLiveData(type)

    override fun loadFromDb(): LiveData<List<DoorsModel>> =
        repository.vehicleItemsCacheDao.getAllDoors(type)

    override fun saveCallResult(item: List<DoorsModel>) {
        // An empty response returns early, leaving the stored doors and their timestamp intact.
        if (item.isEmpty()) return
        repository.vehicleItemsCacheDao.deleteAllDoorsModel()
        repository.vehicleItemsCacheDao.insertDoorsModel(item)
        val model = CacheModel(name = "DoorsModel", date = Date())
        repository.cacheDao.insertCacheEntity(model)
    }

    override fun shouldFetch(data: List<DoorsModel>?): Boolean {
        val model = repository.cacheDao.getCacheEntity("DoorsModel")

        // Fetches when the timestamp is missing or more than 10 days old (11 fetches, 10 does
        // not), or when local data is null or empty.
        return (model == null || Utils.differenceInDaysBetweenDates(
            model.date,
            Date()
        ) > 10L) || data.isNullOrEmpty()
    }

    override fun processResponse(response: ApiSuccessResponse<BaseResponseModel<AdditionalsModel>>): List<DoorsModel> =
        response.body.data.doors?.map { it.convertToDoors(type) } ?: listOf()

}
