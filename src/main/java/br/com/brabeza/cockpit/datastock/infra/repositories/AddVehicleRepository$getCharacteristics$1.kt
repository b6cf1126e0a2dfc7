/*
 * Supplies vehicle characteristics for a type through LiveData. It uses the same ten-day cache
 * policy as the brand list but has no forced-refresh option. The characteristics are taken from
 * the additionals response, stored in their own table and stamped under the CharacteristicsModel
 * cache entry.
 */
package br.com.brabeza.cockpit.datastock.infra.repositories

import androidx.lifecycle.LiveData
import br.com.brabeza.cockpit.core.AppExecutors
import br.com.brabeza.cockpit.core.domain.BaseResponseModel
import br.com.brabeza.cockpit.core.infra.NetworkBoundResourceLiveData
import br.com.brabeza.cockpit.core.utils.Utils
import br.com.brabeza.cockpit.datastock.models.AdditionalsModel
import br.com.brabeza.cockpit.datastock.models.CharacteristicsModel
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.cockpit.datastock.models.cache.CacheModel
import br.com.brabeza.network.utils.ApiResponse
import br.com.brabeza.network.utils.ApiSuccessResponse
import java.util.Date

/**
 * Characteristics carregadas via LiveData
 */
class CharacteristicsBoundResource(
    private val repository: AddVehicleRepository,
    private val type: Long,
    executors: AppExecutors
) : NetworkBoundResourceLiveData<AdditionalsModel, List<CharacteristicsModel>>(executors) {

    override fun shouldFetch(item: List<CharacteristicsModel>?): Boolean {
        val currentTime = repository.cacheDao.getCacheEntity("CharacteristicsModel")
        return if (currentTime != null) {
            val diffInDays = Utils.differenceInDaysBetweenDates(currentTime.date, Date())
            // Refetch when the stamp is older than ten days or nothing is cached for this type.
            // For example, a stamp 11 days old fetches, while one 9 days old with rows present
            // does not.
            diffInDays > 10L || item.isNullOrEmpty()
        } else {
            true
        }
    }

    override fun processResponse(response: ApiSuccessResponse<*, *>): List<CharacteristicsModel> {
        val responseBody = response.body as BaseResponseModel<AdditionalsModel>
        // A missing characteristics list maps to an empty list, which saveCallResult ignores, so
        // the previous cache survives.
        return responseBody.data.characteristics?.map {
            it.convertToCharacteristics(type)
        } ?: listOf()
    }

    override fun createCall(): LiveData<ApiResponse<BaseResponseModel<AdditionalsModel>, StockErrorModel>> = repository.addVehicleService.getAdditionalsLiveData(type)

    override fun loadFromDb(): LiveData<List<CharacteristicsModel>> = repository.vehicleItemsCacheDao.getAllCharacteristics(type)

    override fun saveCallResult(item: List<CharacteristicsModel>) {
        if (item.isNotEmpty()) {
            // The table is cleared before the insert so it holds only the latest response. The
            // stamp follows the insert, so it is not updated if the insert throws.
            repository.vehicleItemsCacheDao.deleteAllCharacteristicsModel()
            repository.vehicleItemsCacheDao.insertCharacteristicsModel(item)
            repository.cacheDao.insertCacheEntity(CacheModel(name = "CharacteristicsModel", date = Date()))
        }
    }
}
