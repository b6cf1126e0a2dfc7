/*
 * Loads the limited-lead data from the network on every request, with no local cache. Only
 * createCall and processResponse are overridden, and processResponse passes the response data
 * through unchanged.
 */
package br.com.brabeza.cockpit.datastock.infra.repositories

import br.com.brabeza.cockpit.core.domain.BaseResponseModel
import br.com.brabeza.cockpit.core.infra.NetworkBoundResource
import br.com.brabeza.cockpit.datastock.models.LimitedLeadResponse
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.network.utils.ApiSuccessResponse
import kotlinx.coroutines.CoroutineDispatcher

class LimitedLeadResource(
    val repository: AddVehicleRepository,
    dispatcher: CoroutineDispatcher
) : NetworkBoundResource<LimitedLeadResponse, BaseResponseModel<LimitedLeadResponse>, StockErrorModel>(
    dispatcher
) {

    override fun createCall() = repository.addVehicleService.getLimitedLead()

    /**
     * Returns the body data with no conversion, so the result type matches the network type.
     */
    override fun processResponse(response: ApiSuccessResponse<BaseResponseModel<LimitedLeadResponse>, StockErrorModel>): LimitedLeadResponse {
        return response.body.data
    }

}
