package br.com.brabeza.cockpit.crm.legadojava.provider.estoque

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * The catalogue endpoints of the vehicle of interest (models of a brand, versions of a model) and
 * the icons of the lead channels (modalities).
 */
interface CarProvider {
    /** The brands of a vehicle type (flagMoto), answered under "Retorno" with "Id" and "Nome". */
    @GET("v3/catalogo/marcas")
    fun getBrands(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Call<Any>

    /** Registers a vehicle of interest; "Retorno" holds the new vehicle's id. */
    @POST("v3/crm/veiculo-interesse")
    fun addVehicle(@Body params: Map<String, @JvmSuppressWildcards Any?>): Call<Any>

    @GET("v3/catalogo/modelos")
    fun getModels(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Call<Any>

    @GET("v3/catalogo/versoes")
    fun getListVersions(@QueryMap params: Map<String, String?>): Call<Any>

    @get:GET("v3/crm/modalidades/icones")
    val iconsForModality: Call<Any>
}
