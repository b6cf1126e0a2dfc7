/*
 * Fetches limited lead data through the coroutine-based NetworkBoundResource, with no local cache
 * handling in this class. createCall asks the service for it, and processResponse returns the
 * body's data unchanged.
 */
package br.com.brabeza.cockpit.datastock.infra.repositories

import br.com.brabeza.cockpit.core.domain.BaseResponseModel
import br.com.brabeza.cockpit.core.infra.NetworkBoundResource
import br.com.brabeza.cockpit.datastock.models.LimitedLeadResponse
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.network.utils.ApiResponse
import br.com.brabeza.network.utils.ApiSuccessResponse

import kotlinx.coroutines.CoroutineDispatcher

class GetLimitedLeadNetworkResource(
    private val repository: AddVehicleRepository,
    dispatcher: CoroutineDispatcher
) : NetworkBoundResource<LimitedLeadResponse, BaseResponseModel<LimitedLeadResponse>>(dispatcher) {
    /**
     * getLimitedLead takes no arguments, so every instance requests the same data.
     */
    override fun createCall(): ApiResponse<BaseResponseModel<LimitedLeadResponse>, StockErrorModel> =
        repository.addVehicleService.getLimitedLead()

    override fun processResponse(response: ApiSuccessResponse<BaseResponseModel<LimitedLeadResponse>>): LimitedLeadResponse =
        response.body.data
}
