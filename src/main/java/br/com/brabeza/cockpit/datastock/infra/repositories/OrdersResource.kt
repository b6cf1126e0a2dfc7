/*
 * Calls the stock service's getFilter endpoint and returns the FilterVehicleResponse from the
 * response envelope. It works through the createCall and processResponse hooks of
 * NetworkBoundResource, with the same call and result type as FilterResource.
 */
package br.com.brabeza.cockpit.datastock.infra.repositories

import br.com.brabeza.cockpit.core.domain.BaseResponseModel
import br.com.brabeza.cockpit.core.infra.NetworkBoundResource
import br.com.brabeza.cockpit.datastock.models.FilterVehicleResponse
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.network.utils.ApiResponse
import br.com.brabeza.network.utils.ApiSuccessResponse
import kotlinx.coroutines.CoroutineDispatcher

class OrdersResource(
    private val repository: StockRepository,
    dispatcher: CoroutineDispatcher
) : NetworkBoundResource<FilterVehicleResponse, BaseResponseModel<FilterVehicleResponse>, StockErrorModel>(dispatcher) {
    override fun createCall(): ApiResponse<BaseResponseModel<FilterVehicleResponse>, StockErrorModel> {
        // The !! requires the repository to hold a non-null stock service.
        return repository.stockService!!.getFilter()
    }

    override fun processResponse(response: ApiSuccessResponse<BaseResponseModel<FilterVehicleResponse>, StockErrorModel>): FilterVehicleResponse {
        // The cast throws when the body is not a BaseResponseModel or its data is null or of
        // another type.
        return (response.body as BaseResponseModel<*>).data as FilterVehicleResponse
    }
}
