/*
 * Gathers the CRM operations behind one injected object. Each single request is wrapped in a new
 * NetworkBoundResource subclass that receives this repository and the shared dispatcher, and is
 * exposed as a Flow of LoadingState. Lead lists are exposed as paged LiveData built from a
 * LeadsCRMRequestModel. The resources and paging factories read the constructor's services and
 * DAOs through the repository reference, which is why those are public properties. Every public
 * method builds a fresh resource or Pager per call, so nothing is cached here between calls.
 */
package br.com.brabeza.cockpit.crm.repositories

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.liveData
import br.com.brabeza.cockpit.core.config.BuildConstants
import br.com.brabeza.cockpit.core.domain.BaseResponseModel
import br.com.brabeza.cockpit.core.domain.BaseResponseModelList
import br.com.brabeza.cockpit.core.infra.LoadingState

import br.com.brabeza.cockpit.core.legado.db.IconsModalityDAO
import br.com.brabeza.cockpit.core.legado.db.dao.configuration.ConfigurationAlertsDAO
import br.com.brabeza.cockpit.core.legado.model.configuration.ConfigurationAlertsTypeModel
import br.com.brabeza.cockpit.core.legado.model.configuration.ConfigurationSendTypeModel
import br.com.brabeza.cockpit.crm.domain.LeadsListResponse
import br.com.brabeza.cockpit.crm.domain.myactivities.MyActivitiesModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.AssistantResponse
import br.com.brabeza.cockpit.crm.domain.LeadRecord
import br.com.brabeza.cockpit.crm.legadojava.model.leads.VehicleOfInterestResponseModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.LeadsCRMRequestModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Registros
import br.com.brabeza.cockpit.crm.legadojava.provider.leads.LeadsCRMProvider
import br.com.brabeza.cockpit.crm.legadojava.provider.login.ApiStoreProvider
import br.com.brabeza.cockpit.crm.legadojava.provider.myactivities.MyActivitiesProvider
import br.com.brabeza.cockpit.crm.models.StoreResponse
import br.com.brabeza.cockpit.crm.models.UserNotificationSettings
import br.com.brabeza.cockpit.crm.repositories.dao.leadsdao.LeadsInboxDAO
import br.com.brabeza.cockpit.crm.repositories.retrofit.configuration.ConfigurationCRMService
import br.com.brabeza.networkshared.login.BrabezaLogin
import br.com.brabeza.networkshared.socket.SocketClient
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

/** The query key of the negotiation id. */
private const val ENDPOINT_NEGOTIATION_ID = "idNegociacao"

/**
 * The two LeadsCRMProvider qualifiers feed different calls: crmService serves lead paging, list
 * totals, vehicles of interest and ending the assistant conversation, while legacyCrmService
 * serves lead search, main-vehicle changes and status changes.
 */
