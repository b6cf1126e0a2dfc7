/*
 * Requests the vehicles of interest from crmService using the ordered map built by
 * CRMRepository.getVehiclesOfInterest, which holds the negotiation id. It emits the list taken
 * from the wrapper's data field.
 */
package br.com.brabeza.cockpit.crm.repositories

import br.com.brabeza.cockpit.core.domain.BaseResponseModel
import br.com.brabeza.cockpit.core.infra.NetworkBoundResource
import br.com.brabeza.cockpit.crm.legadojava.model.leads.VehicleOfInterestResponseModel
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.network.utils.ApiResponse
import br.com.brabeza.network.utils.ApiSuccessResponse
import kotlinx.coroutines.CoroutineDispatcher

class GetVehiclesOfInterestResource(
    val repository: CRMRepository,
    private val parameters: LinkedHashMap<String, Any>,
    dispatcher: CoroutineDispatcher
) : NetworkBoundResource<List<VehicleOfInterestResponseModel>, BaseResponseModel<List<VehicleOfInterestResponseModel>>, StockErrorModel>(dispatcher) {
    override fun createCall(): ApiResponse<BaseResponseModel<List<VehicleOfInterestResponseModel>>, StockErrorModel> =
        repository.crmService.getVehiclesOfInterest(parameters)

    /**
     * Whatever list arrives in data, including an empty one, is emitted as is.
     */
    override fun processResponse(response: ApiSuccessResponse<BaseResponseModel<List<VehicleOfInterestResponseModel>>, StockErrorModel>): List<VehicleOfInterestResponseModel> {
        return response.body.data
    }

}
