/*
 * Loads one page of the stock vehicle list, selected by type, status codes and extra query
 * parameters. Before the page is returned, every photo URL is rewritten using the build constants.
 */
package br.com.brabeza.cockpit.datastock.infra.repositories

import br.com.brabeza.cockpit.core.domain.BaseResponseModel
import br.com.brabeza.cockpit.core.infra.NetworkBoundResource
import br.com.brabeza.cockpit.datastock.models.Photo
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.cockpit.datastock.models.VehicleStock
import br.com.brabeza.network.utils.ApiResponse
import br.com.brabeza.network.utils.ApiSuccessResponse
import kotlinx.coroutines.CoroutineDispatcher

internal class GetVehicleListResource(
   private val repository: StockRepository,
   private val pageIndex: Int,
   private val type: Int,
   private val status: List<Int>,
   private val filter: Map<String, String>,
   dispatcher: CoroutineDispatcher
) : NetworkBoundResource<VehicleStock, BaseResponseModel<VehicleStock>, StockErrorModel>(dispatcher) {

   /**
    * Fixed size sent on every request; callers choose only pageIndex.
    */
   private val pageSize = 20

   override fun createCall(): ApiResponse<BaseResponseModel<VehicleStock>, StockErrorModel> =
      repository.stockService.getListStock(
         page = pageIndex,
         itemsByPage = pageSize,
         vehicleType = type,
         status = status,
         queryMap = filter,
      )

   override fun processResponse(response: ApiSuccessResponse<BaseResponseModel<VehicleStock>, StockErrorModel>): VehicleStock {
      val data = (response.body as BaseResponseModel<VehicleStock>).data
      // A null items list or a null photos list stays null. Otherwise each list is replaced by a
      // new mutable one, and each vehicle item is edited in place.
      data.items = data.items?.map { vehicleItem ->
         vehicleItem.photos = vehicleItem.photos?.map {
            it.formatUrl(repository.buildConstants)
         } as MutableList<Photo>?

         return@map vehicleItem
      }?.toMutableList()
      // Returns the same data object taken from the body, now modified.
      return data
   }
}
