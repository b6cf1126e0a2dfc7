/*
 * Retrieves the channels linked to one vehicle from the stock service and returns them as a list
 * taken from the response envelope. The vehicle is chosen by the vehicleId passed in at
 * construction.
 */
package br.com.brabeza.cockpit.datastock.infra.repositories

import br.com.brabeza.cockpit.core.domain.BaseResponseModel
import br.com.brabeza.cockpit.core.infra.NetworkBoundResource
import br.com.brabeza.cockpit.datastock.models.ChannelsVehicleModel
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.network.utils.ApiResponse
import br.com.brabeza.network.utils.ApiSuccessResponse
import kotlinx.coroutines.CoroutineDispatcher

class VehicleChannelsResource(
    private val repository: StockRepository,
    private val vehicleId: Long,
    dispatcher: CoroutineDispatcher
) : NetworkBoundResource<List<ChannelsVehicleModel>, BaseResponseModel<List<ChannelsVehicleModel>>, StockErrorModel>(dispatcher) {
    override fun createCall(): ApiResponse<BaseResponseModel<List<ChannelsVehicleModel>>, StockErrorModel> {
        // vehicleId is fixed per instance, so each vehicle needs its own resource. The !! throws
        // if stockService is null.
        return repository.stockService!!.getVehicleChannels(vehicleId)
    }

    override fun processResponse(response: ApiSuccessResponse<BaseResponseModel<List<ChannelsVehicleModel>>, StockErrorModel>): List<ChannelsVehicleModel> {
        // The element type of the List cast is unchecked, so a wrong element fails only later,
        // when it is read as ChannelsVehicleModel.
        return response.body.data
    }
}
