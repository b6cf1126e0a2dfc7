/*
 * Calls the stock service's filter endpoint and returns the unwrapped FilterVehicleResponse. Both
 * the call and the response handling match GetFiltersResource exactly.
 */
package br.com.brabeza.cockpit.datastock.infra.repositories

import br.com.brabeza.cockpit.core.domain.BaseResponseModel
import br.com.brabeza.cockpit.core.infra.NetworkBoundResource
import br.com.brabeza.cockpit.datastock.models.FilterVehicleResponse
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.network.utils.ApiResponse
import br.com.brabeza.network.utils.ApiSuccessResponse
import kotlinx.coroutines.CoroutineDispatcher

internal class GetOrdersResource(
   private val repository: StockRepository,
   dispatcher: CoroutineDispatcher
) : NetworkBoundResource(dispatcher) {
   override fun createCall(): ApiResponse<BaseResponseModel<FilterVehicleResponse>, StockErrorModel> =
      repository.stockService.getFilter()

   /**
    * As in the filters resource, the cast checks only the outer envelope type at runtime.
    */
   override fun processResponse(response: ApiSuccessResponse): FilterVehicleResponse? =
      (response.body as BaseResponseModel<FilterVehicleResponse>).data
}
