/*
 * Loads the stored spin for a VIN stock from the TorriTec SDK and wraps it as a successful
 * response, so the repository can expose it as a NetworkBoundResource flow.
 */
package br.com.brabeza.cockpit.vision360.infra.services.repositories

import br.com.brabeza.cockpit.core.infra.NetworkBoundResource
import br.com.brabeza.network.model.NetworkErrorModel
import br.com.brabeza.network.utils.ApiResponse
import br.com.brabeza.network.utils.ApiSuccessResponse
import com.torritec.sdk.TorriTecSdk
import com.torritec.sdk.data.Spin
import kotlinx.coroutines.CoroutineDispatcher
import retrofit2.Response

class GetSpinResource(
    private val vinStock: String,
    dispatcher: CoroutineDispatcher,
) : NetworkBoundResource<Spin, Spin, NetworkErrorModel>(dispatcher) {

    override fun processResponse(response: ApiSuccessResponse<Spin, NetworkErrorModel>) = response.body

    /**
     * loadSpin runs when createCall is invoked; an SDK error propagates out rather than becoming
     * an error response.
     */
    override fun createCall(): ApiResponse<Spin, NetworkErrorModel> = ApiResponse.create(Response.success(TorriTecSdk.instance.spinManager.loadSpin(vinStock)), null)
}
