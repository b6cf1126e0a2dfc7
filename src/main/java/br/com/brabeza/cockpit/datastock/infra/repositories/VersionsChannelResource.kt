/*
 * Queries the versions of a brand, model and model year for one channel, taking every parameter
 * from a VersionChannelRequest. Each returned VersionModelDetailResponse is then converted with
 * convertModel, and the list of converted values is handed back.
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

class VersionsChannelResource(
    private val versionChannelRequest: VersionChannelRequest,
    private val repository: StockRepository,
    dispatcher: CoroutineDispatcher
) : NetworkBoundResource<List<VersionModelDetailResponse>, BaseResponseModel<List<VersionModelDetailResponse>>, StockErrorModel>(dispatcher) {
    override fun createCall(): ApiResponse<BaseResponseModel<List<VersionModelDetailResponse>>, StockErrorModel> {
        // The named arguments map versionChannelRequest.versionId onto channelVersionId.
        // disabledChannelVersion is always sent as true, whatever the request holds.
        return repository.stockService!!.getVersionsChannel(
            idBrand = versionChannelRequest.brandId,
            idModel = versionChannelRequest.modelId,
            modelYear = versionChannelRequest.modelYear,
            idChannel = versionChannelRequest.channelId,
            idVersion = versionChannelRequest.versionId,
            vehicleType = versionChannelRequest.vehicleType,
            getByNewId = true
        )
    }

    override fun processResponse(response: ApiSuccessResponse<BaseResponseModel<List<VersionModelDetailResponse>>, StockErrorModel>): List<VersionModelDetailResponse> {
        // The element type of the List cast is unchecked, so a mismatched element throws when
        // convertModel is called on it.
        val data = response.body.data
        // An empty data list yields an empty result. The return type is List<*>, so callers must
        // cast the converted elements.
        return data.map {
            it.convertModel()
        }
    }
}
