package br.com.brabeza.cockpit.crm.repositories.retrofit.configuration

import br.com.brabeza.cockpit.core.legado.model.configuration.ConfigurationAlertsTypeModel
import br.com.brabeza.cockpit.core.legado.model.configuration.ConfigurationSendTypeModel

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ConfigurationCRMService {
    /**
     * The response is untyped, so callers must map the body themselves.
     */
    @GET("v3/usuario/notificacao")
    fun getConfigurationDataCRM(
    ): Call<Any>

    /**
     * Both overloads post to the same endpoint; Kotlin picks one by body type, and the server
     * tells them apart only by the JSON shape.
     */
    @POST("v3/usuario/optin")
    fun updateOptin(
        @Body updateSendType: ConfigurationSendTypeModel
    ): Call<Any>

    @POST("v3/usuario/optin")
    fun updateOptin(
        @Body updateAlertType: ConfigurationAlertsTypeModel
    ): Call<Any>
}
