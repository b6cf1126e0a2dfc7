/*
 * Declares the Retrofit interface for the CRM lead and negotiation calls; Retrofit builds the
 * implementation from the annotations, so each method is one HTTP request. Three return styles are
 * mixed: ApiResponse types that name an error model, raw Call objects that the caller must enqueue
 * or execute and then parse, and suspend functions returning Response. Methods without a fixed
 * path take the target through @Url, so the caller builds that path, ids included.
 * @JvmSuppressWildcards keeps the Map<String, Any> parameters free of Java wildcards, which
 * Retrofit rejects in parameter types.
 */
package br.com.brabeza.cockpit.crm.legadojava.provider.leads

import br.com.brabeza.cockpit.crm.domain.generic.GenericResponseModel
import br.com.brabeza.cockpit.crm.domain.generic.VideoCallBodyResponseModel
import br.com.brabeza.cockpit.crm.domain.paydetails.PaymentDetails
import br.com.brabeza.cockpit.crm.domain.paydetails.PreApprovedOfferModel
import br.com.brabeza.cockpit.crm.domain.simulatefinancing.FinancingSimulate
import br.com.brabeza.cockpit.crm.domain.simulatefinancing.RetornoFinancing
import br.com.brabeza.cockpit.crm.legadojava.model.leads.WhatsAppPrivateModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.LeadMessageSenderReturnModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.SendMessagePOSTRequestModel
import br.com.brabeza.cockpit.core.domain.BaseResponseModel
import br.com.brabeza.cockpit.crm.domain.LeadsListResponse
import br.com.brabeza.cockpit.crm.legadojava.model.leads.AssistantResponse
import br.com.brabeza.cockpit.crm.legadojava.model.leads.VehicleOfInterestResponseModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.LeadsOpenSearchResponse
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Registros
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.cockpit.datastock.models.legacy.LegacyStockErrorModel
import br.com.brabeza.network.utils.ApiResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.PartMap
import retrofit2.http.QueryMap
import retrofit2.http.Url

@JvmSuppressWildcards
interface LeadsCRMProvider {

    /** The lead list with the totals of each column, as the paged lists and the kanban read it. */
    @GET("v3/crm/negociacoes/lista")
    fun getLeadsListResponse(@QueryMap params: Map<String, Any>): ApiResponse<LeadsListResponse, LegacyStockErrorModel>

    /**
     * Failures here and in the status and assistant calls are typed as StockErrorModel, while the
     * list, save and open search calls use LegacyStockErrorModel.
     */
    @GET("v3/crm/negociacao/veiculos-interesse")
    fun getVehiclesOfInterest(@QueryMap params: Map<String, Any>): ApiResponse<BaseResponseModel<List<VehicleOfInterestResponseModel>>, StockErrorModel>

    /**
     * Typed counterpart of saveVehicle: it sends the same PUT with a caller URL and query fields,
     * and returns the saved data as Registros.
     */
    @PUT
    fun saveVehicleFlow(@Url url: String, @QueryMap params: Map<String, Any>): ApiResponse<BaseResponseModel<Registros>, LegacyStockErrorModel>

    /**
     * Uses the same GET path as changeStatusCRM, so the status change travels only in the query
     * map; this variant returns a typed response instead of Call<Any>.
     */
    @GET("v3/crm/negociacao/status")
    fun changeStatusCRMFlow(@QueryMap params: Map<String, Any>): ApiResponse<GenericResponseModel<String>, StockErrorModel>

    /**
     * The negotiation id fills the {id} segment, and no body is sent.
     */
    @POST("v3/crm/negociacao/{id}/assistente/encerrar")
    fun endConversationIA(@Path("id") negotiationId: Int): ApiResponse<BaseResponseModel<AssistantResponse>, StockErrorModel>

    /**
     * The filters go as the request body rather than as a query string; getOpenSearch posts to the
     * same path but returns an untyped Call.
     */
    @POST("v3/crm/buscaaberta")
    fun getOpenSearchResponse(@Body params: Map<String, Any>): ApiResponse<GenericResponseModel<LeadsOpenSearchResponse>, LegacyStockErrorModel>

    @GET("v3/crm/negociacoes")
    fun getLeadsList(@QueryMap params: Map<String, Any>): Call<Any>

    /**
     * With encoded = true, Retrofit sends keys and values as given, without URL-encoding them, so
     * the caller must encode any reserved characters first.
     */
    @GET("v3/crm/negociacao")
    fun getLeadDetails(@QueryMap(encoded = true) params: Map<String, Any>): Call<Any>

    /**
     * The URL is used exactly as passed, so any query string must already be part of it.
     */
    @GET
    fun getLeadDetailsEngagement(@Url url: String): Call<Any>

