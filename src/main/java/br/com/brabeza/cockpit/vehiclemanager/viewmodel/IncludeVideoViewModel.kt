/*
 * Loads a vehicle by id and saves it back with a YouTube link and image attached. Unlike the other
 * steps, it keeps no cached copy. saveVehicle reads the current value of vehicleResult, so that
 * LiveData must be observed and hold a vehicle, or the call does nothing.
 */
package br.com.brabeza.cockpit.vehiclemanager.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import br.com.brabeza.cockpit.datastock.models.db.VehicleModel
import br.com.brabeza.cockpit.datastock.models.db.Videos
import br.com.brabeza.cockpit.datastock.models.db.Youtube
import br.com.brabeza.cockpit.domainstock.interactors.AddVehicleInteractor
import javax.inject.Inject

class IncludeVideoViewModel @Inject constructor(private val addVehicleInteractor: AddVehicleInteractor) : ViewModel() {

    val vehicleId = MutableLiveData<Long>()

    var urlImageYoutubeCurrent = ""

    val saveVehicleModel = MediatorLiveData<Long?>()

    val vehicleResult: LiveData<VehicleModel?> =
        vehicleId
            .switchMap { addVehicleInteractor.getVehicleLiveData(it, true) }
            .map { it.data }

    fun saveVehicle(linkYoutube: String?, linkImage: String?) {
        // Null links become empty strings and replace any videos already on the vehicle, changing
        // the loaded instance in place before it is saved.
        vehicleResult.value?.let {vehicleModel ->
            vehicleModel.videos = Videos(Youtube(linkYoutube.orEmpty(), linkImage.orEmpty()))

            val addedRep = addVehicleInteractor.saveVehicle(vehicleModel)
            saveVehicleModel.addSource(addedRep) {
                saveVehicleModel.value = it
            }
        }
    }
}
