/*
 * Fetches the vehicle filter options from the stock service and unwraps them from the response
 * envelope. The NetworkBoundResource base runs the call on the given dispatcher and passes a
 * successful response to processResponse.
 */
package br.com.brabeza.cockpit.datastock.infra.repositories

import br.com.brabeza.cockpit.core.domain.BaseResponseModel
import br.com.brabeza.cockpit.core.infra.NetworkBoundResource
import br.com.brabeza.cockpit.datastock.models.FilterVehicleResponse
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.network.utils.ApiResponse
import br.com.brabeza.network.utils.ApiSuccessResponse
import kotlinx.coroutines.CoroutineDispatcher

internal class GetFiltersResource(
   private val repository: StockRepository,
   dispatcher: CoroutineDispatcher
) : NetworkBoundResource(dispatcher) {
   override fun createCall(): ApiResponse<BaseResponseModel<FilterVehicleResponse>, StockErrorModel> =
      repository.stockService.getFilter()

   /**
    * Only the outer envelope type is checked at runtime by this cast, because the generic argument
    * is erased.
    */
   override fun processResponse(response: ApiSuccessResponse): FilterVehicleResponse? =
      (response.body as BaseResponseModel<FilterVehicleResponse>).data
}