    /**
     * This overload takes a caller URL; the one-argument overload below always targets the store
     * stock path.
     */
    @GET
    fun getListVehicles(
        @Url url: String,
        @QueryMap params: Map<String, Any>
    ): Call<Any>

    @GET("v3/crm/negociacao/estoque-loja")
    fun getListVehicles(@QueryMap params: Map<String, Any>): Call<Any>

    /**
     * Declared with HashMap rather than Map, so a plain Map from the caller will not compile here
     * or in getDetailsPayment.
     */
    @GET("v3/crm/detalhepagamento/instituicoes")
    fun getInstutionsPayment(@QueryMap params: HashMap<String, Any>): Call<Any>

    @GET("v3/crm/detalhepagamento")
    fun getDetailsPayment(@QueryMap params: HashMap<String, Any>): Call<Any>

    /**
     * The trailing number in the path selects the reason category: 3 here, 2 in getOptionsCRM, and
     * 1 and 10 in ScheduleProvider.
     */
    @GET("v3/crm/negociacoes/motivos/3")
    fun getNotSelledReasons(@QueryMap params: Map<String, Any>): Call<Any>

    @GET("v3/crm/negociacoes/motivos/2")
    fun getOptionsCRM(@QueryMap params: Map<String, Any>): Call<Any>

    /**
     * Unlike most bodies in this interface, the map here allows null values, and the result is
     * typed Call<Any?>.
     */
    @POST("v3/crm/negociacao/{idNegociacao}/motivos")
    fun setLeadMotives(@Path("idNegociacao") negotiationId: Int, @Body params: HashMap<String, Any?>): Call<Any?>

    @GET("v3/usuarios")
    fun getListSellers(@QueryMap params: Map<String, Any>): Call<Any>

    @GET("v3/usuario/estados")
    fun getListState(): Call<Any>

    @GET("v3/usuario/cidades")
    fun getlistCity(@QueryMap params: Map<String, Any>): Call<Any>

    @GET("v3/crm/kanban/listarcolunaskanban")
    fun getStatusCRM(): Call<Any>

    /**
     * Untyped twin of changeStatusCRMFlow on the same GET status path.
     */
    @GET("v3/crm/negociacao/status")
    fun changeStatusCRM(@QueryMap params: Map<String, Any>): Call<Any>

    @GET("v3/crm/negociacoes/resumo")
    fun getInbox(@QueryMap params: Map<String, Any>): Call<Any>

    @PUT
    fun saveVehicle(
        @Url url: String,
        @QueryMap params: Map<String, Any>
    ): Call<Any>

    /**
     * The store client id fills the path; the body map allows null values.
     */
    @PUT("v3/clienteloja/{idClienteLoja}/merge")
    fun mergeClient(@Path("idClienteLoja") idClienteLoja: Int, @Body params: Map<String, @JvmSuppressWildcards Any?>): Call<Any>

    @POST
    fun sendNote(
        @Url url: String,
        @Body params: Map<String, Any>
    ): Call<Any>

    @POST
    fun uploadAttachment(
        @Url url: String,
        @Body multipartBody: MultipartBody
    ): Call<Any>

    /**
     * The RequestBody parts are sent as given, while each Int in the second map is turned into a
     * part by the configured converter.
     */
    @Multipart
    @POST
    fun uploadAudio(
        @Url url: String,
        @PartMap partsRequestBody: Map<String, @JvmSuppressWildcards RequestBody>,
        @PartMap partIntegers: Map<String, @JvmSuppressWildcards Int>
    ): Call<Any>

    /**
     * Sends both a body and a query string to the caller URL; postSchedule, resendWhatsappMessage
     * and putEditedClient do the same, with the parameters in a different order.
     */
    @POST
    fun inserirFluxoDeLoja(
        @Url url: String,
        @Body params: Map<String, Any>,
        @QueryMap queryParams: Map<String, Any>
    ): Call<Any>

    @POST
    fun forwardMessageCRM(
        @Url url: String,
        @Body params: Map<String, Any>
    ): Call<Any>

    @POST
    fun postSchedule(
        @Url url: String,
        @QueryMap queryParams: Map<String, Any>,
        @Body params: Map<String, Any>
    ): Call<Any>

    @POST("v3/crm/negociacao/interacao-manual/ligacao")
    fun saveTimeCallInteraction(@Body params: Map<String, Any>): Call<Any>

    /**
     * The request and the reply are typed models, so the converter maps both ways instead of
     * returning Call<Any>.
     */
    @POST("message")
    fun sendMessage(@Body params: SendMessagePOSTRequestModel): Call<LeadMessageSenderReturnModel>

    @PUT
    fun resendWhatsappMessage(
        @Url url: String,
        @QueryMap queryParams: Map<String, Any>,
        @Body params: Map<String, Any>
    ): Call<Any>

