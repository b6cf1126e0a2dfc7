package br.com.brabeza.cockpit.core.legado.utils

import br.com.brabeza.cockpit.core.legado.model.Push

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.POST

/**
 * Retrofit endpoints for registering and removing the push token of the current device.
 */
interface PushProvider {

    /**
     * Save the PUSH token.
     *
     * @return Call<Any>.
     */
    @POST("v3/user/push")
    fun registerCrmPush(@Body push: Push): Call<Any>

    /**
     * Unregister PUSH token.
     *
     * @return Call<Any>
     */
    @HTTP(method = "DELETE", path = "v3/user/push/delete", hasBody = true)
    fun unregisterCrmPush(@Body push: Push): Call<Any>
}
