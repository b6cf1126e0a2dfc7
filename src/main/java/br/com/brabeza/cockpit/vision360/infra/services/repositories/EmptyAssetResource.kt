/*
 * Replaces an asset in the locally stored spin through the TorriTec SDK and presents the returned
 * spin as a successful response, so this SDK call fits the same NetworkBoundResource flow as the
 * REST calls.
 */
package br.com.brabeza.cockpit.vision360.infra.services.repositories

import br.com.brabeza.cockpit.core.infra.NetworkBoundResource
import br.com.brabeza.network.model.NetworkErrorModel
import br.com.brabeza.network.utils.ApiResponse
import br.com.brabeza.network.utils.ApiSuccessResponse
import com.torritec.sdk.TorriTecSdk
import com.torritec.sdk.data.Asset
import com.torritec.sdk.data.Spin
import kotlinx.coroutines.CoroutineDispatcher
import retrofit2.Response

class EmptyAssetResource(private val vinStock: String, private val asset: Asset, dispatcher: CoroutineDispatcher) : NetworkBoundResource<Spin, Spin, NetworkErrorModel>(dispatcher) {

    override fun processResponse(response: ApiSuccessResponse<Spin, NetworkErrorModel>) = response.body

    /**
     * The SDK call runs inside createCall itself and its spin is always wrapped as a success; any
     * exception it throws is not caught here.
     */
    override fun createCall(): ApiResponse<Spin, NetworkErrorModel> = ApiResponse.create(Response.success(TorriTecSdk.instance.spinManager.addOrReplaceAsset(vinStock, asset, true)), null)
}
