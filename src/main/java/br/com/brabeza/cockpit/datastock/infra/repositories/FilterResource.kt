/*
 * Loads the vehicle filter options from the stock service and unwraps them from the response
 * envelope. It plugs into NetworkBoundResource through createCall and processResponse.
 */
package br.com.brabeza.cockpit.datastock.infra.repositories

import br.com.brabeza.cockpit.core.domain.BaseResponseModel
import br.com.brabeza.cockpit.core.infra.NetworkBoundResource
import br.com.brabeza.cockpit.datastock.models.FilterVehicleResponse
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.network.utils.ApiResponse
import br.com.brabeza.network.utils.ApiSuccessResponse
import kotlinx.coroutines.CoroutineDispatcher

class FilterResource(
    private val repository: StockRepository,
    dispatcher: CoroutineDispatcher
) : NetworkBoundResource<FilterVehicleResponse, BaseResponseModel<FilterVehicleResponse>, StockErrorModel>(dispatcher) {
    /**
     * The !! throws NullPointerException if the repository holds no stock service.
     */
    override fun createCall(): ApiResponse<BaseResponseModel<FilterVehicleResponse>, StockErrorModel> {
        return repository.stockService!!.getFilter()
    }

    /**
     * Both casts throw if the body or its data has another type. A null data also fails the cast
     * to FilterVehicleResponse.
     */
    override fun processResponse(response: ApiSuccessResponse<BaseResponseModel<FilterVehicleResponse>, StockErrorModel>): FilterVehicleResponse {
        return (response.body as BaseResponseModel<*>).data as FilterVehicleResponse
    }
}
