/*
 * Wraps the vision360 deactivate call as a NetworkBoundResource. createCall sends the vehicle id
 * and body through the repository's vision360Service, and processResponse returns the whole
 * response envelope unchanged, so callers get BaseResponseModel<String?> rather than only its
 * data.
 */
package br.com.brabeza.cockpit.vision360.infra.services.repositories

import br.com.brabeza.cockpit.core.domain.BaseResponseModel
import br.com.brabeza.cockpit.core.infra.NetworkBoundResource
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.cockpit.vision360.domain.DeactivateV360Model
import br.com.brabeza.network.utils.ApiSuccessResponse
import kotlinx.coroutines.CoroutineDispatcher

class DeactivateV360Resource(
    private val repository: Vision360Repository,
    private val vehicleId: String,
    private val bodyModel: DeactivateV360Model,
    dispatcher: CoroutineDispatcher,
) : NetworkBoundResource<BaseResponseModel<String?>, BaseResponseModel<String?>, StockErrorModel>(dispatcher) {

    override fun processResponse(response: ApiSuccessResponse<BaseResponseModel<String?>, StockErrorModel>) = response.body

    override fun createCall() = repository.vision360Service.deactivateV360(vehicleId, bodyModel)
}
