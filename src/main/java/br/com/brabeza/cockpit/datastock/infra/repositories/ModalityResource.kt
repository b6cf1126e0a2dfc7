/*
 * Fetches every channel and returns the modalities of a single channel, narrowed to one vehicle
 * type. processResponse finds the channel by channelId and filters its modalities. It then copies
 * the channel's hasVersion flag onto each kept modality and returns that filtered list.
 */
package br.com.brabeza.cockpit.datastock.infra.repositories

import br.com.brabeza.cockpit.core.domain.BaseResponseModel
import br.com.brabeza.cockpit.core.infra.NetworkBoundResource
import br.com.brabeza.cockpit.datastock.models.ChannelsModel
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.cockpit.datastock.models.db.VehicleType
import br.com.brabeza.network.utils.ApiResponse
import br.com.brabeza.network.utils.ApiSuccessResponse
import kotlinx.coroutines.CoroutineDispatcher

class ModalityResource(
    private val repository: StockRepository,
    private val channelId: Long,
    private val typeVehicle: Int?,
    dispatcher: CoroutineDispatcher
) : NetworkBoundResource<List<ChannelsModel.Channel.Modality>, BaseResponseModel<ChannelsModel>, StockErrorModel>(dispatcher) {
    override fun createCall(): ApiResponse<BaseResponseModel<ChannelsModel>, StockErrorModel> {
        // The same true argument is sent on every call. Narrowing to one channel happens only
        // after the response arrives.
        return repository.channelService.getChannels(true)
    }

    override fun processResponse(response: ApiSuccessResponse<BaseResponseModel<ChannelsModel>, StockErrorModel>): List<ChannelsModel.Channel.Modality> {
        val channelsModel = (response.body as BaseResponseModel<*>).data as ChannelsModel
        val channels = channelsModel.channels
        // first throws NoSuchElementException when no channel in the response has the requested
        // channelId.
        val channel = channels.first { it.channelId.toLong() == channelId }
        // Keeps the modalities of the requested vehicle type or valid for both types
        channel.modalities = channel.modalities.filter {
            // Example: with typeVehicle 1, modalities whose type id is 1 or the BOTH value are
            // kept and all others dropped. A modality with no type compares as null, so it is kept
            // only when typeVehicle is also null.
            it.vehicleModalityType?.id == typeVehicle ||
                    it.vehicleModalityType?.id == VehicleType.BOTH.type.toInt()
        }
        // The response model is changed in place, so the returned list is the same object now
        // stored on channel.modalities.
        channel.modalities.forEach {
            it.hasChannelVersion = channel.hasVersion
        }
        return channel.modalities
    }
}
