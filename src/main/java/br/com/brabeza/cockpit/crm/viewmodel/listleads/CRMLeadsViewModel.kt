/*
 * Drives the CRM leads list screen by reading filter choices from shared preferences, building a
 * LeadsCRMRequestModel from them and publishing paged leads through _pageRecordsResult. Screen
 * state such as inboxes, loading and counts moves through updateState. Construction clears the
 * stored filters, resets the order to descending, loads inboxes from the DAO and starts the socket
 * listener. A socket message carrying a negotiationId re-runs requestLeadsList for that
 * negotiation unless open search is active, then posts to notifyNewLead. Open search writes to the
 * same flow, so whichever request emits last decides what the list shows.
 */
package br.com.brabeza.cockpit.crm.viewmodel.listleads

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import br.com.brabeza.cockpit.core.base.BaseTypedViewModel
import br.com.brabeza.cockpit.core.domain.enum_.DataUser
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.core.ui.models.InboxesModel
import br.com.brabeza.cockpit.crm.domain.LeadRecord
import br.com.brabeza.cockpit.crm.domain.SocketResponse
import br.com.brabeza.cockpit.crm.interactor.CrmInteractor
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.LeadsCRMRequestModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.OpenSearchLeadsRequestModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.OrderStatus
import br.com.brabeza.cockpit.crm.repositories.dao.leadsdao.LeadsInboxDAO
import br.com.brabeza.cockpit.crm.tools.utils.Utils
import br.com.brabeza.network.login.BrabezaLogin
import br.com.brabeza.networkshared.WMRes
import br.com.brabeza.networkshared.utils.ApiResponse
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import dev.icerock.moko.resources.desc.Resource
import dev.icerock.moko.resources.desc.StringDesc
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject
import javax.inject.Inject

/** The stored inboxes in the form the screen state holds (the DAO reads the legacy model). */
private fun LeadsInboxDAO.loadInboxes() = loadData().let { InboxesModel(it.total, it.inboxes) }

