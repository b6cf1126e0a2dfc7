/*
 * Loads the store's vehicles in pages of PAGE_SIZE through CrmInteractor, keeps every page in the
 * private loaded list and publishes the filtered view through uiState. getVehicles starts again
 * from page 1, and nextPage moves on only while hasNext is set and no load is running. Each
 * SUCCESS appends its page and applies the current query again. filterVehicles works only on what
 * is already in memory and makes no request. isLoading and hasNext are public flags that gate
 * nextPage.
 */
package br.com.brabeza.cockpit.crm.viewmodel.leadDetailsCRM

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.brabeza.cockpit.core.infra.Status
import br.com.brabeza.cockpit.crm.interactor.CrmInteractor
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.AssociateVehicleModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The store's vehicles to indicate to a lead, page by page, with a text filter over the pages
 * loaded so far. listToSend holds the vehicles the seller picked.
 */
class IndicateVehicleViewModel @Inject constructor(private val crmInteractor: CrmInteractor) : ViewModel() {

    sealed interface IndicateVehicleAction {
        data class ShowVehicleList(val data: List<AssociateVehicleModel>) : IndicateVehicleAction
        object VehicleNotFound : IndicateVehicleAction
    }

    /** vehiclesList is the filtered list on screen; loadedCount counts every vehicle loaded. */
    data class IndicateVehicleState(
        val loading: Boolean = true,
        val callError: Any? = null,
        val vehiclesList: List<AssociateVehicleModel> = emptyList(),
        val loadedCount: Int = 0
    ) {
        /**
         * True once any page has returned vehicles, even when the current filter shows none of
         * them.
         */
        fun isSucess() = loadedCount > 0
    }

    private val _uiState = MutableStateFlow(IndicateVehicleState())
    val uiState: StateFlow<IndicateVehicleState> = _uiState
    val filteredVehiclesList: List<AssociateVehicleModel> get() = _uiState.value.vehiclesList

    val listToSend: ArrayList<AssociateVehicleModel> = arrayListOf()
    var hasNext = true
    var isLoading = false

    private val loaded = mutableListOf<AssociateVehicleModel>()
    private var page = 1
    private var query = ""

    fun getVehicles() {
        // The shown vehiclesList is not cleared here; it keeps the old list until the first page's
        // SUCCESS replaces it.
        page = 1
        loaded.clear()
        hasNext = true
        load()
    }

    fun nextPage() {
        // The page number goes up before the request, so a failed page is stepped back in the
        // ERROR branch.
        if (hasNext && !isLoading) {
            page++
            load()
        }
    }

    fun filterVehicles(text: String) {
        query = text
        _uiState.update { it.copy(vehiclesList = filtered()) }
    }

    /**
     * The match ignores case and looks for the query anywhere in marca, modelo, versao or placa. A
     * blank query returns a copy of every loaded vehicle.
     */
    private fun filtered() = if (query.isBlank()) loaded.toList() else loaded.filter {
        listOf(it.marca, it.modelo, it.versao, it.placa).any { field -> field.lowercase().contains(query.lowercase()) }
    }

    private fun load() {
        isLoading = true
        // This flag is local to one load call, so each request steps the page back at most once,
        // however many errors it reports.
        var pageRestored = false
        _uiState.update { it.copy(loading = true) }
        viewModelScope.launch {
            crmInteractor.getAssociateVehicleModelList(page, emptyMap(), PAGE_SIZE, emptyList()).collect { resource ->
                when (resource.status) {
                    Status.SUCCESS -> {
                        val vehicles = resource.data.orEmpty()
                        // A full page of 20 leaves hasNext true, so the next nextPage asks for
                        // page 2. A page of 7 sets it false and paging stops.
                        hasNext = vehicles.size >= PAGE_SIZE
                        loaded.addAll(vehicles)
                        isLoading = false
                        // loadedCount counts every page loaded so far, not just the filtered rows.
                        _uiState.update { it.copy(loading = false, callError = null, vehiclesList = filtered(), loadedCount = loaded.size) }
                    }
                    Status.ERROR -> {
                        // The failed page is asked again next time; an error reported twice by
                        // the combined sources steps the page back only once.
                        if (!pageRestored) {
                            pageRestored = true
                            page--
                        }
                        isLoading = false
                        // When the resource carries no error, Unit is stored, so callError is
                        // still non-null and the failure stays visible in the state.
                        _uiState.update { it.copy(loading = false, callError = resource.error ?: Unit) }
                    }
                    else -> Unit
                }
            }
        }
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
