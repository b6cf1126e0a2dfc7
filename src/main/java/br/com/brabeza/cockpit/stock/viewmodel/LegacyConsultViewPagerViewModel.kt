/*
 * Loads the list of order options once and exposes it, together with a loading flag, to the view
 * pager screen.
 */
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

class LegacyConsultViewPagerViewModel @Inject constructor(private val stockInteractor: StockInteractor) : ViewModel() {

    val orderFilter: MediatorLiveData<List<OrderVehicleModel>?> = MediatorLiveData()

    val orderLoading:  MutableLiveData<Boolean> = MutableLiveData()

    fun getOrderFilter() {
        viewModelScope.launch {
            stockInteractor.getOrderFilter().collect { order ->
                orderLoading.postValue(order.status == Status.LOADING)
                // Null data, as in loading or error states, passes through unchanged.
                orderFilter.postValue(order.data)
            }
        }
    }
}
