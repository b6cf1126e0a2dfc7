/*
 * Sends a main-vehicle change for one negotiation through legacyCrmService and emits the data
 * record from the response. The negotiation id is written into the path, and the parameter map is
 * sent alongside it.
 */
package br.com.brabeza.cockpit.crm.repositories

import br.com.brabeza.cockpit.core.domain.BaseResponseModel
import br.com.brabeza.cockpit.core.infra.NetworkBoundResource
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Registros
import br.com.brabeza.cockpit.datastock.models.legacy.LegacyStockErrorModel
import br.com.brabeza.network.utils.ApiResponse
import br.com.brabeza.network.utils.ApiSuccessResponse
import kotlinx.coroutines.CoroutineDispatcher

class ChangeMainVehicleResource(
    val repository: CRMRepository,
    private val negotiationId: Int,
    private val parameters: LinkedHashMap<String, Any>,
    dispatcher: CoroutineDispatcher
) : NetworkBoundResource<Registros, BaseResponseModel<Registros>, LegacyStockErrorModel>(dispatcher) {
    /**
     * The five-question-mark token is replaced by the id, so negotiationId 123 yields
     * v3/crm/negociacao/123/identificacao-veiculo.
     */
    override fun createCall(): ApiResponse<BaseResponseModel<Registros>, LegacyStockErrorModel> =
        repository.legacyCrmService.saveVehicleFlow(
            "v3/crm/negociacao/?????/identificacao-veiculo".replace(
                "?????",
                negotiationId.toString()
            ), parameters
        )

    /**
     * Only the data field of the wrapper reaches the flow.
     */
    override fun processResponse(response: ApiSuccessResponse<BaseResponseModel<Registros>, LegacyStockErrorModel>): Registros {
        return response.body.data

    }


}
