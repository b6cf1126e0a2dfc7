/*
 * Reserves a vision360 video quota for a vehicle. createCall posts the body through
 * vision360Service, processResponse keeps only the envelope's data string, and logResponse records
 * that string together with the vehicle and video ids.
 */
package br.com.brabeza.cockpit.vision360.infra.services.repositories

import br.com.brabeza.cockpit.core.domain.BaseResponseModel
import br.com.brabeza.cockpit.core.infra.NetworkBoundResource
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.cockpit.vision360.domain.HoldV360QuotaPOSTModel
import br.com.brabeza.network.utils.ApiSuccessResponse
import br.com.brabeza.tracking.datalog.BrabezaDataLog
import br.com.brabeza.tracking.datalog.util.enums.BrabezaActionType
import kotlinx.coroutines.CoroutineDispatcher

class HoldV360VideoQuotaResource(
    private val repository: Vision360Repository,
    private val vehicleId: String,
    private val holdV360Body: HoldV360QuotaPOSTModel,
    dispatcher: CoroutineDispatcher,
) : NetworkBoundResource<String?, BaseResponseModel<String?>, StockErrorModel>(dispatcher) {

    /**
     * A null data field passes through as a null result.
     */
    override fun processResponse(response: ApiSuccessResponse<BaseResponseModel<String?>, StockErrorModel>) = response.body.data

    override fun createCall() = repository.vision360Service.holdV360VideoQuota(vehicleId, holdV360Body)

    override fun logResponse(
        response: String?,
        actionType: BrabezaActionType,
    ) {
        // The video id comes from the request body, not the response, so the log ties the reply to
        // the video that was asked for.
        val videoId = holdV360Body.videoId
        BrabezaDataLog.info(actionType, repository, "VehicleID: $vehicleId - VideoID: $videoId - Response: $response", "Hold Quota")
    }
}
