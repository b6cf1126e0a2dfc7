/*
 * Fetches one page of the vehicle stock for a type, a status list and a filter map. Before
 * returning the page, it rewrites every item's photo URLs with the repository's build constants.
 */
package br.com.brabeza.cockpit.datastock.infra.repositories

import br.com.brabeza.cockpit.core.domain.BaseResponseModel
import br.com.brabeza.cockpit.core.infra.NetworkBoundResource
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.cockpit.datastock.models.VehicleStock
import br.com.brabeza.network.utils.ApiResponse
import br.com.brabeza.network.utils.ApiSuccessResponse
import kotlinx.coroutines.CoroutineDispatcher

class VehicleListResource(
    private val repository: StockRepository,
    private val pageIndex: Int,
    private val type: Int?,
    private val status: List<Int>,
    private val filter: Map<String, String>,
    dispatcher: CoroutineDispatcher,
    private val pageSize: Int = 20
) : NetworkBoundResource<VehicleStock, BaseResponseModel<VehicleStock>, StockErrorModel>(dispatcher) {
    override fun createCall(): ApiResponse<BaseResponseModel<VehicleStock>, StockErrorModel> {
        // pageIndex, pageSize, type, status and filter are forwarded unchanged.
        return repository.stockService!!.getListStock(
            pageIndex,
            pageSize,
            type,
            status,
            filter
        )
    }

    override fun processResponse(response: ApiSuccessResponse<BaseResponseModel<VehicleStock>, StockErrorModel>): VehicleStock {
        val data = response.body.data
        // Null items or null photos stay null. Otherwise each photo is replaced by
        // formatUrl(buildConstants), and the items are rebuilt into a new mutable list.
        data.items = data.items?.map { model ->
            model.photos = model.photos?.map { it.formatUrl(repository.buildConstants) }
            model
        }?.toMutableList()
        // The VehicleStock that is returned is the same object decoded from the body, now mutated.
        return data
    }

}
