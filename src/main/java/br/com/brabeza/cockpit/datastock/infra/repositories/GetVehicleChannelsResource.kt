/*
 * Fetches the channels linked to a single vehicle, identified by its id, and returns the list from
 * the response envelope unchanged.
 */
package br.com.brabeza.cockpit.datastock.infra.repositories

import br.com.brabeza.cockpit.core.domain.BaseResponseModel
import br.com.brabeza.cockpit.core.infra.NetworkBoundResource
import br.com.brabeza.cockpit.datastock.models.ChannelsVehicleModel
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.network.utils.ApiResponse
import br.com.brabeza.network.utils.ApiSuccessResponse
import kotlinx.coroutines.CoroutineDispatcher

internal class GetVehicleChannelsResource(
   private val repository: StockRepository,
   private val vehicleId: Long,
   dispatcher: CoroutineDispatcher
) : NetworkBoundResource(dispatcher) {
   /**
    * vehicleId is fixed at construction, so one instance always queries the same vehicle.
    */
   override fun createCall(): ApiResponse<BaseResponseModel<List<ChannelsVehicleModel>>, StockErrorModel> =
      repository.stockService.getVehicleChannels(vehicleId)

   /**
    * The cast does not check list elements, and the list is returned exactly as received.
    */
   override fun processResponse(response: ApiSuccessResponse): List<ChannelsVehicleModel>? =
      (response.body as BaseResponseModel<List<ChannelsVehicleModel>>).data
}
