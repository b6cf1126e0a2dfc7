/*
 * Reads the "showUniversity" remote-config boolean as a resource. There is no cache step.
 * createCall builds an already-successful response from the config value, and processResponse
 * returns that Boolean.
 */
package br.com.brabeza.cockpit.infra.repositories

import br.com.brabeza.cockpit.core.infra.NetworkBoundResource
import br.com.brabeza.network.model.NetworkErrorModel
import br.com.brabeza.network.utils.ApiResponse
import br.com.brabeza.network.utils.ApiSuccessResponse
import kotlinx.coroutines.CoroutineDispatcher
import retrofit2.Response

class MenuScreenShowUniversityResource(
    private val repository: MenuScreenRepository,
    dispatcher: CoroutineDispatcher,
) : NetworkBoundResource<Boolean, Boolean, NetworkErrorModel>(dispatcher) {

    override fun createCall(): ApiResponse<Boolean, NetworkErrorModel> = ApiResponse.create(
        Response.success(repository.firebaseConfigsUtils.configBoolean("showUniversity")), null
    )

    /**
     * A missing or null body maps to false.
     */
    override fun processResponse(response: ApiSuccessResponse<Boolean, NetworkErrorModel>) =
        (response.body as Boolean?) ?: false
}
