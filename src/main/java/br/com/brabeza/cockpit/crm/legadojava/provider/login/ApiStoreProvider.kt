/*
 * Retrofit endpoints that fetch a group's stores: one GET path, exposed once as a raw call and
 * once as a typed response.
 */
package br.com.brabeza.cockpit.crm.legadojava.provider.login

import br.com.brabeza.cockpit.core.domain.BaseResponseModelList
import br.com.brabeza.cockpit.crm.models.StoreResponse
import br.com.brabeza.cockpit.datastock.models.legacy.LegacyStockErrorModel
import br.com.brabeza.network.utils.ApiResponse
import retrofit2.Call
import retrofit2.http.GET

interface ApiStoreProvider {
    @GET("api/cockpit/group/store")
    fun getListStore(): Call<Any>

    /**
     * Its return type is not a Call, so a matching call adapter must be registered on the Retrofit
     * instance.
     */
    @GET("api/cockpit/group/store")
    fun getGetListStore(): ApiResponse<BaseResponseModelList<StoreResponse>, LegacyStockErrorModel>
}
