package br.com.brabeza.cockpit.crm.legadojava.provider.myactivities

import br.com.brabeza.cockpit.crm.domain.generic.GenericResponseModel
import br.com.brabeza.cockpit.crm.domain.myactivities.MyActivitiesModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.SuggestedScheduleHoursModel
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.cockpit.datastock.models.legacy.LegacyStockErrorModel
import br.com.brabeza.network.utils.ApiResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The CRM's schedule endpoints (my activities): list, check, edit and delete a schedule of a
 * negotiation, and the suggested free hours of a day. The url-taking calls get
 * "v3/crm/negociacao/{idNegociacao}/agendamento/{idAgendamento}" from their callers.
 */
@JvmSuppressWildcards
interface MyActivitiesProvider {
    @GET("v3/crm/agendamentos")
    fun getSchedules(@QueryMap params: HashMap<String, Any>): ApiResponse<GenericResponseModel<MyActivitiesModel>, LegacyStockErrorModel>

    @PUT
    fun setCheckedSchedule(@Url url: String, @Body params: HashMap<String, Any>): ApiResponse<GenericResponseModel<Any>, StockErrorModel>

    /** The same two calls for the legacy my-activities list, answered through a Callback. */
    @GET("v3/crm/agendamentos")
    fun getSchedules(@QueryMap params: Map<String, Any>): Call<Any>

    @PUT
    fun setCheckedSchedule(@Url url: String, @Body params: Map<String, Any>): Call<Any?>

    @PUT
    fun editSchedule(@Url url: String, @QueryMap queryParams: Map<String, Any>, @Body params: Map<String, Any>): Call<Any>

    @HTTP(method = "DELETE", hasBody = true)
    fun removeSchedule(@Url url: String?, @Body params: Map<String, Any>): Call<Any?>

    @POST("v3/crm/agendamento/horarios-sugeridos")
    fun getAvailableScheduleDates(@Body params: Map<String, Any>): Call<SuggestedScheduleHoursModel>
}
