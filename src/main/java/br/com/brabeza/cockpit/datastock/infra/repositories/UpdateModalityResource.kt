/*
 * Sends the given ModalityRequest through the publication vehicle service's putModality call and
 * returns the ModalityResponse unwrapped from the envelope.
 */
package br.com.brabeza.cockpit.datastock.infra.repositories

import br.com.brabeza.cockpit.core.domain.BaseResponseModel
import br.com.brabeza.cockpit.core.infra.NetworkBoundResource
import br.com.brabeza.cockpit.datastock.models.ModalityRequest
import br.com.brabeza.cockpit.datastock.models.ModalityResponse
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.network.utils.ApiResponse
import br.com.brabeza.network.utils.ApiSuccessResponse
import kotlinx.coroutines.CoroutineDispatcher

class UpdateModalityResource(
   private val repository: StockRepository,
   private val modalityRequest: ModalityRequest,
   dispatcher: CoroutineDispatcher
) : NetworkBoundResource<ModalityResponse?, BaseResponseModel<ModalityResponse>, StockErrorModel>(dispatcher) {

   /**
    * The request is fixed at construction, so every call to createCall sends the same body.
    */
   override fun createCall(): ApiResponse<BaseResponseModel<ModalityResponse>, StockErrorModel> =
      repository.publicationVehicleService.putModality(modalityRequest)

   /**
    * Only the envelope type is checked by this cast, and its data goes back as the response model.
    */
   override fun processResponse(response: ApiSuccessResponse<BaseResponseModel<ModalityResponse>, StockErrorModel>): ModalityResponse? =
      response.body.data
}
