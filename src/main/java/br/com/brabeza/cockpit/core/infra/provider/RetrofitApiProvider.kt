/*
 * Builds a Retrofit instance for a base URL through BrabezaNetworkProvider and can record a
 * disconnect tracking event when the stored login JWT has expired. The two-argument overload
 * always passes true for the tracking flag. Tracking reaches the login and build constants through
 * the Hilt CoreComponent entry point, taken from the application context.
 */
package br.com.brabeza.cockpit.core.infra.provider

import android.content.Context

import br.com.brabeza.cockpit.core.di.CoreComponent
import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.network.provider.BrabezaNetworkProvider

import dagger.hilt.android.EntryPointAccessors

import retrofit2.Retrofit

object RetrofitApiProvider {

    @JvmStatic
    fun getRetrofit(context: Context, url: String): Retrofit {
        return getRetrofit(context,url, true)
    }

    @JvmStatic
    fun getRetrofit(context: Context, url: String, sendLogoutTracking: Boolean): Retrofit {
        // The Retrofit instance is built before the tracking check, so tracking never changes what
        // is returned.
        val brabezaNetworkProvider = BrabezaNetworkProvider(context).getRetrofit(url)

        if (sendLogoutTracking){
            // Tracks a disconnect when the stored JWT has expired
            val entryPoint = EntryPointAccessors.fromApplication(context,CoreComponent::class.java)
            val brabezaLogin = entryPoint.brabezaLogin()

            // Only an expired JWT sends the DESCONECTAR action id; a valid one sends nothing.
            if (brabezaLogin.hasExpiredJWT()){
                SendCustomTracking(context,entryPoint.buildConstants()).sendCustomtracking(
                    CustomTrackingKeys.DESCONECTAR.idTipoAcao)
            }
        }

        return brabezaNetworkProvider
    }

}
