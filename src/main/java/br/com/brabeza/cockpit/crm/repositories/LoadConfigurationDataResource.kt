/*
 * Fetches the user's notification settings through configurationCRMService without parameters and
 * emits the UserNotificationSettings unwrapped from mReturn.
 */
package br.com.brabeza.cockpit.crm.repositories

import br.com.brabeza.cockpit.core.infra.NetworkBoundResource
import br.com.brabeza.cockpit.crm.domain.generic.GenericResponseModel
import br.com.brabeza.cockpit.crm.models.UserNotificationSettings
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.network.utils.ApiResponse
import br.com.brabeza.network.utils.ApiSuccessResponse
import kotlinx.coroutines.CoroutineDispatcher

class LoadConfigurationDataResource(
    val repository: CRMRepository,
    dispatcher: CoroutineDispatcher
) : NetworkBoundResource<UserNotificationSettings?, GenericResponseModel<UserNotificationSettings>, StockErrorModel>(dispatcher) {

    override fun createCall(): ApiResponse<GenericResponseModel<UserNotificationSettings>, StockErrorModel> =
        repository.configurationCRMService.getConfigurationDataCRMFlow()


    /**
     * The GenericResponseModel wrapper is discarded, so only the settings object reaches the flow
     * returned by CRMRepository.loadConfigurationData.
     */
    override fun processResponse(response: ApiSuccessResponse<GenericResponseModel<UserNotificationSettings>, StockErrorModel>): UserNotificationSettings? {
        return response.body.mReturn
    }
}
