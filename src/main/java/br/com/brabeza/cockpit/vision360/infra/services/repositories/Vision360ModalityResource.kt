/*
 * Fetches the list of vision360 modalities for a 360 type from the integration service and unwraps
 * the data list from the envelope. Failures are typed as Vision360ErrorModel.
 */
package br.com.brabeza.cockpit.vision360.infra.services.repositories

import br.com.brabeza.cockpit.core.domain.BaseResponseModel
import br.com.brabeza.cockpit.core.infra.NetworkBoundResource
import br.com.brabeza.cockpit.vision360.domain.Vision360ErrorModel
import br.com.brabeza.cockpit.vision360.domain.Vision360Modality
import br.com.brabeza.network.utils.ApiSuccessResponse
import kotlinx.coroutines.CoroutineDispatcher

class Vision360ModalityResource(
    private val repository: Vision360Repository,
    private val type360: String,
    private val saleId: Int?,
    private val summary: Boolean?,
    dispatcher: CoroutineDispatcher,
) : NetworkBoundResource<ArrayList<Vision360Modality>, BaseResponseModel<ArrayList<Vision360Modality>>, Vision360ErrorModel>(dispatcher) {

    override fun processResponse(response: ApiSuccessResponse<BaseResponseModel<ArrayList<Vision360Modality>>, Vision360ErrorModel>) = response.body.data

    /**
     * saleId and summary are passed through as given, including nulls.
     */
    override fun createCall() = repository.integrationService.getVision360Modality(type360, saleId, summary)
}
