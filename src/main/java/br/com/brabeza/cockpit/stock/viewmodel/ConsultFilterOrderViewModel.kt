/*
 * Loads order options from StockInteractor and keeps a string filter map that SavedStateHandle can
 * carry across recreation. Filters are edited in the mutable map and copied into state by
 * saveFilterToState. getSavedFilters restores and posts them, and it finds nothing until a save
 * has happened.
 */
package br.com.brabeza.cockpit.stock.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import br.com.brabeza.cockpit.core.base.BaseAction
import br.com.brabeza.cockpit.core.base.BaseViewModel
import br.com.brabeza.cockpit.core.infra.Status
import br.com.brabeza.cockpit.datastock.models.OrderVehicleModel
import br.com.brabeza.cockpit.domainstock.interactors.StockInteractor
import br.com.brabeza.tracking.analytics.BrabezaTracking
import javax.inject.Inject
import kotlinx.coroutines.launch

class ConsultFilterOrderViewModel @Inject constructor(
    private val stockInteractor: StockInteractor,
    val brabezaTracking: BrabezaTracking,
    private val state: SavedStateHandle
) : BaseViewModel() {

    var tabSelected: Int? = null
    var filter = mutableMapOf<String, String>()
    val search: String = "search"

    /**
     * Each emission sets loading to true only while its status is LOADING, so the next result
     * clears it. Emissions without data post no view state.
     */
    fun getOrderFilter() {
        viewModelScope.launch {
            stockInteractor.getOrderFilter().collect { result ->
                postLoadingState(result.status == Status.LOADING)
                result.data?.run {
                    postViewState(ConsultFilterOrderViewState.OrderViewState(this))
                }
            }
        }
    }

    fun getSavedFilters() {
        // If the key is missing, the current filter and view state stay untouched.
        state.get<Map<String, String>>("filter")?.let {
            filter = it.toMutableMap()
            postViewState(ConsultFilterOrderViewState.FilterViewState(it))
        }
    }

    fun saveFilterToState() {
        // Stores a copy so later edits to filter don't change the saved value.
        state["filter"] = filter.toMutableMap()
    }

    sealed class ConsultFilterOrderViewState : BaseAction {
        data class OrderViewState(val listOrder: List<OrderVehicleModel>) : ConsultFilterOrderViewState()
        data class FilterViewState(val filter: Map<String, String>) : ConsultFilterOrderViewState()
    }
}
