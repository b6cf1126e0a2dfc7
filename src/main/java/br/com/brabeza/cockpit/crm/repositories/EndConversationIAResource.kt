/*
 * Asks crmService to end the assistant conversation of one negotiation and emits the whole
 * response wrapper. The first two type arguments are the same BaseResponseModel, so no unwrapping
 * happens here.
 */
package br.com.brabeza.cockpit.crm.repositories

import br.com.brabeza.cockpit.core.domain.BaseResponseModel
import br.com.brabeza.cockpit.core.infra.NetworkBoundResource
import br.com.brabeza.cockpit.crm.legadojava.model.leads.AssistantResponse
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.network.utils.ApiResponse
import br.com.brabeza.network.utils.ApiSuccessResponse
import kotlinx.coroutines.CoroutineDispatcher

class EndConversationIAResource(
    val repository: CRMRepository,
    private val negotiationId: Int,
    dispatcher: CoroutineDispatcher
) : NetworkBoundResource<BaseResponseModel<AssistantResponse>, BaseResponseModel<AssistantResponse>, StockErrorModel>(dispatcher) {
    override fun createCall(): ApiResponse<BaseResponseModel<AssistantResponse>, StockErrorModel> =
        repository.crmService.endConversationIA(negotiationId)

    /**
     * The body is passed through unchanged; collectors receive the wrapper and unwrap
     * AssistantResponse themselves.
     */
    override fun processResponse(response: ApiSuccessResponse<BaseResponseModel<AssistantResponse>, StockErrorModel>): BaseResponseModel<AssistantResponse> {
        return response.body
    }

}
