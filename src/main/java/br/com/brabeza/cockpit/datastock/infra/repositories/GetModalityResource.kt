/*
 * Loads every channel from the channel service and returns the modalities of one channel. It keeps
 * only those for the requested vehicle type or for both types, and tags each one with whether the
 * channel has versions.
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

internal class GetModalityResource(
   private val repository: StockRepository,
   private val channelId: Long,
   private val typeVehicle: Int?,
   dispatcher: CoroutineDispatcher
) : NetworkBoundResource(dispatcher) {

   override fun createCall(): ApiResponse<BaseResponseModel<ChannelsModel>, StockErrorModel> =
      repository.channelService.getChannels(true)

   /**
    * Mutates the fetched channel, whose modalities list is replaced by the filtered one. When
    * typeVehicle is null, a modality with no type also passes, since null equals null.
    */
   override fun processResponse(response: ApiSuccessResponse): List<ChannelsModel.Channel.Modality> {
      // first throws NoSuchElementException if no channel in the response has this channelId.
      val channel = (response.body as BaseResponseModel<ChannelsModel>).data
         .channels.first { it.channelId == channelId }
      // Keep only modalities of the requested vehicle type or valid for both types
      channel.modalities = channel.modalities.filter { modality ->
         modality.vehicleModalityType?.id == typeVehicle
               || modality.vehicleModalityType?.id == VehicleType.BOTH.type.toInt()
      }
      // Copies the channel flag onto each kept modality so callers can read it without the
      // channel.
      channel.modalities.forEach { it.hasChannelVersion = channel.hasVersion }
      // This is the same list object now stored on the channel, not a copy.
      return channel.modalities
   }
}