    @GET("v3/crm/mensagem-pronta/obter-com-replace")
    fun getReadyMessageReplaced(@QueryMap params: HashMap<String, Any>): Call<Any>
    @GET("v3/crm/mensagem-pronta")
    fun getReadyMessages(@QueryMap params: HashMap<String, Any>): Call<Any>

    @PUT
    fun putEditedClient(
        @Url url: String,
        @QueryMap queryParams: Map<String, Any>,
        @Body params: Map<String, Any>
    ): Call<Any>

    /**
     * There is no body or query, so all input travels inside the URL.
     */
    @POST
    fun postPreApprovedOffer(
        @Url url: String
    ): Call<GenericResponseModel<PreApprovedOfferModel>>

    @GET("v3/filtro")
    fun getFilters(): Call<Any>

    /**
     * Same path as getFilters, but the query values must be strings.
     */
    @GET("v3/filtro")
    fun getFiltersWithParams(
        @QueryMap params: Map<String, String>
    ): Call<Any>

    @POST("v3/crm/buscaaberta")
    fun getOpenSearch(
        @Body params: Map<String, Any>
    ): Call<Any>
    @POST
    fun sendTagsCRM(
        @Url url: String,
        @Body params: Map<String, Any>
    ): Call<Any>
    @POST
    fun sendApproveOrReject(
        @Url url: String,
        @Body params: Map<String, Any>
    ): Call<Any>
    /**
     * The body is a typed PaymentDetails, while the extra query values come from a HashMap.
     */
    @POST("v3/crm/detalhepagamento")
    fun postSaveTraded(@Body params: PaymentDetails, @QueryMap queryParams: HashMap<String, Any>): Call<Any>

   /**
    * The timeout values travel as request headers named after each timeout, the same set used in
    * LeadClientCRMProvider; the typed body and reply are FinancingSimulate and RetornoFinancing.
    */
   @POST
   @Headers("CONNECT_TIMEOUT:30000", "READ_TIMEOUT:30000", "WRITE_TIMEOUT:30000")
   fun postSimulateFinancingRecalculate(@Body params: FinancingSimulate, @Url url: String): Call<RetornoFinancing>

    /**
     * Same headers and caller URL as the recalculate call, but with an untyped HashMap body and an
     * untyped reply.
     */
    @POST
    @Headers("CONNECT_TIMEOUT:30000", "READ_TIMEOUT:30000", "WRITE_TIMEOUT:30000")
    fun postSimulateFinancing(@Body params: HashMap<String, Any>, @Url url: String): Call<Any>

    /**
     * This is a PUT despite its get prefix; the body and a string-only query go to the caller URL.
     */
    @PUT
    fun getLeadDetailsUpdatePhone(
        @Url urlTest: String,
        @Body params: Map<String, Any>,
        @QueryMap queryParams: Map<String, String>,
    ): Call<Any>

    @POST("api/videoconference/meeting/join")
    fun joinMeeting(@Body params: HashMap<String, Any>): Call<VideoCallBodyResponseModel>

    /**
     * Ends a meeting with a DELETE to a caller URL plus query values, and reads the same reply
     * model as joinMeeting.
     */
    @DELETE
    fun endMeeting(
        @Url url: String,
        @QueryMap queryParams: HashMap<String, Any>
    ): Call<VideoCallBodyResponseModel>

    @GET
    fun getChannelsStoreFlow(
        @Url url: String,
        @QueryMap queryParams: HashMap<String, Any>
    ): Call<Any>

    @GET("v3/crm/uploads/regras")
    fun getRulesArchives(): Call<Any>

    @GET("v3/crm/Cliente360/obterclienteporemail")
    fun getLeadDetailsClient360(@QueryMap params: Map<String, Any>): Call<Any>

    @GET("v3/crm/negociacao/simulacoes")
    fun getFinancingList(@QueryMap params: Map<String, Any>): Call<Any>

    /**
     * These suspend calls return Response, so HTTP error statuses come back as unsuccessful
     * responses instead of exceptions, and the caller must check isSuccessful; network failures
     * still throw.
     */
    @POST("v3/crm/negociacao/interacao-manual/")
    suspend fun sendInteractionWhatsAppPrivate(@Body params: WhatsAppPrivateModel): Response<Any>

    @GET("communication/communication-window")
    suspend fun getCommunicationWindow(@QueryMap params: Map<String, Any>): Response<Any>

    @GET("template/replace")
    suspend fun formatWhatsAppTemplate(@QueryMap params: Map<String, Any>): Response<Any>

    /**
     * featureId=2 is fixed in the path's query string, so the call takes no arguments.
     */
    @GET("template/type/list?featureId=2")
    suspend fun getWhatsAppTemplates(): Response<Any>
}
