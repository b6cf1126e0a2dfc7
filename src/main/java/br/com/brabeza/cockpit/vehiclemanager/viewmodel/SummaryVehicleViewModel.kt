package br.com.brabeza.cockpit.vehiclemanager.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import br.com.brabeza.cockpit.core.infra.Resource
import br.com.brabeza.cockpit.datastock.models.db.VehicleModel
import br.com.brabeza.cockpit.domainstock.interactors.AddVehicleInteractor
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Summary of the ad being written or edited: it reads the vehicle (the local draft, or the stored
 * ad when editing) and publishes it, as a new ad for a draft or as an update otherwise.
 */
class SummaryVehicleViewModel @Inject constructor(private val addVehicleInteractor: AddVehicleInteractor) : ViewModel() {

    val vehicleId = MutableLiveData<Long>()
    var isLocal: Boolean = true
    var isStockBrazil: Boolean? = null

    var vehicleModel: VehicleModel? = null

    val vehicleResult: LiveData<VehicleModel?> =
        vehicleId
            .switchMap { addVehicleInteractor.getVehicleLiveData(it, isLocal) }
            .map { it.data.also { vehicleModel = it } }

    val publishResult = MediatorLiveData<Resource<*, *>?>()

    fun publishVehicle() {
        val vehicle = vehicleModel ?: return
        if (isLocal) {
            val included = addVehicleInteractor.includeVehicle(vehicle)
            publishResult.addSource(included) {
                publishResult.value = it
            }
        } else {
            viewModelScope.launch {
                addVehicleInteractor.updateVehicle(vehicle).collect {
                    publishResult.value = it
                }
            }
        }
    }
}
