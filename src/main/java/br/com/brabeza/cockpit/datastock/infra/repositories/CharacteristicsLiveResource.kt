/*
 * Caches the vehicle characteristics for one type and exposes them as LiveData. Each network call
 * returns the whole additionals payload, and processResponse keeps only its characteristics
 * section. shouldFetch compares the stored list with the "CharacteristicsModel" timestamp.
 * saveCallResult replaces the stored rows and then records the save time. The hooks here are plain
 * blocking calls rather than suspend functions, and they run on the executors that the base class
 * receives.
 */
package br.com.brabeza.cockpit.datastock.infra.repositories

import androidx.lifecycle.LiveData
import br.com.brabeza.cockpit.core.AppExecutors
import br.com.brabeza.cockpit.core.domain.BaseResponseModel
import br.com.brabeza.cockpit.core.infra.NetworkBoundResourceLiveData
import br.com.brabeza.cockpit.datastock.models.AdditionalsModel
import br.com.brabeza.cockpit.datastock.models.CharacteristicsModel
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.cockpit.datastock.models.cache.CacheModel
import br.com.brabeza.network.utils.ApiSuccessResponse
import java.util.Date

class CharacteristicsLiveResource(
    val repository: AddVehicleRepository,
    val type: Long,
    executors: AppExecutors
) :
    NetworkBoundResourceLiveData<List<CharacteristicsModel>, BaseResponseModel<AdditionalsModel>, StockErrorModel>(
        executors
    ) {

    override fun createCall() = repository.addVehicleService.getAdditionalsLiveData(type)

    /**
     * This class has no refresh flag, so only three cases trigger a fetch: a missing timestamp, an
     * empty or null stored list, or an age above ten days.
     */
    override fun shouldFetch(data: List<CharacteristicsModel>?): Boolean {
        val cacheEntity = repository.cacheDao.getCacheEntity("CharacteristicsModel")
        return if (cacheEntity == null) {
            true
        } else {
            val date = cacheEntity.date
            // The gap is truncated to whole days. A save made 10.9 days ago gives 10, so the
            // cached list is still used. The one timestamp covers every type.
            val daysBetweenRequests =
                (Date().time - date.time) / (1000 * 60 * 60 * 24) // days between dates
            if (daysBetweenRequests <= 10 && !data.isNullOrEmpty()) {
                return false
            } else {
                return true
            }
        }
    }

    override fun saveCallResult(items: List<CharacteristicsModel>?) {
        // When the list is empty, the old rows and the old timestamp are both kept.
        if (!items.isNullOrEmpty()) {
            repository.vehicleItemsCacheDao.deleteAllCharacteristicsModel()
            repository.vehicleItemsCacheDao.insertCharacteristicsModel(items)
            repository.cacheDao.insertCacheEntity(
                CacheModel(
                    name = "CharacteristicsModel",
                    date = Date()
                )
            )
        }
    }

    override fun loadFromDb(): LiveData<List<CharacteristicsModel>> {
        return repository.vehicleItemsCacheDao.getAllCharacteristics(type)
    }

    override fun processResponse(response: ApiSuccessResponse<BaseResponseModel<AdditionalsModel>, StockErrorModel>): List<CharacteristicsModel>? {
        // If the payload has no characteristics section, the method yields an empty list, and
        // saveCallResult then skips that list.
        return response.body.data.characteristics?.map {
            it.convertToCharacteristics(type)
        } ?: listOf()
    }

}
