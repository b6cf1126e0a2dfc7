/*
 * Loads a vehicle by id for the observations step, caches the loaded copy and writes it back
 * either as a new save or as an edit. Setting vehicleId feeds vehicleResult, whose mapping fills
 * vehicleModel. Both save paths read that cache, so vehicleResult must be observed and have
 * emitted before either save is called.
 */
package br.com.brabeza.cockpit.vehiclemanager.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import br.com.brabeza.cockpit.core.infra.Status
import br.com.brabeza.cockpit.datastock.models.db.VehicleModel
import br.com.brabeza.cockpit.domainstock.interactors.AddVehicleInteractor
import javax.inject.Inject

class IncludeObservationsVehicleViewModel @Inject constructor(private val addVehicleInteractor: AddVehicleInteractor) : ViewModel() {

    val vehicleId = MutableLiveData<Long>()
    var isStockBrazil : Boolean? = null

    var vehicleModel: VehicleModel? = null

    val saveVehicleModel = MediatorLiveData<Long?>()

    val vehicleResult: LiveData<VehicleModel?> =
        vehicleId
            .switchMap { addVehicleInteractor.getVehicleLiveData(it, true) }
            .map { it.data.also {
                vehicleModel = it
            } }

    fun saveVehicle() {
        // Does nothing until a vehicle has been loaded; the save result is relayed into
        // saveVehicleModel.
        vehicleModel?.let {
            val addedRep = addVehicleInteractor.saveVehicle(it)
            saveVehicleModel.addSource(addedRep) {
                saveVehicleModel.value = it
            }
        }

    }

    /** Edit mode: sends the changed ad as its update; emits the saved vehicle once it succeeds. */
    fun saveEdition(): LiveData<VehicleModel?> = liveData {
        // With no cached vehicle the returned LiveData never emits, and non-success statuses emit
        // nothing.
        vehicleModel?.let { vehicle ->
            addVehicleInteractor.updateVehicle(vehicle).collect { if (it.status == Status.SUCCESS) emit(it.data ?: vehicle) }
        }
    }
}
