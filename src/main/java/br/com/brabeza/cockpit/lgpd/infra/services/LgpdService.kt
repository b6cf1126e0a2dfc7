/*
 * Retrofit interface declaring a GET and a POST on the same terms path. Each returns LiveData of
 * ApiResponse, so the Retrofit instance needs a call adapter that produces that type.
 */
package br.com.brabeza.cockpit.lgpd.infra.services

import androidx.lifecycle.LiveData
import br.com.brabeza.cockpit.lgpd.domain.BaseResponse
import br.com.brabeza.cockpit.lgpd.domain.LgpdErrorModel
import br.com.brabeza.cockpit.lgpd.domain.PostResponse
import br.com.brabeza.cockpit.lgpd.domain.PostTermStatusModel
import br.com.brabeza.network.utils.ApiResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface LgpdService {

    @GET("api/cockpit/terms")
    fun getLgpd(@Query("tenant") tenant: Int): LiveData<ApiResponse<BaseResponse, LgpdErrorModel>>

    @POST("api/cockpit/terms")
    fun postLgpd(@Body model: PostTermStatusModel): LiveData<ApiResponse<PostResponse, LgpdErrorModel>>
}
