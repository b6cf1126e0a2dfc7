/*
 * Declares Retrofit endpoints for the user's notification settings: a GET of
 * v3/usuario/notificacao and a POST of v3/usuario/optin. Overloads on the body type let send-type
 * and alert-type updates share one path. Each request exists as a Call<Any> and as an ApiResponse
 * variant.
 */
package br.com.brabeza.cockpit.crm.repositories.retrofit.configuration

import br.com.brabeza.cockpit.core.legado.model.configuration.ConfigurationAlertsTypeModel
import br.com.brabeza.cockpit.core.legado.model.configuration.ConfigurationSendTypeModel

import br.com.brabeza.cockpit.crm.domain.generic.GenericResponseModel
import br.com.brabeza.cockpit.crm.models.UserNotificationSettings
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.network.utils.ApiResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ConfigurationCRMService {
    @GET("v3/usuario/notificacao")
    fun getConfigurationDataCRM(
    ): Call<Any>

    /**
     * Both overloads post to the same path. Only the body's type picks the overload and shapes the
     * JSON sent.
     */
    @POST("v3/usuario/optin")
    fun updateOptin(
        @Body updateSendType: ConfigurationSendTypeModel
    ): Call<Any>

    @POST("v3/usuario/optin")
    fun updateOptin(
        @Body updateAlertType: ConfigurationAlertsTypeModel
    ): Call<Any>

    /** The same calls for the CRM repository's resources, which read the answer as ApiResponse. */
    @GET("v3/usuario/notificacao")
    fun getConfigurationDataCRMFlow(): ApiResponse<GenericResponseModel<UserNotificationSettings>, StockErrorModel>

    /**
     * The non-Call return type depends on a registered call adapter. The result holds either a
     * GenericResponseModel or a StockErrorModel.
     */
    @POST("v3/usuario/optin")
    fun updateOptinFlow(@Body updateSendType: ConfigurationSendTypeModel): ApiResponse<GenericResponseModel<Any>, StockErrorModel>

    @POST("v3/usuario/optin")
    fun updateOptinFlow(@Body updateAlertType: ConfigurationAlertsTypeModel): ApiResponse<GenericResponseModel<Any>, StockErrorModel>
}
