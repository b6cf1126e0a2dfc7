package br.com.brabeza.cockpit.crm.legadojava.provider.estoque

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * The catalogue endpoints of the vehicle of interest (models of a brand, versions of a model) and
 * the icons of the lead channels (modalities).
 */
interface CarProvider {
    @GET("v3/catalogo/modelos")
    fun getModels(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Call<Any>

    @GET("v3/catalogo/versoes")
    fun getListVersions(@QueryMap params: Map<String, String?>): Call<Any>

    @get:GET("v3/crm/modalidades/icones")
    val iconsForModality: Call<Any>
}
