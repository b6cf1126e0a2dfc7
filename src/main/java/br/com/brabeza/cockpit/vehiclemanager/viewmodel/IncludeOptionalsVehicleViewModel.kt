/*
 * Loads a vehicle by id for the optionals step, fetches the optional items for its type and saves
 * the vehicle back. Setting vehicleId feeds vehicleResult, whose mapping caches vehicleModel.
 * getOptionals and saveVehicle both read that cache and do nothing while it is null, so
 * vehicleResult must be observed and have emitted first. Each optionals request reports its
 * progress through optionals, error and loading.
 */
package br.com.brabeza.cockpit.vehiclemanager.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import br.com.brabeza.cockpit.core.infra.Status
import br.com.brabeza.cockpit.datastock.models.OptionalsModel
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.cockpit.datastock.models.db.VehicleModel
import br.com.brabeza.cockpit.domainstock.interactors.AddVehicleInteractor
import javax.inject.Inject

class IncludeOptionalsVehicleViewModel @Inject constructor(private val addVehicleInteractor: AddVehicleInteractor) : ViewModel() {

    val vehicleId = MutableLiveData<Long>()
    var isStockBrazil : Boolean? = null

    var vehicleModel: VehicleModel? = null

    val optionals = MediatorLiveData<List<OptionalsModel>>()

    val saveVehicleModel = MediatorLiveData<Long?>()

    val vehicleResult: LiveData<VehicleModel?> =
        vehicleId
            .switchMap { addVehicleInteractor.getVehicleLiveData(it, true) }
            .map { it.data.also {
                vehicleModel = it
            } }

    val error = MutableLiveData<StockErrorModel>()
    val loading = MutableLiveData<Boolean>()

    fun getOptionals() {
        // A vehicle without a type falls back to type id 1 for the optionals request.
        vehicleModel?.let { vehicleOptional ->
            val requestOptionals = addVehicleInteractor.addVehicleRepository
                .getOptionals(vehicleOptional.type?.id ?: 1L)

            optionals.addSource(requestOptionals) { response ->
                // stop observing once the request has finished
                when (response.status) {
                    Status.ERROR, Status.SUCCESS -> {
                        // The rest of this callback still runs for the final response, so its data
                        // and error are still delivered.
                        optionals.removeSource(requestOptionals)
                    }
                    else -> {}
                }
                response.error?.let { error.postValue(it) }

                // Any status other than loading, including success or error, clears the loading
                // flag.
                loading.value = response.status == Status.LOADING
                response.data?.let { optionals.postValue(it) }
            }
        }
    }

    fun saveVehicle() {
        vehicleModel?.let {
            val addedRep = addVehicleInteractor.saveVehicle(it)
            saveVehicleModel.addSource(addedRep) {
                saveVehicleModel.value = it
            }
        }

    }
}
