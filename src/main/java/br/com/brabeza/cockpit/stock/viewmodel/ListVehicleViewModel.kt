/*
 * Loads a paged stock list from StockInteractor as a flow of status results and publishes it, with
 * loading, error and empty flags, as LiveData. Subclasses choose the type sent with every fetch
 * through getType. getList loads the first page, search resets paging and then calls getList, and
 * nextPage merges later pages into the response held in memoryListVehicle. pageIndex, hasNext and
 * memoryListVehicle are shared by these calls, so nextPage only changes vehicleList after a
 * successful first load has stored a response.
 */
package br.com.brabeza.cockpit.stock.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.brabeza.cockpit.core.infra.Status
import br.com.brabeza.cockpit.core.utils.extensions.updateAll
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.cockpit.datastock.models.VehicleStock
import br.com.brabeza.cockpit.datastock.models.VehicleStockModel
import br.com.brabeza.cockpit.domainstock.interactors.StockInteractor
import kotlinx.coroutines.launch

abstract class ListVehicleViewModel(
    private val stockInteractor: StockInteractor
) : ViewModel() {

    val vehicleList = MediatorLiveData<VehicleStock?>()
    val loading = MutableLiveData<Boolean>()
    val error = MutableLiveData<StockErrorModel?>()
    val empty = MutableLiveData<Boolean?>()
    val vehicleListNextPage = MediatorLiveData<List<VehicleStockModel>>()

    /**
     * Last page index merged into memory; starts at 1 and only nextPage raises it.
     */
    var pageIndex: Int = 1
    /**
     * Cleared by nextPage when a page has no items, and set back to true only by search.
     */
    var hasNext: Boolean = true
    /**
     * Response that vehicleList shows; later pages are merged into its items, and search sets it
     * to null until the first page arrives again.
     */
    var memoryListVehicle: VehicleStock? = null
    var resetFilter: Boolean = false

    abstract fun getType(): Int

    fun getList(filter: Map<String, String>) {
        // Once paging has moved past 1, the page number stored in memory is requested again, or 1
        // when nothing is stored.
        val page: Int = if (pageIndex != 1) {
            memoryListVehicle?.page?.toInt() ?: 1
        } else 1

        viewModelScope.launch {
            stockInteractor.getVehicleList(page, filter, getType()).collect {
                // Set on every emission, so a later result without an error clears an earlier one.
                error.value = it.error
                // Reset on each emission; it becomes true only when a success carries no data.
                empty.value = null
                if (it.status == Status.SUCCESS) {
                    it.data?.let { vehicleListResponse ->
                        if (pageIndex == 1) {
                            memoryListVehicle = vehicleListResponse
                            vehicleList.postValue(vehicleListResponse)
                        } else {
                            // Later pages are merged into the stored items, then the stored page
                            // number is taken from the response.
                            memoryListVehicle?.items?.updateAll(vehicleListResponse.items ?: emptyList())
                            memoryListVehicle?.page = vehicleListResponse.page ?: 1
                            vehicleList.postValue(memoryListVehicle)
                        }
                    } ?: kotlin.run {
                        empty.value = true
                    }
                }
                // True only while the status is LOADING, so both success and failure hide the
                // indicator.
                loading.postValue(it.status == Status.LOADING)
            }
        }
    }

    /** Lists again from the first page with the given filter (the filter screen's search). */
    fun search(filter: Map<String, Any>) {
        pageIndex = 1
        hasNext = true
        memoryListVehicle = null
        getList(filter.mapValues { it.value.toString() })
    }

    fun nextPage(filter: Map<String, String>) {
        val nextPageIndex = pageIndex + 1
        viewModelScope.launch {
            stockInteractor.getVehicleList(nextPageIndex, filter, getType()).collect {
                error.value = it.error
                if (it.status == Status.SUCCESS) {
                    it.data?.let { vehicleListResponse ->
                        // No more pages when the response has no items or there is no list in memory
                        vehicleListResponse.items?.let { items ->
                            if (items.isEmpty()) {
                                hasNext = false
                                // Leaves the items block early, so memory and pageIndex stay
                                // unchanged.
                                return@let Unit
                            }
                            memoryListVehicle?.let { memory ->
                                memory.items?.updateAll(items)
                                if (vehicleListResponse.items?.isNotEmpty() == true) {
                                    // The index moves forward only after a non-empty page is
                                    // merged, so a failed request asks for the same page next
                                    // time.
                                    pageIndex = nextPageIndex
                                }
                                vehicleList.value = memoryListVehicle
                            }
                        } ?: kotlin.run {
                            hasNext = false
                        }
                    }
                }
                loading.postValue(it.status == Status.LOADING)
            }
        }
    }
}
