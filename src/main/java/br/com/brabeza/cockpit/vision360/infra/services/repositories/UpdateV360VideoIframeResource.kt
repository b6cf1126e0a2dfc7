/*
 * Updates the iframe data of a vision360 video. createCall sends the body through
 * vision360Service's updateV360VideoQuota, processResponse keeps only the envelope's data string,
 * and logResponse records the outcome under the "Update Quota" label.
 */
package br.com.brabeza.cockpit.vision360.infra.services.repositories

import br.com.brabeza.cockpit.core.domain.BaseResponseModel
import br.com.brabeza.cockpit.core.infra.NetworkBoundResource
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.cockpit.vision360.domain.UpdateV360IframeModel
import br.com.brabeza.network.utils.ApiSuccessResponse
import br.com.brabeza.tracking.datalog.BrabezaDataLog
import br.com.brabeza.tracking.datalog.util.enums.BrabezaActionType
import kotlinx.coroutines.CoroutineDispatcher

class UpdateV360VideoIframeResource(
    private val repository: Vision360Repository,
    private val vehicleId: String,
    private val updateV360Body: UpdateV360IframeModel,
    dispatcher: CoroutineDispatcher,
) : NetworkBoundResource<String?, BaseResponseModel<String?>, StockErrorModel>(dispatcher) {

    /**
     * A null data field passes through as a null result.
     */
    override fun processResponse(response: ApiSuccessResponse<BaseResponseModel<String?>, StockErrorModel>) = response.body.data

    override fun createCall() = repository.vision360Service.updateV360VideoQuota(vehicleId, updateV360Body)

    override fun logResponse(
        response: String?,
        actionType: BrabezaActionType,
    ) {
        // The video id is read from the request body, so each log line names the video that was
        // sent along with whatever the service answered.
        val videoId = updateV360Body.videoId
        BrabezaDataLog.info(actionType, repository, "VehicleID: $vehicleId - VideoID: $videoId - Response: $response", "Update Quota")
    }
}
