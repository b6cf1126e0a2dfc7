/*
 * Fetches schedules through myActivitiesService with the caller's parameter map and emits the
 * MyActivitiesModel held in the response's mReturn field.
 */
package br.com.brabeza.cockpit.crm.repositories

import br.com.brabeza.cockpit.core.infra.NetworkBoundResource
import br.com.brabeza.cockpit.crm.domain.generic.GenericResponseModel
import br.com.brabeza.cockpit.crm.domain.myactivities.MyActivitiesModel
import br.com.brabeza.cockpit.datastock.models.legacy.LegacyStockErrorModel
import br.com.brabeza.network.utils.ApiResponse
import br.com.brabeza.network.utils.ApiSuccessResponse
import kotlinx.coroutines.CoroutineDispatcher

class GetListMyActivitiesResource(
    val repository: CRMRepository,
    private val parameters: HashMap<String, Any>,
    dispatcher: CoroutineDispatcher
) : NetworkBoundResource<MyActivitiesModel?, GenericResponseModel<MyActivitiesModel>, LegacyStockErrorModel>(dispatcher) {
    override fun createCall(): ApiResponse<GenericResponseModel<MyActivitiesModel>, LegacyStockErrorModel> =
        repository.myActivitiesService.getSchedules(parameters)

    /**
     * The GenericResponseModel wrapper is dropped here, and errors are typed as
     * LegacyStockErrorModel rather than StockErrorModel.
     */
    override fun processResponse(response: ApiSuccessResponse<GenericResponseModel<MyActivitiesModel>, LegacyStockErrorModel>): MyActivitiesModel? {
        return response.body.mReturn
    }
}