class CRMRepository @Inject constructor(
        @Named("crm") val crmService: LeadsCRMProvider,
        @Named("crmLegacy") val legacyCrmService: LeadsCRMProvider,
        @Named("cockpit") val apiStoreProvider: ApiStoreProvider,
        val myActivitiesService: MyActivitiesProvider,
        val IconsModalityDAO: IconsModalityDAO,
        application: Application,
        val buildConstants: BuildConstants,
        val brabezaLogin: BrabezaLogin,
        val configurationDao: ConfigurationAlertsDAO,
        @Named("crmLegacy") val configurationCRMService: ConfigurationCRMService,
        val inboxesDao: LeadsInboxDAO
) {

    /**
     * Passed to every resource and paging source created here, so they all share the same IO
     * dispatcher.
     */
    val dispatcher = Dispatchers.IO
    internal val socketClient = SocketClient(application)
    /**
     * Each call starts a new RequestLeadsListResource, which on success also rewrites the inbox
     * totals stored in inboxesDao.
     */
    /** Pages of the lead list asked for by the model; each page also refreshes the stored inbox totals. */
    fun getLeadsListPaging(model: LeadsCRMRequestModel): Flow<PagingData<LeadRecord>> =
        Pager(PagingConfig(pageSize = model.totalPerPage, enablePlaceholders = false),
            pagingSourceFactory = LeadsPagingSourceFactory(this, model)).flow

    /** Pages of the open search for the given parameters, from page 1. */
    fun getOpenSearch(params: Map<String, Any>): Flow<PagingData<LeadRecord>> =
        Pager(PagingConfig(pageSize = 20, enablePlaceholders = false), initialKey = 1,
            pagingSourceFactory = LeadsSearchPagingSourceFactory(this, HashMap(params))).flow

    fun requestLeadsList(parametros: HashMap<String, Any>): Flow<LoadingState<LeadsListResponse>> {
        return RequestLeadsListResource(this, parametros,dispatcher).getAsFlow()
    }

    /**
     * The id travels as a map entry under ENDPOINT_NEGOTIATION_ID rather than in the path, unlike
     * changeMainVehicle.
     */
    fun getVehiclesOfInterest(negotiationId: Int): Flow<LoadingState<List<VehicleOfInterestResponseModel>>> {
        val parameters = LinkedHashMap<String, Any>()
        parameters[ENDPOINT_NEGOTIATION_ID] = negotiationId
        return GetVehiclesOfInterestResource(this, parameters,dispatcher).getAsFlow()
    }

    fun changeMainVehicle(
        negotiationId: Int,
        corporateCode: Int,
        tradeName: String,
        saleData: String
    ): Flow<LoadingState<Registros>> {
        // negotiationId is placed into the request path by ChangeMainVehicleResource; only
        // corporateCode, tradeName and saleData go into this ordered map.
        val parameters = LinkedHashMap<String, Any>()
        parameters["CodigoGrupo"] = corporateCode
        parameters["NomeExibicaoSeller"] = tradeName
        parameters["DataVenda"] = saleData

        return ChangeMainVehicleResource(this, negotiationId, parameters,dispatcher).getAsFlow()
    }

    fun getListStore(): Flow<LoadingState<BaseResponseModelList<StoreResponse>>> {
        return GetListStoreResource(this,dispatcher).getAsFlow()
    }

    /**
     * Converts the build's processId on each call; sendFilters performs the same conversion
     * inline.
     */
    private fun getProcessId() = buildConstants.processId.toInt()

    /**
     * Builds one request model for the date range, store and statuses, lets optional filter
     * entries override parts of it, then returns a Pager whose factory passes that same mutable
     * model to every LeadsPagingSource it creates.
     */
    @OptIn(ExperimentalPagingApi::class)
    fun sendFilters(
            initialDate: String,
            finalDate: String,
            storeId: Int?,
            pageIndex: Int,
            pageSize: Int,
            idStatus: List<Int>,
            filters: HashMap<String, Any>? = null
    ): LiveData<PagingData<LeadRecord>> {

        // tipoFiltroId is fixed at 16 for every lead query in this class; pageIndex is stored in
        // the model, while the Pager's own first key is always 1.
        val paging = LeadsCRMRequestModel(
            dataInicial = initialDate,
            tipoFiltroId = 16,
            dataFinal = finalDate,
            processoId = buildConstants.processId.toInt(),
            pageSize = pageSize,
            pageIndex = pageIndex,
            lojaId = storeId,
            additionalProperties = null,
            status = idStatus
        )

        var leadsId = mutableListOf<Int>()

        // Each recognised key replaces the matching model field wholesale and must hold a list of
        // Int, otherwise the cast fails at runtime. Absent or null entries keep the constructor
        // values, so without IdEstagio the status stays idStatus.
        if (filters != null) {
            filters["IdVendedor"]?.let { idVendedor ->
                paging.vendedor = idVendedor as MutableList<Int>
            }
            filters["IdEstagio"]?.let { idEstagio ->
                paging.status = idEstagio as MutableList<Int>
            }

            filters["IdSemaforo"]?.let { idSemaforo ->
                paging.semaforo = idSemaforo as MutableList<Int>
            }

            filters["LeadId"]?.let { idLead ->
                leadsId = idLead as MutableList<Int>
                paging.leads = leadsId
            }
        }

        // Placeholders are enabled here, unlike in getListLeadByMotive and searchLeadForId.
        val pagingConfig = PagingConfig(
                pageSize = pageSize,
                enablePlaceholders = true
        )

        // With no remoteMediator, pages come only from the paging source, and loading starts at
        // key 1.
        return Pager(config = pagingConfig,
                pagingSourceFactory = LeadsPagingSourceFactory(this, paging),
                remoteMediator = null,
                initialKey = 1).liveData
    }

    /**
     * Same flow as sendFilters, but the store is the login's selected store and status starts as a
     * single motive id: idMotivo null gives listOf(0), and idMotivo 4 gives listOf(4).
     */
    @OptIn(ExperimentalPagingApi::class)
    fun sendFiltersWithPrivateCall(
        initialDate: String,
        finalDate: String,
        pageIndex: Int,
        pageSize: Int,
        filters: HashMap<String, Any>? = null,
        idMotivo: Int?
    ): LiveData<PagingData<LeadRecord>> {

        val paging = LeadsCRMRequestModel(
            dataInicial = initialDate,
            tipoFiltroId = 16,
            dataFinal = finalDate,
            processoId = getProcessId(),
            pageSize = pageSize,
            pageIndex = pageIndex,
            lojaId = brabezaLogin.getStoreSelected(),
            status = listOf(idMotivo ?: 0),
            additionalProperties = null
        )

        // Order matters: IdMotivo, which must be an Int, first replaces status with a one-element
        // list. IdEstagio, if present, then overwrites status again, so with both keys the stage
        // list wins.
        filters?.let { hashMap ->
            hashMap["IdMotivo"]?.let { motivo ->
                paging.status = listOf(motivo as Int)
            }

            hashMap["IdVendedor"]?.let {
                paging.vendedor = it as MutableList<Int>
            }

            hashMap["IdEstagio"]?.let {
                paging.status = it as MutableList<Int>
            }

            hashMap["IdSemaforo"]?.let {
                paging.semaforo = it as MutableList<Int>
            }

            hashMap["LeadId"]?.let {
                val leadsId = it as MutableList<Int>
                paging.leads = leadsId
            }
        }

        val pagingConfig = PagingConfig(
            pageSize = pageSize,
            enablePlaceholders = true
        )

        return Pager(config = pagingConfig,
            pagingSourceFactory = LeadsPagingSourceFactory(this, paging),
            remoteMediator = null,
            initialKey = 1).liveData
    }

    /**
     * Variant without a motive: status starts as listOf(0) and only an IdEstagio entry changes it.
     */
    @OptIn(ExperimentalPagingApi::class)
    fun sendFiltersPrivate(
            initialDate: String,
            finalDate: String,
            pageIndex: Int,
            pageSize: Int,
            filter: HashMap<String, Any>? = null
    ): LiveData<PagingData<LeadRecord>> {

        val paging = LeadsCRMRequestModel(
            dataInicial = initialDate,
            tipoFiltroId = 16,
            dataFinal = finalDate,
            processoId = getProcessId(),
            pageSize = pageSize,
            pageIndex = pageIndex,
            lojaId = brabezaLogin.getStoreSelected(),
            additionalProperties = null,
            status = listOf(0)
        )

        filter?.let {
            it["IdVendedor"]?.let {
                paging.vendedor = it as MutableList<Int>
            }

            it["IdEstagio"]?.let {
                paging.status = it as MutableList<Int>
            }

            it["IdSemaforo"]?.let {
                paging.semaforo = it as MutableList<Int>
            }

            it["LeadId"]?.let {
                val leadsId = it as MutableList<Int>
                paging.leads = leadsId
            }
        }

        val pagingConfig = PagingConfig(
          pageSize = pageSize,
          enablePlaceholders = true
        )

        return Pager(config = pagingConfig,
                pagingSourceFactory = LeadsPagingSourceFactory(this, paging),
                remoteMediator = null,
                initialKey = 1).liveData

    }

    /**
     * Loads leads whose status is the given motive with fixed settings: empty date strings, 50
     * items per page, pageIndex 0 and no placeholders.
     */
    @OptIn(ExperimentalPagingApi::class)
    fun getListLeadByMotive(
        idMotive: Int
    ): LiveData<PagingData<LeadRecord>> {

        val paging = LeadsCRMRequestModel(
            dataInicial = "",
            tipoFiltroId = 16,
            dataFinal = "",
            processoId = getProcessId(),
            pageSize = 50,
            pageIndex = 0,
            lojaId = brabezaLogin.getStoreSelected(),
            additionalProperties = null,
            status = listOf(idMotive)
        )

        val pagingConfig = PagingConfig(
            pageSize = 50,
            enablePlaceholders = false
        )

        return Pager(config = pagingConfig,
            pagingSourceFactory = LeadsPagingSourceFactory(this, paging),
            remoteMediator = null,
            initialKey = 1).liveData
    }

    /**
     * Writes the search text into the caller's own map under the query key, replacing any earlier
     * value. The factory keeps that same map object, so later changes by the caller reach paging
     * sources created on refresh.
     */
    @OptIn(ExperimentalPagingApi::class)
    fun searchLeadForId(pageSize: Int, parameters: HashMap<String, Any>, query: String): LiveData<PagingData<LeadRecord>> {
        parameters["query"] = query
        val pagingConfig = PagingConfig(
                pageSize = pageSize,
                enablePlaceholders = false
        )

        return Pager(config = pagingConfig,
                pagingSourceFactory = LeadsSearchPagingSourceFactory(this, parameters),
                remoteMediator = null,
                initialKey = 1).liveData
    }

    /**
     * The flow carries the whole response wrapper, not only its data.
     */
    fun endConversationIA(negotiationId: Int): Flow<LoadingState<BaseResponseModel<AssistantResponse>>> {
        return EndConversationIAResource(this, negotiationId,dispatcher).getAsFlow()
    }

    /**
     * The map is sent as given; the flow's value is the returned text, or an empty string when
     * none comes back.
     */
    fun changeStatusCrm(parameters: Map<String, Any>): Flow<LoadingState<String>> {
        return ChangeStatusCrmResource(this, parameters,dispatcher).getAsFlow()
    }

    /**
     * Reads the notification settings through the crmLegacy-qualified configurationCRMService.
     */
    fun loadConfigurationData(): Flow<LoadingState<UserNotificationSettings>> {
        return LoadConfigurationDataResource(this,dispatcher).getAsFlow()
    }

    fun getListMyActivities(parameters: HashMap<String, Any>): Flow<LoadingState<MyActivitiesModel>> {
        return GetListMyActivitiesResource(this, parameters,dispatcher).getAsFlow()
    }

    /**
     * The two ids end up in the request path, while userAgenda is sent as the accompanying map.
     */
    fun setCheckedSchedule(
            negotiationId: Int,
            scheduleId: Int,
            userAgenda: HashMap<String, Any>
    ): Flow<LoadingState<Any>> {
        return SetCheckedScheduleResource(this, negotiationId, scheduleId, userAgenda,dispatcher).getAsFlow()
    }

    /**
     * Both checkbox updates call updateOptin on configurationCRMService and differ only in the
     * model passed.
     */
    fun updateNotificationCheckBox(
            configurationSendType: ConfigurationSendTypeModel
    ): Flow<LoadingState<Any>> {
        return UpdateNotificationCheckBoxResource(this, configurationSendType,dispatcher).getAsFlow()
    }

    fun updateAlertCheckBox(
            configurationAlertsType: ConfigurationAlertsTypeModel
    ): Flow<LoadingState<Any>> {
        return UpdateAlertCheckBoxResource(this, configurationAlertsType,dispatcher).getAsFlow()
    }

}
