/*
 * Loads paged vehicle stock from StockInteractor for a type code chosen by each subclass, and
 * exposes it as LiveData together with loading, error and empty flags. getList and nextPage each
 * launch a coroutine in viewModelScope that collects the interactor's flow. memoryListVehicle
 * holds the accumulated list, and every update republishes that same object through vehicleList.
 * pageIndex, shared by both methods, decides whether getList replaces the stored list or merges
 * into it.
 */
package br.com.brabeza.cockpit.stock.viewmodel.legacy

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.brabeza.cockpit.core.infra.Status
import br.com.brabeza.cockpit.core.utils.extensions.updateAll
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.cockpit.datastock.models.VehicleStock
import br.com.brabeza.cockpit.domainstock.interactors.StockInteractor
import kotlinx.coroutines.launch

abstract class LegacyListVehicleViewModel(val stockInteractor: StockInteractor) :
    ViewModel() {
    /**
     * The accumulated result across pages; it stays null until a successful load returns data.
     */
    var memoryListVehicle: VehicleStock? = null
    val vehicleList = MediatorLiveData<VehicleStock>()

    val loading = MutableLiveData<Boolean>()
    val error = MutableLiveData<StockErrorModel>()
    val empty = MutableLiveData<Boolean?>()
    private val mediatorLiveData = MediatorLiveData<VehicleStock>()
    /**
     * Holds the last page merged. Only nextPage advances it, so while it stays 1 getList replaces
     * the stored list, and after that getList merges into it.
     */
    var pageIndex : Int = 1

    abstract fun getType(): Int

    fun getList(page: Int, filter: Map<String, String>) {
        viewModelScope.launch {
            stockInteractor.getVehicleList(page, filter, getType()).collect { value ->
                error.value = value.error
                // Reset on every emission, so empty reads true only in the SUCCESS-without-data
                // case below.
                empty.value = null
                when (value.status) {
                    Status.SUCCESS -> {
                        value.data?.let {
                            if (pageIndex == 1) {
                                memoryListVehicle = it
                                vehicleList.postValue(memoryListVehicle)
                            }else{
                                memoryListVehicle?.items?.updateAll(it.items ?: emptyList())
                                // A missing page number falls back to 1.
                                memoryListVehicle?.page = it.page ?: 1L
                                vehicleList.postValue(memoryListVehicle)
                            }
                        } ?: also {
                            empty.value = true
                        }
                    }
                    else -> Unit
                }
                // True only while the emission is LOADING; SUCCESS or any other status clears it.
                loading.postValue(value.status == Status.LOADING)
            }
        }
    }

    /**
     * Fetches page nextPage and merges its items into the stored list. The list is left untouched
     * when no first page is held or the page has no items.
     */
    fun nextPage(nextPage: Int, filter: Map<String, String>){
        viewModelScope.launch {
            stockInteractor.getVehicleList(nextPage, filter, getType()).collect { value ->
                error.value = value.error
                when (value.status) {
                    Status.SUCCESS -> {
                        value.data?.let {
                            it.items?.let { items ->
                                if (items.isNotEmpty()) {
                                    // Only appends when a first page is already loaded
                                    memoryListVehicle?.let { memory ->
                                        memory.items?.updateAll(items)
                                        // pageIndex advances only after a non-empty page is
                                        // merged. For example, page 3 with items sets it to 3,
                                        // while an empty page 3 leaves it at 2.
                                        if (items.isNotEmpty()) pageIndex = nextPage
                                        // setValue is usable here because viewModelScope runs on
                                        // the main dispatcher.
                                        vehicleList.value = memoryListVehicle
                                    }
                                }
                            }
                        }
                    }
                    else -> Unit
                }
                loading.postValue(value.status == Status.LOADING)
            }
        }
    }

}
