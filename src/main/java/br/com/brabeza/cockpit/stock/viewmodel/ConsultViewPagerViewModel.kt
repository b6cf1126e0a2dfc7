package br.com.brabeza.cockpit.stock.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import br.com.brabeza.cockpit.core.infra.Status
import br.com.brabeza.cockpit.datastock.models.OrderVehicleModel
import br.com.brabeza.cockpit.domainstock.interactors.StockInteractor

import javax.inject.Inject

import kotlinx.coroutines.launch

/**
 * State shared by the stock tabs through the activity: the filter and search of the list, the
 * selected tab, the chosen layout and the order options. The list fragments observe refresh,
 * filtersApply and layoutApply to reload or redraw.
 */
class ConsultViewPagerViewModel @Inject constructor(private val stockInteractor: StockInteractor) : ViewModel() {

    var filter: MutableMap<String, String> = mutableMapOf()

    var tabSelected: Int? = null

    val refresh: MutableLiveData<Any?> = MutableLiveData()

    val filtersApply: MutableLiveData<Any?> = MutableLiveData()

    val layoutApply: MutableLiveData<Any?> = MutableLiveData()

    val orderFilter: MediatorLiveData<List<OrderVehicleModel>?> = MediatorLiveData()

    val orderLoading: MutableLiveData<Boolean?> = MutableLiveData()

    /** Cleared when the pager saves its state; a later tab change then reloads the list. */
    var shouldReloadList: Boolean = false

    /** Whether the order and filter options take touches (off while the list is dragged). */
    val orderEnabled: MutableLiveData<Boolean> = MutableLiveData(true)

    fun enableOrder(enabled: Boolean) {
        orderEnabled.value = enabled
    }

    /** Held until a tab's list, whose view may come only later (back on the stock after a publish), consumes it. */
    fun refresh() {
        refresh.value = true
    }

    // one-shot signal, as layoutApply: a tab's list that observes again later (its view comes back) gets no old one
    fun applyFilters() {
        filtersApply.value = filter
        filtersApply.value = null
    }

    fun getOrderFilter() {
        viewModelScope.launch {
            stockInteractor.getOrderFilter().collect { order ->
                orderLoading.postValue(order.status == Status.LOADING)
                orderFilter.postValue(order.data)
            }
        }
    }
}
