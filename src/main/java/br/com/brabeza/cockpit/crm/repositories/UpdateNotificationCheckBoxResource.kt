/*
 * Sends one send-type preference to configurationCRMService.updateOptin and emits the response's
 * mReturn as an untyped value.
 */
package br.com.brabeza.cockpit.crm.repositories

import br.com.brabeza.cockpit.core.infra.NetworkBoundResource
import br.com.brabeza.cockpit.core.legado.model.configuration.ConfigurationSendTypeModel
import br.com.brabeza.cockpit.crm.domain.generic.GenericResponseModel
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.network.utils.ApiResponse
import br.com.brabeza.network.utils.ApiSuccessResponse
import kotlinx.coroutines.CoroutineDispatcher

class UpdateNotificationCheckBoxResource(
    val repository: CRMRepository,
    private val configurationSendType: ConfigurationSendTypeModel,
    dispatcher: CoroutineDispatcher
) : NetworkBoundResource<Any?, GenericResponseModel<Any>, StockErrorModel>(dispatcher) {

    /**
     * Passes the ConfigurationSendTypeModel; UpdateAlertCheckBoxResource calls the same
     * updateOptin name with a ConfigurationAlertsTypeModel instead.
     */
    override fun createCall(): ApiResponse<GenericResponseModel<Any>, StockErrorModel> =
        repository.configurationCRMService.updateOptinFlow(configurationSendType)

    override fun processResponse(response: ApiSuccessResponse<GenericResponseModel<Any>, StockErrorModel>): Any? {
        return response.body.mReturn
    }
}
