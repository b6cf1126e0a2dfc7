/*
 * Holds the vehicle being edited and exposes LiveData for loading its characteristics and saving
 * it through AddVehicleInteractor. Setting vehicleId triggers a load whose result is cached in
 * vehicleModel. getCharacteristics and saveVehicle both read that cached model, so they do nothing
 * until vehicleResult is observed and has emitted a vehicle. Errors, the loading flag and the
 * characteristics list are pushed to separate LiveData for the view.
 */
package br.com.brabeza.cockpit.vehiclemanager.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

import br.com.brabeza.cockpit.core.infra.Status
import br.com.brabeza.cockpit.datastock.models.CharacteristicsModel
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.cockpit.datastock.models.db.VehicleModel
import br.com.brabeza.cockpit.domainstock.interactors.AddVehicleInteractor

import javax.inject.Inject

class IncludeCharacteristicsVehicleViewModel @Inject constructor(private val addVehicleInteractor: AddVehicleInteractor) : ViewModel() {

    var vehicleModel: VehicleModel? = null
    val vehicleId = MutableLiveData<Long>()

    val saveVehicleModel = MediatorLiveData<Long?>()

    val vehicleResult =  vehicleId.switchMap {
        addVehicleInteractor.getVehicleLiveData(it, true)
    }.map {
        // Side effect of the map: caches the loaded vehicle, or null when the result has no data.
        vehicleModel = it.data
        it.data
    }

    val characteristics = MediatorLiveData<List<CharacteristicsModel>?>()

    val error = MutableLiveData<StockErrorModel?>()

    val loading = MutableLiveData<Boolean>()

    var isStockBrazil: Boolean? = null

    fun getCharacteristics() {

        vehicleModel?.let { vehicle ->

            // Falls back to type id 1 when the vehicle has no type
            val result =
                addVehicleInteractor.getCharacteristics(vehicle.type?.id ?: 1L)
            // The source removes itself once the request reaches ERROR or SUCCESS, so later
            // emissions are ignored.
            characteristics.addSource(result) {
                // Stop observing once the request has finished
                if (it.status == Status.ERROR || it.status == Status.SUCCESS) {
                    characteristics.removeSource(result)
                }
                it?.error?.let { error ->
                    this.error.postValue(error)
                }
                // Any status other than LOADING, including ERROR, clears the loading flag.
                loading.value = it.status == Status.LOADING
                it.data?.let { data ->
                    characteristics.postValue(data)
                }
            }
        }
    }

    fun saveVehicle() {

        vehicleModel?.let { model ->

            val saveVehicle = addVehicleInteractor.saveVehicle(model)

            saveVehicleModel.addSource(saveVehicle) {
                saveVehicleModel.value = it
            }
        }
    }
}
