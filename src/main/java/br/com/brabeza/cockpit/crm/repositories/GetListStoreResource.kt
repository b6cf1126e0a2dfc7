/*
 * Loads the store list from apiStoreProvider, the cockpit-qualified provider, with no parameters.
 * It emits the full BaseResponseModelList, so callers keep the wrapper as well as the stores.
 */
package br.com.brabeza.cockpit.crm.repositories

import br.com.brabeza.cockpit.core.domain.BaseResponseModelList
import br.com.brabeza.cockpit.core.infra.NetworkBoundResource
import br.com.brabeza.cockpit.crm.models.StoreResponse
import br.com.brabeza.cockpit.datastock.models.legacy.LegacyStockErrorModel
import br.com.brabeza.network.utils.ApiResponse
import br.com.brabeza.network.utils.ApiSuccessResponse
import kotlinx.coroutines.CoroutineDispatcher

class GetListStoreResource(
    val repository: CRMRepository,
    dispatcher: CoroutineDispatcher
) : NetworkBoundResource<BaseResponseModelList<StoreResponse>, BaseResponseModelList<StoreResponse>, LegacyStockErrorModel>(dispatcher) {
    override fun createCall(): ApiResponse<BaseResponseModelList<StoreResponse>, LegacyStockErrorModel> =
        repository.apiStoreProvider.getGetListStore()

    /**
     * No filtering or mapping happens: the success body is emitted exactly as received.
     */
    override fun processResponse(response: ApiSuccessResponse<BaseResponseModelList<StoreResponse>, LegacyStockErrorModel>): BaseResponseModelList<StoreResponse> {
        return response.body
    }
}
