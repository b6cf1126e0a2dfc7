/*
 * Removes one asset, chosen by its type and its index within that type, from the locally stored
 * spin through the TorriTec SDK, and wraps the returned spin as a successful response.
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

class RemoveAssetResource(private val vinStock: String, private val asset: Asset, dispatcher: CoroutineDispatcher) : NetworkBoundResource<Spin, Spin, NetworkErrorModel>(dispatcher) {

    override fun processResponse(response: ApiSuccessResponse<Spin, NetworkErrorModel>) = response.body

    /**
     * Only the asset's type and indexInType are sent; any exception from removeAsset leaves
     * createCall uncaught rather than becoming an error response.
     */
    override fun createCall(): ApiResponse<Spin, NetworkErrorModel> = ApiResponse.create(Response.success(TorriTecSdk.instance.spinManager.removeAsset(vinStock, asset.type, asset.indexInType, true)), null)
}
