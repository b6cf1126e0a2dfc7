/*
 * Loads the filter groups for a vehicle type from the stock interactor and republishes them with
 * each item's selected flag rebuilt from the `filter` map. Every flow emission replaces the
 * loading, result and error LiveData together. Fill `filter` before calling getFilter so that
 * selections appear.
 */
package br.com.brabeza.cockpit.stock.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import br.com.brabeza.cockpit.core.infra.Status
import br.com.brabeza.cockpit.datastock.models.FilterVehicleModel
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.cockpit.domainstock.interactors.StockInteractor

import javax.inject.Inject

import kotlinx.coroutines.launch

class FilterListVehicleViewModel @Inject constructor(
    private val stockInteractor: StockInteractor,
) : ViewModel() {

    /**
     * Last emitted data as received, with no selection rebuilt; null until the first emission or
     * when an emission has no data.
     */
    var filterClear: List<FilterVehicleModel>? = null
    var filter = mutableMapOf<String, Any>()

    val filterResult: MediatorLiveData<List<FilterVehicleModel>?> = MediatorLiveData()
    val isLoading: MutableLiveData<Boolean> = MutableLiveData()
    val error: MutableLiveData<StockErrorModel?> = MutableLiveData()

    fun getFilter(vehicleType: Int) {
        viewModelScope.launch {
            // Collection runs until viewModelScope is cancelled, so every status, loading
            // included, reaches the screen.
            stockInteractor.getFilter(vehicleType).collect { filter ->
                val selectedFilter = this@FilterListVehicleViewModel.filter
                // Marks every item whose id is selected in the current filter for its group
                val list = filter.data?.map { model ->
                    val items = model.items.map { item ->
                        val selected = selectedFilter
                            .filter { it.key == model.filter }
                            .any { it.value == item.idItem.toString() }
                        FilterVehicleModel.Item(item.description, item.icon, item.idItem, selected)
                    }
                    FilterVehicleModel(items, model.title, model.type, model.filter)
                }
                this@FilterListVehicleViewModel.isLoading.value = filter.status == Status.LOADING
                this@FilterListVehicleViewModel.filterResult.value = list
                this@FilterListVehicleViewModel.error.value = filter.error
                filterClear = filter.data?.toList()
            }
        }
    }

    /** Drops every selection: the filter empties and the groups are shown again unselected. */
    fun clear() {
        filter.clear()
        filterResult.value = filterClear?.map { model ->
            FilterVehicleModel(model.items.map { FilterVehicleModel.Item(it.description, it.icon, it.idItem, false) }, model.title, model.type, model.filter)
        }
    }
}