class CRMLeadsViewModel @Inject constructor(
    private val crmInteractor: CrmInteractor,
    val sharedPreferencesUtils: SharedPreferencesUtil,
    private val inboxesDao: LeadsInboxDAO,
    private val brabezaLogin: BrabezaLogin
) : BaseTypedViewModel<CRMLeadsViewModelState, CRMLeadsUiState>(
    initialState = CRMLeadsViewModelState()
) {

    /**
     * Default socket action, also sent back as text once the socket reports it is connected.
     */
    val actionKanban = 2
    /**
     * Page size passed as totalQuantity in every leads request.
     */
    private val totalQuantity = 20
    /**
     * Reused across calls to requestLeadsList and cleared first each time, so only the current
     * filters are counted.
     */
    val filterBundle = Bundle()
    /**
     * While true, socket negotiation messages do not reload the list; requestLeadsList sets it
     * back to false.
     */
    var isOpenSearchActive = false
    var isPhoneCallFormat: Boolean? = null

    private var leadsListJob: Job? = null

    val notifyNewLead = MutableLiveData(false)

    /**
     * Single stream the screen collects; list loads, open search and the tag-removal helpers all
     * replace its value.
     */
    val _pageRecordsResult = MutableStateFlow<PagingData<LeadRecord>>(PagingData.empty())

    /**
     * Order matters: filters are cleared and the order reset before inboxes are read, and the
     * socket listener starts last so any reload it triggers finds the inboxes already in state.
     */
    init {
        cleanShareds()
        sharedPreferencesUtils.save("br.com.brabeza.revendedor.order_status", OrderStatus.DESC.order)
        val loadedInboxes = inboxesDao.loadInboxes()
        updateState {
            copy(
                inboxes = loadedInboxes
            )
        }
        getSocketMessageConnect()

    }

    fun checkForCrmPaid(){
        // True only when the user has a CRM product whose plans include CRM_SMART or
        // CRM_SMART_PLUS; a null anywhere in the chain, or no such product, gives false through
        // the == true check.
        val hasAccessCRM = brabezaLogin.getUserAddress()
                ?.products
                ?.firstOrNull {
                    it.idProduct == DataUser.Product.CRM.value
                }?.plans?.any {
                    it.idPlan == DataUser.CRMPlan.CRM_SMART.value || it.idPlan == DataUser.CRMPlan.CRM_SMART_PLUS.value
                } == true

        updateState {
            copy(
                userHasCrmPaid = hasAccessCRM,
            )
        }
    }

    /**
     * Writes null to every filter key, so the next requestLeadsList reads no stored filters; the
     * order_status key is left as it is.
     */
    fun cleanShareds() {
        sharedPreferencesUtils.save("br.com.brabeza.revendedor.period-key", null)
        sharedPreferencesUtils.save("br.com.brabeza.revendedor.period", null)
        sharedPreferencesUtils.save("br.com.brabeza.revendedor.lead-filter-lead_type-index", null)
        sharedPreferencesUtils.save("br.com.brabeza.revendedor.lead-filter-rated-index", null)
        sharedPreferencesUtils.save("br.com.brabeza.revendedor.lead-text-filter", null)
        sharedPreferencesUtils.save("br.com.brabeza.revendedor.datainicio", null)
        sharedPreferencesUtils.save("br.com.brabeza.revendedor.datafim", null)
        sharedPreferencesUtils.save("br.com.brabeza.revendedor.vendedores", null)
        sharedPreferencesUtils.save("br.com.brabeza.revendedor.vendedores-key", null)
        sharedPreferencesUtils.save("br.com.brabeza.revendedor.lead-filter-rated", null)
        sharedPreferencesUtils.save("br.com.brabeza.revendedor.lead-filter-rated-key", null)
        sharedPreferencesUtils.save("br.com.brabeza.revendedor.lead-filter-lead_type", null)
        sharedPreferencesUtils.save("br.com.brabeza.revendedor.lead-filter-lead_type-key", null)
        sharedPreferencesUtils.save("br.com.brabeza.revendedor.origem-de-lead", null)
        sharedPreferencesUtils.save("br.com.brabeza.revendedor.origem-de-lead-key", null)
        sharedPreferencesUtils.save("br.com.brabeza.revendedor.lead-status_response_value", null)
        sharedPreferencesUtils.save("br.com.brabeza.revendedor.lead-status_response_key", null)
    }

    fun clearList(){
        // Replaces the interactor's records, which the unread count is computed from on the next
        // load.
        crmInteractor.listLeads = ArrayList()
    }

    fun closeSocket() {
        viewModelScope.launch {
            crmInteractor.closeSocket()
        }
    }

    override fun onCleared() {
        super.onCleared()
        CoroutineScope(Dispatchers.Main.immediate).launch {
            crmInteractor.closeSocket()
        }
    }

    /**
     * Clears newLead for every record with this negotiationId in two places: the interactor's
     * list, by replacing entries with copies, and the paged stream, by mapping a new PagingData. A
     * null id matches records whose negotiationId is null.
     */
    fun removeTagSocketNewLead(negotiationId: Int?) {
        crmInteractor.listLeads.forEachIndexed { index, record ->
            if (record.negotiationId == negotiationId) {
                crmInteractor.listLeads[index] = record.copy(newLead = false)
            }
        }
        // Assigning the mapped PagingData to the flow is what makes collectors receive the change.
        _pageRecordsResult.value = _pageRecordsResult.value.map { record ->
            if (record.negotiationId == negotiationId) {
                record.newLead = false
            }
            record
        }
    }

    /**
     * Sets unread to true on matching records in the paged stream only; crmInteractor.listLeads
     * keeps its old values and countNewLeads is not recalculated.
     */
    fun removeTagUnread(negotiationId: Int?) {
        _pageRecordsResult.value = _pageRecordsResult.value.map { record ->
            if (record.negotiationId == negotiationId) {
                record.unread = true
            }
            record
        }
    }

    /**
     * The selected inbox is resolved against the inboxes already in state, before the freshly
     * loaded list replaces them.
     */
    fun requestInboxes() {
        viewModelScope.launch {
            updateState {
                val loadData = inboxesDao.loadInboxes().copy()
                // Keeps the selected inbox when it is still listed, otherwise falls back to the first one
                val inboxCurrent = copy(currentInbox = inboxes?.inboxes?.firstOrNull { it.code == this.currentInbox?.code }?.copy() ?: inboxes?.inboxes?.firstOrNull()?.copy()
                )
                inboxCurrent.copy(inboxes = loadData)
            }
        }
    }

    /**
     * A null negotiationId loads the first page through the pager; any other value makes one
     * request for that negotiation and wraps the result in a fixed PagingData.
     */
    fun requestLeadsList(negotiationId: Int?) {
        filterBundle.clear()

        isOpenSearchActive = false
        val inclusionStartDate =
            sharedPreferencesUtils.get("br.com.brabeza.revendedor.datainicio", null)

        val inclusionEndDate =
            sharedPreferencesUtils.get("br.com.brabeza.revendedor.datafim", null)

        // The stored period is split on " - ", so "a - b" gives start a and end b, and a single
        // value gives the same date for both.
        val listData: List<String> =
            sharedPreferencesUtils.get("br.com.brabeza.revendedor.period", null).split(" - ")

        val userIds: String = sharedPreferencesUtils.get("br.com.brabeza.revendedor.vendedores", null)

        val channelIds: String =
            sharedPreferencesUtils.get("br.com.brabeza.revendedor.origem-de-lead", null)
        val leadType: String =
            sharedPreferencesUtils.get("br.com.brabeza.revendedor.lead-filter-lead_type", null)
        val conversationStatus: String =
            sharedPreferencesUtils.get("br.com.brabeza.revendedor.lead-status_response_value", null)
        val rating: String = sharedPreferencesUtils.get("br.com.brabeza.revendedor.lead-filter-rated", null)
        val subChannel: String = sharedPreferencesUtils.get("br.com.brabeza.revendedor.lead-subchannel_key", null)

        // Falls back to DESC, the same value init stores.
        val orderStatus: String =
            sharedPreferencesUtils.get("br.com.brabeza.revendedor.order_status", OrderStatus.DESC.order)

        filterBundle.putString("negotiationStartDate", listData.firstOrNull())
        filterBundle.putString("InclusionStartDate", inclusionStartDate)


        filterBundle.putString("UserIds", userIds)
        filterBundle.putString("channelIds", channelIds)
        filterBundle.putString("leadType", leadType)
        // Values that are null, empty or "-1" are not counted; for example, both start dates set,
        // UserIds "-1" and leadType "3" give a bundleCount of 3.
        filterBundle.putString("ConversationStatus", conversationStatus)
        filterBundle.putString("rating", rating)
        filterBundle.putString("subChannel", subChannel)

        // Number of active filters, counted before the end dates are added
        val bundleCount = filterBundle.keySet()
            .associateWith { filterBundle.getString(it) }
            .filter { !it.value.isNullOrEmpty() && it.value != "-1" }
            .count()
            .toLong()


        filterBundle.putString("InclusionEndDate", inclusionEndDate)
        filterBundle.putString("negotiationEndDate", listData.lastOrNull())

        // Always asks for page 0 with totalQuantity items; the inbox code defaults to 1 when no
        // inbox is selected, and non-numeric filter strings become null through toIntOrNull.
        val model = LeadsCRMRequestModel(
            index = _viewModelState.value.currentInbox?.code ?: 1,
            currentPage = 0,
            totalQuantity = totalQuantity,
            order = orderStatus,
            leadType = leadType.toIntOrNull(),
            proprietaryId = userIds.toIntOrNull(),
            inclusionStartDate = inclusionStartDate,
            inclusionEndDate = inclusionEndDate,
            negotiationStartDate = listData.firstOrNull(),
            negotiationEndDate = listData.lastOrNull(),
            channelId = channelIds.toIntOrNull(),
            conversationStatus = conversationStatus.toIntOrNull(),

            ).apply { temperaturaLead = rating.toIntOrNull() ?: 0; subCanal = subChannel.toIntOrNull() ?: 0 }

        // recordsAreLoading is only cleared inside the collectors, so it stays true until the first
        // emission.
        updateState { copy(recordsAreLoading = true) }
        leadsListJob?.cancel()
        leadsListJob = viewModelScope.launch {
            if(negotiationId == null){
                crmInteractor.getLeadsListPaging(model)
                    .cachedIn(viewModelScope)
                    .collect {
                        _pageRecordsResult.value = it
                        // countNewLeads counts records in the interactor's list whose unread flag is
                        // false.
                        updateState { copy(countNewLeads =  crmInteractor.listLeads.count { leads -> !leads.unread }) }
                        // bundleCount reaches the state (as filtering) only on this paging path; a reload for one
                        // negotiation keeps the previous count.
                        updateState { copy(recordsAreLoading = false, filtering = bundleCount) }
                    }
            }else{
                // The model's JSON param is flattened to a map for the single-negotiation request.
                val params = Utils.toMap(model.param as JSONObject)
                crmInteractor.requestLeadsList(params, negotiationId).collect {
                    val data = it.data
                    if (data != null) {
                        // PagingData.from gives a static list with no further pages.
                        _pageRecordsResult.value = PagingData.from(data)
                        updateState { copy(countNewLeads =  crmInteractor.listLeads.count { leads -> !leads.unread }) }
                    }
                    // Runs on every emission, so loading ends even when data is null.
                    updateState { copy(recordsAreLoading = false) }
                }
            }
        }
    }

    /**
     * Searches count leads at a time, in a fixed descending order on DataInclusao from page 1, and the results replace
     * the list stream; isOpenSearchActive is not changed here.
     */
    fun requestOpenSearch(count: Int, query: String) {
        val jsonModelRequest = OpenSearchLeadsRequestModel(
            termoBusca = query,
            totalPorPagina = count,
            ordem = "desc",
            ordenarPor = "DataInclusao",
            pagina = 1,
        )
        val params = Utils.toMap(jsonModelRequest.param as JSONObject)

        leadsListJob?.cancel()
        leadsListJob = viewModelScope.launch {
            // Utils.toMap must return a map here; a null result throws at the assertion.
            crmInteractor.getOpenSearch(params!!)
                .cachedIn(viewModelScope)
                .collect {
                    _pageRecordsResult.value = it
                }
        }
    }

    // Listens to the socket; a new negotiation reloads the list and then notifies the screen
    fun getSocketMessageConnect(actionSocket: Int = actionKanban, messageItem: Long? = null) {
        viewModelScope.launch {
            crmInteractor.getSocketMessageConnect(actionSocket, messageItem)
                .collect {
                    when (it) {
                        is ApiResponse.ApiErrorResponse -> {
                            // The logged message prefers the network error text, then the
                            // throwable's text, then a generic string resource.
                            it.throwable?.let { error -> FirebaseCrashlytics.getInstance().recordException(error) }

                            val errorMessage = it.networkErrorMessage?.getError()
                                ?: it.throwable?.messageText
                                ?: StringDesc.Resource(WMRes.strings.error_generic)
                            println("Socket onConnectionError - $errorMessage")
                        }
                        is ApiResponse.ApiSuccessResponse -> {
                            val body = it.body

                            when {

                                // The default action is sent in its own coroutine so collection of
                                // later messages is not held up.
                                body?.contains("Connected") == true -> viewModelScope.launch {
                                    crmInteractor.sendSocketMessage(
                                        actionKanban.toString(),
                                        null
                                    )
                                }

                                // Checked after the Connected case, so a body containing both is
                                // handled only as a connection.
                                body?.contains("negotiationId") == true && !isOpenSearchActive -> {
                                    val response = Gson().fromJson(body, SocketResponse::class.java)
                                    if (response.negotiationId != null) {
                                        println(response.toString())
                                        requestLeadsList(response.negotiationId)
                                    }
                                    // The 4-second pause runs inside the collector, so later
                                    // socket messages wait; the posted value is true only when the
                                    // state's order is ASC.
                                    delay(4000)
                                    notifyNewLead.postValue(_viewModelState.value.orderStatus == OrderStatus.ASC)
                                }

                                else -> {
                                    // Any other success body, including a null one, is recorded as
                                    // a non-fatal exception.
                                    FirebaseCrashlytics.getInstance()
                                        .recordException(Throwable("SocketMessageConnect: body not found - $body"))
                                }
                            }
                        }
                    }
                }
        }
    }
}
