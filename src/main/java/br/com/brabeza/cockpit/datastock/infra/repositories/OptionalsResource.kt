/*
 * Supplies the optional items for one vehicle type as LiveData, backed by a local cache that is
 * refreshed from the add-vehicle service. The hooks here are plain, non-suspending functions of
 * NetworkBoundResourceLiveData, so the DAO calls are blocking versions. Freshness is tracked by
 * one cache entry named OptionalsModel.
 */
package br.com.brabeza.cockpit.datastock.infra.repositories

import androidx.lifecycle.LiveData

import br.com.brabeza.cockpit.core.AppExecutors
import br.com.brabeza.cockpit.core.domain.BaseResponseModel
import br.com.brabeza.cockpit.core.infra.NetworkBoundResourceLiveData
import br.com.brabeza.cockpit.core.utils.Utils
import br.com.brabeza.cockpit.datastock.models.AdditionalsModel
import br.com.brabeza.cockpit.datastock.models.OptionalsModel
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.cockpit.datastock.models.cache.CacheModel
import br.com.brabeza.network.utils.ApiResponse
import br.com.brabeza.network.utils.ApiSuccessResponse

import java.util.Date

class OptionalsResource(
    private val repository: AddVehicleRepository,
    private val type: Long,
    executors: AppExecutors
) : NetworkBoundResourceLiveData<List<OptionalsModel>, BaseResponseModel<AdditionalsModel>, StockErrorModel>(executors) {
    override fun createCall(): LiveData<ApiResponse<BaseResponseModel<AdditionalsModel>, StockErrorModel>> =
        repository.addVehicleService.getAdditionalsLiveData(type)

    override fun loadFromDb(): LiveData<List<OptionalsModel>> =
        repository.vehicleItemsCacheDao.getAllOptionals(type)

    override fun processResponse(response: ApiSuccessResponse<BaseResponseModel<AdditionalsModel>, StockErrorModel>): List<OptionalsModel> {
        val optionals = response.body.data.optionalCategories
        // A null category list yields an empty list, which saveCallResult then ignores.
        return optionals?.map { it.convertToOptionals(type) } ?: listOf()
    }

    override fun saveCallResult(item: List<OptionalsModel>) {
        if (item.isEmpty()) return

        // The delete is not given the type, unlike the load, so the rows it clears are not
        // selected by the current type.
        repository.vehicleItemsCacheDao.deleteAllOptionalsModel()
        repository.vehicleItemsCacheDao.insertOptionalsModel(item)
        // The timestamp is written last, so an exception in the delete or insert leaves the
        // previous timestamp in place.
        repository.cacheDao.insertCacheEntity(
            CacheModel(
                name = "OptionalsModel",
                date = Date()
            )
        )
    }

    // Fetch again when there is no cache entry, it is older than 10 days or the local data is empty
    override fun shouldFetch(data: List<OptionalsModel>?): Boolean {
        val cacheEntity = repository.cacheDao.getCacheEntity("OptionalsModel")
        return cacheEntity?.let {
            // There is no refresh flag here, so a fresh, non-empty cache is always served. For
            // example, an entry 3 days old with rows returns false.
            Utils.differenceInDaysBetweenDates(it.date, Date()) > 10 || data.isNullOrEmpty()
        } ?: true
    }
}
