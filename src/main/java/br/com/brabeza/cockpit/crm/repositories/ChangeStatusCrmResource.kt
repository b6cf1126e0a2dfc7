/*
 * Sends a CRM status change built from the caller's map through legacyCrmService and emits the
 * returned text.
 */
package br.com.brabeza.cockpit.crm.repositories

import br.com.brabeza.cockpit.core.infra.NetworkBoundResource
import br.com.brabeza.cockpit.crm.domain.generic.GenericResponseModel
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.network.utils.ApiResponse
import br.com.brabeza.network.utils.ApiSuccessResponse
import kotlinx.coroutines.CoroutineDispatcher

class ChangeStatusCrmResource(
    val repository: CRMRepository,
    private val parameters: Map<String, Any>,
    dispatcher: CoroutineDispatcher
) : NetworkBoundResource<String, GenericResponseModel<String>, StockErrorModel>(dispatcher) {
    override fun createCall(): ApiResponse<GenericResponseModel<String>, StockErrorModel> =
        repository.legacyCrmService.changeStatusCRMFlow(parameters)

    /**
     * A null mReturn becomes an empty string, so the flow never carries null, and collectors
     * cannot tell a missing value from an empty one.
     */
    override fun processResponse(response: ApiSuccessResponse<GenericResponseModel<String>, StockErrorModel>): String {
        return response.body.mReturn ?: ""
    }

}
