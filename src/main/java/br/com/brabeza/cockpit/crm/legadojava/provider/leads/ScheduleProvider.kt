/*
 * Fetches schedule reasons and justifications as untyped calls, filtered by a categoria query and
 * split by the number in each path.
 */
package br.com.brabeza.cockpit.crm.legadojava.provider.leads

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface ScheduleProvider {

    @GET("v3/crm/negociacoes/motivos/1")
    fun getScheduleReasons(@Query("categoria") categoria: Int): Call<Any>

    @GET("v3/crm/negociacoes/motivos/10")
    fun getScheduleJustifications(@Query("categoria") categoria: Int): Call<Any>
}
