/*
 * Loads the color options for a vehicle type from the additionals endpoint and caches them locally
 * through the coroutine-based NetworkBoundResource. Each color is converted with the type
 * attached, and stored colors are read back filtered by that same type. A cache entry named
 * "ColorModel" records when colors were last saved. Its age, an empty local list or the refresh
 * flag decide whether the network is called again.
 */
package br.com.brabeza.cockpit.datastock.infra.repositories

import br.com.brabeza.cockpit.core.domain.BaseResponseModel
import br.com.brabeza.cockpit.core.infra.NetworkBoundResource
import br.com.brabeza.cockpit.core.utils.Utils
import br.com.brabeza.cockpit.datastock.models.AdditionalsModel
import br.com.brabeza.cockpit.datastock.models.ColorModel
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.cockpit.datastock.models.cache.CacheModel
import br.com.brabeza.network.utils.ApiResponse
import br.com.brabeza.network.utils.ApiSuccessResponse

import java.util.Date

import kotlinx.coroutines.CoroutineDispatcher

class GetColorsNetworkResource(
    private val repository: AddVehicleRepository,
    private val refresh: Boolean,
    private val type: Long,
    dispatcher: CoroutineDispatcher
) : NetworkBoundResource<List<ColorModel>, BaseResponseModel<AdditionalsModel>>(dispatcher) {
    override fun createCall(): ApiResponse<BaseResponseModel<AdditionalsModel>, StockErrorModel> =
        repository.addVehicleService.getAdditionals(type)

    override suspend fun loadFromDb(): List<ColorModel> =
        repository.vehicleItemsCacheDao.getAllColors(type)


    override fun processResponse(response: ApiSuccessResponse<BaseResponseModel<AdditionalsModel>>): List<ColorModel> =
        response.body.data.colors?.map { it.convertToColor(type) } ?: listOf()

    override suspend fun saveCallResult(item: List<ColorModel>) {
        // An empty response stops here, so the stored colors and their timestamp are kept instead
        // of being cleared.
        if (item.isEmpty()) return
        repository.vehicleItemsCacheDao.deleteAllColorModel()
        repository.vehicleItemsCacheDao.insertColorModel(item)
        val model = CacheModel(name = "ColorModel", date = Date())
        repository.cacheDao.insertCacheEntitySuspend(model)
    }

    override suspend fun shouldFetch(data: List<ColorModel>?): Boolean {
        val model = repository.cacheDao.getCacheEntitySuspend("ColorModel")

        // Any one reason triggers a fetch: no timestamp, a date more than 10 days old (11 fetches,
        // 10 does not), null or empty local data, or refresh set to true.
        return (model == null || Utils.differenceInDaysBetweenDates(
            model.date,
            Date()
        ) > 10L) || data.isNullOrEmpty() || refresh
    }
}
