/*
 * Declares login, token-refresh, password and user-data endpoints relative to the base URL of the
 * Retrofit that creates it. Methods returning ApiResponse or LiveData need a matching call adapter
 * registered on that Retrofit, since Retrofit's defaults only produce Call. The refresh-token and
 * user-data endpoints each appear in both forms.
 */
package br.com.brabeza.network.service

import androidx.lifecycle.LiveData

import br.com.brabeza.network.model.BaseCockpitResponse
import br.com.brabeza.network.model.ChangePassword
import br.com.brabeza.network.model.ForgotPasswordResult
import br.com.brabeza.network.model.JwtResult
import br.com.brabeza.network.model.LoginErrorModel
import br.com.brabeza.network.model.LoginRequest
import br.com.brabeza.network.model.RefreshTokenErrorModel
import br.com.brabeza.network.model.UserData
import br.com.brabeza.network.utils.ApiResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface LoginService {
    @POST("api/login/access/sso/login")
    fun getLogin(@Body loginRequest: LoginRequest): ApiResponse<JwtResult, LoginErrorModel>

    @POST("api/login/access/sso/refreshtoken")
    fun getRefreshedLogin(@Body form: HashMap<String, Any>): ApiResponse<JwtResult, RefreshTokenErrorModel>

    /**
     * JvmSuppressWildcards keeps the map's value type as Object in the Java signature; without it
     * Kotlin emits a wildcard, which Retrofit rejects for body parameters.
     */
    @POST("api/cockpit/user/forgot-password")
    fun forgotPassword(@Body form: Map<String, @JvmSuppressWildcards Any>): ApiResponse<ForgotPasswordResult, ForgotPasswordResult>

    @PUT("api/cockpit/user/{id}/password")
    fun changePassword(@Path("id") id: Int, @Body form: Map<String, @JvmSuppressWildcards Any>): ApiResponse<ChangePassword, ChangePassword>

    @POST("api/login/access/sso/refreshtoken")
    fun getRefreshedLoginCall(@Body form: HashMap<String, String>): Call<JwtResult>

    @GET("api/cockpit/access")
    fun getUserData(): Call<BaseCockpitResponse<UserData>>

    @JvmSuppressWildcards
    @GET("api/login/access/sso/login/group/dealer")
    fun getLoginByStoreLiveData(@Query("idCliente") idCliente: String): LiveData<ApiResponse<JwtResult, LoginErrorModel>>

    @GET("api/cockpit/access")
    fun getUserDataLiveData(): LiveData<ApiResponse<BaseCockpitResponse<UserData>, LoginErrorModel>>
}
