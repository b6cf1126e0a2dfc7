/*
 * Deletes one vehicle's publication on one channel through the publication service, as a coroutine
 * NetworkBoundResource with no local storage: only the call and the response unwrapping are
 * overridden.
 */
package br.com.brabeza.cockpit.datastock.infra.repositories

import br.com.brabeza.cockpit.core.domain.BaseResponseModel
import br.com.brabeza.cockpit.core.infra.NetworkBoundResource
import br.com.brabeza.cockpit.datastock.models.ModalityResponse
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.network.utils.ApiResponse
import br.com.brabeza.network.utils.ApiSuccessResponse
import kotlinx.coroutines.CoroutineDispatcher

class DeleteModalityResource(val repository: VehicleRepository, val vehicleId: Long, val channelId: Long, dispatcher: CoroutineDispatcher): NetworkBoundResource<ModalityResponse?, BaseResponseModel<ModalityResponse>, StockErrorModel>(dispatcher){
    override fun createCall(): ApiResponse<BaseResponseModel<ModalityResponse>, StockErrorModel> {
        return repository.publicationVehicleService.deleteModality(vehicleId, channelId)
    }

    /**
     * Unchecked cast: the body is taken as a BaseResponseModel of ModalityResponse, and a null
     * data field passes through as a null result.
     */
    override fun processResponse(response: ApiSuccessResponse<BaseResponseModel<ModalityResponse>, StockErrorModel>): ModalityResponse? {
        return response.body.data
    }
}
