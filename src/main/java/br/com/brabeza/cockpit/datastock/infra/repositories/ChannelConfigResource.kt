/*
 * Fetches the channel configuration list from the stock service through the NetworkBoundResource
 * hooks. createCall issues the request, and processResponse takes the list out of a successful
 * response body.
 */
package br.com.brabeza.cockpit.datastock.infra.repositories

import br.com.brabeza.cockpit.core.domain.BaseResponseModelList
import br.com.brabeza.cockpit.core.infra.NetworkBoundResource
import br.com.brabeza.cockpit.datastock.models.ChannelConfigResponse
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.network.utils.ApiResponse
import br.com.brabeza.network.utils.ApiSuccessResponse
import kotlinx.coroutines.CoroutineDispatcher

class ChannelConfigResource(
    private val repository: StockRepository,
    dispatcher: CoroutineDispatcher
) : NetworkBoundResource<List<ChannelConfigResponse>?, BaseResponseModelList<ChannelConfigResponse>, StockErrorModel>(dispatcher) {
    /**
     * The !! throws NullPointerException if the repository was built with a null stockService.
     */
    override fun createCall(): ApiResponse<BaseResponseModelList<ChannelConfigResponse>, StockErrorModel> {
        return repository.stockService!!.getChannelConfig()
    }

    /**
     * The cast throws if the body is not a BaseResponseModelList. data is returned as Any?, so
     * callers must cast the list themselves.
     */
    override fun processResponse(response: ApiSuccessResponse<BaseResponseModelList<ChannelConfigResponse>, StockErrorModel>): List<ChannelConfigResponse>? {
        return response.body.data
    }
}
