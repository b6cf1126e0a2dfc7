/*
 * Fetches the versions available for a brand, model, model year, channel and vehicle type, asking
 * the service to use its cache. Each response item is converted with convertModel before the list
 * is returned.
 */
package br.com.brabeza.cockpit.datastock.infra.repositories

import br.com.brabeza.cockpit.core.domain.BaseResponseModel
import br.com.brabeza.cockpit.core.domain.vehicle.VersionModelDetailResponse
import br.com.brabeza.cockpit.core.infra.NetworkBoundResource
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.cockpit.datastock.models.VersionChannelRequest
import br.com.brabeza.network.utils.ApiResponse
import br.com.brabeza.network.utils.ApiSuccessResponse
import kotlinx.coroutines.CoroutineDispatcher

internal class GetVersionsChannelResource(
   private val versionChannelRequest: VersionChannelRequest,
   private val repository: StockRepository,
   dispatcher: CoroutineDispatcher
) : NetworkBoundResource<List<VersionModelDetailResponse>, BaseResponseModel<List<VersionModelDetailResponse>>, StockErrorModel>(dispatcher) {
   /**
    * Every filter field comes from the single request object given at construction, and useCache
    * is always true here.
    */
   override fun createCall(): ApiResponse<BaseResponseModel<List<VersionModelDetailResponse>>, StockErrorModel> =
      repository.stockService.getVersionsChannel(
         brandId = versionChannelRequest.brandId,
         modelId = versionChannelRequest.modelId,
         modelYear = versionChannelRequest.modelYear,
         channelId = versionChannelRequest.channelId,
         versionId = versionChannelRequest.versionId,
         vehicleType = versionChannelRequest.vehicleType,
         useCache = true
      )

   /**
    * Each element is the version that convertModel returns.
    */
   override fun processResponse(response: ApiSuccessResponse<BaseResponseModel<List<VersionModelDetailResponse>>, StockErrorModel>): List<VersionModelDetailResponse> {
      val body = (response.body as BaseResponseModel<List<VersionModelDetailResponse>>)
         .data.map {
            it.convertModel()
         }
      return body
   }
}
