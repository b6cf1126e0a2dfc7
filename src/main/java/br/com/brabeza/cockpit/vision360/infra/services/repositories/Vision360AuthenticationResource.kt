/*
 * Fetches vision360 login credentials for a vehicle type from the integration service. It turns
 * the encoded credential string into an AuthenticationModel that holds a login and a password.
 */
package br.com.brabeza.cockpit.vision360.infra.services.repositories

import android.util.Base64
import br.com.brabeza.cockpit.core.domain.BaseResponseModel
import br.com.brabeza.cockpit.core.infra.NetworkBoundResource
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.cockpit.vision360.domain.AuthenticationModel
import br.com.brabeza.cockpit.vision360.domain.AuthenticationResponse
import br.com.brabeza.network.utils.ApiSuccessResponse
import kotlinx.coroutines.CoroutineDispatcher

class Vision360AuthenticationResource(
    private val repository: Vision360Repository,
    private val vehicleType: Long,
    dispatcher: CoroutineDispatcher,
) : NetworkBoundResource<AuthenticationModel, BaseResponseModel<AuthenticationResponse>, StockErrorModel>(dispatcher) {

    /**
     * Splits the decoded credentials at the first ':' into login and password; a missing part or
     * absent credentials becomes the text "null", not a Kotlin null.
     */
    override fun processResponse(response: ApiSuccessResponse<BaseResponseModel<AuthenticationResponse>, StockErrorModel>): AuthenticationModel {
        // Credentials arrive Base64-encoded as "login:password"
        val authenticationResponse = response.body.data.credentials?.let {
            // Base64.DEFAULT accepts line breaks in the input; malformed Base64 makes decode
            // throw, and this method does not catch that.
            val data = Base64.decode(it, Base64.DEFAULT)
            // limit = 2 keeps any further colons in the password, so "user:pa:ss" gives login
            // "user" and password "pa:ss"; text without a colon yields only a login.
            String(data, charset("UTF-8")).split(":", limit = 2)
        }

        return AuthenticationModel().apply {
            login = authenticationResponse?.getOrNull(0).toString()
            password = authenticationResponse?.getOrNull(1).toString()
        }
    }

    override fun createCall() = repository.integrationService.getVision360Authentication(vehicleType, "pj-app")
}
