/*
 * Keeps a local copy of the channel logo list and refreshes it from the network no more than about
 * once a day, through the NetworkBoundResource hooks. saveCallResult replaces the stored rows and
 * stamps the cache entry that shouldFetch reads on the next check.
 */
package br.com.brabeza.cockpit.datastock.infra.repositories

import br.com.brabeza.cockpit.core.domain.BaseResponseModel
import br.com.brabeza.cockpit.core.infra.NetworkBoundResource
import br.com.brabeza.cockpit.core.utils.Utils
import br.com.brabeza.cockpit.datastock.models.ChannelLogoModel
import br.com.brabeza.cockpit.datastock.models.ChannelsModel
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.cockpit.datastock.models.cache.CacheModel
import br.com.brabeza.network.utils.ApiResponse
import br.com.brabeza.network.utils.ApiSuccessResponse
import kotlinx.coroutines.CoroutineDispatcher
import java.util.Date

class ChannelLogosResource(private val repository: ChannelRepository, dispatcher: CoroutineDispatcher) :
    NetworkBoundResource<List<ChannelLogoModel>, BaseResponseModel<ChannelsModel>, StockErrorModel>(
        dispatcher
    ) {

    override fun createCall(): ApiResponse<BaseResponseModel<ChannelsModel>, StockErrorModel> {
        return repository.channelService.getChannels(true)
    }

    override suspend fun loadFromDb() = repository.channelDao.getChannels()

    override fun processResponse(
        response: ApiSuccessResponse<BaseResponseModel<ChannelsModel>, StockErrorModel>
    ): List<ChannelLogoModel> {

        // Keeps only the id, icon URL and logo URL of each channel, and an empty channel list
        // gives an empty result.
        return response.body.data.channels.map {
            ChannelLogoModel(it.channelId, it.iconUrl, it.logoUrl)
        }
    }

    override suspend fun saveCallResult(result: List<ChannelLogoModel>) {

        // Deleting first makes the stored list match the latest response exactly, so channels that
        // are no longer returned don't linger.
        repository.channelDao.deleteAllChannels()
        repository.channelDao.insertChannelsEntity(result)

        // This cache name must equal the key that shouldFetch looks up, or every check would find
        // no entry and fetch again.
        repository.cacheDao.insertCacheEntitySuspend(
            CacheModel(
                name = "ChannelLogoModel",
                date = Date()
            )
        )
    }

    // Fetch again when there is no cache entry, it is more than a day old or nothing is stored
    override suspend fun shouldFetch(data: List<ChannelLogoModel>?) =
        repository.cacheDao.getCacheEntitySuspend("ChannelLogoModel")
            ?.run {
                // A difference of exactly 1 day does not trigger a fetch, while 2 does.
                Utils.differenceInDaysBetweenDates(date, Date()) > 1 || data == null
            } ?: true
}
