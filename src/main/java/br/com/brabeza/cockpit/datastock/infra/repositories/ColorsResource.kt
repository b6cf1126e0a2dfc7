package br.com.brabeza.cockpit.datastock.infra.repositories

import br.com.brabeza.cockpit.core.domain.BaseResponseModel
import br.com.brabeza.cockpit.core.infra.NetworkBoundResource
import br.com.brabeza.cockpit.datastock.models.AdditionalsModel
import br.com.brabeza.cockpit.datastock.models.ColorModel
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.cockpit.datastock.models.cache.CacheModel
import br.com.brabeza.network.utils.ApiSuccessResponse
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher

class ColorsResource(
    val repository: AddVehicleRepository,
    val refresh: Boolean = false,
    val type: Long,
    dispatcher: CoroutineDispatcher
) : NetworkBoundResource<List<ColorModel>, BaseResponseModel<AdditionalsModel>, StockErrorModel>(
    dispatcher
) {

    override fun createCall() = repository.addVehicleService.getAdditionals(type)

    override suspend fun shouldFetch(data: List<ColorModel>?): Boolean {
        val cacheEntity = repository.cacheDao.getCacheEntitySuspend("ColorModel")

        return if (cacheEntity == null) {
            true
        } else {
            val date = cacheEntity.date
            val daysBetweenRequests =
                (Date().time - date.time) / (1000 * 60 * 60 * 24) // days between dates
            if (daysBetweenRequests <= 10 && !data.isNullOrEmpty() && !refresh) {
                return false
            } else {
                return true
            }
        }
    }

    override suspend fun saveCallResult(items: List<ColorModel>) {
        if (items.isNullOrEmpty())
            return

        repository.vehicleItemsCacheDao.deleteAllColorModel()
        repository.vehicleItemsCacheDao.insertColorModel(items)
        repository.cacheDao.insertCacheEntitySuspend(
            CacheModel(
                name = "ColorModel",
                date = Date()
            )
        )
    }

    override suspend fun loadFromDb(): List<ColorModel>? {
        return repository.vehicleItemsCacheDao.getAllColors(type)
    }

    override fun processResponse(response: ApiSuccessResponse<BaseResponseModel<AdditionalsModel>, StockErrorModel>): List<ColorModel> {
        return response.body.data.colors?.map {
            it.convertToColor(type)
        } ?: listOf()
    }

}
