package br.com.brabeza.cockpit.vehiclemanager.viewmodel

import android.net.Uri
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

import br.com.brabeza.cockpit.domainstock.interactors.AddVehicleInteractor

import javax.inject.Inject

class IncludeImageEditorViewModel @Inject constructor(
        val addVehicleInteractor: AddVehicleInteractor
) : ViewModel() {

    val vehicleId = MutableLiveData<Long>()
    val takeAnotherPicture = MutableLiveData<Boolean>(false)
    val cameraIsOpen = MutableLiveData<Boolean>(false)
    val saveVehicleModel = MediatorLiveData<Long>()
    var isStockBrazil: Boolean? = null
    var currentPhotoPath: String = ""
    // Where the camera writes the photo it is taking, kept here across the camera round trip.
    var currentPhotoUri: Uri? = null

    /**
     * A new vehicleId drops the previous interactor LiveData and follows the new one, so only the
     * latest id's data reaches vehicleResult.
     */
    val vehicleResult = vehicleId.switchMap {
        addVehicleInteractor.getVehicleLiveData(it, true)
    }.map { it.data }

    fun saveVehicle() {
        // Nothing is saved when vehicleResult has no value yet, i.e. before vehicleId is set and
        // the interactor has emitted; the call is then a silent no-op.
        val vehicle = vehicleResult.value
        if (vehicle != null) {
            vehicle.photosUpdate = true
            val result = addVehicleInteractor.saveVehicle(vehicle)
            // Each call adds another source to the mediator.
            saveVehicleModel.addSource(result) {
                // Emit the saved id once, then clear it so observers don't receive it again
                saveVehicleModel.value = it
                saveVehicleModel.value = null
            }
        }
    }
}
