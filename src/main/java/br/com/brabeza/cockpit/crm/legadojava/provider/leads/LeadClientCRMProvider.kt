/*
 * Declares a Retrofit POST to a caller-given URL for a financing simulation, sending the query map
 * and thirty-second timeout values as headers.
 */
package br.com.brabeza.cockpit.crm.legadojava.provider.leads

import retrofit2.Call
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

@JvmSuppressWildcards
interface LeadClientCRMProvider {

    @Headers("CONNECT_TIMEOUT:30000", "READ_TIMEOUT:30000", "WRITE_TIMEOUT:30000")
    @POST
    fun simulateFinancing(@Url url: String, @QueryMap params: Map<String, Any>): Call<Any>

}
